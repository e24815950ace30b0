// Part of the K-9 mail stand-in: K-9's Part, Body and Multipart views of Jakarta Mail's parsed MIME tree.
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.MessagingException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class JakartaParts {
    private JakartaParts() {
    }

    /** The K-9 body of a Jakarta part: a MimeMultipart for multipart content, else its decoded bytes. */
    static Body bodyOf(jakarta.mail.Part part) {
        try {
            Object content = part.getContent();
            if (content instanceof jakarta.mail.Multipart) {
                return new MimeMultipart((jakarta.mail.Multipart) content);
            }
        } catch (Exception ignored) {
            // Content that Jakarta cannot turn into objects is still readable as bytes.
        }
        return new DecodedBody(part);
    }

    static String header(jakarta.mail.Part part, String name) {
        try {
            String[] values = part.getHeader(name);
            return values == null || values.length == 0 ? null : values[0];
        } catch (jakarta.mail.MessagingException e) {
            return null;
        }
    }

    static String mimeType(jakarta.mail.Part part) {
        try {
            String type = part.getContentType();
            return type == null ? "text/plain" : new jakarta.mail.internet.ContentType(type).getBaseType().toLowerCase();
        } catch (Exception e) {
            return "text/plain";
        }
    }

    static String contentId(jakarta.mail.Part part) {
        String id = header(part, "Content-ID");
        if (id == null) {
            return null;
        }
        id = id.trim();
        return id.startsWith("<") && id.endsWith(">") ? id.substring(1, id.length() - 1) : id;
    }

    private static final class DecodedBody implements Body {
        private final jakarta.mail.Part part;

        DecodedBody(jakarta.mail.Part part) {
            this.part = part;
        }

        @Override
        public InputStream getInputStream() throws MessagingException {
            try {
                return part.getInputStream();
            } catch (IOException | jakarta.mail.MessagingException e) {
                throw new MessagingException("cannot read body", e);
            }
        }

        @Override
        public void writeTo(OutputStream out) throws IOException, MessagingException {
            try (InputStream in = getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
