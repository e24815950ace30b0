package com.belrebex.mail.share;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes the local part of an address for use in a server URI's user info.
 */
public final class EmailEncoder {
    private EmailEncoder() {
    }

    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
