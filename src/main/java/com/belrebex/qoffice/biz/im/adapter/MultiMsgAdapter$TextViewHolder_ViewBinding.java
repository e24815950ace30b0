/*
 * Binding for TextViewHolder: the parent constructor finds the common avatar, name and time views,
 * this one adds the content text view, and unbind clears that field before delegating to the
 * parent.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MultiMsgAdapter$TextViewHolder_ViewBinding extends MultiMsgAdapter$CommonViewHolder_ViewBinding {
    private MultiMsgAdapter.TextViewHolder target;

    public MultiMsgAdapter$TextViewHolder_ViewBinding(MultiMsgAdapter.TextViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MultiMsgAdapter.TextViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTv = null;

        // The parent unbind clears the common fields and its own target reference.
        super.unbind();
    }
}
