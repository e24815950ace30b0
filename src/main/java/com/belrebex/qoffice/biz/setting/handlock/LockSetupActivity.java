/*
 * Walks the user through drawing an unlock pattern twice and saves it only when both drawings
 * match. A step counter from 1 to 4 drives the screen: `onPatternDetected` moves it forward,
 * `refreshUi` redraws for the current step, and a delayed handler message moves on from step 2 to
 * the second drawing, or from step 4 to saving. The cancel button and the back key both ask for
 * confirmation, then clear the saved gesture flag and pattern. When opened with the "login" extra,
 * every exit starts `MainActivity` before finishing.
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
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.biz.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class LockSetupActivity extends AppBaseActivity implements View.OnClickListener, LockPatternView.PatternListener {

    private LockPatternView patternView;
    private Button operationButton;
    private TextView titleView;
    /**
     * Null until a first pattern of at least four cells is accepted; step 1 resets it to null.
     * While it is non-null, the next drawing is treated as the confirmation.
     */
    private List<LockPatternView.Cell> firstPattern;//记录第一次输入的密码
    /**
     * 1 = first drawing, 2 = first drawing accepted and waiting, 3 = second drawing, 4 = second
     * drawing checked.
     */
    private int step;
    private boolean patternMatched = false;//密码是否一样
    private String fromWhere;
    private CommonDialog dialog;
    /**
     * The only message sent is what=1 from `scheduleNextStep`. Only steps 2 and 4 act on it, so a
     * message still pending after a reset to step 1 does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (step == 2) {
                step = 3;
                refreshUi();
            } else if (step == 4) {//创建成功，保存密码
                // `firstPattern` is stored here; at step 4 it equals the confirming drawing,
                // because this path is only scheduled when `patternMatched` is true.
                PrefsManager.getInstance().putStringSync("lock_key", LockPatternView.patternToString(firstPattern));
                PrefsManager.getInstance().putBooleanSync("HasGesture", true);
                PrefsManager.getInstance().putBooleanSync("isCurrentRunningForeground", true);
                if (fromWhere != null && fromWhere.equals("login")) {
                    MainActivity.start(LockSetupActivity.this);
                }
                LockSetupActivity.this.finish();
            }
        }
    };

    public static void open(Context context) {
        context.startActivity(new Intent(context, LockSetupActivity.class));
    }

    /**
     * `onCreate` reads the extra; the value "login" makes both finishing and cancelling start
     * `MainActivity` first.
     */
    public static void openFrom(Context context, String fromWhere) {
        Intent intent = new Intent(context, LockSetupActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setup);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern);
        patternView.setOnPatternListener(this);
        operationButton = (Button) findViewById(R.id.operation);
        operationButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.handlock_title);
        step = 1;
        fromWhere = getIntent().getStringExtra("fromWhere");
        refreshUi();
    }

    /**
     * Called after every change to `step`, so the title, button and input state always follow the
     * current step.
     */
    private void refreshUi() {
        switch (step) {
            case 1: //第一次输入密码
                operationButton.setText(R.string.cancel);
                firstPattern = null;
                patternMatched = false;
                titleView.setText(getString(R.string.write_your_key_pwd));
                patternView.clearPattern();
                patternView.enableInput();
                break;
            case 2: //第一次输入完毕
                // Input stays disabled for one second; then the handler sets step 3, which clears
                // the grid for the second drawing.
                scheduleNextStep();
                patternView.disableInput();
                break;
            case 3: //第二次输入开始
                operationButton.setText(R.string.cancel);
                titleView.setText(getString(R.string.write_your_key_pwd_again));
                patternView.clearPattern();
                patternView.enableInput();
                break;
            case 4: //第二次输入完毕
                operationButton.setText(R.string.cancel);
                if (patternMatched) {
                    showToast(getString(R.string.setting_success));
                    scheduleNextStep();
                    patternView.disableInput();
                } else {
                    // A mismatch stays at step 4 and keeps `firstPattern`, so each new drawing is
                    // compared with the first one again rather than starting over.
                    patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    titleView.setText(getString(R.string.different_to_last));
                    patternView.enableInput();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses what=1, the same code that both cancel paths remove.
     */
    public void scheduleNextStep() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onBackPressed() {
        // Asks at every step, including step 2. Confirming also turns off "OpenGesture" in the
        // store, which the cancel button does not do.
        dialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Drops a pending step message so the handler cannot save the pattern or start
                // `MainActivity` after the user has backed out.
                handler.removeMessages(1);
                PrefsManager.getStore().putBooleanSync("OpenGesture", false);
                PrefsManager.getInstance().putBooleanSync("HasGesture", false);
                PrefsManager.getInstance().putStringSync("lock_key", "");
                if (fromWhere != null && fromWhere.equals("login")) {
                    MainActivity.start(LockSetupActivity.this);
                }
                LockSetupActivity.this.finish();
            }
        });
        dialog.setTitle(getString(R.string.dismiss_handlock_set));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operation:
                // Steps 1, 3 and 4 ask to abandon setup. At step 2 the button discards the first
                // drawing and restarts at step 1, and the handler's pending message is then
                // ignored.
                if (step == 1 || step == 3 || step == 4) {
                    dialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            handler.removeMessages(1);
                            PrefsManager.getInstance().putBooleanSync("HasGesture", false);
                            PrefsManager.getInstance().putStringSync("lock_key", "");
                            if (fromWhere != null && fromWhere.equals("login")) {
                                MainActivity.start(LockSetupActivity.this);
                            }
                            LockSetupActivity.this.finish();
                        }
                    });
                    // Reads the same extra as `fromWhere`; "login" picks the title for deleting
                    // the gesture, and anything else picks the title for leaving setup.
                    String intent = getIntent().getStringExtra("fromWhere");
                    if (intent != null && intent.equals("login")) {
                        dialog.setTitle(getString(R.string.dismiss_delete_handlock));
                    } else {
                        dialog.setTitle(getString(R.string.dismiss_handlock_set));
                    }
                    dialog.show();
                } else if (step == 2) {
                    step = 1;
                    refreshUi();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Short drawings are rejected without changing the step or `firstPattern`. For example, a
        // three-cell drawing at step 3 keeps the first pattern and waits for another try.
        if (pattern.size() < 4) { //密码小于4位
            Toast toast = Toast.makeText(this, R.string.lockpattern_recording_incorrect_too_short, Toast
                .LENGTH_LONG);
            toast.show();
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        } else if (firstPattern == null) {//第一次输入完毕
            // Copied into a new list, so the stored first drawing is separate from the list the
            // view passes in.
            firstPattern = new ArrayList<>(pattern);
            step = 2;
            refreshUi();
        } else { //对比两次密码
            // `List.equals` compares cell by cell in order, so drawing the same cells in a
            // different order counts as a mismatch.
            if (firstPattern.equals(pattern)) {
                patternMatched = true;
            } else {
                patternMatched = false;
            }
            step = 4;
            refreshUi();
        }
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected int getColor() {
        return getResources().getColor(com.belrebex.uban.R.color.c_dark);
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
