/*
 * Binds the attendance card's views onto an AttendanceHolder through ButterKnife and later
 * releases them. The constructor looks up each view by id in the given root and assigns it
 * straight into a holder field, and unbind nulls those same fields again. The holder reference
 * doubles as the bound state: the constructor sets it and the first unbind clears it, so the two
 * calls must come in that order and unbind can run only once.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

/**
 * Implements ButterKnife's Unbinder so whoever binds the holder can keep this object and call
 * unbind when the item's views go away.
 */
public class AttendanceHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind tests it to detect a repeated call.
   */
  private AttendanceHolder holder;

  /**
   * Every lookup is required: if source lacks an id, or the view found is not of the requested
   * class, ButterKnife throws IllegalStateException and the message names the field from the
   * quoted string, so the layout must contain all of these views before the holder is created.
   */
  public AttendanceHolder_ViewBinding(AttendanceHolder holder, View source) {
    this.holder = holder;

    // Only the title id comes from com.belrebex.base.R. Every other id here comes from
    // com.belrebex.uban.R, so a moved or renamed id has to be fixed against the right R class.
    holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The holder's fields are written directly here rather than through setters, so each field
    // name and type on AttendanceHolder must match these assignments exactly.
    holder.mLlMore = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    holder.mIvSample = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.iv_sample, "field 'mIvSample'", ImageView.class);
    holder.mLlTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    holder.mLlMembers = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_members, "field 'mLlMembers'", LinearLayout.class);
    holder.mTvTotal = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_total, "field 'mTvTotal'", TextView.class);
    holder.mTvPeople = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_people, "field 'mTvPeople'", TextView.class);
    // From here each attendance status gets three views in the same order, a count TextView, a
    // label TextView and a LinearLayout, for normal, late, early, out, no sign, leave, business
    // and outside, eight statuses in all.
    holder.mTvNormalCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_normal_count, "field 'mTvNormalCount'", TextView.class);
    holder.mTvNormal = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_normal, "field 'mTvNormal'", TextView.class);
    holder.mLlNormal = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_normal, "field 'mLlNormal'", LinearLayout.class);
    holder.mTvLateCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_late_count, "field 'mTvLateCount'", TextView.class);
    holder.mTvLate = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_late, "field 'mTvLate'", TextView.class);
    holder.mLlLate = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_late, "field 'mLlLate'", LinearLayout.class);
    holder.mTvEarlyCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_early_count, "field 'mTvEarlyCount'", TextView.class);
    holder.mTvEarly = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_early, "field 'mTvEarly'", TextView.class);
    holder.mLlEarly = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_early, "field 'mLlEarly'", LinearLayout.class);
    holder.mTvOutCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_out_count, "field 'mTvOutCount'", TextView.class);
    holder.mTvOut = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_out, "field 'mTvOut'", TextView.class);
    holder.mLlOut = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_out, "field 'mLlOut'", LinearLayout.class);
    holder.mTvNoSignCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_no_sign_count, "field 'mTvNoSignCount'", TextView.class);
    holder.mTvNoSign = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_no_sign, "field 'mTvNoSign'", TextView.class);
    holder.mLlNoSign = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_no_sign, "field 'mLlNoSign'", LinearLayout.class);
    holder.mTvLeaveCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_leave_count, "field 'mTvLeaveCount'", TextView.class);
    holder.mTvLeave = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_leave, "field 'mTvLeave'", TextView.class);
    holder.mLlLeave = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_leave, "field 'mLlLeave'", LinearLayout.class);
    holder.mTvBusinessCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_business_count, "field 'mTvBusinessCount'", TextView.class);
    holder.mTvBusiness = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_business, "field 'mTvBusiness'", TextView.class);
    holder.mLlBusiness = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_business, "field 'mLlBusiness'", LinearLayout.class);
    holder.mTvOutsideCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_outside_count, "field 'mTvOutsideCount'", TextView.class);
    holder.mTvOutside = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_outside, "field 'mTvOutside'", TextView.class);
    holder.mLlOutside = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_outside, "field 'mLlOutside'", LinearLayout.class);
    // These three are requested as RelativeLayout, so changing any of them to another layout class
    // in the XML makes the type check in the lookup throw.
    holder.mRlLoadingRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_loading_root, "field 'mRlLoadingRoot'", RelativeLayout.class);
    holder.mRlLoadingFailedRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_loading_failed_root, "field 'mRlLoadingFailedRoot'", RelativeLayout.class);
    holder.mRlRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    // The time description and department name are plain TextViews bound last; the order of the
    // lookups has no effect on the result.
    holder.mTvTimeDesc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_time_desc, "field 'mTvTimeDesc'", TextView.class);
    holder.mTvDeptName = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_dept_name, "field 'mTvDeptName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local and clears it before touching the views, so a second unbind sees
    // null and throws instead of running twice.
    AttendanceHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulls each field the constructor set, dropping the holder's references to the view tree; a
    // field added to the constructor needs a matching line here or it keeps its view after unbind.
    holder.mTvTitle = null;
    holder.mLlMore = null;
    holder.mIvSample = null;
    holder.mLlTime = null;
    holder.mLlMembers = null;
    holder.mTvTotal = null;
    holder.mTvPeople = null;
    holder.mTvNormalCount = null;
    holder.mTvNormal = null;
    holder.mLlNormal = null;
    holder.mTvLateCount = null;
    holder.mTvLate = null;
    holder.mLlLate = null;
    holder.mTvEarlyCount = null;
    holder.mTvEarly = null;
    holder.mLlEarly = null;
    holder.mTvOutCount = null;
    holder.mTvOut = null;
    holder.mLlOut = null;
    holder.mTvNoSignCount = null;
    holder.mTvNoSign = null;
    holder.mLlNoSign = null;
    holder.mTvLeaveCount = null;
    holder.mTvLeave = null;
    holder.mLlLeave = null;
    holder.mTvBusinessCount = null;
    holder.mTvBusiness = null;
    holder.mLlBusiness = null;
    holder.mTvOutsideCount = null;
    holder.mTvOutside = null;
    holder.mLlOutside = null;
    holder.mRlLoadingRoot = null;
    holder.mRlLoadingFailedRoot = null;
    holder.mRlRoot = null;
    holder.mTvTimeDesc = null;
    holder.mTvDeptName = null;
  }
}
