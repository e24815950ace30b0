// Stand-in for the K-9 mail library's MimeMessage: a mail parsed from (and written as) MIME, handed on to
// Jakarta Mail's MimeMessage.
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;

import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MimeMessage extends Message {
    private static final Session SESSION = Session.getInstance(new Properties());
    private final jakarta.mail.internet.MimeMessage mime;
    private Body body;

    public MimeMessage() {
        mime = new jakarta.mail.internet.MimeMessage(SESSION);
    }

    public MimeMessage(InputStream in) throws MessagingException {
        try {
            mime = new jakarta.mail.internet.MimeMessage(SESSION, in);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("cannot parse message", e);
        }
    }

    @Override
    public String getSubject() {
        try {
            return mime.getSubject();
        } catch (jakarta.mail.MessagingException e) {
            return null;
        }
    }

    public void setSubject(String subject) throws MessagingException {
        try {
            mime.setSubject(subject, "UTF-8");
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("cannot set subject", e);
        }
    }

    @Override
    public Address[] getFrom() {
        return Address.parse(JakartaParts.header(mime, "From"));
    }

    @Override
    public Address[] getRecipients(RecipientType type) {
        String name = type == RecipientType.TO ? "To" : type == RecipientType.CC ? "Cc" : "Bcc";
        try {
            String[] values = mime.getHeader(name);
            return Address.parse(values == null ? null : String.join(",", values));
        } catch (jakarta.mail.MessagingException e) {
            return new Address[0];
        }
    }

    public void setRecipients(RecipientType type, Address[] addresses) throws MessagingException {
        jakarta.mail.Message.RecipientType target = type == RecipientType.TO ? jakarta.mail.Message.RecipientType.TO
                : type == RecipientType.CC ? jakarta.mail.Message.RecipientType.CC : jakarta.mail.Message.RecipientType.BCC;
        try {
            List<InternetAddress> list = new ArrayList<>();
            for (Address address : addresses == null ? new Address[0] : addresses) {
                list.add(new InternetAddress(address.getAddress(), address.getPersonal(), "UTF-8"));
            }
            mime.setRecipients(target, list.toArray(new InternetAddress[0]));
        } catch (jakarta.mail.MessagingException | IOException e) {
            throw new MessagingException("cannot set recipients", e);
        }
    }

    @Override
    public String getMessageId() {
        return JakartaParts.header(mime, "Message-ID");
    }

    @Override
    public java.util.Date getSentDate() {
        try {
            return mime.getSentDate();
        } catch (jakarta.mail.MessagingException e) {
            return null;
        }
    }

    @Override
    public String[] getHeader(String name) {
        try {
            String[] values = mime.getHeader(name);
            return values == null ? new String[0] : values;
        } catch (jakarta.mail.MessagingException e) {
            return new String[0];
        }
    }

    public void setHeader(String name, String value) throws MessagingException {
        try {
            mime.setHeader(name, value);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("cannot set header " + name, e);
        }
    }

    @Override
    public Body getBody() {
        if (body == null) {
            body = JakartaParts.bodyOf(mime);
        }
        return body;
    }

    @Override
    public String getContentType() {
        return JakartaParts.header(mime, "Content-Type");
    }

    @Override
    public String getMimeType() {
        return JakartaParts.mimeType(mime);
    }

    @Override
    public String getDisposition() {
        return JakartaParts.header(mime, "Content-Disposition");
    }

    @Override
    public String getContentId() {
        return JakartaParts.contentId(mime);
    }

    public void writeTo(OutputStream out) throws IOException, MessagingException {
        try {
            mime.writeTo(out);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("cannot write message", e);
        }
    }
}
