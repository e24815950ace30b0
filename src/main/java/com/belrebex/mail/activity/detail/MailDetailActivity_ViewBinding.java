/*
 * Binds the views of a MailDetailActivity by looking each one up under a given root view and
 * storing it in the activity's fields. All lookups happen at once in the constructor, so the
 * activity's layout must already be in place. The required-view helpers throw when an id is
 * missing or the view has the wrong type, naming the field in the message. unbind sets the same
 * fields back to null and may run only once per binding.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.component.widget.scrollview.ScrollListView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.mail.MailWebView;
import com.belrebex.core.widget.mail.NonLockingScrollView;

public class MailDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks this binding as cleared and blocks a
     * second unbind.
     */
    private MailDetailActivity target;

    /**
     * One missing or mistyped view makes the whole constructor throw, leaving the activity's
     * remaining view fields unset.
     */
    public MailDetailActivity_ViewBinding(MailDetailActivity target, View source) {
        this.target = target;

        // The id for topBar comes from com.belrebex.base.R. Every other id below comes from
        // com.belrebex.uban.R.
        target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
        // Each typed lookup also casts the found view to the given class; a view of another type
        // throws instead of binding.
        target.progressMail = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.progressMail, "field 'progressMail'", ProgressBar.class);
        target.tvMailDetailSubject = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.tv_mail_detail_subject, "field 'tvMailDetailSubject'", TextView.class);
        target.tvMailDetailTime = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.tv_mail_detail_time, "field 'tvMailDetailTime'", TextView.class);
        target.tvMailDetailAttachmentTop = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.tv_mail_detail_attachment_top, "field 'tvMailDetailAttachmentTop'", TextView.class);
        target.tvMailDetailAttachmentTopFont = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.tv_mail_detail_attachment_top_font, "field 'tvMailDetailAttachmentTopFont'", FontIcon.class);
        target.tvMailDetailSend = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.tv_mail_detail_send, "field 'tvMailDetailSend'", TextView.class);
        target.tvMailDetailAllPeople = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.tv_mail_detail_all_people, "field 'tvMailDetailAllPeople'", TextView.class);
        // The message body view must be a MailWebView, not a plain WebView, for this typed lookup
        // to succeed.
        target.mailDetailWebview = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.mail_detail_webview, "field 'mailDetailWebview'", MailWebView.class);
        target.tvMailDetailAttachmentBottom = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.tv_mail_detail_attachment_bottom, "field 'tvMailDetailAttachmentBottom'", TextView.class);
        target.lvMailDetailAttachment = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.lv_mail_detail_attachment, "field 'lvMailDetailAttachment'", ScrollListView.class);
        target.llAttachment = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.ll_attachment, "field 'llAttachment'", LinearLayout.class);
        // The scroll container must be a NonLockingScrollView for this typed lookup to succeed.
        target.detailScrollview = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.detail_scrollview, "field 'detailScrollview'", NonLockingScrollView.class);
        target.etMailDetailRestore = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.et_mail_detail_restore, "field 'etMailDetailRestore'", EditText.class);
        target.quickSend = Utils.findRequiredViewAsType(source,
                com.belrebex.uban.R.id.quick_send, "field 'quickSend'", Button.class);
        // These untyped lookups only require that the view exists; the fields receive a plain
        // View.
        target.bottomLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.bottom_line, "field 'bottomLine'");
        target.webViewDivider = Utils.findRequiredView(source, com.belrebex.uban.R.id.webview_divider, "field 'webViewDivider'");
        target.actionPhone = Utils.findRequiredView(source, com.belrebex.uban.R.id.action_phone, "field 'actionPhone'");
        target.actionChat = Utils.findRequiredView(source, com.belrebex.uban.R.id.action_chat, "field 'actionChat'");
        target.actionYouban = Utils.findRequiredView(source, com.belrebex.uban.R.id.action_youban, "field 'actionYouban'");
        target.barReplyQuick = Utils.findRequiredView(source, com.belrebex.uban.R.id.reply_quick, "field 'barReplyQuick'");
        target.barSetUnread = Utils.findRequiredView(source, com.belrebex.uban.R.id.set_unread, "field 'barSetUnread'");
        target.barReplyOrForward = Utils.findRequiredView(source, com.belrebex.uban.R.id.reply_or_forward, "field 'barReplyOrForward'");
        target.barDeleteMail = Utils.findRequiredView(source, com.belrebex.uban.R.id.delete_mail, "field 'barDeleteMail'");
        target.schedule_mail = Utils.findRequiredView(source, com.belrebex.uban.R.id.schedule_mail, "field 'schedule_mail'");
        // The star indicator must be an ImageView for this typed lookup to succeed.
        target.tv_mail_detail_star = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_mail_detail_star, "field 'tv_mail_detail_star'",
                ImageView.class);
        // Both navigation icons must be FontIcon views, the same type as the top attachment icon
        // bound above.
        target.nextMail = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.nextMail, "field 'nextMail'", FontIcon.class);
        target.fontMail = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fontMail, "field 'fontMail'", FontIcon.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be cleared after this.target is set to null
        // below.
        MailDetailActivity target = this.target;
        if (target == null) {
            // Guards against calling unbind twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears exactly the fields set in the constructor, so a field added there must also be
        // cleared here or the activity keeps a reference to that view after unbind.
        target.topBar = null;
        target.progressMail = null;
        target.tvMailDetailSubject = null;
        target.tvMailDetailTime = null;
        target.tvMailDetailAttachmentTop = null;
        target.tvMailDetailAttachmentTopFont = null;
        target.tvMailDetailSend = null;
        target.tvMailDetailAllPeople = null;
        target.mailDetailWebview = null;
        target.tvMailDetailAttachmentBottom = null;
        target.lvMailDetailAttachment = null;
        target.llAttachment = null;
        target.detailScrollview = null;
        target.etMailDetailRestore = null;
        target.quickSend = null;
        target.bottomLine = null;
        target.webViewDivider = null;
        target.actionPhone = null;
        target.actionChat = null;
        target.actionYouban = null;
        target.barReplyQuick = null;
        target.barSetUnread = null;
        target.barReplyOrForward = null;
        target.barDeleteMail = null;
        target.schedule_mail = null;
        target.tv_mail_detail_star = null;
        target.nextMail = null;
        target.fontMail = null;
    }
}
