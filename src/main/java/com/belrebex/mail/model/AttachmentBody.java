package com.belrebex.mail.model;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The body of an attachment of a stored mail: it knows the mail and the MIME part it belongs to, so
 * that MailManager can fetch the content from the server when the local copy lacks it.
 */
public class AttachmentBody implements Body, Part {
    private final MailMessage message;
    private final Part part;
    private final String fileName;

    public AttachmentBody(MailMessage message, Part part, String fileName) {
        this.message = message;
        this.part = part;
        this.fileName = fileName;
    }

    public MailMessage getMessage() {
        return message;
    }

    public Part getPart() {
        return part;
    }

    public String getFileName() {
        return fileName;
    }

    /** True when the part's content is in the stored mail. */
    public boolean isLocal() {
        return part != null && part.getBody() != null;
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        if (!isLocal()) {
            throw new MessagingException("attachment not downloaded: " + fileName);
        }
        return part.getBody().getInputStream();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        if (!isLocal()) {
            throw new MessagingException("attachment not downloaded: " + fileName);
        }
        part.getBody().writeTo(out);
    }

    @Override
    public Body getBody() {
        return isLocal() ? this : null;
    }

    @Override
    public String getContentType() {
        return part == null ? null : part.getContentType();
    }

    @Override
    public String getMimeType() {
        return part == null ? null : part.getMimeType();
    }

    @Override
    public String getDisposition() {
        return part == null ? null : part.getDisposition();
    }

    @Override
    public String getContentId() {
        return part == null ? null : part.getContentId();
    }

    @Override
    public String[] getHeader(String name) {
        return part == null ? new String[0] : part.getHeader(name);
    }
}
