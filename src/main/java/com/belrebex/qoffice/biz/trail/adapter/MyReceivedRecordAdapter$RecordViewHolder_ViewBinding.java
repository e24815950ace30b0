/*
 * Binds the eleven view fields of a RecordViewHolder to views found by id in the record row, and
 * clears all of them on unbind. mTxtName is looked up through a different R class than the other
 * ten fields, matching its annotation in the holder.
 */
package com.belrebex.qoffice.biz.trail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;

public class MyReceivedRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private MyReceivedRecordAdapter.RecordViewHolder target;

  public MyReceivedRecordAdapter$RecordViewHolder_ViewBinding(
      MyReceivedRecordAdapter.RecordViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception, so
    // the record layout must contain every one of these views.
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ai_avatar, "field 'mAvatarImageView'", AvatarImageView.class);
    target.mTxtStartTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_start_time, "field 'mTxtStartTime'", TextView.class);
    target.mTxtStartAddress = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_start_address, "field 'mTxtStartAddress'", TextView.class);
    target.mTxtEndTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_end_time, "field 'mTxtEndTime'", TextView.class);
    target.mTxtEndAddress = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_end_address, "field 'mTxtEndAddress'", TextView.class);
    target.mTxtAbnormalClose = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_abnormal_close, "field 'mTxtAbnormalClose'", TextView.class);
    target.mTxtCrossDay = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_cross_day, "field 'mTxtCrossDay'", TextView.class);
    target.mTxtDistance = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_distance, "field 'mTxtDistance'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_time, "field 'mTxtTime'", TextView.class);
    // mRlRecordContainer is typed as RelativeLayout here, while the adapter casts its layout
    // params to LinearLayout.LayoutParams, so its parent in the layout must be a LinearLayout.
    target.mRlRecordContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_record_container, "field 'mRlRecordContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyReceivedRecordAdapter.RecordViewHolder target = this.target;
    // Target is nulled before the fields, so a second unbind throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.mAvatarImageView = null;
    target.mTxtStartTime = null;
    target.mTxtStartAddress = null;
    target.mTxtEndTime = null;
    target.mTxtEndAddress = null;
    target.mTxtAbnormalClose = null;
    target.mTxtCrossDay = null;
    target.mTxtDistance = null;
    target.mTxtTime = null;
    target.mRlRecordContainer = null;
  }
}
