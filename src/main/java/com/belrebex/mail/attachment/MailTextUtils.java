package com.belrebex.mail.attachment;

import java.util.regex.Pattern;

/**
 * Checks on mail bodies.
 */
public final class MailTextUtils {
    private static final Pattern IMAGE = Pattern.compile("(?is)<img\\b[^>]*\\bsrc\\s*=");

    private MailTextUtils() {
    }

    /** True when the HTML shows an image. */
    public static boolean containsImage(String html) {
        return html != null && IMAGE.matcher(html).find();
    }
}
