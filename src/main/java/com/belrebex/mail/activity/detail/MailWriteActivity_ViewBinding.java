/*
 * Finds the mail compose screen's views under a root view and assigns each one to the matching
 * activity field, with no click handling. Every lookup is required: a missing id or a view of an
 * unexpected type makes construction throw, with a message naming the field. unbind may run once
 * after construction and nulls every field it set; a second call throws IllegalStateException.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.happly.link.R;
import com.belrebex.component.widget.textview.EolConvertingEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.mail.ItemWriteMailContacts;
import com.belrebex.core.widget.mail.MailWebView;

/**
 * Holds the activity between construction and unbind; null afterwards marks the binding as
 * cleared.
 */
public class MailWriteActivity_ViewBinding implements Unbinder {
  private MailWriteActivity target;

  /**
   * source must already contain every id listed below; the lookups run in field order, so the
   * first missing one stops all later fields from being assigned.
   */
  public MailWriteActivity_ViewBinding(MailWriteActivity target, View source) {
    this.target = target;

    // Ids come from three generated resource classes: title from the one imported here, the rest
    // from the uban or base packages, so each id resolves only through the class named on its own
    // line.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The quoted text is used only in the exception message when the view is absent or has the
    // wrong type.
    target.switchingAccount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.switching_account, "field 'switchingAccount'", ToggleButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.btnRight, "field 'btnRight'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.itemMailWriteTo = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_mail_write_to, "field 'itemMailWriteTo'", ItemWriteMailContacts.class);
    target.tvMailWriteCcBcc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_mail_write_cc_bcc, "field 'tvMailWriteCcBcc'", TextView.class);
    target.itemMailWriteCc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_mail_write_cc, "field 'itemMailWriteCc'", ItemWriteMailContacts.class);
    target.itemMailWriteBcc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_mail_write_bcc, "field 'itemMailWriteBcc'", ItemWriteMailContacts.class);
    target.llMailWriteCcBcc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_mail_write_cc_bcc, "field 'llMailWriteCcBcc'", LinearLayout.class);
    target.etMailWriteSubject = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.et_mail_write_subject, "field 'etMailWriteSubject'", EditText.class);
    target.attachmentImg = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attachment_img, "field 'attachmentImg'", FontIcon.class);
    target.attachmentAdd = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attachment_add, "field 'attachmentAdd'", TextView.class);
    target.attachView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_mail_detail_attachment_view, "field 'attachView'", LinearLayout.class);
    // Content and signature are bound as EolConvertingEditText, so the type check fails if the
    // layout declares a plain EditText for these ids.
    target.etMailWriteContent = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.et_mail_write_content, "field 'etMailWriteContent'", EolConvertingEditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.et_signature, "field 'etSignature'", EolConvertingEditText.class);
    target.wvMailWrite = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.wv_mail_write, "field 'wvMailWrite'", MailWebView.class);
    target.reply = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.reply, "field 'reply'", LinearLayout.class);
    target.attachmentCountTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attachment_count_title, "field 'attachmentCountTitle'", TextView.class);
    target.switchingAttachment = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.switching_attachment, "field 'switchingAttachment'", CheckBox.class);
    target.attachmentsTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attachments_title, "field 'attachmentsTitle'", RelativeLayout.class);
    target.attachments = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attachments, "field 'attachments'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MailWriteActivity target = this.target;
    // Copying to a local and checking it first means a repeated unbind throws before touching any
    // activity field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the activity no longer refers to views of a
    // layout that may be discarded.
    target.title = null;
    target.switchingAccount = null;
    target.btnRight = null;
    target.topBar = null;
    target.itemMailWriteTo = null;
    target.tvMailWriteCcBcc = null;
    target.itemMailWriteCc = null;
    target.itemMailWriteBcc = null;
    target.llMailWriteCcBcc = null;
    target.etMailWriteSubject = null;
    target.attachmentImg = null;
    target.attachmentAdd = null;
    target.attachView = null;
    target.etMailWriteContent = null;
    target.etSignature = null;
    target.wvMailWrite = null;
    target.reply = null;
    target.attachmentCountTitle = null;
    target.switchingAttachment = null;
    target.attachmentsTitle = null;
    target.attachments = null;
  }
}
