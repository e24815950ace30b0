/*
 * Extends the common binding with the views of the standard card layout. The super constructor
 * fills the avatar, name and time fields first, then this one looks up the file icon, font icon,
 * title, first content line and container. Each required lookup fails if its id is absent from the
 * item view.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.uban.R;

public class MultiMsgAdapter$StandardViewHolder_ViewBinding extends MultiMsgAdapter$CommonViewHolder_ViewBinding {
    private MultiMsgAdapter.StandardViewHolder target;

    public MultiMsgAdapter$StandardViewHolder_ViewBinding(MultiMsgAdapter.StandardViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.picture = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'picture'", FileIcon.class);
        target.iconfont = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconfont'", FontIconWidget.class);
        target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
        target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
        // Kept as a plain View because the holder only sets click listeners on it.
        target.layout = Utils.findRequiredView(source, R.id.standard_layout, "field 'layout'");
    }

    @Override
    public void unbind() {
        MultiMsgAdapter.StandardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picture = null;
        target.iconfont = null;
        target.title = null;
        target.content1 = null;
        target.layout = null;

        // Runs after this class's own fields are cleared; the parent then clears the common fields
        // and its own target.
        super.unbind();
    }
}
