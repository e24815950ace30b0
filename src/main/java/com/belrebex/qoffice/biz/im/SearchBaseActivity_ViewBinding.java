/*
 * Connects SearchBaseActivity's fields to views in a given root view and wires two click handlers.
 * The constructor looks up each required view by id and stores it on the target, and for the
 * search and back views also attaches click listeners that call the activity's methods. Those two
 * views are also kept on this object, so unbind can later detach their listeners after clearing
 * the target's view fields.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.uban.R;

/**
 * Binds SearchBaseActivity's search bar, title, bottom bar, selection list and no-result views,
 * and routes the search and back clicks. unbind may run only once.
 */
public class SearchBaseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses null as the sign that the bindings were already cleared.
     */
    private SearchBaseActivity target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View searchView;
    private View backView;

    public SearchBaseActivity_ViewBinding(final SearchBaseActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws if the id is missing from source, with this
        // description in the message.
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'clickSearch'");
        target.mSearchView = view;
        searchView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a double tap calls clickSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearch();
            }
        });
        // The ids come from several modules' R classes but must all resolve inside the same source
        // view.
        target.mSearchTextView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.et_search, "field 'mSearchTextView'", NestedEditText.class);
        target.mSearchLayout = Utils.findRequiredView(source, R.id.et_search_layout, "field 'mSearchLayout'");
        target.mTitleView = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'mTitleView'", TextView.class);
        target.mBottomView = Utils.findRequiredView(source, R.id.select_bottom_layout, "field 'mBottomView'");
        target.mCompleteView = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mCompleteView'", TextView.class);
        target.mSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSelectRecyclerView'", RecyclerView.class);
        target.noResultView = Utils.findRequiredView(source, com.belrebex.base.R.id.no_result_view, "field 'noResultView'");
        target.noResultTV = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_no_result, "field 'noResultTV'", TextView.class);
        target.mSearchCloseView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.img_delete, "field 'mSearchCloseView'", ImageView.class);
        // The back view gets no field on the target, only its click handler.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first while the fields are still reached
        // through it.
        SearchBaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mSearchTextView = null;
        target.mSearchLayout = null;
        target.mTitleView = null;
        target.mBottomView = null;
        target.mCompleteView = null;
        target.mSelectRecyclerView = null;
        target.noResultView = null;
        target.noResultTV = null;
        target.mSearchCloseView = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        searchView.setOnClickListener(null);
        searchView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
