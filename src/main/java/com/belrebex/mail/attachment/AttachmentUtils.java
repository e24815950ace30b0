package com.belrebex.mail.attachment;

import android.content.Context;
import android.net.Uri;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.BodyPart;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeUtility;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.compose.ContentFormat;
import com.belrebex.mail.compose.EditorState;
import com.belrebex.mail.compose.MessageBuilder;
import com.belrebex.mail.model.AttachmentViewInfo;
import com.belrebex.mail.model.AttachmentBody;
import com.belrebex.mail.vo.Attachment;
import com.belrebex.mail.vo.QuotedTextMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for mail bodies and attachments: the text of a mail, its preview and attachment count,
 * the parts of a mail to be written, and files of attachments.
 */
public final class AttachmentUtils {
    private static final int PREVIEW_LENGTH = 120;

    private AttachmentUtils() {
    }

    /** A new attachment of the compose screen, known only by its uri until its loaders have run. */
    public static Attachment createAttachment(Uri uri, String contentType, int loaderId, String name) {
        Attachment attachment = new Attachment();
        attachment.uri = uri;
        attachment.contentType = contentType;
        attachment.loaderId = loaderId;
        attachment.name = name == null || name.isEmpty() ? null : name;
        attachment.state = Attachment.LoadingState.URI_ONLY;
        return attachment;
    }

    /** A file of that name in dir (made if needed); " (1)", " (2)"... is added while the name is taken. */
    public static File createFile(File dir, String name) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        if (!file.exists()) {
            return file;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            file = new File(dir, base + " (" + i + ")" + ext);
            if (!file.exists()) {
                return file;
            }
        }
    }

    public static MessageBuilder createMessageBuilder(Context context, Account account, String subject, Address[] to,
            Address[] cc, Address[] bcc, String inReplyTo, MailWriteActivity.QuoteStyle quoteStyle, String quotedText,
            QuotedTextMode quotedTextMode, boolean includeQuotedText, boolean signatureBeforeQuotedText,
            ArrayList<Attachment> attachments, ContentFormat format, String text, String signature,
            boolean appendSignature, MessageReference reference, int cursorPosition, EditorState composer,
            boolean isDraft, MailWriteActivity.ComposeAction action) {
        return new MessageBuilder(context, account)
                .setSubject(subject)
                .setRecipients(to, cc, bcc)
                .setInReplyTo(inReplyTo)
                .setQuoteStyle(quoteStyle)
                .setQuotedText(includeQuotedText && quotedTextMode != QuotedTextMode.NONE ? quotedText : null)
                .setSignature(appendSignature ? signature : null, signatureBeforeQuotedText)
                .setAttachments(attachments)
                .setFormat(format)
                .setText(text)
                .setReference(reference)
                .setCursorPosition(cursorPosition)
                .setComposer(includeQuotedText ? composer : null)
                .setDraft(isDraft)
                .setAction(action);
    }

    /**
     * The body of a mail in the requested format: for HTML the HTML part or the escaped text part,
     * for TEXT the text part or the text of the HTML part; "" when there is neither.
     */
    public static String getBodyText(Message message, ContentFormat format) {
        Part html = MimeUtility.findFirstPartByMimeType(message, "text/html");
        Part plain = MimeUtility.findFirstPartByMimeType(message, "text/plain");
        String result = null;
        if (format == ContentFormat.HTML) {
            if (html != null) {
                result = MessageExtractor.getTextFromPart(html);
            } else if (plain != null) {
                result = HtmlEscaper.textToHtml(MessageExtractor.getTextFromPart(plain));
            }
        } else {
            if (plain != null) {
                result = MessageExtractor.getTextFromPart(plain);
            } else if (html != null) {
                result = HtmlEscaper.htmlToText(MessageExtractor.getTextFromPart(html));
            }
        }
        return result == null ? "" : result;
    }

    /** The start of the mail's text, on one line. */
    public static String buildPreview(Message message) {
        String text = getBodyText(message, ContentFormat.TEXT).replaceAll("\\s+", " ").trim();
        return text.length() > PREVIEW_LENGTH ? text.substring(0, PREVIEW_LENGTH) : text;
    }

    /** How many parts of the mail are attachments (inline images with a Content-ID left out). */
    public static int countAttachments(Message message) {
        int count = 0;
        for (Part part : collectAttachmentParts(message)) {
            if (part.getContentId() == null) {
                count++;
            }
        }
        return count;
    }

    /**
     * The leaf parts of a mail that are not its text: parts with a file name or marked as attachment,
     * inline parts with a Content-ID, and anything that is not text.
     */
    public static List<Part> collectAttachmentParts(Part root) {
        List<Part> parts = new ArrayList<>();
        collect(root, parts, true);
        return parts;
    }

    private static void collect(Part part, List<Part> out, boolean isRoot) {
        Body body = part.getBody();
        if (body instanceof Multipart) {
            for (BodyPart child : ((Multipart) body).getBodyParts()) {
                collect(child, out, false);
            }
            return;
        }
        if (isRoot) {
            return;
        }
        String mimeType = part.getMimeType() == null ? "" : part.getMimeType().toLowerCase();
        String disposition = part.getDisposition() == null ? "" : part.getDisposition().toLowerCase();
        boolean isText = mimeType.startsWith("text/plain") || mimeType.startsWith("text/html");
        if (disposition.startsWith("attachment") || getPartName(part) != null || part.getContentId() != null || !isText) {
            out.add(part);
        }
    }

    /** The file name of a part, from Content-Disposition or Content-Type, decoded; null when none. */
    public static String getPartName(Part part) {
        String name = null;
        try {
            if (part.getDisposition() != null) {
                name = new jakarta.mail.internet.ContentDisposition(part.getDisposition()).getParameter("filename");
            }
            if (name == null && part.getContentType() != null) {
                name = new jakarta.mail.internet.ContentType(part.getContentType()).getParameter("name");
            }
            return name == null ? null : jakarta.mail.internet.MimeUtility.decodeText(name);
        } catch (Exception e) {
            return name;
        }
    }

    /** True when the attachment's content still has to be fetched from the server. */
    public static boolean isRemote(AttachmentViewInfo attachment) {
        return attachment.body instanceof AttachmentBody && !((AttachmentBody) attachment.body).isLocal();
    }

    public static Address[] toAddressArray(List<Address> addresses) {
        return addresses == null ? new Address[0] : addresses.toArray(new Address[0]);
    }

    /** Copies the attachment (from its local copy, else from its body) into the file. */
    public static void writeTo(Context context, File file, AttachmentViewInfo attachment) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (attachment.uri != null) {
                try (InputStream in = context.getContentResolver().openInputStream(attachment.uri)) {
                    copy(in, out);
                }
            } else if (attachment.body != null) {
                attachment.body.writeTo(out);
            } else {
                throw new IOException("attachment has no content: " + attachment.name);
            }
        } catch (MessagingException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }
}
