/*
 * Connects DailyFormFragment to its inflated layout. The constructor looks up each annotated view
 * by id under the given root, assigns it to the fragment's field, and wires the department row and
 * the date icon to onBtnClick. unbind reverses this by nulling the fields and removing both click
 * listeners.
 */
package com.belrebex.qoffice.biz.reportform.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class DailyFormFragment_ViewBinding implements Unbinder {
  private DailyFormFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewDeptSwitch;

  private View viewSelectDate;

  /**
   * The required lookups throw if an id is missing from the layout or a view has the wrong type,
   * so the layout and the fields must change together. The ll_dept_switch view serves both as a
   * field and as a click source.
   */
  public DailyFormFragment_ViewBinding(final DailyFormFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_daily, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_daily, "field 'mViewPager'", ViewPager.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'mTvDeptName'", TextView.class);
    target.mFiArrow = Utils.findRequiredViewAsType(source, R.id.fi_arrow, "field 'mFiArrow'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.ll_dept_switch, "field 'mDeptSwitch' and method 'onBtnClick'");
    target.mDeptSwitch = Utils.castView(view, R.id.ll_dept_switch, "field 'mDeptSwitch'", LinearLayout.class);
    viewDeptSwitch = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.mRlTopContainer = Utils.findRequiredView(source, R.id.rl_top_container, "field 'mRlTopContainer'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.sev_empty, "field 'mEmptyView'");
    target.mFlContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    view = Utils.findRequiredView(source, R.id.fi_select_date, "method 'onBtnClick'");
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyFormFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields of a
    // fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvDate = null;
    target.mTvDeptName = null;
    target.mFiArrow = null;
    target.mDeptSwitch = null;
    target.mRlTopContainer = null;
    target.mEmptyView = null;
    target.mFlContainer = null;

    viewDeptSwitch.setOnClickListener(null);
    viewDeptSwitch = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
  }
}
