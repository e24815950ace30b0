// Stand-in for the K-9 mail library's MimeMultipart: the parts of a parsed multipart body.
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MimeMultipart extends Multipart {
    private final jakarta.mail.Multipart multipart;

    MimeMultipart(jakarta.mail.Multipart multipart) throws jakarta.mail.MessagingException {
        this.multipart = multipart;
        for (int i = 0; i < multipart.getCount(); i++) {
            addBodyPart(new MimeBodyPart(multipart.getBodyPart(i)));
        }
    }

    @Override
    public String getMimeType() {
        try {
            return new jakarta.mail.internet.ContentType(multipart.getContentType()).getBaseType().toLowerCase();
        } catch (Exception e) {
            return "multipart/mixed";
        }
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeTo(out);
        } catch (IOException e) {
            throw new MessagingException("cannot write multipart", e);
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        try {
            multipart.writeTo(out);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("cannot write multipart", e);
        }
    }
}
