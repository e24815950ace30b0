/*
 * Renders mail messages as rows showing recipients, subject, sent time, an attachment icon and a
 * status line. The status line's text depends on send-state flags and on how many valid recipient
 * addresses the message has. setMessages copies the input into a fresh list, and removeMessage
 * drops one entry by uid and destroys it; both refresh the view. A tap on a row goes to the
 * OnMessageClickListener unless the message is still marked as sending.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.share.AddressValidator;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseListAdapter<MailMessage> {

    /**
     * May be null, in which case row taps do nothing.
     */
    private OnMessageClickListener listener;

    public MessageListAdapter(Context mContext, List<MailMessage> mlist, OnMessageClickListener l) {
        super(mContext, mlist);
        this.listener = l;
    }

    public void setMessages(List<MailMessage> pList) {
        // A new list is built on every call, so the adapter does not hold the caller's list, and a
        // null or empty argument leaves zero rows rather than a null list.
        this.mList = new ArrayList<>();
        if (pList != null && pList.size() > 0) {
            mList.addAll(pList);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first message whose uid equals messageId and calls destroy on it; a
     * MessagingException is printed and the removal still stands. notifyDataSetChanged runs even
     * when nothing matched.
     */
    public void removeMessage(String messageId) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getUid().equals(messageId)) {
                MailMessage message = mList.remove(i);
                if (message != null) {
                    try {
                        message.destroy();
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MailMessage message = mList.get(position);

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.mail_message_list_item, null);
        }

        TextView fromName = (TextView) ViewFinder.findView(convertView, R.id.tv_from_name);
        TextView time = (TextView) ViewFinder.findView(convertView, R.id.tv_time);
        TextView title = (TextView) ViewFinder.findView(convertView, com.belrebex.base.R.id.tv_title);
        TextView preview = (TextView) ViewFinder.findView(convertView, R.id.tv_content);
        ImageView redDot = (ImageView) ViewFinder.findView(convertView, R.id.red_dot);
        ImageView forward = (ImageView) ViewFinder.findView(convertView, R.id.mail_forward);
        FontIcon attachmentIcon = (FontIcon) ViewFinder.findView(convertView, com.belrebex.base.R.id.attachment_icon);

        // This row layout also holds a load-more section and a top menu, and both are hidden for
        // every message row.
        ViewFinder.findView(convertView, R.id.load_more_layout).setVisibility(View.GONE);
        LinearLayout itemLayout = (LinearLayout) ViewFinder.findView(convertView, R.id.item_layout);
        // A new listener is attached on each bind, so a recycled row reports the message it
        // currently shows.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !message.isSet(Flag.X_SEND_IN_PROGRESS)) {
                    listener.onMessageClick(message);
                }
            }
        });

        ViewFinder.findView(convertView, R.id.top_menu).setVisibility(View.GONE);

        //默认隐藏未读状态
        redDot.setVisibility(View.GONE);
        // The forward icon is hidden for every row regardless of message state.
        forward.setVisibility(View.GONE);

        if (message.hasAttachments()) {
            attachmentIcon.setVisibility(View.VISIBLE);
        } else {
            attachmentIcon.setVisibility(View.GONE);
        }
        // The recipients string fills the name field, and when it is empty the mail_no_to_user
        // string is shown instead.
        String fromNameStr = MailUtils.getRecipientsString(message);

        // count valid recipient addresses (at most two) and remember the first one
        List<Address> addresses = MailUtils.getAllRecipients(message);
        // For example, with recipients a (valid), x (invalid), b (valid) and c (valid),
        // emailToShow becomes a, x is skipped, the count reaches 2 at b, and the loop stops before
        // c. The count therefore only distinguishes none, one or several.
        int validAddress = 0;
        String emailToShow = null;
        for (int i = 0; i < addresses.size(); i++) {
            if (AddressValidator.isValid(addresses.get(i).getAddress())) {
                if (StringUtils.isBlank(emailToShow)) {
                    emailToShow = addresses.get(i).getAddress();
                }
                validAddress++;
            }
            if (validAddress >= 2) {
                break;
            }
        }


        fromName.setText(TextUtils.isEmpty(fromNameStr) ? mContext.getString(com.belrebex.base.R.string.mail_no_to_user) : fromNameStr);
        title.setText(TextUtils.isEmpty(message.getSubject()) ? mContext.getString(com.belrebex.base.R.string
                .mail_no_subject) : message.getSubject());

        // The status color is applied to every row, including rows that show a plain preview.
        preview.setTextColor(Color.parseColor("#F52D1E"));

        // Flags are tested in a fixed order: auth error, network error, in progress, then generic
        // failure. The first flag found decides the text, so a message flagged for both auth and
        // network failure shows the auth message.
        if (message.isSet(Flag.X_SEND_FAILED_FOR_AUTH_ERROR)) {
            preview.setText(com.belrebex.base.R.string.mail_auth_error);
        } else if (message.isSet(Flag.X_SEND_FAILED_FOR_NET_ERROR)) {
            preview.setText(R.string.mail_connection_error);
        } else if (message.isSet(Flag.X_SEND_IN_PROGRESS)) {
            preview.setText(com.belrebex.base.R.string.mail_send_in_progress);
        } else if (message.isSet(Flag.X_SEND_FAILED)) {
            // On a generic failure, zero valid recipients gives the general send error, while one
            // or more formats the first valid address into the single- or multi-recipient string.
            String summaryText = "";
            switch (validAddress) {
                case 1:
                    summaryText = mContext.getString(com.belrebex.base.R.string.sendmail_filed_sin_toasttext, emailToShow);
                    break;
                case 0:
                    summaryText = mContext.getString(com.belrebex.base.R.string.mail_send_error);
                    break;
                default:
                    summaryText = mContext.getString(com.belrebex.base.R.string.sendmail_filed_mull_toasttext, emailToShow);
                    break;
            }
            preview.setText(summaryText);
        } else {
            // With no send flag set, the same one-or-many strings are used, and only zero valid
            // recipients falls back to the message preview.
            String summaryText = "";
            switch (validAddress) {
                case 1:
                    summaryText = mContext.getString(com.belrebex.base.R.string.sendmail_filed_sin_toasttext, emailToShow);
                    break;
                case 0:
                    summaryText = message.getPreview();
                    break;
                default:
                    summaryText = mContext.getString(com.belrebex.base.R.string.sendmail_filed_mull_toasttext, emailToShow);
                    break;
            }
            preview.setText(summaryText);
        }
        // getSentDate must return a non-null date here, because its millisecond value is passed
        // straight to the formatter.
        time.setText(DateFormatter.formatSmartTime(message.getSentDate().getTime()));
        return convertView;
    }

    /**
     * Receives the message behind a tapped row.
     */
    public interface OnMessageClickListener {
        void onMessageClick(MailMessage message);
    }
}
