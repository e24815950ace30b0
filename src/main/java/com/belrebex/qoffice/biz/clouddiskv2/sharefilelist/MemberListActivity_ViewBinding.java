/*
 * Connects MemberListActivity's four view fields to views found by id in the given root and routes
 * taps on the add button to onViewClicked. unbind undoes both.
 */
package com.belrebex.qoffice.biz.clouddiskv2.sharefilelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.emptyview.StandardEmptyView;

public class MemberListActivity_ViewBinding implements Unbinder {
    private MemberListActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view after the target's fields
     * are cleared.
     */
    private View addBtnClickView;

    public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
        this.target = target;

        View addBtnView = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
        target.addBtn = Utils.castView(addBtnView, R.id.add_btn, "field 'addBtn'", TextView.class);
        addBtnClickView = addBtnView;
        // The debouncing listener drops taps that follow a handled one too closely, so a quick
        // double tap does not open the picker twice.
        addBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.titleTopBar = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.top_bar_layout, "field 'titleTopBar'", TitleTopBar.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", StandardEmptyView.class);
    }

    @Override
    public void unbind() {
        MemberListActivity target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addBtn = null;
        target.listView = null;
        target.titleTopBar = null;
        target.emptyview = null;

        // Removes the listener so the view no longer calls into the activity after unbind.
        addBtnClickView.setOnClickListener(null);
        addBtnClickView = null;
    }
}
