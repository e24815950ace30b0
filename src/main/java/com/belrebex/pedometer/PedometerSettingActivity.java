/*
 * A settings screen with one switch that decides whether the user's steps appear on a ranking. On
 * creation it shows a progress dialog and asks StepManager for the current choice off the main
 * thread. The answer is copied into the switch and the "pedometerAddRank" preference. Turning the
 * switch on uploads the choice at once, while turning it off first asks the user to confirm. A
 * successful upload posts a BooleanHolder on the EventBus and rewrites the same preference.
 */
package com.belrebex.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.DialogUtils;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.holder.BooleanHolder;

import de.greenrobot.event.EventBus;

public class PedometerSettingActivity extends AppBaseActivity {

    @BindView(R.id.is_add_rank)
    SwitchButton mAddRank;

    /**
     * True only around the programmatic setChecked in the upload error path, so the switch
     * listener returns early instead of starting another upload.
     */
    private boolean mRevertingSwitch;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PedometerSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pedometer_setting);
        // Must come after setContentView, because binding looks up R.id.is_add_rank in the
        // inflated layout.
        ButterKnife.bind(this);
        initBack();

        showProgressDialog();
        mCompositeSubscription.add(StepManager.getInstance().checkSyncNeeded()
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(b -> {
                    mAddRank.setChecked(b);
                    PrefsManager.getInstance().putBooleanSync("pedometerAddRank", b);
                    hideProgressDialog();
                }, e -> {
                    hideProgressDialog();
                    ToastUtils.showToast(this, "请求数据失败，请检查网络后重试");
                }));

        // Registered while the initial request is still pending, so the listener is already in
        // place when that request's result later calls setChecked.
        mAddRank.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mRevertingSwitch) {
                return;
            }
            if (!isChecked) {
                // Leaving the ranking needs confirmation; cancelling flips the switch back
                DialogUtils.showViewDialog(this, "选择不加入排行榜，其他人将不会看到您的步数及排行",
                        () -> {
                            showProgressDialog();
                            uploadSetting(false);
                        }, (Runnable) () -> mAddRank.setChecked(!isChecked));
            } else {
                uploadSetting(true);
            }
        });
    }

    /**
     * Sends the choice through StepManager. It hides the progress dialog on every outcome,
     * including the switch-on path, which never showed one.
     */
    private void uploadSetting(boolean isChecked) {
        mCompositeSubscription.add(StepManager.getInstance().setAddToLeaderboard(isChecked)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(integer -> {
                    hideProgressDialog();
                    // Only a result of 0 counts as success. Any other value shows a toast and
                    // returns before the event and preference write.
                    if (integer != 0) {
                        ToastUtils.showToast(this, "设置失败，请检查网络后重试");
                        return;
                    }
                    // Other screens get the new value before the preference is stored.
                    EventBus.getDefault().post(new BooleanHolder(isChecked));
                    PrefsManager.getInstance().putBooleanSync("pedometerAddRank", isChecked);
                }, e -> {
                    hideProgressDialog();
                    ToastUtils.showToast(this, "设置失败，请检查网络后重试");
                    // A nonzero result arrives here as an error; the switch goes back to the
                    // server's choice.
                    mRevertingSwitch = true;
                    mAddRank.setChecked(!isChecked);
                    mRevertingSwitch = false;
                }));
    }
}
