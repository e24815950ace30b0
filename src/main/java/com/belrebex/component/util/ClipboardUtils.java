/*
 * Reads and writes the system clipboard through the application context, names the device brand by
 * matching lowercase text against the manufacturer and model, and masks the middle characters of a
 * string. getDeviceBrand relies on isDeviceMatch and tries brands in a fixed order.
 */
package com.belrebex.component.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belrebex.component.AppContext;

public class ClipboardUtils {

    /**
     * Copies text to the system clipboard
     */
    public static void copyToClipboard(final String message) {
        ClipboardManager ic = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is left empty; only the text is carried.
        ClipData clipData = ClipData.newPlainText("", message);
        ic.setPrimaryClip(clipData);
    }

    public static CharSequence getClipboardText() {
        ClipboardManager cm = (ClipboardManager) AppContext.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // Returns the primary clip's text, or null when the clipboard holds none.
        return cm.getText();
    }

    /**
     * Only the manufacturer and model are lowercased, so matchValue must already be lowercase;
     * "Vivo" would never match.
     */
    public static boolean isDeviceMatch(String matchValue) {
        return (!TextUtils.isEmpty(Build.MANUFACTURER)
                && Build.MANUFACTURER.toLowerCase().contains(matchValue))
                || (!TextUtils.isEmpty(Build.MODEL)
                && Build.MODEL.toLowerCase().contains(matchValue));
    }

    public static String getDeviceBrand() {
        String deviceBrand = "";

        // The first brand that matches wins, so a device whose manufacturer contains "vivo" and
        // model contains "oppo" gives "vivo"; with no match the result is "".
        if (isDeviceMatch("vivo")) {
            deviceBrand = "vivo";
        } else if (isDeviceMatch("meizu")) {
            deviceBrand = "meizu";
        } else if (isDeviceMatch("coolpad")) {
            deviceBrand = "coolpad";
        } else if (isDeviceMatch("samsung")) {
            deviceBrand = "samsung";
        } else if (isDeviceMatch("lemobile")) {
            deviceBrand = "lemobile";
        } else if (isDeviceMatch("oppo")) {
            deviceBrand = "oppo";
        } else if (isDeviceMatch("xiaomi")) {
            deviceBrand = "xiaomi";
        } else if (isDeviceMatch("huawei")) {
            deviceBrand = "huawei";
        }

        return deviceBrand;
    }

    public static String maskMiddle(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return "";
        }
        String s = "";
        for (int i = 0; i < keywords.length(); i++) {
            // Keeps indices 0 to 2 and 8 onward and stars 3 to 7, so "abcdefghijk" becomes
            // "abc*****ijk". Strings of three characters or fewer come back unchanged.
            if (i <= 2 || i >= 8) {
                s += keywords.charAt(i);
                continue;
            }
            s += "*";
        }
        return s;
    }
}
