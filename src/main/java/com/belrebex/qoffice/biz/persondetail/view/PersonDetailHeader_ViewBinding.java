/*
 * Binds a PersonDetailHeader to the views under a root view. The constructor looks up each view by
 * id, casts it where the target field has a specific type, and stores it on the target. For nine
 * clickable views it also installs a debounced click listener that forwards to
 * target.onViewClicked, and keeps the view in a field of its own so unbind can detach the listener
 * later. unbind clears every target field and listener, and it may run only once.
 */
package com.belrebex.qoffice.biz.persondetail.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;

public class PersonDetailHeader_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that the bindings were
   * already cleared.
   */
  private PersonDetailHeader target;

  /**
   * This field and the eight view fields below hold the clickable views. unbind nulls the target's
   * fields before it removes listeners, so these references are the only way left to reach the
   * views.
   */
  private View viewImgAvatar;

  private View viewImgMobile;

  private View viewBtnShowPhone;

  private View viewBidaLayout;

  private View viewCallLayout;

  private View viewSmsLayout;

  private View viewChatLayout;

  private View viewSecurityChatLayout;

  private View viewPhoneLayout;

  /**
   * Each lookup throws if no view under source has the id or if the view is not of the requested
   * class. A missing id therefore stops construction, and the target keeps only the fields
   * assigned before the failing line.
   */
  public PersonDetailHeader_ViewBinding(final PersonDetailHeader target, View source) {
    this.target = target;

    View view;
    // Ids read through the imported R resolve against com.belrebex.base. The others name
    // com.belrebex.uban.R in full, so each id must exist in the package it is read from.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    // The view is looked up once and then cast, because it is needed both as a typed field and as
    // the plain View that receives the listener below.
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
    viewImgAvatar = view;
    // Every clickable view gets its own listener instance, but all of them call the same
    // onViewClicked, so that method can only tell the views apart from its argument. The
    // debouncing listener drops a click that arrives before the library re-enables clicks after an
    // earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEspecially = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_especially, "field 'tvEspecially'", FontIcon.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.phone_number, "field 'phoneNumber'", TextView.class);
    // Stored as a plain View with no cast, so any view class with this id is accepted.
    target.statusLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.status_layout, "field 'statusLayout'");
    target.tvStatus = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The id is img_mobile but the field is callPhoneBtn, and no cast is made. Both names appear
    // in the error text if the view is missing.
    view = Utils.findRequiredView(source, R.id.img_mobile, "field 'callPhoneBtn' and method 'onViewClicked'");
    target.callPhoneBtn = view;
    viewImgMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_show_phone, "field 'showPhoneBtn' and method 'onViewClicked'");
    target.showPhoneBtn = view;
    viewBtnShowPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only some of these lookups take a class. The layouts stored without one, such as smsLayout
    // and chatLayout, only need to be Views.
    target.operaterLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.operater_layout, "field 'operaterLayout'", LinearLayout.class);
    target.bidaIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.bida_icon, "field 'bidaIcon'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.bida_layout, "field 'bidaLayout' and method 'onViewClicked'");
    target.bidaLayout = Utils.castView(view, R.id.bida_layout, "field 'bidaLayout'", LinearLayout.class);
    viewBidaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.callIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.call_icon, "field 'callIcon'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.call_layout, "field 'callLayout' and method 'onViewClicked'");
    target.callLayout = Utils.castView(view, R.id.call_layout, "field 'callLayout'", LinearLayout.class);
    viewCallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.sms_layout, "field 'smsLayout' and method 'onViewClicked'");
    target.smsLayout = view;
    viewSmsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_layout, "field 'chatLayout' and method 'onViewClicked'");
    target.chatLayout = view;
    viewChatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the avatar and the name, the chat icon and text are read from the base R, while the
    // security-chat views beside them are read from the other package.
    target.chatIcon = Utils.findRequiredViewAsType(source, R.id.chat_icon, "field 'chatIcon'", FontIcon.class);
    target.chatTv = Utils.findRequiredViewAsType(source, R.id.chat_tv, "field 'chatTv'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.security_chat_layout, "field 'securityChatLayout' and method 'onViewClicked'");
    target.securityChatLayout = view;
    viewSecurityChatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.securityChatIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.security_chat_icon, "field 'securityChatIcon'", FontIcon.class);
    target.securityChatTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.security_chat_tv, "field 'securityChatTv'", TextView.class);
    target.callTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.call_tv, "field 'callTv'", TextView.class);
    target.bidaTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.bida_tv, "field 'bidaTv'", TextView.class);
    target.tvFlagDesc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_flag_desc, "field 'tvFlagDesc'", TextView.class);
    target.flagIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_flag, "field 'flagIcon'", FontIcon.class);
    target.flagLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.flag_layout, "field 'flagLayout'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = view;
    viewPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor in two passes: it nulls every field set on the target, then removes
   * each of the nine click listeners.
   */
  @Override
  public void unbind() {
    PersonDetailHeader target = this.target;
    // A second call, or a call after a failed constructor left target unset, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeat call hits the guard above even if a later step
    // throws.
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvEspecially = null;
    target.phoneNumber = null;
    target.statusLayout = null;
    target.tvStatus = null;
    target.callPhoneBtn = null;
    target.showPhoneBtn = null;
    target.operaterLayout = null;
    target.bidaIcon = null;
    target.bidaLayout = null;
    target.callIcon = null;
    target.callLayout = null;
    target.smsLayout = null;
    target.chatLayout = null;
    target.chatIcon = null;
    target.chatTv = null;
    target.securityChatLayout = null;
    target.securityChatIcon = null;
    target.securityChatTv = null;
    target.callTv = null;
    target.bidaTv = null;
    target.tvFlagDesc = null;
    target.flagIcon = null;
    target.flagLayout = null;
    target.phoneLayout = null;

    // Removing the listener drops each view's reference to an anonymous listener that holds the
    // target, and nulling the field drops this object's reference to the view.
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewImgMobile.setOnClickListener(null);
    viewImgMobile = null;
    viewBtnShowPhone.setOnClickListener(null);
    viewBtnShowPhone = null;
    viewBidaLayout.setOnClickListener(null);
    viewBidaLayout = null;
    viewCallLayout.setOnClickListener(null);
    viewCallLayout = null;
    viewSmsLayout.setOnClickListener(null);
    viewSmsLayout = null;
    viewChatLayout.setOnClickListener(null);
    viewChatLayout = null;
    viewSecurityChatLayout.setOnClickListener(null);
    viewSecurityChatLayout = null;
    viewPhoneLayout.setOnClickListener(null);
    viewPhoneLayout = null;
  }
}
