package com.belrebex.mail.model;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.internet.MimeMessage;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.store.MailFolder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * A mail as kept in an account's local store: its parsed MIME message, with its folder, uid, flags,
 * arrival time, preview text and attachment count. Flag changes are written to the store at once.
 */
public class MailMessage extends Message {
    private final MimeMessage mime;
    private final MailFolder folder;
    private final long id;
    private final Date internalDate;
    private final String preview;
    private final int attachmentCount;

    public MailMessage(MailFolder folder, long id, String uid, byte[] raw, Date internalDate, String preview,
            int attachmentCount, Iterable<Flag> flags) throws MessagingException {
        mime = new MimeMessage(new ByteArrayInputStream(raw == null ? new byte[0] : raw));
        this.folder = folder;
        this.id = id;
        this.internalDate = internalDate;
        this.preview = preview;
        this.attachmentCount = attachmentCount;
        setUid(uid);
        if (flags != null) {
            for (Flag flag : flags) {
                super.setFlag(flag, true);
            }
        }
    }

    public Account getAccount() {
        return folder.getAccount();
    }

    public MailFolder getFolder() {
        return folder;
    }

    /** The row id in the local store. */
    public long getId() {
        return id;
    }

    /** When the mail reached the server (or was stored locally, for drafts and the outbox). */
    public Date getInternalDate() {
        if (internalDate != null) {
            return internalDate;
        }
        Date sent = getSentDate();
        return sent != null ? sent : new Date(0);
    }

    @Override
    public Date getSentDate() {
        Date sent = mime.getSentDate();
        return sent != null ? sent : internalDate;
    }

    @Override
    public String getSubject() {
        return mime.getSubject();
    }

    @Override
    public Address[] getFrom() {
        return mime.getFrom();
    }

    @Override
    public Address[] getRecipients(RecipientType type) throws MessagingException {
        return mime.getRecipients(type);
    }

    @Override
    public String getMessageId() throws MessagingException {
        return mime.getMessageId();
    }

    @Override
    public Body getBody() {
        return mime.getBody();
    }

    @Override
    public String getContentType() {
        return mime.getContentType();
    }

    @Override
    public String getMimeType() {
        return mime.getMimeType();
    }

    @Override
    public String getDisposition() {
        return mime.getDisposition();
    }

    @Override
    public String getContentId() {
        return mime.getContentId();
    }

    @Override
    public String[] getHeader(String name) {
        return mime.getHeader(name);
    }

    /** Writes the mail as MIME, as it is stored. */
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        mime.writeTo(out);
    }

    public String getPreview() {
        return preview;
    }

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public boolean hasAttachments() {
        return attachmentCount > 0;
    }

    public MessageReference getReference() {
        return new MessageReference(getAccount().getUuid(), folder.getName(), getUid(), null);
    }

    /** Sets or clears a flag and stores the change locally; the server is told by MailManager. */
    @Override
    public void setFlag(Flag flag, boolean set) throws MessagingException {
        super.setFlag(flag, set);
        folder.saveFlags(this);
    }

    /** Removes this mail from the local store. */
    public void destroy() throws MessagingException {
        folder.delete(this);
    }
}
