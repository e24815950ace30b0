package com.belrebex.mail.share;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks the form of mail addresses.
 */
public final class AddressValidator {
    private static final Pattern ADDRESS = Pattern.compile(
            "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~.-]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)+$");

    private AddressValidator() {
    }

    /** True for a bare address such as "ann@example.com" (surrounding blanks ignored). */
    public static boolean isValid(String address) {
        return !TextUtils.isEmpty(address) && ADDRESS.matcher(address.trim()).matches();
    }

    /** As isValid; the login screen uses it for the account address. */
    public static boolean isValidAddress(String address) {
        return isValid(address);
    }
}
