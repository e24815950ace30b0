// Stand-in for the K-9 mail library's MimeBodyPart: one parsed part (from Jakarta Mail).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.BodyPart;

public class MimeBodyPart extends BodyPart {
    private final jakarta.mail.BodyPart part;
    private Body body;

    MimeBodyPart(jakarta.mail.BodyPart part) {
        this.part = part;
    }

    @Override
    public Body getBody() {
        if (body == null) {
            body = JakartaParts.bodyOf(part);
        }
        return body;
    }

    @Override
    public String getContentType() {
        return JakartaParts.header(part, "Content-Type");
    }

    @Override
    public String getMimeType() {
        return JakartaParts.mimeType(part);
    }

    @Override
    public String getDisposition() {
        return JakartaParts.header(part, "Content-Disposition");
    }

    @Override
    public String getContentId() {
        return JakartaParts.contentId(part);
    }

    @Override
    public String[] getHeader(String name) {
        try {
            String[] values = part.getHeader(name);
            return values == null ? new String[0] : values;
        } catch (jakarta.mail.MessagingException e) {
            return new String[0];
        }
    }
}
