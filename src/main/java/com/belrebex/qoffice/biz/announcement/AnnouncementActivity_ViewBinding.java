/*
 * Binds AnnouncementActivity's list, empty view and create button by id into its fields, and nulls
 * them on unbind. It registers no click listeners, because the activity sets mNextView's listener
 * itself in initList.
 */
package com.belrebex.qoffice.biz.announcement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.emptyview.StandardEmptyView;

public class AnnouncementActivity_ViewBinding implements Unbinder {
    private AnnouncementActivity target;

    public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
        this.target = target;
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyview'", StandardEmptyView.class);
        target.mNextView = Utils.findRequiredView(source, R.id.next_step, "field 'mNextView'");
    }

    @Override
    public void unbind() {
        AnnouncementActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing fields that are already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mList = null;
        target.mEmptyview = null;
        target.mNextView = null;
    }
}
