/*
 * Binds the audio row's ChatPlayView from the row's root view into its holder and clears that
 * field on unbind. The superclass binds and clears the shared header fields, so the constructor
 * calls super first and unbind clears this class's field before handing over to super.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;

import com.belrebex.core.widget.progress.ChatPlayView;

import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Adds the voice player on top of the shared header binding done by super.
 */
public class MultiMsgAdapter$AudioViewHolder_ViewBinding extends MultiMsgAdapter$CommonViewHolder_ViewBinding {
    /**
     * Held so unbind can clear the holder's field; set to null on unbind, which marks the binding
     * as cleared.
     */
    private MultiMsgAdapter.AudioViewHolder target;

    public MultiMsgAdapter$AudioViewHolder_ViewBinding(MultiMsgAdapter.AudioViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException when the layout has no view
        // with this id or the view is not a ChatPlayView.
        target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", ChatPlayView.class);
    }

    @Override
    public void unbind() {
        MultiMsgAdapter.AudioViewHolder target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordView = null;

        super.unbind();
    }
}
