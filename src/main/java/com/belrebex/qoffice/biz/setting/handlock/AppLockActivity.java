/*
 * Blocks the app behind a gesture pattern. On creation it reads the saved pattern from shared
 * preferences and closes at once if none is stored; otherwise it shows the user's avatar and waits
 * for a drawn pattern. LockPatternView reports each finished pattern to onPatternDetected, which
 * compares it with the stored one. A match finishes the screen, and a miss adds to a static
 * counter shared across instances. From the fifth miss, or when the operation button is confirmed,
 * resetLockAndLogout wipes the stored pattern and gesture flag and sends MainActivity a logout
 * request.
 */
package com.belrebex.qoffice.biz.setting.handlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.utils.SharePrefsManager;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ConfirmDialog;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockPatternView.Cell;

import java.util.List;

public class AppLockActivity extends AppBaseActivity implements View.OnClickListener, LockPatternView.PatternListener {

    private LockPatternView lockPatternView;
    private TextView titleText;
    private Button operationButton;
    private View cancelButton;
    private AvatarImageView headImage;
    /**
     * Stored pattern decoded in onCreate; drawn patterns are compared against it with List.equals,
     * so the cells and their order must match exactly.
     */
    private List<Cell> correctPattern;

    /**
     * Static, so failed attempts keep counting when this screen is recreated. It goes back to zero
     * on a correct unlock, or after a confirmed reset on the fifth or later failure.
     */
    private static int errorCount = 0;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppLockActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An absent or empty pattern means no lock is set, so the screen closes before any view is
        // inflated or any listener is attached.
        String tmpPattern = SharePrefsManager.getInstance().getString("AppLockPattern");
        if (tmpPattern == null || tmpPattern.equals("")) {
            finish();
            return;
        }
        correctPattern = LockPatternView.stringToPattern(tmpPattern);

        setContentView(R.layout.activity_lock);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        titleText = (TextView) findViewById(R.id.handlock_title);
        operationButton = (Button) findViewById(R.id.operation);
        cancelButton = findViewById(R.id.cancel);
        headImage = (AvatarImageView) findViewById(R.id.head_image);
        headImage.setAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
        operationButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        lockPatternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        // List.equals needs the same cells in the same order, so a reversed drawing or one with a
        // cell left out counts as a miss.
        if (pattern.equals(correctPattern)) {
            errorCount = 0;
            finish();
        } else {
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // The remaining-tries number uses the count before the increment below. With
            // errorCount 0 it shows 4, and on the fifth miss (errorCount 4) it shows 0 just before
            // the dialog appears.
            titleText.setText(getString(R.string.lockpattern_error) + (4 - errorCount) + "次以后将重新登录");
            titleText.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_gray2));
            errorCount++;
            // The check is >= 5 rather than == 5, so every further miss before a reset raises the
            // dialog again.
            if (errorCount >= 5) {
                ConfirmDialog dialog = new ConfirmDialog(this, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        resetLockAndLogout();
                        errorCount = 0;
                    }
                });
                dialog.setContent(getString(R.string.too_many_error_counts));
                dialog.show();
                // Not cancelable, so the only way out is confirming, which resets the lock and
                // logs out; the counter is cleared only after that.
                dialog.setCancelable(false);
            }
        }
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<Cell> pattern) {

    }

    /**
     * Clears both stored lock values first. It then starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, the isLogout extra and the current phone, so a running MainActivity
     * in the task is brought forward with the activities above it removed. Push tokens are cleared
     * before this screen finishes.
     */
    private void resetLockAndLogout() {
        SharePrefsManager.getInstance().putString("AppLockPattern", "");
        SharePrefsManager.getInstance().putBoolean("AppHasGesture", false);

        String phone = LoginDataManager.getInstance().getPhone();
        Intent intent = new Intent(AppLockActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isLogout", true);
        intent.putExtra("phone", phone);
        startActivity(intent);
        LoginDataManager.getInstance().clearPushTokens(true);

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operation:
                // Asks for confirmation before taking the same reset-and-logout path used after
                // too many misses; errorCount is not reset on this path.
                CommonDialog dialog = new CommonDialog(v.getContext(), new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        resetLockAndLogout();
                    }
                });
                dialog.setContent(getString(R.string.logout_reset_handlock));
                dialog.show();
                dialog.setCancelable(false);

                break;
            case R.id.cancel:
                // Cancel only finishes this activity, leaving errorCount as it is.
                finish();
            default:
                break;
        }
    }

    @Override
    protected int getColor() {
        return getResources().getColor(com.belrebex.uban.R.color.c_dark);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is not passed to the superclass, so it never reaches the default handling that
            // would close the lock screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
