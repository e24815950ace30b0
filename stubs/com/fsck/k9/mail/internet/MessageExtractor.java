// Stand-in for the K-9 mail library's MessageExtractor: the text of a text part, in its charset.
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Part;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class MessageExtractor {
    private MessageExtractor() {
    }

    /** Null when the part is missing, not text, or cannot be read. */
    public static String getTextFromPart(Part part) {
        if (part == null || part.getBody() == null || part.getMimeType() == null
                || !part.getMimeType().toLowerCase().startsWith("text/")) {
            return null;
        }
        Body body = part.getBody();
        try (InputStream in = body.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charsetOf(part));
        } catch (Exception e) {
            return null;
        }
    }

    private static Charset charsetOf(Part part) {
        try {
            String charset = part.getContentType() == null ? null
                    : new jakarta.mail.internet.ContentType(part.getContentType()).getParameter("charset");
            return charset == null ? StandardCharsets.US_ASCII : Charset.forName(jakarta.mail.internet.MimeUtility.javaCharset(charset));
        } catch (Exception e) {
            return StandardCharsets.UTF_8;
        }
    }
}
