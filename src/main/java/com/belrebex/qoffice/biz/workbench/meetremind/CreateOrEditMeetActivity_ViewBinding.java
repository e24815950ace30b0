/*
 * Connects CreateOrEditMeetActivity's fields to views of an inflated layout and routes their
 * clicks back to the activity. The constructor looks up each id in source, stores the typed view
 * in the matching activity field, and for eleven clickable views installs a listener that forwards
 * to target.onClick while keeping that view in a private field. unbind nulls every activity field
 * set here and removes each stored listener, and it can run only once. Since every listener calls
 * the same onClick, the activity tells the clicks apart by the view it is given.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.vote.view.ChooseType;

/**
 * Binds the views of CreateOrEditMeetActivity and wires its click handlers; unbind() undoes all of it.
 */
public class CreateOrEditMeetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null first, and that null is how a second unbind
   * call is detected.
   */
  private CreateOrEditMeetActivity target;

  /**
   * These views received a click listener and are kept only so unbind can remove it; two of them,
   * right_tv and input_layout, have no matching activity field.
   */
  private View backView;
  private View membersLayoutView;
  private View addressLayoutView;
  private View remindTimeLayoutView;
  private View addAttachTvView;
  private View msgRemindTvView;
  private View phoneRemindTvView;
  private View appRemindTvView;
  private View contentEtView;
  private View rightTvView;
  private View inputLayoutView;

  /**
   * source must contain every id looked up below: findRequiredView and findRequiredViewAsType
   * throw when an id is missing, and the AsType variant also checks the view's class, so a layout
   * without a matching id fails here rather than later through a null field.
   */
  public CreateOrEditMeetActivity_ViewBinding(final CreateOrEditMeetActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup so that one object can be cast into the field,
    // stored for unbind and given a listener.
    View view;
    // This id, like choose_Type further down, comes from another module's R class rather than
    // com.belrebex.uban.R, yet it must still be present in the layout given as source.
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    target.addMemberFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.add_member_fi, "field 'addMemberFi'", FontIcon.class);
    target.selectPersonTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.select_person_title_tv, "field 'selectPersonTitleTv'", TextView.class);
    target.membersCountTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
    target.member1AvatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
    target.member2AvatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
    target.member3AvatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
    // The description names both the field and onClick, so the exception for a missing view
    // reports both uses of it.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.members_layout, "field 'membersLayout' and method 'onClick'");
    // castView checks that the view found above is a LinearLayout before storing it in the field.
    target.membersLayout = Utils.castView(view, com.belrebex.uban.R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
    membersLayoutView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks, on any view using it, until
    // the main thread has run once after the last click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor parameter captured by this listener, so the view keeps the
        // activity reachable until unbind clears the listener.
        target.onClick(v);
      }
    });
    target.startTimeTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.start_time_title_tv, "field 'startTimeTitleTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.end_time_title_tv, "field 'endTimeTitleTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = Utils.castView(view, com.belrebex.uban.R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.remindTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    // Looked up without a type, so the field receives a plain View and no class check is done.
    target.remindTimeArrowIv = Utils.findRequiredView(source, com.belrebex.uban.R.id.remind_time_arrow_iv, "field 'remindTimeArrowIv'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.remind_time_layout, "field 'remindTimeLayout' and method 'onClick'");
    target.remindTimeLayout = Utils.castView(view, com.belrebex.uban.R.id.remind_time_layout, "field 'remindTimeLayout'", RelativeLayout.class);
    remindTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit text also gets a click listener, so taps inside it reach target.onClick as well.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.content_et, "field 'contentEt' and method 'onClick'");
    target.contentEt = Utils.castView(view, com.belrebex.uban.R.id.content_et, "field 'contentEt'", SmileEditText.class);
    contentEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textLimitTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_limit_tv, "field 'textLimitTv'", TextView.class);
    target.recordView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.record_view, "field 'recordView'", RecordProgressView.class);
    target.attachFileLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attach_file_layout, "field 'attachFileLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_attach_tv, "field 'addAttachTv' and method 'onClick'");
    target.addAttachTv = Utils.castView(view, com.belrebex.uban.R.id.add_attach_tv, "field 'addAttachTv'", TextView.class);
    addAttachTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.msg_remind_tv, "field 'msgRemindTv' and method 'onClick'");
    target.msgRemindTv = Utils.castView(view, com.belrebex.uban.R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    msgRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.phone_remind_tv, "field 'phoneRemindTv' and method 'onClick'");
    target.phoneRemindTv = Utils.castView(view, com.belrebex.uban.R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    phoneRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.app_remind_tv, "field 'appRemindTv' and method 'onClick'");
    target.appRemindTv = Utils.castView(view, com.belrebex.uban.R.id.app_remind_tv, "field 'appRemindTv'", TextView.class);
    appRemindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.chooseType = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.choose_Type, "field 'chooseType'", ChooseType.class);
    target.mailSbtn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mail_sbtn, "field 'mailSbtn'", SwitchButton.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mail_layout, "field 'mailLayout'", RelativeLayout.class);
    // The id is back while the field is backFi; the holder field backView is named after the id.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, com.belrebex.uban.R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound here; the activity has no field for right_tv, so unbind just
    // removes the listener.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same as right_tv: listener only, no activity field.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.input_layout, "method 'onClick'");
    inputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check runs before anything is touched, so a second call throws before it can reach
    // the holder fields that the first call nulled.
    CreateOrEditMeetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so if a later step throws, another unbind call still
    // fails at the check above.
    this.target = null;

    // Each activity field set in the constructor is nulled, so the activity stops holding views of
    // its layout; code reading these fields after unbind gets null.
    target.titleTv = null;
    target.addMemberFi = null;
    target.selectPersonTitleTv = null;
    target.membersCountTv = null;
    target.member1AvatarView = null;
    target.member2AvatarView = null;
    target.member3AvatarView = null;
    target.membersLayout = null;
    target.startTimeTitleTv = null;
    target.startTimeTv = null;
    target.startTimeLayout = null;
    target.endTimeTitleTv = null;
    target.endTimeTv = null;
    target.endTimeLayout = null;
    target.timeLayout = null;
    target.addressTv = null;
    target.addressLayout = null;
    target.remindTimeTv = null;
    target.remindTimeArrowIv = null;
    target.remindTimeLayout = null;
    target.contentEt = null;
    target.textLimitTv = null;
    target.recordView = null;
    target.attachFileLayout = null;
    target.addAttachTv = null;
    target.msgRemindTv = null;
    target.phoneRemindTv = null;
    target.appRemindTv = null;
    target.scrollView = null;
    target.chooseType = null;
    target.mailSbtn = null;
    target.mailLayout = null;
    target.backFi = null;

    // Removing each listener drops the path from the view to the activity through the captured
    // target; the holder field is then nulled as well.
    backView.setOnClickListener(null);
    backView = null;
    membersLayoutView.setOnClickListener(null);
    membersLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    remindTimeLayoutView.setOnClickListener(null);
    remindTimeLayoutView = null;
    addAttachTvView.setOnClickListener(null);
    addAttachTvView = null;
    msgRemindTvView.setOnClickListener(null);
    msgRemindTvView = null;
    phoneRemindTvView.setOnClickListener(null);
    phoneRemindTvView = null;
    appRemindTvView.setOnClickListener(null);
    appRemindTvView = null;
    contentEtView.setOnClickListener(null);
    contentEtView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    inputLayoutView.setOnClickListener(null);
    inputLayoutView = null;
  }
}
