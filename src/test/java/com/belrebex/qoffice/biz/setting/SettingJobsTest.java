package com.belrebex.qoffice.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.UpgradeDialog;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.ContactsUi;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.activity.AboutActivity;
import com.belrebex.qoffice.biz.setting.activity.ClearCacheActivity;
import com.belrebex.qoffice.biz.setting.activity.FeedbackActivity;
import com.belrebex.qoffice.biz.setting.activity.GuardDevicesActivity;
import com.belrebex.qoffice.biz.setting.activity.MessageSettingActivity;
import com.belrebex.qoffice.biz.setting.activity.NewMsgSettingActivity;
import com.belrebex.qoffice.biz.setting.activity.ShareActivity;
import com.belrebex.qoffice.biz.setting.activity.UpgradeActivity;
import com.belrebex.qoffice.biz.setting.activity.SettingActivity;
import com.belrebex.qoffice.biz.setting.activity.SettingPswActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Account and settings jobs of a logged-in user, against standin/app.json. */
public class SettingJobsTest extends StandInTest {

    @Override
    protected File[] data() {
        // Swaps the base class's data files for app.json.
        return new File[]{resource("standin/app.json")};
    }

    private <T extends Activity> T open(Class<T> type) {
        // Opens the screen with a plain intent to its own class.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private void confirmDialog() {
        // Waits for the latest dialog to be a showing CommonDialog. An older dismissed dialog, or
        // one of another type, keeps the wait going, so the wrong dialog is not confirmed.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        // The confirm button's id comes from the base library's resources, not the app's.
        ShadowDialog.getLatestDialog().findViewById(com.belrebex.base.R.id.dialog_confirm).performClick();
        // Runs the work the click posted before the caller checks its effects.
        idle();
    }

    private boolean called(String prefix) {
        // Matches at the start of any line logged since the test began. Service calls log as
        // Service.method and web calls as "HTTP POST /path".
        return server.log().stream().anyMatch(line -> line.startsWith(prefix));
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartOpensLogin() {
        // A push registration id is stored first so that the logout has a device token to clear,
        // as the clearDevToken check below expects.
        PrefsManager.getStore().putString("umeng_push_regid", "device-token-1");
        Activity settings = open(SettingActivity.class);
        // Its rows read as words (none shows its own id name); the rows nothing binds, and the
        // attendance row with no beacons saved, are not shown.
        readsAsWords(settings);
        // describe lists views as #id "text". The logout row must show its label, and the other
        // logout button and the attendance row must not appear at all.
        String screen = describe(settings);
        assertTrue(screen, screen.contains("#logout_layout \"Log out\""));
        assertFalse(screen, screen.contains("#logout_btn") || screen.contains("#sign_setting_layout"));
        settings.findViewById(R.id.logout_layout).performClick();
        confirmDialog();
        waitFor("login screen", () -> top() instanceof LoginActivity);
        assertTrue(called("IosToken.clearDevToken"));
        assertFalse(LoginDataManager.getInstance().isLoggedIn());
        // launch() starts the app afresh; with the session ended, it must land on login.
        assertTrue(String.valueOf(top()), launch() instanceof LoginActivity);
    }

    @Test
    public void savedSessionOpensMainThroughATokenLogin() {
        // The org's people pushed after login give the user's name in that org; the login id stays the phone.
        waitFor("the name in the org", () -> "Wang Fang".equals(UserSession.getInstance().getMyNameOf(1001)));
        // A new connection (as after a restart) has no server session: the saved token logs in again.
        ConnectHolder.getInstance().disconnect();
        // Only lines logged after this point are searched, so a login made earlier in setup cannot
        // satisfy the wait.
        int before = server.log().size();
        Activity first = launch();
        assertTrue(String.valueOf(first), first instanceof MainActivity);
        // The token login must carry the saved auth token and the phone as new_token.
        waitFor("token login", () -> server.log().subList(before, server.log().size()).stream()
                .anyMatch(l -> l.startsWith("IMLogin.newTokenLogin") && l.contains(LoginDataManager.getInstance().getAuthToken())
                        && l.contains("\"new_token\":\"" + PHONE + "\"")));
    }

    @Test
    public void changePasswordSendsOldAndNewPassword() {
        Activity screen = open(SettingPswActivity.class);
        ((EditText) screen.findViewById(R.id.etOldPsw)).setText("oldpass12");
        ((TextView) screen.findViewById(R.id.etPsw)).setText("newpass12");
        ((TextView) screen.findViewById(R.id.etPswConfirm)).setText("newpass13");
        // New and confirm passwords differ, so the screen shows a toast and sends nothing.
        screen.findViewById(R.id.finish).performClick();
        assertEquals(screen.getString(R.string.two_password_different), ShadowToast.getTextOfLatestToast());
        assertFalse(called("IMLogin.modifyPasswd"));
        ((TextView) screen.findViewById(R.id.etPswConfirm)).setText("newpass12");
        // Lets the changed confirm text take effect before the second press.
        idle();
        screen.findViewById(R.id.finish).performClick();
        waitFor("password changed", screen::isFinishing);
        assertEquals(screen.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());
        // Takes the first modifyPasswd line; there is only one, because the first press sent
        // nothing.
        String line = server.log().stream().filter(l -> l.startsWith("IMLogin.modifyPasswd")).findFirst().get();
        // MD5 of oldpass12 and newpass12, each under its own name, beside the token.
        assertTrue(line, line.contains("\"old_passwd\":\"6d92b491612fb283f671d4b365fb2cdb\"")
                && line.contains("\"new_passwd\":\"5a9d7d76ff0e545c114e03dedee87f86\"") && line.contains("\"token\":\"" + PHONE + "\""));
    }

    @Test
    public void guardDevicesAreListedAndOneIsRemoved() {
        Activity screen = open(GuardDevicesActivity.class);
        ListView list = screen.findViewById(R.id.device_list_view);
        // 4 rows: a header, two devices and a footer.
        waitFor("devices", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Header, two devices, footer: the other phone's row offers delete.
        android.view.View row = list.getAdapter().getView(2, null, list);
        // Position 2 is the second device.
        assertEquals("Pixel 7", ((TextView) row.findViewById(R.id.device_model)).getText().toString());
        row.findViewById(R.id.delete_device).performClick();
        confirmDialog();
        // One device fewer leaves 3 rows.
        waitFor("device removed", () -> list.getAdapter().getCount() == 3);
        // The delete call must carry the removed device's identifier.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("IMLogin.delGuardDevice") && l.contains("imei-pixel-7")));
    }

    @Test
    public void guardDevicesOpenedWithoutANetworkLeaveNoLoadingShown() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network means the device reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity screen = open(GuardDevicesActivity.class);
        // A second of looper time lets any delayed loading dialog appear before the check.
        idleFor(1000);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(describe(screen), latest == null || !latest.isShowing());
        // Without a network, the device list is never requested.
        assertFalse(called("IMLogin.getGuardDevice"));
    }

    @Test
    public void detailPushSettingIsSentAndARefusalTurnsTheSwitchBack() {
        Activity screen = open(NewMsgSettingActivity.class);
        CompoundButton detail = screen.findViewById(R.id.switch_btn_new_msg_detail);
        // Detail push starts off: stored so, or refused by the server (data) when the first open
        // turns it on. On and off at once sends both.
        waitFor("switch off", () -> !detail.isChecked());
        // Switched on and off again at once, so both requests must go out.
        detail.setChecked(true);
        detail.setChecked(false);
        // pushType 1 is the request for detail push off.
        waitForCall("IosToken.setPushType {\"pushType\":1}");
        // Turning it back on is refused by the server (data): the switch returns to off.
        detail.setChecked(true);
        // pushType 0 is the request for detail push on, which the data refuses.
        waitForCall("IosToken.setPushType {\"pushType\":0}");
        waitFor("switch reverted", () -> !detail.isChecked());
    }

    @Test
    public void refusedDetailPushIsTurnedBackWithoutAskingAgain() throws Exception {
        Activity screen = open(NewMsgSettingActivity.class);
        CompoundButton detail = screen.findViewById(R.id.switch_btn_new_msg_detail);
        waitFor("switch off", () -> !detail.isChecked());
        // Baselines, so the later counts measure only what this test sends.
        long ons = pushes(0);
        long offs = pushes(1);
        detail.setChecked(true);
        // Waits for the on request and for the switch to turn back off.
        waitFor("refused and reverted", () -> pushes(0) > ons && !detail.isChecked());
        // A second of real time lets background threads send anything the revert might trigger
        // before the count is checked.
        Thread.sleep(1000);
        idle();
        // Turning the switch back after the refusal asks the server nothing.
        assertEquals(offs, pushes(1));
    }

    private long pushes(int type) {
        // The closing brace is part of the prefix, so type 1 cannot also match a longer number
        // such as 10.
        return server.log().stream().filter(line -> line.startsWith("IosToken.setPushType {\"pushType\":" + type + "}")).count();
    }

    @Test
    public void invitingAColleagueSendsTheInstallSms() {
        // Waits until the contacts store holds the org's two people, so the picker has someone to
        // choose.
        waitFor("the org's people", () -> ContactsUi.storedUsers(1001, 2) == 2);
        Activity share = open(ShareActivity.class);
        share.findViewById(R.id.share_uban).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(share).getNextStartedActivityForResult();
        // Cleared so that the picker intent is not left in the queue of started activities.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(SelectPersonActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The own company's page shows its rows beside the letter bar: a department, then a colleague in it.
        Activity picker = open(pick.intent);
        picker.findViewById(com.belrebex.base.R.id.company_item_layout).performClick();
        shownRow(picker, "Sales").findViewById(R.id.department_next).performClick();
        ContactsUi.tap(ContactsUi.text(shownRow(picker, "Li Na"), "Li Na"));
        confirmDialog();
        // Hands the picker's result back to the share screen, as the system would on return.
        shadowOf(share).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("sms sent", () -> share.getString(R.string.send_sms_success).equals(ShadowToast.getTextOfLatestToast()));
        String line = server.log().stream().filter(l -> l.startsWith("ClientSms.sendInstallSms")).findFirst().get();
        // The SMS request must name the colleague's number and the user's own phone.
        assertTrue(line, line.contains("13800000002") && line.contains(PHONE));
    }

    /** The row the picker's list shows with this name, once the window lays it out with a height. */
    private View shownRow(Activity picker, String name) {
        // A one-slot array, because the lambda cannot assign a local variable.
        View[] row = new View[1];
        waitFor(name + " shown", () -> {
            assertTappable(picker.getWindow().getDecorView());
            ListView list = picker.findViewById(R.id.select_peopel_content).findViewById(com.belrebex.base.R.id.listview);
            for (int i = 0; i < list.getChildCount(); i++) {
                // A height of 0 marks a row not yet laid out. When several rows match, the last
                // one wins.
                if (list.getChildAt(i).getHeight() > 0 && ContactsUi.text(list.getChildAt(i), name) != null) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void newVersionIsOfferedAtStartAndInAbout() {
        // The main screen's start-up check found 6.10.0 (data), an upgrade the user may put off.
        waitFor("upgrade dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpgradeDialog));
        // Takes the first UpgradeDialog shown.
        UpgradeDialog offer = (UpgradeDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpgradeDialog).findFirst().get();
        // Beside Close, Upgrade keeps its word whole: the button is as wide as the word.
        TextView upgrade = offer.findViewById(com.belrebex.base.R.id.upgrade_btn);
        assertTappable(offer.getWindow().getDecorView());
        // One line, and a text area at least as wide as the measured word, so the word is neither
        // wrapped nor clipped.
        assertTrue(upgrade.getWidth() + " px", upgrade.getLineCount() == 1 && upgrade.getWidth() - upgrade.getTotalPaddingLeft()
                - upgrade.getTotalPaddingRight() >= upgrade.getPaint().measureText(upgrade.getText().toString()));
        // Close and Upgrade stand apart.
        View close = offer.findViewById(R.id.close);
        // A strict less-than, so the two buttons neither touch nor overlap.
        assertTrue(close.getRight() + " " + upgrade.getLeft(), close.getRight() < upgrade.getLeft());
        assertEquals("Faster sync\nNew look",
                ((TextView) offer.findViewById(com.belrebex.base.R.id.upgrade_message)).getText().toString());
        // The package server is unreachable here: the download reports its error.
        offer.findViewById(com.belrebex.base.R.id.upgrade_btn).performClick();
        // With the package server out of reach, the download ends in the error toast.
        waitFor("download error", () -> offer.getContext().getString(R.string.disk_download_error)
                .equals(ShadowToast.getTextOfLatestToast()));

        Activity about = open(AboutActivity.class);
        readsAsWords(about);
        // The About screen's upgrade row opens the full upgrade screen with the same notes.
        about.findViewById(R.id.upgrade).performClick();
        waitFor("upgrade screen", () -> top() instanceof UpgradeActivity);
        assertEquals("Faster sync\nNew look", ((TextView) top().findViewById(R.id.tvUpgradeContent)).getText().toString());
        // The version line names the version offered, a space after the app's name.
        assertEquals(top().getString(R.string.app_name) + " 6.10.0", ((TextView) top().findViewById(R.id.tvNewVersion)).getText().toString());
    }

    @Test
    public void clearingTheCacheDeletesCachedFiles() throws Exception {
        // 4096 bytes in the inner cache give the screen a non-zero size to clear.
        File cached = new File(FileUtils.getInnerCachePath(RuntimeEnvironment.getApplication()), "page-cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        Activity screen = open(ClearCacheActivity.class);
        readsAsWords(screen);
        TextView size = screen.findViewById(R.id.tvClearUCache);
        size.performClick();
        confirmDialog();
        // The size label reads zero once the clear finishes.
        waitFor("cache cleared", () -> screen.getString(com.belrebex.base.R.string.zero_kb).equals(size.getText().toString()));
        assertFalse(cached.exists());
        // The row keeps its label beside the size.
        assertTrue(describe(screen).contains('"' + screen.getString(R.string.setting_clear_cache) + '"'));
    }

    @Test
    public void feedbackWithAPictureIsUploadedAndSent() throws Exception {
        Activity screen = open(FeedbackActivity.class);
        File picture = new File(screen.getCacheDir(), "screen-1.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The test only needs a file to upload, and these four bytes are all it holds.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        screen.findViewById(R.id.pic_add_view).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Stands in for the picker's result, a path under the picker's bitmapUrls key.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("bitmapUrls", new String[]{picture.getPath()}));
        ((TextView) screen.findViewById(R.id.etFeedbackOpinion)).setText("Search misses colleagues");
        screen.findViewById(R.id.submit).performClick();
        waitFor("feedback sent", screen::isFinishing);
        assertEquals(screen.getString(com.belrebex.base.R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(called("HTTP POST /feedback/upload"));
        String sent = server.log().stream().filter(l -> l.startsWith("HTTP POST /feedback/submit")).findFirst().get();
        // The submit must carry the opinion text and feedback-1.png.
        assertTrue(sent, sent.contains("Search misses colleagues") && sent.contains("feedback-1.png"));
    }

    @Test
    public void messageModeMarksTheChosenOptionAndKeepsIt() {
        Activity screen = open(MessageSettingActivity.class);
        assertTappable(screen.getWindow().getDecorView());
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(title, screen.getString(R.string.setting_message), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view shows the screen's title text.
        assertEquals(describe(screen), 1, title.size());
        titleRowOnTop(screen.findViewById(R.id.message_shot), screen.findViewById(R.id.back), title.get(0));
        TextView shot = screen.findViewById(R.id.message_shottext);
        TextView mobile = screen.findViewById(R.id.message_longtext);
        assertEquals(screen.getString(R.string.message_setting_short), shot.getText().toString());
        assertEquals(screen.getString(R.string.message_setting_long), mobile.getText().toString());
        // At first the short option is marked and the long option's mark is hidden.
        assertTrue(marked(screen.findViewById(R.id.message_shoticon), shot) && !screen.findViewById(R.id.message_longicon).isShown());
        screen.findViewById(R.id.message_long).performClick();
        assertTappable(screen.getWindow().getDecorView());
        assertTrue(marked(screen.findViewById(R.id.message_longicon), mobile) && !screen.findViewById(R.id.message_shoticon).isShown());
        leaveAndReturn(screen);
        // Read with a default of 0, so a missing key fails the check; 1 is stored for the long
        // option.
        assertEquals(1, PrefsManager.getInstance().getIntWithDefault("MessageKey", 0));
    }

    /** The mark shows a glyph on its option's row, right of the option's words. */
    private static boolean marked(TextView mark, TextView option) {
        int[] at = new int[2];
        int[] words = new int[2];
        mark.getLocationInWindow(at);
        option.getLocationInWindow(words);
        // Shown, with a non-empty glyph, starting at or right of the option's right edge, and with
        // a vertical overlap. For example, an option at y 100 with height 40 and a mark at y 110
        // with height 20 overlap, since 110 < 140 and 100 < 130.
        return mark.isShown() && mark.getText().length() > 0 && at[0] >= words[0] + option.getWidth()
                && at[1] < words[1] + option.getHeight() && words[1] < at[1] + mark.getHeight();
    }
}
