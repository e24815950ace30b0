/*
 * Attaches the views of one member row to the holder's fields and detaches them again; the
 * holder's constructor triggers it through ButterKnife.bind.
 */
package com.belrebex.qoffice.biz.main.especially.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;

public class EspeciallyMemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EspeciallyMemberListAdapter.ViewHolder target;

    public EspeciallyMemberListAdapter$ViewHolder_ViewBinding(EspeciallyMemberListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the inflated row lacks that id or, for typed lookups, if the view
        // has another class. The last id comes from a different resource class than the first
        // three.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", AvatarImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.item = Utils.findRequiredView(source, com.belrebex.uban.R.id.item_layout, "field 'item'");
    }

    @Override
    public void unbind() {
        EspeciallyMemberListAdapter.ViewHolder target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.tvTitle = null;
        target.line = null;
        target.item = null;
    }
}
