/*
 * Connects BookRoomDialog's annotated fields to the views under source and clears them again. The
 * constructor looks up each id and casts the view to the field's type, failing with the quoted
 * field name when a view is missing or has the wrong type. unbind nulls the same fields and can
 * run only once per binding.
 */
package com.belrebex.qoffice.biz.meetingroom.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class BookRoomDialog_ViewBinding implements Unbinder {
  private BookRoomDialog target;

  public BookRoomDialog_ViewBinding(BookRoomDialog target, View source) {
    this.target = target;

    // dialogBg is declared only as View, so it is found without a type cast.
    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // department_tv, time_tv and know_tv come from the base module's R, while the other ids come
    // from the app's R.
    target.departmentTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.department_tv, "field 'departmentTv'", FontIcon.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.knowTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.know_tv, "field 'knowTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'reasonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookRoomDialog target = this.target;
    // A second unbind finds target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer holds the
    // dialog.
    this.target = null;

    target.dialogBg = null;
    target.avatarView = null;
    target.nameTv = null;
    target.departmentTv = null;
    target.timeTv = null;
    target.reasonTv = null;
    target.knowTv = null;
    target.contactTv = null;
    target.reasonLayout = null;
  }
}
