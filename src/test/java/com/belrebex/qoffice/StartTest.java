package com.belrebex.qoffice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import org.junit.Test;

import java.io.File;

/** The start: launcher, login screen, then the main screen with its Work tab filled from the server. */
public class StartTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/start.json")};
    }

    @Test
    public void launcherThenLoginScreenOpenMainWithWorkTabFromServer() {
        // The base opened the launcher, granted its permissions, typed the sample account on the
        // login screen and tapped login; the main screen is up.
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith("EnergyLogin.login")
                && line.contains("\"loginId\":\"" + PHONE + "\"") && line.contains("\"password\":\"" + PASSWORD + "\"")));
        waitForCall("WorkNum.getNums");
        waitFor("the Work tab's numbers", () -> describe(top()).contains("#tv_data \"7\""));
        String screen = describe(top());
        assertTrue(screen, screen.contains("#tv_work_title \"Start Org\""));
        assertTrue(screen, screen.contains("#tv_desc \"Approvals to do\""));
        // The message card names the chat of its newest message.
        waitFor("the message card", () -> describe(top()).contains("\"Li Na: Hi, the customer visit is moved to 3 pm.\""));
        // No view shows its own id name as its text.
        readsAsWords(top());
        // The sample account has no web session: WebStatus.getNotify answers a non-zero status.
        waitFor("the web status", () -> PrefsManager.getInstance().contains("webstatus_islogin"));
        assertFalse(ManagerRegistry.getInstance().getLoginManager().isLoggedIn());
        idle();
        assertFalse(describe(top()), describe(top()).contains("#web_notice"));
    }
}
