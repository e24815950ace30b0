/*
 * Wires the two fields of the add tile's holder to views in its item layout, and clears those
 * references again on unbind.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class CreateVideoRoomMemberAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private CreateVideoRoomMemberAdapter.AddViewHolder target;

  public CreateVideoRoomMemberAdapter$AddViewHolder_ViewBinding(
      CreateVideoRoomMemberAdapter.AddViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // item layout must contain both views.
    target.optionFi = Utils.findRequiredViewAsType(source, R.id.option_fi, "field 'optionFi'", FontIcon.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateVideoRoomMemberAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the null check
    // above.
    this.target = null;

    target.optionFi = null;
    target.nameTv = null;
  }
}
