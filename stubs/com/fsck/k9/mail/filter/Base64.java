// Stand-in for the K-9 mail library's Base64 filter: UTF-8 text to and from Base64.
package com.fsck.k9.mail.filter;

import java.nio.charset.StandardCharsets;

public final class Base64 {
    private Base64() {
    }

    public static String encode(String s) {
        return s == null ? null : java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String s) {
        return s == null ? null : new String(java.util.Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }
}
