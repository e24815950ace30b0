package com.belrebex.qoffice.biz.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.push.YoubanService;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The bars on the Work tab: the web/PC session (phone alerts, logging it out) and a lost network (its help page). */
public class WebLoginStatusTest extends StandInTest {
    @Override
    protected java.io.File[] data() {
        return new java.io.File[]{resource("standin/weblogin.json")};
    }

    @Test
    public void webSessionBarTogglesAlertsAndLogsTheWebOut() {
        // The login's WebStatus.getNotify answered 0: a web session is online.
        View bar = bar(R.id.web_notice);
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

    /** A bar of the Work tab's list header, once the list has laid it out and shows it. */
    private View bar(int id) {
        waitFor("bar", () -> top().findViewById(id) != null && top().findViewById(id).getVisibility() == View.VISIBLE);
        return top().findViewById(id);
    }

    @Test
    public void lostNetworkShowsTheBarThatOpensTheHelpPage() {
        bar(R.id.web_notice);
        assertEquals(View.GONE, top().findViewById(R.id.net_change_text).getVisibility());
        // The push service that the main screen starts hears the network go.
        ServiceController<YoubanService> service = Robolectric.buildService(YoubanService.class).create();
        try {
            Context app = RuntimeEnvironment.getApplication();
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            bar(R.id.net_change_text).performClick();
            waitFor("help page", () -> top() instanceof ImCheckNetHelpActivity);
            assertTrue(((TextView) top().findViewById(R.id.help_text_three)).getText().toString().contains("Wi-Fi"));
            // The heading comes first, then its steps.
            View heading = top().findViewById(R.id.help_text_one);
            assertTrue(heading.getTop() < top().findViewById(R.id.help_text_three).getTop()
                    && heading.getTop() < top().findViewById(R.id.help_text_four).getTop());
        } finally {
            service.destroy();
        }
    }
}
