package com.belrebex.qoffice.biz.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The web/PC session seen from the phone: its bar on the Work tab, phone alerts, logging it out. */
public class WebLoginStatusTest extends StandInTest {

    @Test
    public void webSessionBarTogglesAlertsAndLogsTheWebOut() {
        // The login's WebStatus.getNotify answered 0: a web session is online.
        View bar = top().findViewById(R.id.web_notice);
        waitFor("web bar", () -> bar.getVisibility() == View.VISIBLE);
        bar.performClick();
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web instanceof WebLoginoutDialog);
        web.findViewById(R.id.notify_layout).performClick();
        waitForCall("WebStatus.setNotify {\"flag\":true}");
        waitFor("alerts on", () -> ManagerRegistry.getInstance().getLoginManager().isNotifyEnabled());

        web.findViewById(R.id.loginout).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.belrebex.base.R.id.dialog_confirm).performClick();
        waitForCall("WebStatus.kickOut");
        waitFor("web logged out", () -> !web.isShowing());
        assertFalse(ManagerRegistry.getInstance().getLoginManager().isLoggedIn());
    }
}
