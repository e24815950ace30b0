/*
 * Connects the detail activity's widget fields to views in an inflated layout and routes clicks on
 * six of them to the activity's single onClick handler. The constructor runs once against the
 * layout root: it looks up each id, casts the view to the field's type and assigns it, failing
 * fast with the quoted field description if an id is absent or of the wrong type. The six
 * clickable views are also kept here, so unbind can detach their listeners after clearing every
 * field it assigned on the activity.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.uban.R;

public class TeamRemindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private TeamRemindDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove the listeners attached to them; the
   * other lookups are stored only on the activity.
   */
  private View backView;

  private View moreFiView;

  private View memberStatusLayoutView;

  private View sourceLayoutView;

  private View unreadStatusLayoutView;

  private View fromLayoutView;

  /**
   * source is the view tree searched for each id. Lookups run in field order, so the first missing
   * or mistyped view aborts binding with an IllegalStateException and the later fields stay unset.
   */
  public TeamRemindDetailActivity_ViewBinding(TeamRemindDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finding and casting are separate steps for clickable views because the untyped view must
    // also be kept and given a listener, while plain fields use the one-step typed lookup.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap on back runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners forward to the same onClick, so telling them apart is left to onClick,
        // using the view passed in.
        target.onClick(v);
      }
    });
    // This id comes from another module's R class, but the lookup still searches the same source
    // tree, so the layout must contain a view with that id.
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_fi, "field 'moreFi' and method 'onClick'");
    target.moreFi = Utils.castView(view, R.id.more_fi, "field 'moreFi'", FontIcon.class);
    moreFiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordProgressView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
    target.futurePublishFi = Utils.findRequiredViewAsType(source, R.id.future_publish_fi, "field 'futurePublishFi'", FontIcon.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'publishTimeTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.remindTimeLayout = Utils.findRequiredView(source, R.id.remind_time_layout, "field 'remindTimeLayout'");
    target.remindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    target.memberStatueTv = Utils.findRequiredViewAsType(source, R.id.member_statue_tv, "field 'memberStatueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_status_layout, "field 'memberStatusLayout' and method 'onClick'");
    target.memberStatusLayout = Utils.castView(view, R.id.member_status_layout, "field 'memberStatusLayout'", RelativeLayout.class);
    memberStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bodyScrollView = Utils.findRequiredViewAsType(source, R.id.body_scroll_view, "field 'bodyScrollView'", CustomScrollView.class);
    target.sourceFi = Utils.findRequiredViewAsType(source, R.id.source_fi, "field 'sourceFi'", FontIcon.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'sourceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.source_layout, "field 'sourceLayout' and method 'onClick'");
    target.sourceLayout = Utils.castView(view, R.id.source_layout, "field 'sourceLayout'", RelativeLayout.class);
    sourceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.msgRemindFi = Utils.findRequiredViewAsType(source, R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
    target.msgRemindTv = Utils.findRequiredViewAsType(source, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    target.mailFi = Utils.findRequiredViewAsType(source, R.id.mail_fi, "field 'mailFi'", FontIcon.class);
    target.mailTv = Utils.findRequiredViewAsType(source, R.id.mail_tv, "field 'mailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unread_status_layout, "field 'unreadStatusLayout' and method 'onClick'");
    target.unreadStatusLayout = Utils.castView(view, R.id.unread_status_layout, "field 'unreadStatusLayout'", MemberStatusLayout.class);
    unreadStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.msgPhoneLayout = Utils.findRequiredViewAsType(source, R.id.msg_phone_layout, "field 'msgPhoneLayout'", LinearLayout.class);
    target.phoneRemindFi = Utils.findRequiredViewAsType(source, R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
    target.phoneRemindTv = Utils.findRequiredViewAsType(source, R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'mailLayout'", LinearLayout.class);
    // As with the title, the status and avatar ids come from a separate base R class.
    target.statusIv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.memberArrowIv = Utils.findRequiredViewAsType(source, R.id.member_arrow_iv, "field 'memberArrowIv'", FontIcon.class);
    target.hostAvatarView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.host_avatar_view, "field 'hostAvatarView'", AvatarImageView.class);
    target.fromIconView = Utils.findRequiredViewAsType(source, R.id.from_icon_view, "field 'fromIconView'", SimpleDraweeView.class);
    target.fromTitleTv = Utils.findRequiredViewAsType(source, R.id.from_title_tv, "field 'fromTitleTv'", TextView.class);
    target.fromContentTv = Utils.findRequiredViewAsType(source, R.id.from_content_tv, "field 'fromContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.from_layout, "field 'fromLayout' and method 'onClick'");
    target.fromLayout = Utils.castView(view, R.id.from_layout, "field 'fromLayout'", RelativeLayout.class);
    fromLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the rest of unbind null the activity's fields while
    // the binding already reports itself as cleared.
    TeamRemindDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, so no view can be
    // reached through the activity after unbind.
    target.backFi = null;
    target.titleTv = null;
    target.moreFi = null;
    target.recordView = null;
    target.contentTv = null;
    target.ownerNameTv = null;
    target.futurePublishFi = null;
    target.publishTimeTv = null;
    target.remindTimeLayout = null;
    target.remindTimeTv = null;
    target.memberStatueTv = null;
    target.memberStatusLayout = null;
    target.bodyScrollView = null;
    target.sourceFi = null;
    target.sourceTv = null;
    target.sourceLayout = null;
    target.msgRemindFi = null;
    target.msgRemindTv = null;
    target.mailFi = null;
    target.mailTv = null;
    target.unreadStatusLayout = null;
    target.msgPhoneLayout = null;
    target.phoneRemindFi = null;
    target.phoneRemindTv = null;
    target.mailLayout = null;
    target.statusIv = null;
    target.memberArrowIv = null;
    target.hostAvatarView = null;
    target.fromIconView = null;
    target.fromTitleTv = null;
    target.fromContentTv = null;
    target.fromLayout = null;

    // Each listener holds the activity, so removing it stops later clicks from reaching the
    // activity; the stored view is then released. These fields are read without null checks, so
    // they must still hold the views the constructor set.
    backView.setOnClickListener(null);
    backView = null;
    moreFiView.setOnClickListener(null);
    moreFiView = null;
    memberStatusLayoutView.setOnClickListener(null);
    memberStatusLayoutView = null;
    sourceLayoutView.setOnClickListener(null);
    sourceLayoutView = null;
    unreadStatusLayoutView.setOnClickListener(null);
    unreadStatusLayoutView = null;
    fromLayoutView.setOnClickListener(null);
    fromLayoutView = null;
  }
}
