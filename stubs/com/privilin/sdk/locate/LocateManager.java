// Stand-in for part of the Privilin beacon SDK: the SDK's start-up; it notes whether messages should be
// in Chinese, from the device's language.
package com.privilin.sdk.locate;

import android.content.Context;

import java.util.Locale;

public final class LocateManager {
    public static boolean isChinese = Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());

    private LocateManager() {
    }

    public static void initialize(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        isChinese = locale != null && Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
