/*
 * Answers whether a newer version is known, using the record UpgradeChecker saves under
 * "versionupgradeinfo"; with no record it returns false.
 */
package com.belrebex.qoffice.upgrade;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;

public class UpgradeHelper {

    public static boolean hasNewVersion() {
        VersionUpgradeInfo upgradeInfo = (VersionUpgradeInfo) PrefsManager.getInstance().getObject("versionupgradeinfo", VersionUpgradeInfo.class);
        return upgradeInfo != null && upgradeInfo.hasNewVersion();
    }
}
