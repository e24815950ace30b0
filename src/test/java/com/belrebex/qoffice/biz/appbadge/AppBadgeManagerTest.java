package com.belrebex.qoffice.biz.appbadge;

import static org.junit.Assert.assertTrue;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import org.junit.Test;

import java.io.File;

/**
 * After login the Work tab's apps are synced and stored; the app list that other screens ask
 * (containsApp, e.g. the disk reader's "save to cloud") is then read from them, beyond the Work
 * tab's own list of types 0 and 1.
 */
public class AppBadgeManagerTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/members.json")};
    }

    @Test
    public void syncedAppsFillTheAppList() {
        AppBadgeManager apps = ManagerRegistry.getInstance().getAppBadgeManager();
        waitForCall("HomepageService.getWorkConfigV1");
        waitFor("the cloud disk in the app list", () -> apps.containsApp("1"));
        assertTrue(apps.containsApp("101"));
    }
}
