/*
 * Turns a stored mail into what the detail screen shows: one container holding the mail's HTML
 * text and a list of its attachments. Each part that AttachmentUtils reports as an attachment goes
 * through buildAttachment, which fills in names and type and, when the content is held locally,
 * copies it into the cache folder "mail_parts" under a name built from its SHA-1 digest. parse
 * then swaps each attachment's body for an AttachmentBody tied to the mail, so later code can
 * reach the mail even for parts whose content is not stored.
 */
package com.belrebex.mail.model;

import android.content.Context;
import android.net.Uri;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.belrebex.mail.attachment.AttachmentUtils;
import com.belrebex.mail.compose.ContentFormat;
import com.belrebex.mail.vo.MessageViewInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a stored mail for display: its HTML text and its attachments, each copied into the app's
 * cache so that screens can open it by uri.
 */
public final class MessageContainerParser {
    private MessageContainerParser() {
    }

    public static MessageViewInfo parse(Context context, MailMessage message) throws MessagingException {
        if (message == null) {
            throw new MessagingException("no message");
        }
        MessageViewInfo info = new MessageViewInfo(message);
        List<AttachmentViewInfo> attachments = new ArrayList<>();
        for (Part part : AttachmentUtils.collectAttachmentParts(message)) {
            AttachmentViewInfo attachment = buildAttachment(context, part);
            // This overwrites the raw body that buildAttachment set; for a part without local
            // content the AttachmentBody reports null from getBody and throws when read.
            attachment.body = new AttachmentBody(message, part, attachment.name);
            attachments.add(attachment);
        }
        String text = AttachmentUtils.getBodyText(message, ContentFormat.HTML);
        info.containers.add(new MessageViewInfo.MessageViewContainer(text, message, attachments));
        return info;
    }

    /**
     * The attachment of one part. When the part's content is at hand it is copied into the cache
     * (named by its digest, so the same content keeps the same uri) and uri points at the copy.
     */
    public static AttachmentViewInfo buildAttachment(Context context, Part part) throws MessagingException {
        AttachmentViewInfo attachment = new AttachmentViewInfo();
        attachment.part = part;
        attachment.body = part.getBody();
        attachment.mimeType = part.getMimeType();
        attachment.contentId = part.getContentId();
        String name = AttachmentUtils.getPartName(part);
        if (name == null) {
            // With no file name, the content id is used without its angle brackets ("<img1@host>"
            // becomes "img1@host"); failing that, the plain name "attachment".
            name = part.getContentId() != null ? part.getContentId().replaceAll("[<>]", "") : "attachment";
        }
        attachment.name = name;
        attachment.displayName = name;
        // Parts without a local body get no uri and keep size 0.
        if (part.getBody() != null) {
            File copy = saveCopy(context, part, name);
            attachment.uri = Uri.fromFile(copy);
            attachment.size = copy.length();
        }
        return attachment;
    }

    private static File saveCopy(Context context, Part part, String name) throws MessagingException {
        File dir = new File(context.getCacheDir(), "mail_parts");
        dir.mkdirs();
        try {
            // The content goes to a temporary file first because the final name depends on the
            // digest, which is known only after the whole stream has been read.
            File temp = File.createTempFile("part", null, dir);
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            try (InputStream in = part.getBody().getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    // The digest is fed exactly the bytes written, so the hex name matches the
                    // file's content.
                    digest.update(buffer, 0, n);
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            int dot = name.lastIndexOf('.');
            // Only the text from the last dot is kept, stripped of anything but word characters
            // and dots: "report.pdf" gives "<hex>.pdf", "a.p df" gives "<hex>.pdf", and a name
            // with no dot gives a bare "<hex>".
            File file = new File(dir, hex + (dot >= 0 ? name.substring(dot).replaceAll("[^\\w.]", "") : ""));
            // Identical content is already cached, so the new copy is dropped and the existing
            // file, with its unchanged uri, is reused.
            if (file.exists()) {
                temp.delete();
            } else if (!temp.renameTo(file)) {
                // When the rename fails, the temporary file is returned instead, so the uri still
                // points at the content, only under the temporary name.
                return temp;
            }
            return file;
        } catch (Exception e) {
            throw new MessagingException("cannot save attachment " + name, e);
        }
    }
}
