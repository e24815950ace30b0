/*
 * Security settings screen that ties a gesture-lock switch to stored preferences and links to the
 * password, device and tips screens. The gesture switch shows or hides the reset and forget rows.
 * Depending on the HasGesture flag, it may also open LockSetupActivity or LockActivity. onResume
 * sets the switch from HasGesture, and onPause writes the switch value to OpenGesture. The
 * orgInfoBtn switch is loaded from and saved to ContactClientWrapper through Rx streams, and the
 * load subscription is kept so onDestroy can dispose it. Forgetting the gesture clears the stored
 * lock and sends the user back to MainActivity with logout extras.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockSetupActivity;
import com.belrebex.uban.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SecurityActivity extends SwipeBackActivity {

    @BindView(R.id.setting_security_gesture_reset)
    RelativeLayout rlReset;
    @BindView(R.id.setting_security_gesture_forget)
    RelativeLayout rlForget;

    @BindView(R.id.setting_commonly_device)
    RelativeLayout rlCommonlyDevice;
    @BindView(R.id.switch_btn_gesture)
    SwitchButton btnGesture;

    @BindView(R.id.org_info_btn)
    ItemMenuView orgInfoBtn;


    private boolean ignoreCheck = false;
    private CommonDialog dialog;
    /**
     * Holds the initial personal-setting load so onDestroy can dispose it if the screen closes
     * before the result arrives.
     */
    private Disposable personalSettingDisposable;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SecurityActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme is applied before any window content is created.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_setting);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout; btnGesture and orgInfoBtn stay null until then.
        ButterKnife.bind(this);
        initBack();

        btnGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The rows follow the switch in every case, and the branches below then pick an
                // action from the new value and the stored HasGesture flag. Turning the switch on
                // with no gesture and an empty lock_key opens setup. Turning it off while
                // HasGesture is true opens LockActivity in close mode. A value that already
                // matches HasGesture, as syncGestureState sets it, does nothing more.
                updateGestureViews(isChecked);
                if (isChecked && !PrefsManager.getInstance().getBoolean("HasGesture")) {
                    if (PrefsManager.getInstance().getString("lock_key").equals("")) {
                        LockSetupActivity.open(SecurityActivity.this);
                    }
                } else if (isChecked && PrefsManager.getInstance().getBoolean("HasGesture")) {
                    return;
                } else if (!isChecked && !PrefsManager.getInstance().getBoolean("HasGesture")) {
                    return;
                } else if (!isChecked && PrefsManager.getInstance().getBoolean("HasGesture")) {
                    LockActivity.start(SecurityActivity.this, "close");
                }
            }
        });
        // Loads the value on an io thread and delivers it on the main thread, where it sets the
        // switch; a failure is mapped by ErrorMapper to a message shown as a toast.
        personalSettingDisposable = ContactClientWrapper.getInstance().getSelfPersonalSetting()
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    orgInfoBtn.getSwitchBtn().setChecked(aBoolean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    ErrorMapper.handleError(e, (integer, s) -> showToast(s));
                }
            });
        orgInfoBtn.setSwitchButtonClickListener(new ItemMenuView.OnSwitchClickListener() {
            @Override
            public void onSwitchChanged(final boolean isCheck) {
                // The request sends the switch value as read at this moment, and isCheck is used
                // only to restore the opposite state on failure. For example, turning the switch
                // on gives isCheck true, and an error sets it back to false.
                showLoading();
                ContactClientWrapper.getInstance()
                    .setPersonalSetting(orgInfoBtn.getSwitchBtn().isChecked())
                    .compose(RxTransformers.completableIoToMain())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                            toast(com.belrebex.base.R.string.setting_success);
                        }

                        @Override
                        public void onError(Throwable e) {
                            orgInfoBtn.getSwitchBtn().setChecked(!isCheck);
                            hideLoading();
                            ErrorMapper.handleError(e, (integer, s) -> showToast(s));
                        }
                    });

            }
        });
    }


    private void updateGestureViews(boolean isChecked) {
        if (isChecked) {
            rlReset.setVisibility(View.VISIBLE);
            rlForget.setVisibility(View.VISIBLE);
        } else {
            rlReset.setVisibility(View.GONE);
            rlForget.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.setting_security_tips)
    void goSafetyTips() {
        SafetyTipsActivity.start(this);
    }

    @OnClick(R.id.setting_security_reset)
    void goResetPassword() {
        SettingPswActivity.start(this);
    }

    @OnClick(R.id.setting_security_gesture_reset)
    void resetGesturePassword() {
        LockActivity.start(SecurityActivity.this, "change");

    }

    @OnClick(R.id.setting_commonly_device)
    void goCommonlyDevices() {
        GuardDevicesActivity.start(SecurityActivity.this);
    }

    @OnClick(R.id.setting_security_gesture_forget)
    void forgetGesturePassword() {
        showForgetDialog();
    }


    private void showForgetDialog() {
        View dialogView =
            (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_text_view, null);
        TextView textView = (TextView) dialogView;
        textView.setText(getText(com.belrebex.base.R.string.forget_handlock_tips));
        dialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The phone is read before any state is cleared, then passed to MainActivity as an
                // extra along with isLogout and fromWhere.
                String phone = LoginDataManager.getInstance().getPhone();
                // Empties the stored lock key and writes HasGesture false synchronously, so the
                // next syncGestureState finds no gesture and unchecks the switch.
                PrefsManager.getInstance().putString("lock_key", "");
                PrefsManager.getInstance().putBooleanSync("HasGesture", false);
                LoginDataManager.getInstance().clearPushTokens(true);
                Intent intent = new Intent(SecurityActivity.this, MainActivity.class);
                // If MainActivity is already in the task, CLEAR_TOP finishes the activities above
                // it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("isLogout", true);
                intent.putExtra("fromWhere", "handLock");
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        });
        dialog.setCustomView(dialogView);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 0 closes this screen; every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveGestureState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        syncGestureState();
    }

    /**
     * Runs on every resume, so a change that LockSetupActivity or LockActivity made to HasGesture
     * shows in the switch when the user returns. OpenGesture is written here from HasGesture and
     * in saveGestureState from the switch, so it matches HasGesture after a resume and the visible
     * switch state after a pause.
     */
    private void syncGestureState() {
        if (PrefsManager.getInstance().getBoolean("HasGesture")) {
            btnGesture.setChecked(true);
            PrefsManager.getInstance().putBooleanSync("OpenGesture", true);
        } else {
            btnGesture.setChecked(false);
            PrefsManager.getInstance().putBooleanSync("OpenGesture", false);
        }
    }

    private void saveGestureState() {
        boolean isOpen = btnGesture.isChecked();
        PrefsManager.getInstance().putBooleanSync("OpenGesture", isOpen);
    }

    @Override
    protected void onDestroy() {
        // Disposing drops the pending load, so its callback cannot touch orgInfoBtn after the
        // activity is gone.
        if (personalSettingDisposable != null) {
            personalSettingDisposable.dispose();
        }
        super.onDestroy();

    }
}
