/*
 * Returns a fixed version name and numeric version code, both hard-coded constants.
 */
package com.belrebex.core.util;

public class AppVersion {
    public static  String getVersionName() {
        return "6.9.1";
    }

    public static  int getVersionCode() {
        return 353;
    }
}
