/*
 * Shared static helpers for the mail screens: it resolves a mail domain to server settings from an
 * XML resource, and maps provider and folder keys to integer codes that pick icons and labels. It
 * also sorts send errors into codes that drive a toast or a message flag, formats sender and
 * recipient lists, and builds the quoted header for replies in plain text or HTML. The only shared
 * state is the app-wide resources and the MailManager singleton. The quote builders rely on
 * formatSentDate, joinAddresses and resolveAddresses, and buildQuotedHtml starts from toHtmlBody.
 */
package com.belrebex.mail.attachment;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.widget.TextView;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.AuthenticationFailedException;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.compose.EditorState;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.share.EmailEncoder;

import java.io.Serializable;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

public class MailUtils {
    /**
     * Extra capacity reserved over the body length when buildQuotedText sizes its builder for the
     * header lines.
     */
    private static final int MSG_FORMAT_SIZE = 512;

    /**
     * Streams the providers XML and returns the first provider whose domain attribute matches,
     * ignoring case. Incoming and outgoing tags are applied only once a match exists, so tags from
     * non-matching providers are skipped. Any failure returns null, including a bad URI or a null
     * domain, which throws inside the try.
     */
    public static ProviderInfo findProvider(Context context, String domain) {
        XmlResourceParser xml = null;
        try {
            xml = context.getResources().getXml(R.xml.providers);
            ProviderInfo result = null;
            int xmlEventType;
            while ((xmlEventType = xml.next()) != XmlResourceParser.END_DOCUMENT) {
                if (xmlEventType == XmlResourceParser.START_TAG) {
                    if ("provider".equals(xml.getName())) {
                        if (domain.equalsIgnoreCase(
                                getXmlAttribute(context, xml, "domain"))) {
                            result = new ProviderInfo();
                            result.id = getXmlAttribute(context, xml, "id");
                            result.label = getXmlAttribute(context, xml, "label");
                            result.domain = getXmlAttribute(context, xml, "domain");
                        }
                    } else if ("incoming".equals(xml.getName()) && result != null) {
                        result.incomingUri = new URI(
                                getXmlAttribute(context, xml, "uri"));
                        result.incomingUsername =
                                getXmlAttribute(context, xml, "username");
                    } else if ("outgoing".equals(xml.getName()) && result != null) {
                        result.outgoingUri = new URI(
                                getXmlAttribute(context, xml, "uri"));
                        result.outgoingUsername =
                                getXmlAttribute(context, xml, "username");
                    }
                } else if (xmlEventType == XmlResourceParser.END_TAG) {
                    // Returning on the matching provider's end tag stops later incoming or
                    // outgoing tags from overwriting its settings.
                    if ("provider".equals(xml.getName()) && result != null) {
                        return result;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // Closing in finally releases the resource parser on the early return and on
            // exceptions too.
            if (xml != null) {
                xml.close();
            }
        }
        return null;
    }

    /**
     * A resource-reference attribute has a non-zero id and is resolved through the context, giving
     * the localized string. A literal attribute is returned as written, and a missing attribute
     * yields null.
     */
    public static String getXmlAttribute(Context context, XmlResourceParser xml, String name) {
        int resId = xml.getAttributeResourceValue(null, name, 0);
        if (resId == 0) {
            return xml.getAttributeValue(null, name);
        } else {
            return context.getString(resId);
        }
    }

    public static String[] splitEmail(String email) {
        String[] result = new String[2];
        String[] tokens = email.split("@");
        result[0] = (tokens.length > 0) ? tokens[0] : "";
        result[1] = (tokens.length > 1) ? tokens[1] : "";
        return result;
    }

    // 5 Outlook, 1 QQ, 3 163, 4 126, 6 139, -1 unknown
    public static int getProviderType(String key) {
        Resources resources = AppContext.getContext().getResources();
        // The checks run in order and the first match wins, so a key containing "live.com" returns
        // 5 even if it also names another provider. The key must not be null, because contains is
        // called on it.
        if(resources.getString(R.string.mail_outlook).equals(key) || key.contains("live.com")) {
            return 5;
        } else if(resources.getString(R.string.mail_qq).equals(key) || key.contains("qq.com")) {
            return 1;
        } else if(resources.getString(R.string.mail_163).equals(key) || key.contains("163.com")) {
            return 3;
        } else if(resources.getString(R.string.mail_126).equals(key) || key.contains("126.com")) {
            return 4;
        } else if(resources.getString(R.string.mail_139).equals(key) || key.contains("139.com")) {
            return 6;
        } else {
            return -1;
        }
    }

    /**
     * Code -1 and any code without its own case fall through to the default login icon.
     */
    public static int getProviderIconRes(String key) {
        int type = getProviderType(key);
        switch (type) {
            case 5:
                return R.drawable.mail_ic_set_outlook;
            case 1:
                return R.drawable.mail_ic_login_qq;
            case 3:
                return R.drawable.mail_ic_login_wangyi;
            case 4:
                return R.drawable.mail_ic_login_wangyis;
            case 6:
                return R.drawable.mail_ic_set_cmcc;
            default:
                return R.drawable.mail_ic_login_default;
        }
    }

    public static void setFolderLabel(TextView view, String key) {
        // Matching is done on the lowercased key, so "INBOX" and "Inbox" both get the inbox label.
        String folder = key.toLowerCase();
        if (folder.equals("inbox")) {
            view.setText(R.string.mail_inbox);
        } else if (folder.equals("sent messages")
                || folder.equals("sent")) {
            view.setText(R.string.mail_send_msg);
        } else if (folder.equals("deleted")
                || folder.equals("deleted messages")) {
            view.setText(R.string.mail_deleted);
        } else if (folder.equals("junk")) {
            view.setText(R.string.mail_junk);
        } else if (folder.equals("drafts")) {
            view.setText(R.string.mail_drafts);
        } else if (folder.equals("Outbox".toLowerCase())) {
            view.setText(R.string.mail_wait_send);
        } else {
            // Unrecognised folders show the lowercased name with the localized prefix string and
            // "inbox/" removed, so "INBOX/Work" shows as "work".
            view.setText(folder.replace(AppContext.getContext().getString(R.string.orther_folder), "").replace("inbox/", ""));
        }
    }

    // 1 inbox, 2 sent, 3 deleted, 4 junk, 5 drafts, 6 outbox, 7 flagged, -1 other
    public static int getFolderType(String key) {
        Resources resources = AppContext.getContext().getResources();
        int type;
        // The lowercased key is compared both with fixed English names and with the localized
        // resource names, so either spelling resolves to the same code.
        String folder = key.toLowerCase();
        if (folder.equals("inbox") || folder.equals(resources.getString(R.string.mail_inbox))) {
            type = 1;
        } else if (folder.equals("sent messages")
                || folder.equals("sent") || folder.equals(resources.getString(R.string.mail_send_msg))) {
            type = 2;
        } else if (folder.equals("deleted") || folder.equals("deleted messages") ||
                folder.equals(resources.getString(R.string.mail_deleted))) {
            type = 3;
        } else if (folder.equals("junk") || folder.equals(resources.getString(R.string.mail_junk))) {
            type = 4;
        } else if (folder.equals("drafts") || folder.equals(resources.getString(R.string.mail_drafts))) {
            type = 5;
        } else if (folder.equals("Outbox".toLowerCase()) || folder.equals(resources.getString(R.string.mail_wait_send))) {
            type = 6;
        } else if (folder.equals(resources.getString(R.string.mail_flag_box))) {
            type = 7;
        } else if (folder.equals(resources.getString(R.string.mail_all_flag))) {
            type = 7;
        } else {
            type = -1;
        }
        return type;
    }


    /**
     * Returns a string resource that holds an icon-font glyph, not a drawable; -1 and any unlisted
     * code use the generic folder glyph.
     */
    public static int getFolderIconRes(String key) {
        int type = getFolderType(key);
        if (type == 1) {
            return R.string.icon_font_fayoujian;
        } else if (type == 2) {
            return R.string.icon_font_wofachude;
        } else if (type == 5) {
            return R.string.icon_font_caogaoxiang;
        } else if (type == 4) {
            return R.string.icon_font_lajiyoujian;
        } else if (type == 3) {
            return R.string.icon_font_yishanchu;
        } else if (type == 6) {
            return R.string.icon_font_daifasong;
        } else if (type == 7) {
            return R.string.icon_font_xingbiao;
        }
        return R.string.icon_font_wenjian;
    }

    /**
     * Replaces all six special folder names on the account with the localized defaults, whatever
     * was set before.
     */
    public static void setSpecialFolderNames(Account account) {
        Resources resources = AppContext.getContext().getResources();
        account.setDraftsFolderName(resources.getString(R.string.special_mailbox_name_drafts));
        account.setTrashFolderName(resources.getString(R.string.special_mailbox_name_trash));
        account.setArchiveFolderName(resources.getString(R.string.special_mailbox_name_archive));
        account.setSpamFolderName(resources.getString(R.string.special_mailbox_name_spam));
        account.setDeletedFolderName(resources.getString(R.string.special_mailbox_name_deleted));
        account.setSentFolderName(resources.getString(R.string.special_mailbox_name_sent));
    }

    // 1 auth error, 2 connection error, 3 network error, 4 unsafe login,
    // 5 app password required, -1 unknown
    public static int classifySendError(Throwable e) {
        // The exception must not be null. A null or empty message yields -1 even for an
        // AuthenticationFailedException, because every test sits inside this check.
        String msg = e.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            // Whenever the device is offline, any non-empty message is reported as network error
            // 3, before the message text is examined.
            if (!DensityUtils.isNetworkAvailable()) {
                return 3;
            }
            if (msg.contains("Unable to open connection to SMTP server") || msg.contains(
                    "Cannot connect to host") || msg.contains("Unable to get IMAP prefix")) {
                return 2;
            } else if (msg.contains(
                    "Command: *sensitive*; response: #2# [NO") || msg.contains(
                    "AUTH PLAIN failed") || msg.contains("AuthenticationFailedException")) {
                return 1;
            } else if (msg.contains("IO Error")) {
                return 3;
            } else if (msg.contains("Unable to open connection to POP server") || msg.contains(
                    "Unable to connect")) {
                return 2;
            } else if (msg.contains("NO, SELECT The login is not safe! Please update your mail client")) {
                return 4;
            } else if (e instanceof AuthenticationFailedException) {
                if (msg.contains("Please using app password to login")) {
                    return 5;
                }
                return 1;
            }
        }
        return -1;
    }

    public static void showErrorToast(Context context, int errCode) {
        int resId;
        // Codes 2 and 4, code -1 and any other unlisted value all share the connection-error text;
        // -1000 picks the configuration-error text.
        switch (errCode) {
            case 3:
                resId = com.belrebex.uban.R.string.mail_net_work_error;
                break;
            case 1:
                resId = com.belrebex.uban.R.string.mail_login_error;
                break;
            case 5:
                resId = com.belrebex.uban.R.string.mail_login_error_wx;
                break;
            case -1000:
                resId = com.belrebex.uban.R.string.mail_config_error;
                break;
            default:
                resId = com.belrebex.uban.R.string.mail_connection_error;
        }
        ToastUtils.showToastResource(context, resId);
    }

    public static Flag getSendErrorFlag(Throwable e) {
        int errCode = classifySendError(e);
        // Only codes 2 and 1 produce a flag, and 3, 4, 5 and -1 return null. Callers must handle
        // the null case.
        switch (errCode) {
            case 2:
                return Flag.X_SEND_FAILED_FOR_NET_ERROR;
            case 1:
                return Flag.X_SEND_FAILED_FOR_AUTH_ERROR;
            default:
                return null;
        }
    }

    /**
     * Uses only the first From address: its personal name if non-empty, otherwise its address, and
     * "" when there is no sender.
     */
    public static String getSenderName(MailMessage message) {
        String senderName = "";
        if (message.getFrom() != null && message.getFrom().length > 0) {
            senderName = message.getFrom()[0].getPersonal();
            if (TextUtils.isEmpty(senderName)) {
                senderName = message.getFrom()[0].getAddress();
            } else {
                return senderName;
            }
        }
        return senderName;
    }


    /**
     * Lists TO, CC and BCC in that order, using each name or, when it is empty, the address.
     * Entries are comma-joined with no trailing comma, so Ann <a@x> and an unnamed b@y give
     * "Ann,b@y". Duplicates are kept.
     */
    public static String getRecipientsString(MailMessage message) {
        String recipients = "";
        List<Address> allRecevitor = new ArrayList<>();
        try {
            allRecevitor.addAll(Arrays.asList(message.getRecipients(Message.RecipientType.TO)));
            allRecevitor.addAll(Arrays.asList(message.getRecipients(Message.RecipientType.CC)));
            allRecevitor.addAll(Arrays.asList(message.getRecipients(Message.RecipientType.BCC)));
        } catch (MessagingException e) {
            e.printStackTrace();
        }

        int recipientSize = allRecevitor.size();
        if (recipientSize > 0) {
            for (int i = 0; i < recipientSize; i++) {
                String name = allRecevitor.get(i).getPersonal();
                if (!TextUtils.isEmpty(name)) {
                    recipients += name;
                    if ((recipientSize - 1) > i) {
                        recipients = recipients + ",";
                    }
                } else {
                    recipients += allRecevitor.get(i).getAddress();
                    if ((recipientSize - 1) > i) {
                        recipients = recipients + ",";
                    }
                }
            }
        }
        return recipients;
    }


    /**
     * Same collection as getRecipientsString but returns the Address objects, in TO, CC, BCC order
     * with duplicates kept.
     */
    public static List<Address> getAllRecipients(MailMessage message) {
        List<Address> allRecevitor = new ArrayList<>();
        try {
            allRecevitor.addAll(Arrays.asList(message.getRecipients(Message.RecipientType.TO)));
            allRecevitor.addAll(Arrays.asList(message.getRecipients(Message.RecipientType.CC)));
            allRecevitor.addAll(Arrays.asList(message.getRecipients(Message.RecipientType.BCC)));
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return allRecevitor;
    }

    /**
     * Sorts the given list in place, newest internal date first, and returns the same list; times
     * 200 and 100 end up in the order 200, 100.
     */
    public static List<MailMessage> sortByDate(List<MailMessage> list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByInternalDate((MailMessage) o1, (MailMessage) o2);
            }

            //按时间排序
            public int compareByInternalDate(MailMessage message1, MailMessage message2) {
                // Comparing the long timestamps directly avoids the int overflow that subtracting
                // them could cause.
                if (message1.getInternalDate().getTime() > message2.getInternalDate().getTime()) {
                    return -1;
                } else if (message1.getInternalDate().getTime() < message2.getInternalDate().getTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return list;
    }

    private static String formatSentDate(Context context, final Message message) {
        String date = "";
        try {
            // Any failure, including a null sent date, is swallowed and leaves the result "",
            // which callers treat as "omit the date line".
            Date sentDate = message.getSentDate();
            // A new SimpleDateFormat per call uses the default locale and time zone, so the text
            // follows the device settings.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            date = sdf.format(sentDate);

        } catch (Exception e) {

        }
        return date;
    }

    /**
     * Only HEADER and PREFIX add a header; other styles return the body unchanged, with null
     * turned into "". The header uses CRLF line ends: separator, then From, sent date, To, CC and
     * Subject, each only when present, then a blank line and the body.
     */
    public static String buildQuotedText(final Context context, final Message message, String messageBody, final MailWriteActivity.QuoteStyle quoteStyle)
            throws MessagingException {
        String body = messageBody == null ? "" : messageBody;
        final String sentDate = formatSentDate(context, message);

        if (quoteStyle == MailWriteActivity.QuoteStyle.HEADER || quoteStyle == MailWriteActivity.QuoteStyle.PREFIX) {
            //引用原内容
            StringBuilder quoted = new StringBuilder(body.length() + MSG_FORMAT_SIZE);
            quoted.append("\r\n");
            quoted.append(context.getString(R.string.message_compose_quote_header_separator)).append("\r\n");
            if (message.getFrom() != null && Address.toString(message.getFrom()).length() != 0) {
                // Addresses are resolved through MailManager before formatting, so the header
                // shows the names it returns.
                String from = joinAddresses(resolveAddresses(message.getFrom()));
                quoted.append(context.getString(R.string.message_compose_quote_header_from)).append(" ")
                        .append(from).append("\r\n");
            }
            if (sentDate.length() != 0) {
                quoted.append(context.getString(R.string.message_compose_quote_header_send_date))
                        .append(" ")
                        .append(sentDate)
                        .append("\r\n");
            }

            if (message.getRecipients(Message.RecipientType.TO) != null && message.getRecipients(Message.RecipientType.TO).length != 0) {
                String to = joinAddresses(resolveAddresses(message.getRecipients(Message.RecipientType.TO)));
                quoted.append(context.getString(R.string.message_compose_quote_header_to)).append(" ")
                        .append(to).append("\r\n");
            }

            if (message.getRecipients(Message.RecipientType.CC) != null && message.getRecipients(Message.RecipientType.CC).length != 0) {
                String cc = joinAddresses(resolveAddresses(message.getRecipients(Message.RecipientType.CC)));
                quoted.append(context.getString(R.string.message_compose_quote_header_cc)).append(" ")
                        .append(cc).append("\r\n");
            }

            if (message.getSubject() != null) {
                quoted.append(context.getString(R.string.message_compose_quote_header_subject))
                        .append(" ")
                        .append(message.getSubject())
                        .append("\r\n");
            }
            quoted.append("\r\n").append(body);
            body = quoted.toString();
        }
        return body;
    }

    /**
     * Wraps the body as HTML and, for header or prefix quoting, sets an HTML header built from
     * the quoted message.
     */
    public static EditorState buildQuotedHtml(final Context context, final Message message, String messageBody, final MailWriteActivity.QuoteStyle quoteStyle) throws MessagingException {

        // The body is wrapped first, so the editor state exists for every quote style; only HEADER
        // and PREFIX add the header block.
        EditorState editorState = toHtmlBody(messageBody);
        final String sentDate = formatSentDate(context, message);
        if (quoteStyle == MailWriteActivity.QuoteStyle.HEADER || quoteStyle == MailWriteActivity.QuoteStyle.PREFIX) {
            //引用原内容
            StringBuilder header = new StringBuilder();
            header.append("<div style='border:2px;-moz-border-radius:5px;-webkit-border-radius:5px;border-radius:5px;background:#f0f0f0;font-size:10.0pt;font-family:\"Tahoma\",\"sans-serif\";padding:10px;line-height: 18px;'>\n");
            if (message.getFrom() != null && Address.toString(message.getFrom()).length() != 0) {
                String from = joinAddresses(resolveAddresses(message.getFrom()));
                header.append("<b>").append(context.getString(R.string.message_compose_quote_header_from)).append("</b> ")
                        .append(HtmlEscaper.escape(from)).append("<br>\r\n");
            }
            if (sentDate.length() != 0) {
                header.append("<b>").append(context.getString(R.string.message_compose_quote_header_send_date)).append("</b> ")
                        .append(sentDate).append("<br>\r\n");
            }
            if (message.getRecipients(Message.RecipientType.TO) != null && message.getRecipients(Message.RecipientType.TO).length != 0) {
                String to = joinAddresses(resolveAddresses(message.getRecipients(Message.RecipientType.TO)));
                header.append("<b>").append(context.getString(R.string.message_compose_quote_header_to)).append("</b> ")
                        .append(HtmlEscaper.escape(to)).append("<br>\r\n");
            }
            if (message.getRecipients(Message.RecipientType.CC) != null && message.getRecipients(Message.RecipientType.CC).length != 0) {
                String cc = joinAddresses(resolveAddresses(message.getRecipients(Message.RecipientType.CC)));
                header.append("<b>").append(context.getString(R.string.message_compose_quote_header_cc)).append("</b> ")
                        .append(HtmlEscaper.escape(cc)).append("<br>\r\n");
            }
            if (message.getSubject() != null) {
                header.append("<b>").append(context.getString(R.string.message_compose_quote_header_subject))
                        .append("</b> ")
                        .append(HtmlEscaper.escape(message.getSubject())).append("<br>\r\n");
            }
            header.append("</div>\r\n");
            header.append("<br>\r\n");
            String mQuotedTextHtml = header.toString();
            editorState.setText(mQuotedTextHtml);
        }
        return editorState;
    }

    /**
     * Formats each address as "Name <address>" and joins them with a full-width comma. A missing
     * name leaves a leading space, so Ann <a@x> and an unnamed b@y give "Ann <a@x>， <b@y>". Null
     * entries are skipped.
     */
    public static String joinAddresses(Address[] addresses) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < addresses.length; i++) {
            Address address = addresses[i];
            if (address == null) {
                continue;
            }
            String name = address.getPersonal();
            String value = address.getAddress();
            if (name != null) {
                sb.append(name);
            }
            sb.append(" <");
            if (value != null) {
                sb.append(value);
            }
            sb.append(">");

            if (i != addresses.length - 1) {
                sb.append("，");
            }
        }
        return sb.toString();
    }

    /**
     * Overwrites each element of the passed array with the address MailManager resolves and
     * returns that same array; null or empty input is returned as is.
     */
    public static Address[] resolveAddresses(Address[] addresses) {
        if (addresses == null || addresses.length == 0) {
            return addresses;
        }
        for (int i = 0; i < addresses.length; i++) {
            addresses[i] = MailManager.getInstance().resolveAddress(addresses[i]);
        }
        return addresses;
    }

    /**
     * Puts the body into an editor state as HTML, with a cursor just after the head section and a
     * selection point before the closing body or html tag. Null or "" returns a fresh EditorState
     * with no buffer set here.
     */
    public static EditorState toHtmlBody(String originalBody) {
        EditorState editorState = new EditorState();
        if (originalBody == null || originalBody.equals("")) {
            return editorState;
        }

        // matches() tests the whole string, so each pattern must cover the full body; group 1's
        // end marks the position just after the opening tag.
        Matcher htmlStartMatcher = MailWriteActivity.htmlStartPattern.matcher(originalBody);
        boolean hasHtmlStart = htmlStartMatcher.matches();

        Matcher headStartMatcher = MailWriteActivity.headStartPattern.matcher(originalBody);
        boolean hasHeadStart = headStartMatcher.matches();

        Matcher bodyStartMatcher = MailWriteActivity.bodyStartPattern.matcher(originalBody);
        boolean hasBodyStart = bodyStartMatcher.matches();

        int cursorPos;
        // Priority is body, then head, then html. A body tag means the original text is kept and
        // the cursor goes just after it.
        if (hasBodyStart) {
            editorState.setBuffer(new StringBuilder(originalBody));
            cursorPos = bodyStartMatcher.end(1);
        } else if (hasHeadStart) {
            editorState.setBuffer(new StringBuilder(originalBody));
            cursorPos = headStartMatcher.end(1);
        } else if (hasHtmlStart) {
            // With only an html tag, a UTF-8 meta head is inserted after it, and the cursor moves
            // past the inserted text.
            StringBuilder newBody = new StringBuilder(originalBody);
            newBody.insert(htmlStartMatcher.end(1),
                    "<head><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"></head>");
            editorState.setBuffer(newBody);

            cursorPos = htmlStartMatcher.end(1);
            cursorPos += "<head><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"></head>".length();
        } else {
            // With no tags, the text is wrapped in a doctype, html and meta head. The cursor is 64
            // + 6 + 80 = 150, the first character of the original text.
            StringBuilder newBody = new StringBuilder(originalBody);
            newBody.insert(0,
                    "<head><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"></head>");
            newBody.insert(0, "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n" +
                    "<html>");
            newBody.append("</html>");
            editorState.setBuffer(newBody);

            cursorPos = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n".length() +
                    "<html>".length();
            cursorPos += "<head><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"></head>".length();
        }
        editorState.setCursor(cursorPos);

        // The end patterns run on the text the editor state holds after any insertion, so their
        // offsets fit the new buffer.
        String endOfBody = editorState.getText();
        Matcher htmlEndMatcher = MailWriteActivity.htmlEndPattern.matcher(endOfBody);
        boolean hasHtmlEnd = htmlEndMatcher.matches();
        Matcher bodyEndMatcher = MailWriteActivity.bodyEndPattern.matcher(editorState.getText());
        boolean hasBodyEnd = bodyEndMatcher.matches();
        // The selection sits at the start of the closing body tag if present, else the closing
        // html tag, else the end of the text.
        if (hasBodyEnd) {
            editorState.setSelection(bodyEndMatcher.start(1));
        } else if (hasHtmlEnd) {
            editorState.setSelection(htmlEndMatcher.start(1));
        } else {
            editorState.setSelection(editorState.getText().length());
        }
        return editorState;
    }

    /**
     * Each display name is followed by a space, including the last, so two addresses give "Ann b@y
     * "; null or empty lists give "".
     */
    public static String joinAddressList(List<Address> addresses) {
        StringBuilder sb = new StringBuilder("");
        if (addresses != null && addresses.size() > 0) {
            for (Address addr : addresses) {
                sb.append(getDisplayName(addr));
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Personal name when non-empty, otherwise the bare address; a null address gives "".
     */
    public static String getDisplayName(Address address) {
        if (address == null) {
            return "";
        }
        if (TextUtils.isEmpty(address.getPersonal())) {
            return address.getAddress();
        } else {
            return address.getPersonal();
        }
    }

    /**
     * Keeps, in original order, the addresses whose address string is not in removeAddress, using
     * case-sensitive equals. With [a@x, b@y] minus [a@x] the result is [b@y]. Both arrays and
     * every entry must be non-null.
     */
    public static Address[] excludeAddresses(Address[] addresses, Address[] removeAddress) {

        List<Address> list = new ArrayList<>();

        for (int i = 0; i < addresses.length; i++) {
            boolean contain = false;
            for (int j = 0; j < removeAddress.length; j++) {
                if (addresses[i].getAddress().equals(removeAddress[j].getAddress())) {
                    contain = true;
                }
            }
            if (!contain) {
                list.add(addresses[i]);
            }
        }
        Address[] newAdress = new Address[list.size()];
        for (int i = 0; i < list.size(); i++) {
            newAdress[i] = list.get(i);
        }

        return newAdress;
    }

    /**
     * Adds address strings, not Address objects, to the set. A new HashSet is created when set is
     * null, so callers must use the returned set.
     */
    public static Set collectAddresses(Set set, Address[] addresses) {
        if (set == null) {
            set = new HashSet();
        }
        if (addresses != null) {
            for (Address a : addresses) {
                if (a != null) {
                    set.add(a.getAddress());
                }
            }
        }
        return set;
    }

    /**
     * Server settings for one provider entry, filled by findProvider. The incoming or outgoing
     * fields are set only when that provider's XML has the matching tag.
     */
    public static class ProviderInfo implements Serializable {

        private static final long serialVersionUID = 8511656164616538989L;
        public String id;
        public String label;
        public String domain;
        public URI incomingUri;
        public String incomingUsername;
        public URI outgoingUri;
        public String outgoingUsername;

        public String buildIncomingUsername(String email) {
            String newemail = EmailEncoder.encode(splitEmail(email)[0]);
            return incomingUsername
                    .replaceAll("\\$email", Matcher.quoteReplacement(email))
                    .replaceAll("\\$user", Matcher.quoteReplacement(newemail))
                    .replaceAll("\\$domain", domain);

        }

        /**
         * Same substitution as buildIncomingUsername but on the outgoing template, which must be
         * non-null.
         */
        public String buildOutgoingUsername(String email) {
            String newemail = EmailEncoder.encode(splitEmail(email)[0]);
            return outgoingUsername
                    .replaceAll("\\$email", Matcher.quoteReplacement(email))
                    .replaceAll("\\$user", Matcher.quoteReplacement(newemail))
                    .replaceAll("\\$domain", domain);
        }
    }
}
