/*
 * Extends the common row binding with the group avatar view, so one constructor call fills all
 * four fields of a normal group row.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;

public class MyGroupAdapter$NormalViewHolder_ViewBinding extends MyGroupAdapter$CommonViewHolder_ViewBinding {
    private MyGroupAdapter.NormalViewHolder target;

    public MyGroupAdapter$NormalViewHolder_ViewBinding(MyGroupAdapter.NormalViewHolder target, View source) {
        // The superclass binds name, count and the department label first and keeps its own
        // reference to the same holder.
        super(target, source);

        this.target = target;

        target.groupAvatarItemView = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatarItemView'", GroupAvatarItemView.class);
    }

    @Override
    public void unbind() {
        MyGroupAdapter.NormalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupAvatarItemView = null;

        // Clears the avatar field first, then lets the superclass clear the shared fields under
        // its own guard.
        super.unbind();
    }
}
