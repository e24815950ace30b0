/*
 * Connects TopicPageFragment's annotated view fields and click handler to the views of an inflated
 * layout, and later undoes that. The constructor looks up each view by id, failing with a message
 * that names the field if a required view is missing. It also wires the search and dept-switch
 * views to onBtnClick. unbind clears those fields and listeners and can succeed only once per
 * binding.
 */
package com.belrebex.qoffice.biz.reportform.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;
import com.belrebex.core.widget.fonticon.FontIcon;

public class TopicPageFragment_ViewBinding implements Unbinder {
    private TopicPageFragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View viewSearch;
    private View viewDeptSwitch;

    public TopicPageFragment_ViewBinding(final TopicPageFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // One lookup serves both the field and the click listener, so the error message names
        // both.
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onBtnClick'");
        target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", TextView.class);
        viewSearch = view;
        // The debouncing listener suppresses rapid repeated taps. It passes the tapped view to
        // onBtnClick, whose id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnClick(clicked);
            }
        });
        target.mTvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'mTvDeptName'", TextView.class);
        target.mFiArrow = Utils.findRequiredViewAsType(source, R.id.fi_arrow, "field 'mFiArrow'", FontIcon.class);
        view = Utils.findRequiredView(source, R.id.ll_dept_switch, "field 'mDeptSwitch' and method 'onBtnClick'");
        target.mDeptSwitch = Utils.castView(view, R.id.ll_dept_switch, "field 'mDeptSwitch'", LinearLayout.class);
        viewDeptSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnClick(clicked);
            }
        });
        // Typed as a plain View, so no cast check is done for these two.
        target.mRlTopContainer = Utils.findRequiredView(source, R.id.rl_top_container, "field 'mRlTopContainer'");
        target.mEmptyView = Utils.findRequiredView(source, R.id.sev_empty, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        TopicPageFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer refers to the fragment.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mSearchView = null;
        target.mTvDeptName = null;
        target.mFiArrow = null;
        target.mDeptSwitch = null;
        target.mRlTopContainer = null;
        target.mEmptyView = null;

        // Removing the listeners stops these views from calling into the fragment after unbind.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewDeptSwitch.setOnClickListener(null);
        viewDeptSwitch = null;
    }
}
