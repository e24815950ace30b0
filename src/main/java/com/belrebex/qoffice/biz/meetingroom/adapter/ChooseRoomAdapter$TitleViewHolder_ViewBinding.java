/*
 * Binds the section title row the same way as the room row binder: the constructor assigns the
 * title_tv TextView into the holder's titleTv field, and unbind() clears it once, throwing if it
 * is called again.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ChooseRoomAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private ChooseRoomAdapter.TitleViewHolder target;

    public ChooseRoomAdapter$TitleViewHolder_ViewBinding(ChooseRoomAdapter.TitleViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseRoomAdapter.TitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
    }
}
