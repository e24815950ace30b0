package com.belrebex.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Links from other apps and pages, opened through CommonRedirectActivity as the system opens it. */
public class DeepLinkTest extends StandInTest {

    /** Opens the link and returns the screens it started, first to last. */
    private String opens(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, CommonRedirectActivity.class);
        Activity redirect = open(CommonRedirectActivity.class, intent);
        StringBuilder started = new StringBuilder();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.insert(0, next.getComponent().getClassName() + " ");
        }
        assertTrue(link, redirect.isFinishing());
        return started.toString().trim();
    }

    @Test
    public void eachSchemeOpensTheScreenItNames() {
        assertEquals("com.belrebex.qoffice.biz.main.MainActivity", opens("zjny://launch/main"));
        // A meeting sign-in link opens the main screen, then the meeting with its sign code.
        assertEquals("com.belrebex.qoffice.biz.main.MainActivity " + MeetRemindDetailActivity.class.getName(),
                opens("zjny://meetsign?id=5&code=abc"));
        // One without the meeting's id opens the main screen alone.
        assertEquals("com.belrebex.qoffice.biz.main.MainActivity", opens("zjny://meetsign?code=abc"));
        // A bridge method by link; a zjny link to one also opens the main screen first.
        assertEquals(SelectPersonActivity.class.getName(), opens("native://selectmembers?callback=1&data=%7B%7D"));
        assertEquals(MainActivity.class.getName() + " " + MeetRemindDetailActivity.class.getName(),
                opens("zjny://openschedule?data=%7B%22type%22%3A3%2C%22id%22%3A5%7D"));
        assertEquals(SelectChatActivity.class.getName(),
                opens("zjny://outershare?data=%7B%22title%22%3A%22Report%22%2C%22link%22%3A%22http%3A%2F%2Fx%22%7D"));
        assertEquals(CommonWebViewActivity.class.getName(), opens("https://example.org/a/b"));
    }

    @Test
    public void unknownLinkOffersAnUpgradeAndLoggedOutLinksGoToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Activity redirect = open(CommonRedirectActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zjny://newfeature")).setClass(app, CommonRedirectActivity.class));
        assertTrue(!redirect.isFinishing() && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        LoginDataManager.getInstance().clearPushTokens(false);
        assertEquals(LoginActivity.class.getName(), opens("zjny://launch/main"));
        // Text shared in from another app waits for the login.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "minutes")
                .setClass(app, CommonRedirectActivity.class);
        open(CommonRedirectActivity.class, share);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.hasExtra("messageVo"));
    }
}
