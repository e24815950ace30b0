package com.belrebex.mail.check;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the recipient addresses that a mail server refused when sending, so that the compose
 * screen can mark them.
 */
public final class EmailValidator {
    private static final Set<String> REJECTED = Collections.synchronizedSet(new HashSet<String>());

    private EmailValidator() {
    }

    public static void markRejected(String address) {
        if (address != null) {
            REJECTED.add(address.trim().toLowerCase());
        }
    }

    public static boolean isRejected(String address) {
        return address != null && REJECTED.contains(address.trim().toLowerCase());
    }
}
