/*
 * Wires the chat detail screen's views into a ChatDetailActivity. The constructor looks up each
 * view in the source hierarchy by resource id and stores it in a field of the target activity. For
 * ten of those views it also attaches a click listener that calls a matching method on the
 * activity. As a ButterKnife Unbinder, it lets unbind undo this work: unbind nulls every view
 * field the constructor set and removes the listeners from the views this object kept. unbind may
 * run only once.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.core.widget.inputbar.ChatVoiceView;
import com.belrebex.core.widget.inputbar.SmileBar;
import com.belrebex.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.uban.R;

public class ChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind clears it, and unbind
   * uses its null state to detect a second call.
   */
  private ChatDetailActivity target;

  /**
   * Each of these ten fields holds a view that was given a click listener, kept so unbind can
   * detach the listener after the activity's own field is nulled. The send-mail and share-cancel
   * views have no activity field at all, so their fields here are the only stored reference to
   * them.
   */
  private View backView;

  private View rightView;

  private View phoneView;

  private View unreadView;

  private View goRankView;

  private View securityView;

  private View referView;

  private View replyCloseView;

  private View shareCancelView;

  private View sendMailView;

  /**
   * Every lookup uses ButterKnife's required variants, so a missing id or a view of the wrong
   * class throws at once instead of leaving a null field. The quoted string names the field or
   * method and goes into that exception message. The local view is reused for each clickable view:
   * it is found, cast into the activity field, saved in a binding field and then given its
   * listener.
   */
  public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
    this.target = target;

    View view;
    // mBack is stored as a plain View, so no castView step is needed before saving it.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBackClick'");
    target.mBack = view;
    backView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive after another debounced
    // click and before its re-enable task runs on the main thread. A quick double tap therefore
    // reaches onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The title id is read from com.happly.link.R rather than this module's R, so the inflated
    // layout must contain a view with that id.
    target.mTitleView = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'mTitleView'", TextView.class);
    target.mMiView = Utils.findRequiredView(source, R.id.chat_mi_image, "field 'mMiView'");
    target.mAddLayout = Utils.findRequiredView(source, R.id.chat_detail_gridview, "field 'mAddLayout'");
    target.mHintView = Utils.findRequiredViewAsType(source, R.id.chv_hint, "field 'mHintView'", CommonHintView.class);
    target.mAddViewPage = Utils.findRequiredViewAsType(source, R.id.chat_add_viewpage, "field 'mAddViewPage'", ViewPager.class);
    target.mFaceLayout = Utils.findRequiredView(source, R.id.chat_smile_layout, "field 'mFaceLayout'");
    target.mFaceViewPage = Utils.findRequiredViewAsType(source, R.id.chat_smile_viewpage, "field 'mFaceViewPage'", ViewPager.class);
    target.mHintSmile = Utils.findRequiredViewAsType(source, R.id.chv_smile, "field 'mHintSmile'", CommonHintView.class);
    target.ll_pic_shortcut = Utils.findRequiredViewAsType(source, R.id.ll_chat_detail_pic_shortcut, "field 'll_pic_shortcut'", LinearLayout.class);
    target.im_pic_shortcut = Utils.findRequiredViewAsType(source, R.id.im_chat_detail_pic_shortcut, "field 'im_pic_shortcut'", SimpleDraweeView.class);
    target.mPanelLy = Utils.findRequiredViewAsType(source, R.id.cd_switchlayout, "field 'mPanelLy'", KPSwitchPanelLinearLayout.class);
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mPullRefreshListView'", PullToRefreshListView.class);
    // For views that are both a field and a click target, findRequiredView first fetches the plain
    // View, and castView then checks that it is a TextView before it is stored in mDetailView. The
    // listener is attached to that same object.
    view = Utils.findRequiredView(source, R.id.chat_detail_right, "field 'mDetailView' and method 'clickRight'");
    target.mDetailView = Utils.castView(view, R.id.chat_detail_right, "field 'mDetailView'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_detail_phone, "field 'mPhoneView' and method 'clickPhone'");
    target.mPhoneView = Utils.castView(view, R.id.chat_detail_phone, "field 'mPhoneView'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_detail_security, "field 'mSecurityView' and method 'clickSecurity'");
    target.mSecurityView = Utils.castView(view, R.id.chat_detail_security, "field 'mSecurityView'", TextView.class);
    securityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSecurity();
      }
    });
    target.mSmileBar = Utils.findRequiredViewAsType(source, R.id.smileBar, "field 'mSmileBar'", SmileBar.class);
    view = Utils.findRequiredView(source, R.id.unread_select, "field 'mNewChatTextView' and method 'clickUnread'");
    target.mNewChatTextView = Utils.castView(view, R.id.unread_select, "field 'mNewChatTextView'", TextView.class);
    unreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnread();
      }
    });
    // mChatRefer stays a plain View. Its clicks go to clickUnActive rather than to a method named
    // after the field.
    view = Utils.findRequiredView(source, R.id.chat_refer, "field 'mChatRefer' and method 'clickUnActive'");
    target.mChatRefer = view;
    referView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnActive();
      }
    });
    target.mailLayout = Utils.findRequiredView(source, R.id.mail_layout, "field 'mailLayout'");
    target.mailSubjectTV = Utils.findRequiredViewAsType(source, R.id.tv_mail_subject, "field 'mailSubjectTV'", TextView.class);
    target.mailContentTV = Utils.findRequiredViewAsType(source, R.id.tv_mail_content, "field 'mailContentTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_rank, "field 'mBtnGoRank' and method 'goRank'");
    // castView requires the btn_go_rank view to be a Button or a subclass, otherwise binding
    // throws.
    target.mBtnGoRank = Utils.castView(view, R.id.btn_go_rank, "field 'mBtnGoRank'", Button.class);
    goRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRank();
      }
    });
    target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
    target.mReplyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'mReplyText'", TextView.class);
    target.mReplyDivide = Utils.findRequiredView(source, R.id.reply_divide, "field 'mReplyDivide'");
    view = Utils.findRequiredView(source, R.id.reply_close, "field 'mReplyClose' and method 'replyClose'");
    // mReplyClose must be a FontIconWidget; castView rejects any other class for reply_close.
    target.mReplyClose = Utils.castView(view, R.id.reply_close, "field 'mReplyClose'", FontIconWidget.class);
    replyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replyClose();
      }
    });
    // The water and empty_view ids come from com.belrebex.base.R.
    target.mMaskView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.water, "field 'mMaskView'", ChatBgView.class);
    target.memberStatus = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'memberStatus'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.empty_view, "field 'mEmptyView'", StandardEmptyView.class);
    target.mRecorderLayout = Utils.findRequiredView(source, R.id.recorder_layout, "field 'mRecorderLayout'");
    target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.recorder_delete, "field 'mDeleteIcon'", TextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.recorder_text, "field 'mStateView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.recorder_time, "field 'mTimeView'", TextView.class);
    target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.recorder_voice, "field 'mVoiceView'", ChatVoiceView.class);
    // The last two views bind only a method and no activity field, so their description strings
    // name the method alone.
    view = Utils.findRequiredView(source, R.id.tv_send_mail, "method 'sendMail'");
    sendMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_cancel, "method 'cancleShareMail'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancleShareMail();
      }
    });
  }

  /**
   * After unbind, every view field listed here is null on the activity, so any later activity code
   * that reads them must expect null.
   */
  @Override
  public void unbind() {
    ChatDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before any other step means a second unbind finds null and throws at
    // the check above.
    this.target = null;

    target.mBack = null;
    target.mTitleView = null;
    target.mMiView = null;
    target.mAddLayout = null;
    target.mHintView = null;
    target.mAddViewPage = null;
    target.mFaceLayout = null;
    target.mFaceViewPage = null;
    target.mHintSmile = null;
    target.ll_pic_shortcut = null;
    target.im_pic_shortcut = null;
    target.mPanelLy = null;
    target.mPullRefreshListView = null;
    target.mDetailView = null;
    target.mPhoneView = null;
    target.mSecurityView = null;
    target.mSmileBar = null;
    target.mNewChatTextView = null;
    target.mChatRefer = null;
    target.mailLayout = null;
    target.mailSubjectTV = null;
    target.mailContentTV = null;
    target.mBtnGoRank = null;
    target.mReplyLayout = null;
    target.mReplyText = null;
    target.mReplyDivide = null;
    target.mReplyClose = null;
    target.mMaskView = null;
    target.memberStatus = null;
    target.mEmptyView = null;
    target.mRecorderLayout = null;
    target.mDeleteIcon = null;
    target.mStateView = null;
    target.mTimeView = null;
    target.mVoiceView = null;

    // Removing each listener drops the anonymous listener, which holds the activity through its
    // captured target. The views then no longer keep the activity reachable, and the saved view
    // fields are nulled as well.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    securityView.setOnClickListener(null);
    securityView = null;
    unreadView.setOnClickListener(null);
    unreadView = null;
    referView.setOnClickListener(null);
    referView = null;
    goRankView.setOnClickListener(null);
    goRankView = null;
    replyCloseView.setOnClickListener(null);
    replyCloseView = null;
    sendMailView.setOnClickListener(null);
    sendMailView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
  }
}
