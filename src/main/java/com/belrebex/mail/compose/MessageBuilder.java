/*
 * Builds a mail being written with Jakarta Mail, then writes it to bytes and parses them back into
 * a k9 MimeMessage for the caller. The setters only store values and return the builder, so they
 * can be chained in any order, and build reads them all once. The HTML part comes from the user's
 * text and signature, placed into an EditorState's quoted markup when one with text is set. The
 * plain-text part joins the text, signature and quotedText. Only a draft gets the identity header,
 * whose offsets locate the user's text in the HTML.
 */
package com.belrebex.mail.compose;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.internet.MimeMessage;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.attachment.AccountField;
import com.belrebex.mail.attachment.HtmlEscaper;
import com.belrebex.mail.vo.Attachment;

import jakarta.activation.DataHandler;
import jakarta.activation.FileDataSource;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMultipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * Builds the MIME message of a mail being written: addresses, subject, reply headers, the HTML body
 * (the user's text put into the quoted content, with the signature) with a plain-text alternative,
 * and the attachments. A draft also records in its identity header where the user's text sits, so
 * that it can be opened for editing again.
 */
public class MessageBuilder {
    /**
     * Header under which a draft stores its layout: "!" followed by the URL-encoded query string
     * that identity builds.
     */
    private static final String IDENTITY_HEADER = "X-K9mail-Identity";

    private final Context context;
    private final Account account;
    private String subject;
    private Address[] to = new Address[0];
    private Address[] cc = new Address[0];
    private Address[] bcc = new Address[0];
    private String inReplyTo;
    private MailWriteActivity.QuoteStyle quoteStyle;
    private String quotedText;
    private String signature;
    private boolean signatureBeforeQuotedText;
    private List<Attachment> attachments = new ArrayList<>();
    /**
     * Only written into the identity header; build makes both a plain and an HTML part whatever
     * this is.
     */
    private ContentFormat format = ContentFormat.HTML;
    /**
     * Never null, because setText maps null to "", so textToHtml and the plain-text StringBuilder
     * always get a string.
     */
    private String text = "";
    private MessageReference reference;
    /**
     * Copied as is into the identity header; build places nothing with it.
     */
    private int cursorPosition;
    /**
     * Quoted markup to put the user's text into; when it is null or its text is empty, the body is
     * just the user's text and signature.
     */
    private EditorState composer;
    private boolean draft;
    private MailWriteActivity.ComposeAction action;

    public MessageBuilder(Context context, Account account) {
        this.context = context;
        this.account = account;
    }

    public MessageBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * Null arrays become empty ones so that toInternet can loop over them; the given arrays are
     * stored as they are.
     */
    public MessageBuilder setRecipients(Address[] to, Address[] cc, Address[] bcc) {
        this.to = to == null ? new Address[0] : to;
        this.cc = cc == null ? new Address[0] : cc;
        this.bcc = bcc == null ? new Address[0] : bcc;
        return this;
    }

    public MessageBuilder setInReplyTo(String inReplyTo) {
        this.inReplyTo = inReplyTo;
        return this;
    }

    public MessageBuilder setQuoteStyle(MailWriteActivity.QuoteStyle quoteStyle) {
        this.quoteStyle = quoteStyle;
        return this;
    }

    public MessageBuilder setQuotedText(String quotedText) {
        this.quotedText = quotedText;
        return this;
    }

    /**
     * beforeQuotedText true puts the signature right after the user's text at the composer's
     * cursor; false hands it to compose as the footer, which goes at the composer's selection.
     */
    public MessageBuilder setSignature(String signature, boolean beforeQuotedText) {
        this.signature = signature;
        this.signatureBeforeQuotedText = beforeQuotedText;
        return this;
    }

    public MessageBuilder setAttachments(List<Attachment> attachments) {
        this.attachments = attachments == null ? new ArrayList<Attachment>() : attachments;
        return this;
    }

    public MessageBuilder setFormat(ContentFormat format) {
        this.format = format == null ? ContentFormat.HTML : format;
        return this;
    }

    public MessageBuilder setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public MessageBuilder setReference(MessageReference reference) {
        this.reference = reference;
        return this;
    }

    public MessageBuilder setCursorPosition(int cursorPosition) {
        this.cursorPosition = cursorPosition;
        return this;
    }

    public MessageBuilder setComposer(EditorState composer) {
        this.composer = composer;
        return this;
    }

    public MessageBuilder setDraft(boolean draft) {
        this.draft = draft;
        return this;
    }

    public MessageBuilder setAction(MailWriteActivity.ComposeAction action) {
        this.action = action;
        return this;
    }

    /**
     * Call after the setters. A k9 MessagingException raised inside passes through unchanged; any
     * other failure, Jakarta Mail exceptions included, is wrapped in a k9 MessagingException.
     */
    public MimeMessage build() throws MessagingException {
        try {
            // A session with no properties is enough, because it is only used to build and
            // serialize the message, never to send it.
            Session session = Session.getInstance(new Properties());
            jakarta.mail.internet.MimeMessage mime = new jakarta.mail.internet.MimeMessage(session);
            mime.setFrom(new InternetAddress(account.getEmail()));
            mime.setRecipients(jakarta.mail.Message.RecipientType.TO, toInternet(to));
            mime.setRecipients(jakarta.mail.Message.RecipientType.CC, toInternet(cc));
            mime.setRecipients(jakarta.mail.Message.RecipientType.BCC, toInternet(bcc));
            mime.setSubject(subject == null ? "" : subject, "UTF-8");
            mime.setSentDate(new Date());
            // The single id fills both In-Reply-To and References; neither header is set when it
            // is null or empty.
            if (!TextUtils.isEmpty(inReplyTo)) {
                mime.setHeader("In-Reply-To", inReplyTo);
                mime.setHeader("References", inReplyTo);
            }

            String userHtml = HtmlEscaper.textToHtml(text);
            // The leading line break puts the signature on its own line; a null or empty signature
            // adds nothing.
            String signatureHtml = TextUtils.isEmpty(signature) ? "" : "<br>\r\n" + HtmlEscaper.textToHtml(signature);
            String html;
            int offset;
            int footerOffset;
            // Example: composer text "<div></div>" with cursor 5 and selection 5, user text "Hi",
            // and signature "S" giving signatureHtml "<br>\r\nS" (7 chars). Signature before the
            // quote: "Hi<br>\r\nS" (9) goes in at 5, giving html "<div>Hi<br>\r\nS</div>", offset
            // 5 and footerOffset 14. Otherwise the footer goes in at 5 first and "Hi" at 5 ahead
            // of it, giving the same html but footerOffset 7.
            if (composer != null && !TextUtils.isEmpty(composer.getText())) {
                // Clamped to the buffer length the same way compose clamps the cursor, so offset
                // matches where the text really went.
                offset = Math.min(composer.getCursor(), composer.getText().length());
                String withSignature = signatureBeforeQuotedText ? userHtml + signatureHtml : userHtml;
                html = composer.compose(withSignature, signatureBeforeQuotedText ? null : signatureHtml);
                // Marks the end of what was put at the cursor, which includes the signature only
                // when it comes before the quote.
                footerOffset = offset + withSignature.length();
            } else {
                // Without quoted markup the user's text starts at 0 and footerOffset is where the
                // signature begins; "Hi" gives 2.
                offset = 0;
                html = userHtml + signatureHtml;
                footerOffset = userHtml.length();
            }
            // quotedText is used only here, because the HTML part takes its quote from the
            // composer's markup. The pieces are separated by blank lines made of CRLF pairs.
            StringBuilder plain = new StringBuilder(text);
            if (!TextUtils.isEmpty(signature)) {
                plain.append("\r\n\r\n").append(signature);
            }
            if (!TextUtils.isEmpty(quotedText)) {
                plain.append("\r\n\r\n").append(quotedText);
            }

            // Plain text goes first and HTML last, because readers of multipart/alternative prefer
            // the last part they can show.
            MimeMultipart alternative = new MimeMultipart("alternative");
            MimeBodyPart plainPart = new MimeBodyPart();
            plainPart.setText(plain.toString(), "UTF-8");
            alternative.addBodyPart(plainPart);
            MimeBodyPart htmlPart = new MimeBodyPart();
            htmlPart.setText(html, "UTF-8", "html");
            alternative.addBodyPart(htmlPart);

            List<Attachment> ready = new ArrayList<>();
            for (Attachment attachment : attachments) {
                // Null entries and attachments with neither a file name nor a URI are dropped
                // before the container is chosen.
                if (attachment != null && (attachment.filename != null || attachment.uri != null)) {
                    ready.add(attachment);
                }
            }
            // With no usable attachment the alternative part is the whole content. Otherwise it
            // becomes the first part of a multipart/mixed, followed by one part per attachment.
            if (ready.isEmpty()) {
                mime.setContent(alternative);
            } else {
                MimeMultipart mixed = new MimeMultipart("mixed");
                MimeBodyPart body = new MimeBodyPart();
                body.setContent(alternative);
                mixed.addBodyPart(body);
                for (Attachment attachment : ready) {
                    mixed.addBodyPart(attachmentPart(attachment));
                }
                mime.setContent(mixed);
            }

            if (draft) {
                // length is the user's HTML without the signature, while footerOffset counts the
                // signature when it was placed before the quote.
                mime.setHeader(IDENTITY_HEADER, "!" + identity(offset, userHtml.length(), footerOffset));
            }
            mime.saveChanges();
            // saveChanges sets a Message-ID of its own; the mail gets one under the account's domain.
            mime.setHeader("Message-ID", "<" + UUID.randomUUID() + "@" + domainOf(account.getEmail()) + ">");
            // The round trip through bytes turns the Jakarta message into the k9 MimeMessage that
            // callers use, holding the whole message in memory.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            mime.writeTo(out);
            return new MimeMessage(new ByteArrayInputStream(out.toByteArray()));
        } catch (MessagingException e) {
            throw e;
        } catch (Exception e) {
            throw new MessagingException("cannot build message", e);
        }
    }

    /**
     * Uses a file data source when filename is set or the URI has the file scheme. Otherwise it
     * reads the whole content into memory through the ContentResolver and types it by contentType,
     * which defaults to application/octet-stream.
     */
    private MimeBodyPart attachmentPart(Attachment attachment) throws Exception {
        MimeBodyPart part = new MimeBodyPart();
        File file = attachment.filename != null ? new File(attachment.filename) : null;
        if (file == null && attachment.uri != null && "file".equals(attachment.uri.getScheme())) {
            file = new File(attachment.uri.getPath());
        }
        if (file != null) {
            part.setDataHandler(new DataHandler(new FileDataSource(file)));
        } else {
            Uri uri = attachment.uri;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            }
            part.setDataHandler(new DataHandler(new jakarta.mail.util.ByteArrayDataSource(bytes.toByteArray(),
                    attachment.contentType == null ? "application/octet-stream" : attachment.contentType)));
        }
        // The name falls back from the attachment's name to the file's name, then to "attachment".
        String name = attachment.name != null ? attachment.name : file != null ? file.getName() : "attachment";
        // encodeText leaves an ASCII name unchanged and turns any other name into a UTF-8
        // encoded-word, so the header stays ASCII.
        part.setFileName(jakarta.mail.internet.MimeUtility.encodeText(name, "UTF-8", null));
        part.setDisposition(jakarta.mail.Part.ATTACHMENT);
        return part;
    }

    /**
     * Returns the query part of a URI holding the layout values under AccountField keys, with each
     * value percent-encoded by Uri.Builder. Quote style and signature are left out when null, so a
     * reader must treat them as optional.
     */
    private String identity(int offset, int length, int footerOffset) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter(AccountField.LENGTH.getKey(), String.valueOf(length));
        builder.appendQueryParameter(AccountField.OFFSET.getKey(), String.valueOf(offset));
        builder.appendQueryParameter(AccountField.FOOTER_OFFSET.getKey(), String.valueOf(footerOffset));
        builder.appendQueryParameter(AccountField.MESSAGE_FORMAT.getKey(), format.name());
        builder.appendQueryParameter(AccountField.CURSOR_POSITION.getKey(), String.valueOf(cursorPosition));
        if (quoteStyle != null) {
            builder.appendQueryParameter(AccountField.QUOTE_STYLE.getKey(), quoteStyle.name());
        }
        if (signature != null) {
            builder.appendQueryParameter(AccountField.SIGNATURE.getKey(), signature);
        }
        builder.appendQueryParameter(AccountField.EMAIL.getKey(), account.getEmail());
        return builder.build().getEncodedQuery();
    }

    /**
     * Skips null entries and entries without an address, and encodes the personal name as UTF-8. A
     * bad address or charset throws, which is why the method declares Exception.
     */
    private static InternetAddress[] toInternet(Address[] addresses) throws Exception {
        List<InternetAddress> list = new ArrayList<>();
        for (Address address : addresses) {
            if (address != null && !TextUtils.isEmpty(address.getAddress())) {
                list.add(new InternetAddress(address.getAddress(), address.getPersonal(), "UTF-8"));
            }
        }
        return list.toArray(new InternetAddress[0]);
    }

    private static String domainOf(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        return at >= 0 ? email.substring(at + 1) : "localhost";
    }
}
