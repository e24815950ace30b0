// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// derives a 16-byte AES key or IV from a text (its MD5).
package com.hpplay.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static byte[] deriveKey(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
