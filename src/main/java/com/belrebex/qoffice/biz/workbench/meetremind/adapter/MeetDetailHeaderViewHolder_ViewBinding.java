/*
 * Connects the fields of a MeetDetailHeaderViewHolder to views found under one root view, and
 * later clears those fields again. The constructor looks up every view by id and writes it
 * straight into the holder's fields, so all of them are usable once it returns. unbind sets each
 * field back to null. Construction must come first, and unbind may run only once, because the
 * first call drops the holder reference and a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.uban.R;

/**
 * Implements Unbinder so that whoever creates it can hand it back later to undo all the bindings
 * in one call.
 */
public class MeetDetailHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It stays non-null from construction until unbind, and that
   * is also how a repeated unbind is detected.
   */
  private MeetDetailHeaderViewHolder target;

  /**
   * Each lookup searches the source view's hierarchy for the id and casts the result to the listed
   * class. A missing id, or a view of another class, stops construction with an exception that
   * names the field from the quoted string. So the inflated layout must contain every id used
   * here, each with a matching view type. Fields assigned before such a failure stay set on the
   * target.
   */
  public MeetDetailHeaderViewHolder_ViewBinding(MeetDetailHeaderViewHolder target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'publishTimeTv'", TextView.class);
    // This and the other com.belrebex.base ids are resolved through the base module's R class;
    // moving a view's id between the two resource sets means switching the R class used on its
    // line.
    target.dateMonthTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
    target.dateDayTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
    target.timePeriodTv = Utils.findRequiredViewAsType(source, R.id.time_period_tv, "field 'timePeriodTv'", TextView.class);
    target.weekdayTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    // The id is member_statue_tv while the field is memberNumTv. Renaming either side means
    // changing this line, because the quoted field name only feeds the error message and plays no
    // part in the lookup.
    target.memberNumTv = Utils.findRequiredViewAsType(source, R.id.member_statue_tv, "field 'memberNumTv'", TextView.class);
    target.memberStatusLayout = Utils.findRequiredViewAsType(source, R.id.member_status_layout, "field 'memberStatusLayout'", RelativeLayout.class);
    target.alertTimeTv = Utils.findRequiredViewAsType(source, R.id.alert_time_tv, "field 'alertTimeTv'", TextView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordProgressView.class);
    target.alertTimeLayout = Utils.findRequiredViewAsType(source, R.id.alert_time_layout, "field 'alertTimeLayout'", LinearLayout.class);
    target.openSignTv = Utils.findRequiredViewAsType(source, R.id.open_sign_tv, "field 'openSignTv'", TextView.class);
    target.openSignLayout = Utils.findRequiredViewAsType(source, R.id.open_sign_layout, "field 'openSignLayout'", LinearLayout.class);
    target.memberArrowIv = Utils.findRequiredViewAsType(source, R.id.member_arrow_iv, "field 'memberArrowIv'", FontIcon.class);
    target.statusIv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.msgRemindTv = Utils.findRequiredViewAsType(source, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    target.mailTv = Utils.findRequiredViewAsType(source, R.id.mail_tv, "field 'mailTv'", TextView.class);
    // These two are looked up as MemberStatusLayout, so the layout must use that widget, or a
    // subclass of it, at both ids rather than a plain layout.
    target.refuseStatusLayout = Utils.findRequiredViewAsType(source, R.id.refuse_status_layout, "field 'refuseStatusLayout'", MemberStatusLayout.class);
    target.unreadStatusLayout = Utils.findRequiredViewAsType(source, R.id.unread_status_layout, "field 'unreadStatusLayout'", MemberStatusLayout.class);
    target.memberStatusesLayout = Utils.findRequiredViewAsType(source, R.id.member_statuses_layout, "field 'memberStatusesLayout'", LinearLayout.class);
    target.msgRemindFi = Utils.findRequiredViewAsType(source, R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
    target.mailFi = Utils.findRequiredViewAsType(source, R.id.mail_fi, "field 'mailFi'", FontIcon.class);
    target.msgMailLayout = Utils.findRequiredViewAsType(source, R.id.msg_mail_layout, "field 'msgMailLayout'", LinearLayout.class);
    target.timeCountTv = Utils.findRequiredViewAsType(source, R.id.time_count_tv, "field 'timeCountTv'", TextView.class);
    target.signStatusLayout = Utils.findRequiredViewAsType(source, R.id.sign_status_layout, "field 'signStatusLayout'", RelativeLayout.class);
    target.signStatusTv = Utils.findRequiredViewAsType(source, R.id.sign_status_tv, "field 'signStatusTv'", TextView.class);
    target.signNumberTv = Utils.findRequiredViewAsType(source, R.id.sign_number_tv, "field 'signNumberTv'", TextView.class);
    target.showNumberCodeLayout = Utils.findRequiredViewAsType(source, R.id.show_number_code_layout, "field 'showNumberCodeLayout'", RelativeLayout.class);
    target.numberCodeTv = Utils.findRequiredViewAsType(source, R.id.number_code_tv, "field 'numberCodeTv'", TextView.class);
    target.showQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.show_qr_code_layout, "field 'showQrCodeLayout'", RelativeLayout.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    target.phoneRemindFi = Utils.findRequiredViewAsType(source, R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
    target.phoneRemindTv = Utils.findRequiredViewAsType(source, R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'mailLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.attachTitleLayout = Utils.findRequiredViewAsType(source, R.id.attach_title_layout, "field 'attachTitleLayout'", RelativeLayout.class);
    target.attachTitleTv = Utils.findRequiredViewAsType(source, R.id.attach_title_tv, "field 'attachTitleTv'", TextView.class);
    target.contentAttachLayout = Utils.findRequiredViewAsType(source, R.id.content_attach_layout, "field 'contentAttachLayout'", LinearLayout.class);
    // Unlike the lines around it, this lookup takes no class, so any View at divide_line is
    // accepted and no cast is checked.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.minutesTitleTv = Utils.findRequiredViewAsType(source, R.id.minutes_title_tv, "field 'minutesTitleTv'", TextView.class);
    target.minutesStatueTv = Utils.findRequiredViewAsType(source, R.id.minutes_statue_tv, "field 'minutesStatueTv'", TextView.class);
    target.minutesLayout = Utils.findRequiredViewAsType(source, R.id.minutes_layout, "field 'minutesLayout'", RelativeLayout.class);
    // This is the last lookup. Adding a field to the holder needs a line here and a matching null
    // assignment in unbind, or that field either stays unset or keeps its view after unbinding.
    target.hostAvatarView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.host_avatar_view, "field 'hostAvatarView'", AvatarImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference into a local before clearing it, so the null check and the field clears
    // below still reach the holder after this.target is gone.
    MeetDetailHeaderViewHolder target = this.target;
    // Guards against a second call: the first call nulls the reference, so for example unbind();
    // unbind(); throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the holder once unbinding begins.
    this.target = null;

    // Nulling every view field lets the holder outlive its views without keeping them reachable.
    // Code that reads these fields after unbind gets null.
    target.contentTv = null;
    target.ownerNameTv = null;
    target.publishTimeTv = null;
    target.dateMonthTv = null;
    target.dateDayTv = null;
    target.timePeriodTv = null;
    target.weekdayTv = null;
    target.locationTv = null;
    target.memberNumTv = null;
    target.memberStatusLayout = null;
    target.alertTimeTv = null;
    target.recordView = null;
    target.alertTimeLayout = null;
    target.openSignTv = null;
    target.openSignLayout = null;
    target.memberArrowIv = null;
    target.statusIv = null;
    target.msgRemindTv = null;
    target.mailTv = null;
    target.refuseStatusLayout = null;
    target.unreadStatusLayout = null;
    target.memberStatusesLayout = null;
    target.msgRemindFi = null;
    target.mailFi = null;
    target.msgMailLayout = null;
    target.timeCountTv = null;
    target.signStatusLayout = null;
    target.signStatusTv = null;
    target.signNumberTv = null;
    target.showNumberCodeLayout = null;
    target.numberCodeTv = null;
    target.showQrCodeLayout = null;
    target.qrCodeIv = null;
    target.phoneRemindFi = null;
    target.phoneRemindTv = null;
    target.mailLayout = null;
    target.contentLayout = null;
    target.attachTitleLayout = null;
    target.attachTitleTv = null;
    target.contentAttachLayout = null;
    target.divideLine = null;
    target.minutesTitleTv = null;
    target.minutesStatueTv = null;
    target.minutesLayout = null;
    target.hostAvatarView = null;
  }
}
