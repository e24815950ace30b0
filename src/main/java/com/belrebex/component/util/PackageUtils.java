/*
 * Asks the app's PackageManager whether a package is known on the device; a null or empty name
 * returns false without a lookup.
 */
package com.belrebex.component.util;

import android.content.pm.PackageManager;

import com.belrebex.component.AppContext;

public class PackageUtils {
    /**
     * 检查包名为packageName的应用是否在本地已安装
     *
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept. An unknown
            // name throws NameNotFoundException, which becomes false.
            AppContext.getInstance().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
