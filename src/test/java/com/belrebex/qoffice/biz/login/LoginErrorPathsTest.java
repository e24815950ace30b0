/*
 * Each test types one account's phone number and password through submit(). submit() takes the
 * activity from launch(), fails unless it is LoginActivity, then taps login. waitForTop and
 * waitForDialog then follow the app by polling through waitFor until their condition holds. The
 * calls the server received are read back from server.log(), one line per call as its name then
 * its JSON arguments, and matched as text. The last two tests submit no login: they check the
 * login screen's prefill for a number handed to it and the splash screen's back handling.
 */
package com.belrebex.qoffice.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

/**
 * The login screen's answers to the server's error codes: each code is answered by the stand-in
 * for its own account (standin/app.json), typed in on the login screen.
 */
public class LoginErrorPathsTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/app.json")};
    }

    @Override
    public void startStandIn() throws Exception {
        start(data());
    }

    /** Types phone and password on the login screen and taps login. */
    private void submit(String phone, String password) {
        Activity login = launch();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((TextView) login.findViewById(R.id.tvPhone)).setText(phone);
        ((TextView) login.findViewById(R.id.tvPasswd)).setText(password);
        login.findViewById(R.id.ib_submit).performClick();
    }

    private void waitForTop(Class<? extends Activity> type) {
        // Polls until the topmost activity is of the given type; the simple class name labels the
        // wait, so a timeout names the screen that never came.
        waitFor(type.getSimpleName(), () -> type.isInstance(top()));
    }

    private void waitForDialog(String what) {
        // Both checks matter: the latest dialog must be a CommonDialog and still showing, so a
        // dismissed or unrelated dialog does not end the wait.
        waitFor(what, () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm id comes from com.belrebex.base.R, not the app's R; idle() then runs what
        // the click queued, so the next wait sees its effect.
        dialog.findViewById(com.belrebex.base.R.id.dialog_confirm).performClick();
        idle();
    }

    @Test
    public void newDeviceIsVerifiedByCodeBeforeTheLogin() {
        submit("13800000325", "pass325");
        waitForTop(AttentionGuardDevicesActivity.class);
        readsAsWords(top());
        top().findViewById(R.id.ib_submit).performClick();
        waitForTop(GuardDevicesCheckCodeActivity.class);
        readsAsWords(top());
        ((TextView) top().findViewById(R.id.register_checkcode)).setText("246810");
        waitForTop(MainActivity.class);
        String log = String.join("\n", server.log());
        assertTrue(log, log.contains("IMLogin.getCheckCode {\"code\":\"13800000325\""));
        // (?s) lets .* span the joined log lines, while [^\n]* keeps the typed code within the
        // verifyLoginCheckCode line itself.
        assertTrue(log, log.matches("(?s).*IMLogin.verifyLoginCheckCode \\{[^\n]*\"246810\".*"));
        assertTrue(log, log.matches("(?s).*IMLogin.newPasswdLogin \\{\"uname\":\"13800000325\",\"passwd\":\"pass325\".*"));
    }

    @Test
    public void code326RetriesAsAMergedPasswordLogin() {
        submit("13800000326", "pass326");
        waitForTop(MainActivity.class);
        String log = String.join("\n", server.log());
        // The fallback sends the password as its MD5.
        assertTrue(log, log.matches("(?s).*IMLogin.newPasswdLogin \\{\"uname\":\"13800000326\",\"passwd\":\"feb9cfba56dc83b86d64a42f3e97573a\"[^\n]*\"openim\":true.*"));
    }

    @Test
    public void accountWithoutPasswordSetsOneBySmsCodeAndLogsIn() {
        submit("13800000327", "anything");
        waitForDialog("set-password dialog");
        confirmDialog();
        waitForTop(InputPhoneActivity.class);
        TextView phone = top().findViewById(R.id.register_phone);
        CharSequence number = phone.getText();
        // The phone field is emptied while the screen's tappable views are checked, then its
        // number is restored so that next_step sends it.
        phone.setText("");
        assertTappable(top().getWindow().getDecorView());
        phone.setText(number);
        top().findViewById(R.id.next_step).performClick();
        waitForTop(RegisterActivity.class);
        Activity register = top();
        ((TextView) register.findViewById(R.id.register_checkcode)).setText("135790");
        ((TextView) register.findViewById(R.id.register_passwod_1)).setText("abcd1234");
        ((TextView) register.findViewById(R.id.register_passwod_2)).setText("abcd1235");
        register.findViewById(R.id.next_step).performClick();
        // The two passwords differ only in their last character, so the first tap must stop with
        // the two_password_different toast.
        assertEquals(register.getString(com.belrebex.base.R.string.two_password_different), ShadowToast.getTextOfLatestToast());
        ((TextView) register.findViewById(R.id.register_passwod_2)).setText("abcd1234");
        idle();
        register.findViewById(R.id.next_step).performClick();
        waitForTop(MainActivity.class);
        String log = String.join("\n", server.log());
        assertTrue(log, log.contains("IMLogin.getCheckCode {\"code\":\"13800000327\""));
        // The code and the new password (as its MD5) go to the server, then the login with it.
        assertTrue(log, log.contains("IMLogin.verifyCheckCode {\"checkcode\":\"13800000327\",\"code\":\"10327\","
                + "\"checkKey\":\"e1e91eabb4b6218ea366dcffac124fa4\",\"token\":\"135790\""));
        assertTrue(log, log.contains("IMLogin.newPasswdLogin {\"uname\":\"13800000327\",\"passwd\":\"e1e91eabb4b6218ea366dcffac124fa4\""));
    }

    @Test
    public void numberWithoutPermissionListsItsOrgsAndAdmins() {
        submit("13800000328", "pass328");
        waitForDialog("no-permission dialog");
        confirmDialog();
        waitForTop(LoginnopremissonActivity.class);
        ExpandableListView list = top().findViewById(R.id.loginp_expandableListView);
        // The adapter may still be null when the screen opens, so the test waits for it before
        // counting the two groups.
        waitFor("org list", () -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("East Grid Supply", list.getExpandableListAdapter().getGroup(0));
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("IMLogin.getUidOrgInfo {\"token\":\"13800000328\"")));
    }

    @Test
    public void unknownNumberOffersTheServiceHotline() {
        submit("13800000999", "whatever");
        waitForDialog("301 dialog");
        Dialog permission = ShadowDialog.getLatestDialog();
        confirmDialog();
        // Confirming the first dialog must open a second, different dialog that is showing, while
        // LoginActivity stays on top.
        assertTrue(ShadowDialog.getLatestDialog() != permission && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(top() instanceof LoginActivity);
        readsAsWords(top());
        // Remember password, tapped off and on: its box shows beside the words, empty, then ticked.
        TextView box = top().findViewById(R.id.remember_passwd);
        top().findViewById(R.id.RelativeLayoutBottom).performClick();
        idle();
        // The box must be shown, have a background and take less than half the root view's width;
        // the failure message reports its width in pixels.
        assertTrue(box.getWidth() + "px", box.isShown() && box.getBackground() != null && box.getWidth() < box.getRootView().getWidth() / 2);
        assertEquals("", box.getText().toString());
        top().findViewById(R.id.RelativeLayoutBottom).performClick();
        idle();
        assertEquals("✓", box.getText().toString());
    }

    @Test
    public void anotherNumberGivenToTheLoginScreenLeavesOutTheLastPassword() {
        HashMap<String, String> saved = new HashMap<>();
        saved.put(PHONE, PASSWORD);
        // PHONE and PASSWORD come from the base class; saving them as a remembered account and as
        // the last login account gives the login screen a password it could fill in.
        CoreHelper.rememberAccountInfo(saved);
        PrefsManager.getStore().putStringSync("lastestLoginAccount", PHONE);
        Activity first = launch();
        // A different number must start a new LoginActivity, not reuse the first, with that number
        // typed and the password left empty.
        LoginActivity.startWithPhone(first, "handLock", "13800000002");
        Activity login = top();
        assertTrue(String.valueOf(login), login instanceof LoginActivity && login != first);
        assertEquals("13800000002", ((TextView) login.findViewById(R.id.tvPhone)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.tvPasswd)).getText().toString());
    }

    @Test
    public void leavingTheSplashBeforeItsSecondOpensNoLoginScreen() {
        Activity splash = openLauncher();
        grantPermissions(splash);
        splash.onBackPressed();
        // top() is checked at once and again after idleFor(1000), so no delayed start of the login
        // screen may run once back has been pressed.
        assertEquals(null, top());
        idleFor(1000);
        assertEquals(null, top());
    }
}
