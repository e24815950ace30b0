package com.belrebex.qoffice.biz.setting.handlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.belrebex.qoffice.biz.workbench.AgendaStandIn.contrast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.utils.SharePrefsManager;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.setting.activity.AboutActivity;
import com.belrebex.qoffice.biz.setting.activity.SecurityActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The gesture lock: set in the security settings, asked for when the app comes back, and reset by
 * logging in again. A drawn pattern reaches the screens as LockPatternView's listener call.
 */
public class HandLockTest extends StandInTest {

    private <T extends Activity> T openScreen(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Back from the background: the next screen resumed asks for the gesture. */
    private LockActivity comeBack() {
        PrefsManager.getInstance().putBooleanSync("isCurrentRunningForeground", false);
        openScreen(AboutActivity.class);
        waitFor("lock screen", () -> top() instanceof LockActivity);
        return (LockActivity) top();
    }

    @Test
    public void gestureSetTwiceUnlocksTheAppWhenItComesBack() {
        SecurityActivity security = openScreen(SecurityActivity.class);
        ((CompoundButton) security.findViewById(R.id.switch_btn_gesture)).setChecked(true);
        waitFor("setup", () -> top() instanceof LockSetupActivity);
        LockSetupActivity setup = (LockSetupActivity) top();
        // The prompt stands above the pattern it asks for.
        assertTrue(setup.findViewById(R.id.handlock_title).getBottom() <= setup.findViewById(R.id.lock_pattern).getTop());
        setup.onPatternDetected(LockPatternView.stringToPattern("012"));
        assertEquals(setup.getString(R.string.lockpattern_recording_incorrect_too_short), ShadowToast.getTextOfLatestToast());
        setup.onPatternDetected(LockPatternView.stringToPattern("0148"));
        idleFor(1000);
        setup.onPatternDetected(LockPatternView.stringToPattern("0148"));
        idleFor(1000);
        assertTrue(setup.isFinishing());
        assertEquals("0148", PrefsManager.getInstance().getString("lock_key"));

        LockActivity lock = comeBack();
        // It opens saying what to do, over the user's avatar at its size, whole on the screen.
        assertEquals(lock.getString(R.string.write_your_key_pwd), ((TextView) lock.findViewById(R.id.handlock_title)).getText().toString());
        View avatar = lock.findViewById(R.id.head_image);
        int size = Math.round(64 * lock.getResources().getDisplayMetrics().density);
        assertTrue(avatar.getWidth() + "x" + avatar.getHeight(), avatar.getWidth() == size && avatar.getHeight() == size
                && avatar.getBottom() <= ((View) avatar.getParent()).getHeight());
        lock.onPatternDetected(LockPatternView.stringToPattern("0147"));
        assertFalse(lock.isFinishing());
        // The miss is told in a faded grey that reads on the lock screen.
        assertTrue(contrast(lock.findViewById(R.id.handlock_title), null) >= 3);
        lock.onPatternDetected(LockPatternView.stringToPattern("0148"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void gestureCancelledWhileItIsBeingSavedIsNotSaved() {
        LockSetupActivity setup = openScreen(LockSetupActivity.class);
        setup.onPatternDetected(LockPatternView.stringToPattern("0148"));
        idleFor(1000);
        setup.onPatternDetected(LockPatternView.stringToPattern("0148"));
        // Cancelled and confirmed within the second the matched pattern stays shown.
        setup.findViewById(R.id.operation).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).findViewById(com.belrebex.base.R.id.dialog_confirm).performClick();
        idleFor(1000);
        assertEquals("", PrefsManager.getInstance().getString("lock_key"));
        assertFalse(PrefsManager.getInstance().getBoolean("HasGesture"));
    }

    @Test
    public void anAppLockUnlockedAfterMissesGivesTheNextLockAllItsTries() {
        SharePrefsManager.getInstance().putString("AppLockPattern", "0148");
        AppLockActivity lock = openScreen(AppLockActivity.class);
        for (int i = 0; i < 3; i++) {
            lock.onPatternDetected(LockPatternView.stringToPattern("0147"));
        }
        lock.onPatternDetected(LockPatternView.stringToPattern("0148"));
        assertTrue(lock.isFinishing());
        // A later lock's first miss leaves four tries, and asks for no logout.
        AppLockActivity later = openScreen(AppLockActivity.class);
        later.onPatternDetected(LockPatternView.stringToPattern("0147"));
        assertEquals(later.getString(com.belrebex.base.R.string.lockpattern_error) + "4次以后将重新登录",
                ((TextView) later.findViewById(R.id.handlock_title)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forgottenGestureLogsOutToTheLoginScreen() {
        PrefsManager.getInstance().putStringSync("lock_key", "2468");
        PrefsManager.getInstance().putBooleanSync("HasGesture", true);
        LockActivity lock = comeBack();
        lock.findViewById(R.id.operation).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).findViewById(com.belrebex.base.R.id.dialog_confirm).performClick();
        // The main screen is asked to log out to the login screen, with the number filled in.
        Intent main = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isLogout", false));
        assertEquals("handLock", main.getStringExtra("fromWhere"));
        assertEquals(PHONE, main.getStringExtra("phone"));
        assertEquals("", PrefsManager.getInstance().getString("lock_key"));
        assertFalse(LoginDataManager.getInstance().isLoggedIn());
    }
}
