/*
 * Records a new gesture pattern by asking for it twice and saving it once both drawings match. A
 * step field drives the screen. onPatternDetected records the first pattern or compares the second
 * one, and updateStep redraws the prompt and turns input on or off for the new step. resultHandler
 * moves on from the pause steps after a one-second delay. Only after a confirmed match does the
 * handler write the pattern string and set the gesture flag in shared preferences, under the same
 * keys the lock screen reads.
 */
package com.belrebex.qoffice.biz.setting.handlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belrebex.base.R;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.utils.SharePrefsManager;
import com.belrebex.qoffice.biz.setting.handlock.LockPatternView.Cell;

import java.util.ArrayList;
import java.util.List;

public class AppLockSetupActivity extends AppBaseActivity implements View.OnClickListener, LockPatternView.PatternListener {

    private LockPatternView lockPatternView;
    private Button operationButton;
    private TextView titleText;

    /**
     * Setup stage: 1 is the first drawing, 2 the pause after it, 3 the second drawing, and 4 the
     * result of the comparison. onPatternDetected and resultHandler move it forward and then call
     * updateStep.
     */
    private int step;
    /**
     * Null until a valid first pattern is drawn; whether it is null, not the step, decides if a
     * drawing is the first one or the confirmation.
     */
    private List<Cell> firstPattern;
    private boolean patternsMatch = false;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, AppLockSetupActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setup);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        lockPatternView.setOnPatternListener(this);
        operationButton = (Button) findViewById(R.id.operation);
        operationButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.handlock_title);
        step = 1;
        updateStep();
    }

    private void updateStep() {
        switch (step) {

            case 1:
                operationButton.setText(R.string.cancel);
                // Resetting firstPattern here makes the next valid drawing count as a first
                // pattern again.
                firstPattern = null;
                patternsMatch = false;
                titleText.setText(getString(R.string.write_your_key_pwd));
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;

            case 2://输入完第一次密码的弹起手指，提示稍后再次输入
                // Input stays off during the one-second pause, so no drawing can land before the
                // handler moves to step 3.
                finishSetupDelayed();
                lockPatternView.disableInput();
                break;

            case 3:
                operationButton.setText(R.string.cancel);
                titleText.setText(getString(R.string.write_your_key_pwd_again));
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;

            case 4:
                operationButton.setText(R.string.cancel);
                if (patternsMatch) {
                    showToast(getString(R.string.setting_success));
                    finishSetupDelayed();
                    lockPatternView.disableInput();
                } else {
                    lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    titleText.setText(getString(R.string.different_to_last));
                    lockPatternView.enableInput();
                }

                break;
        }
    }

    public void finishSetupDelayed() {
        // The message code is never read; handleMessage acts on whatever step is current when the
        // message arrives one second later.
        resultHandler.sendEmptyMessageDelayed(1, 1000);
    }

    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (step == 2) {
                step = 3;
                updateStep();
            } else if (step == 4) {
                // Serialised with patternToString so AppLockActivity can rebuild it with
                // stringToPattern; the pattern is written before the flag that marks a gesture as
                // set.
                SharePrefsManager.getInstance().putString("AppLockPattern", LockPatternView.patternToString(firstPattern));
                SharePrefsManager.getInstance().putBoolean("AppHasGesture", true);
                finish();
            }
        }
    };

    @Override
    public void onPatternCleared() {


    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        // Fewer than four cells is rejected at any step without touching step or firstPattern. For
        // example, a three-cell drawing shows the toast and the wrong display mode, and the user
        // simply draws again.
        if (pattern.size() < 4) {
            Toast.makeText(this, R.string.lockpattern_recording_incorrect_too_short, Toast.LENGTH_LONG).show();
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            return;
        }

        if (firstPattern == null) {

            // Copies the cells into a new list so the saved first pattern does not depend on the
            // list object the view passes in.
            firstPattern = new ArrayList<Cell>(pattern);
            step = 2;
            updateStep();
        } else {
            if (firstPattern.equals(pattern)) {
                patternsMatch = true;
            } else {
                patternsMatch = false;
            }
            step = 4;
            updateStep();
        }
    }

    @Override
    public void onPatternCellAdded(List<Cell> pattern) {

    }

    @Override
    public void onPatternStart() {


    }

    @Override
    protected int getColor() {
        return getResources().getColor(com.belrebex.uban.R.color.c_dark);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Left empty so the back button cannot leave setup part-way.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
