package com.belrebex.qoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.core.eventbus.EventDiskPush;
import com.belrebex.core.eventbus.EventNewFriend;
import com.belrebex.core.eventbus.EventEntryForeground;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.activity.AboutActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.push.UmengPushService;
import com.belrebex.qoffice.push.YoubanService;
import com.belrebex.uban.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import de.greenrobot.event.EventBus;

/** The parts that run without a screen: the push service, Umeng pushes, the caller-ID card. */
public class BackgroundJobsTest extends StandInTest {

    private Application app;

    @Override
    public void startStandIn() throws Exception {
        super.startStandIn();
        app = RuntimeEnvironment.getApplication();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * String.valueOf turns a missing extra into the text "null", so a wrong notification fails the
     * equality assert with a readable value instead of a NullPointerException.
     */
    private static String text(Notification n, String key) {
        return String.valueOf(n.extras.getCharSequence(key));
    }

    @Test
    public void pushServiceTurnsEventsIntoNotificationsThatOpenMain() {
        // Built as a started service (flags 0, start id 1), and destroyed in the finally block so
        // it does not stay running into later tests.
        ServiceController<YoubanService> service = Robolectric.buildService(YoubanService.class).create().startCommand(0, 1);
        try {
            // Counting first lets the check below allow for notifications already posted during
            // login: exactly one new one is expected, from the friend event, because the disk push
            // of type 10004 must add none.
            int before = shadowOf(notifications()).size();
            EventBus.getDefault().post(new EventNewFriend("Li Na asks to be your friend"));
            // A disk push of another type shows nothing.
            EventBus.getDefault().post(new EventDiskPush(0L, "", 10004));
            // Runs the main looper so that handlers fed on the main thread have posted their
            // notifications before the list is read.
            idle();
            List<Notification> all = shadowOf(notifications()).getAllNotifications();
            assertEquals(before + 1, all.size());
            Notification friend = all.get(all.size() - 1);
            assertEquals(app.getString(com.belrebex.base.R.string.my_new_friend), text(friend, Notification.EXTRA_TITLE));
            assertEquals("Li Na asks to be your friend", text(friend, Notification.EXTRA_TEXT));
            // The saved intent of the content intent is what a tap would start: the main screen,
            // with launch_type 13.
            Intent open = shadowOf(friend.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(13, open.getIntExtra("launch_type", 0));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void umengPushNotifiesOnlyWhileTheSocketIsDown() throws Exception {
        // The "custom" object is nested as a JSON string inside "body", which is itself wrapped as
        // a string under the intent's "body" extra, so the service has to unwrap both levels. The
        // "from" value reappears as the cid of the opened screen.
        JSONObject body = new JSONObject().put("title", "Li Na").put("text", "See you at 3")
                .put("custom", new JSONObject().put("type", 1).put("from", "10002").put("name", "Li Na").toString());
        Intent push = new Intent().putExtra("body", new JSONObject().put("body", body).toString());
        UmengPushService service = Robolectric.buildService(UmengPushService.class).create().get();
        // The socket connects after login. Waiting for it makes this first onMessage the connected
        // case, where notification id 0x7FFFFFF9 must stay absent.
        waitFor("socket", () -> ConnectHolder.getInstance().isConnected());
        service.onMessage(service, push);
        assertNull(shadowOf(notifications()).getNotification(0x7FFFFFF9));

        // Once the socket is down, the very same push must post under that id, carrying the push
        // text and opening a screen with cid "10002" and launch_type 1.
        ConnectHolder.getInstance().disconnect();
        service.onMessage(service, push);
        Notification shown = shadowOf(notifications()).getNotification(0x7FFFFFF9);
        assertEquals("See you at 3", text(shown, Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("10002", open.getStringExtra("cid"));
        assertEquals(1, open.getIntExtra("launch_type", 0));
    }

    @Test
    public void outgoingCallToAColleagueShowsTheCallerCard() {
        // Li Na (13800000002) is stored by the contacts push that follows the login sync.
        waitFor("contacts stored", () -> "Li Na".equals(ManagerRegistry.getInstance().getContactManager()
                .getUserInfoForCard("13800000002").blockingFirst().name));
        // The number is passed as the EXTRA_PHONE_NUMBER extra. The card shows up in the shadow's
        // list of views added through the WindowManager, not as an activity.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "13800000002"));
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windows);
        // The card is a window of its own, drawn from the local contacts (the server isn't asked).
        waitFor("caller card", () -> shadow.getViews().stream().anyMatch(v -> v.findViewById(R.id.delete_layout) != null
                && "Li Na".equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())));
        // The card is picked by its delete_layout child, the same mark the wait above matched on.
        View card = shadow.getViews().stream().filter(v -> v.findViewById(R.id.delete_layout) != null).findFirst().get();
        // Its avatar is seen, and its words stand on its own backdrop over whatever screen is under it.
        assertTappable(card);
        assertTrue(card.getBackground() != null);
    }

    /** Subscriber for the event the app posts when it comes back to the foreground. */
    public static class ForegroundWatcher {
        /**
         * Counts deliveries. EventBus finds onEvent by name, so the method must stay public and
         * keep this name and parameter type, or nothing is counted.
         */
        public int entries;

        public void onEvent(EventEntryForeground event) {
            entries++;
        }
    }

    @Test
    public void backToTheForegroundPostsTheEventAndItsAnalyticsAreUploaded() {
        ForegroundWatcher watcher = new ForegroundWatcher();
        // Registered before the screen starts so that the resume's event is seen, and unregistered
        // in finally so the watcher does not keep counting in later tests.
        EventBus.getDefault().register(watcher);
        try {
            ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
            about.pause();
            // Pausing and then running the looper clock 600 ms on lets work scheduled by the pause
            // run before the resume.
            idleFor(600);
            // Marks the log size so that only calls made after the resume count toward the web
            // status check.
            int calls = server.log().size();
            about.resume();
            // Checked right after resume, before any looper run, so the event must be delivered
            // synchronously, and only once.
            assertEquals(1, watcher.entries);
            waitFor("web status sync", () -> server.log().subList(calls, server.log().size()).stream()
                    .anyMatch(l -> l.startsWith("WebStatus.getNotify")));
            // The recorded event goes up with the next batch.
            EventTracker.flushPendingEvents();
            waitFor("analytics upload", () -> server.log().stream()
                    .anyMatch(l -> l.startsWith("DotSrv.DotByClient") && l.contains("app_enter_foreground")));
            // Closes the screen so it does not outlive this test.
            about.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
    }

    @Test
    public void serverForcedLogoutSaysWhyAndOpensLogin() throws InterruptedException {
        MainActivity main = (MainActivity) top();
        // Only log lines after this mark are searched for the push, so pushes from earlier in the
        // session do not count.
        int mark = server.log().size();
        // The main screen is re-launched with the reason (launch mode singleTop: a new intent). The push
        // goes again while the server has no logged-in session to send it to (the app reconnecting).
        Intent relaunch = null;
        // Polls for up to 20 s, every 20 ms. The push is resent as long as no log line after the
        // mark shows it reaching at least one client (a line ending " 0 client(s)" means none
        // received it).
        for (long end = System.currentTimeMillis() + 20000; relaunch == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            if (server.log().stream().skip(mark).noneMatch(l -> l.startsWith("PUSH SC.forceDisconnect") && !l.endsWith(" 0 client(s)"))) {
                server.push("SC", "forceDisconnect", "{\"uid\": 10001}");
            }
            idle();
            // This takes started intents directly instead of through follow(), so any intent
            // without isLogout is consumed here and never opened.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getBooleanExtra("isLogout", false)) {
                relaunch = started;
            }
        }
        // On failure, the message lists the server log since the mark.
        assertNotNull("relaunch; " + server.log().subList(mark, server.log().size()), relaunch);
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertFalse(LoginDataManager.getInstance().isLoggedIn());
        // Delivers the relaunch to the existing main screen through onNewIntent, as singleTop
        // does, instead of opening a second instance.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, relaunch);
        Dialog reason = ShadowDialog.getLatestDialog();
        assertTrue(describe(reason).contains(app.getString(com.belrebex.base.R.string.RET_LOGINOUT)));
        // Signed out, the only way on is to confirm: the dialog offers no Cancel.
        assertFalse("Cancel shown: " + describe(reason), reason.findViewById(com.belrebex.base.R.id.dialog_cancel).isShown());
        // The tap on dialog_bg stands for a tap beside the dialog, which must leave it open.
        reason.findViewById(com.belrebex.base.R.id.dialog_bg).performClick();
        assertTrue("a tap beside it closed it", reason.isShowing());
        // Only confirming moves on, and the login screen must receive the same reason as its
        // errorMsg extra.
        reason.findViewById(com.belrebex.base.R.id.dialog_confirm).performClick();
        waitFor("login screen", () -> top() instanceof LoginActivity);
        assertEquals(app.getString(com.belrebex.base.R.string.RET_LOGINOUT), top().getIntent().getStringExtra("errorMsg"));
    }
}
