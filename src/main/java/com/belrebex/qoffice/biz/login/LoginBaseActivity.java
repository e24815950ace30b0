/*
 * Runs the password login and what follows it for login screens built on this class.
 * loginWithNetworkCheck checks the network and a non-empty password, shows a progress dialog and
 * calls loginWithPassword. loginWithGuardDevice serves callers whose password may still need
 * FileNameUtils.encrypt. Each path retries once with the flag set to true when the server returns
 * 326. Any other error goes first to handleLoginError and then to SafeCallback's default handling.
 * On success onLoginSuccess stores the account, routes to the hand-lock setup, chat selection or
 * main screen, and finishes with RESULT_OK.
 */
package com.belrebex.qoffice.biz.login;

import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockSetupActivity;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.file.EventTracker;

import java.util.HashMap;

public class LoginBaseActivity extends AppBaseActivity {
    /**
     * Read only in onLoginSuccess. When it equals "handLock" and handLockAccount equals the
     * logged-in mobile, the hand-lock setup opens instead of the main screen. handLockAccount must
     * therefore be non-null whenever this is "handLock".
     */
    protected String loginType;
    protected String handLockAccount;

    /**
     * Maps each mobile to its stored password, or to an empty string if it is not remembered.
     * onLoginSuccess loads it from DensityUtils.getAccountMap when null and writes it back with
     * CoreHelper.rememberAccountInfo.
     */
    protected HashMap<String, String> savedAccounts;

    /**
     * When non-null and the hand-lock case does not apply, success opens SelectChatActivity with
     * this message instead of MainActivity.
     */
    protected ForwardMessageVo forwardMessage;


    /**
     * encriped tells whether password has already been through FileNameUtils.encrypt. The
     * resulting value is sent on both attempts and is also what onLoginSuccess saves. The fourth
     * passwordLogin argument is false on the first attempt and true on the retry.
     */
    protected void loginWithGuardDevice(String mobile, String password, boolean isRemember, boolean encriped) {
        String passwd;
        if (!encriped) {
            passwd = FileNameUtils.encrypt(password);
        } else {
            passwd = password;
        }
        GuardDevice guardDevice = CoreHelper.createGuardDevice(this);
        String pwd = passwd;
        ManagerRegistry.getInstance().getLoginManager().passwordLogin(mobile, passwd, guardDevice,
                false, new SafeCallback<Void>(this) {
                    @Override
                    public void onDataSuccess(Void content) {
                        onLoginSuccess(mobile, pwd, isRemember);
                    }

                    @Override
                    public void onException(int errCode, String errMsg) {
                        // The progress dialog is closed before the 326 retry starts, so the retry
                        // runs without it.
                        hideProgressDialog();
                        // A 326 error triggers exactly one retry with the same credentials and
                        // guard device. Errors from the retry go straight to handleLoginError.
                        if (errCode == 326) {
                            ManagerRegistry.getInstance().getLoginManager().passwordLogin(mobile, pwd, guardDevice,
                                    true, new SafeCallback<Void>(LoginBaseActivity.this) {
                                        @Override
                                        public void onDataSuccess(Void content) {
                                            onLoginSuccess(mobile, pwd, isRemember);
                                        }

                                        @Override
                                        public void onException(int errCode, String errMsg) {
                                            hideProgressDialog();
                                            if (!handleLoginError(errCode, mobile, pwd, isRemember)) {
                                                super.onException(errCode, errMsg);
                                            }
                                        }
                                    });
                        } else if (!handleLoginError(errCode, mobile, pwd, isRemember)) {
                            super.onException(errCode, errMsg);
                        }


                    }
                });
    }

    /**
     * Without a network a toast is shown and nothing is sent. An empty password returns silently,
     * with no message and no dialog. The dialog shown after these checks is closed by the login
     * callbacks.
     */
    protected void loginWithNetworkCheck(String mobile, String password, boolean isRemember) {
        hideKeyBoard();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, getString(com.belrebex.uban.R.string.no_network));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            return;
        }
        showProgressDialog(getString(R.string.login_loading));
        loginWithPassword(mobile, password, isRemember);
    }

    /**
     * Tries loginByEnergy first. On 326 it falls back to passwordLogin with the flag true and the
     * password passed through FileNameUtils.encrypt. The guard device is built up front because
     * only that fallback needs it.
     */
    protected void loginWithPassword(String mobile, String password, boolean isRemember) {
        GuardDevice guardDevice = CoreHelper.createGuardDevice(this);
        ManagerRegistry.getInstance().getLoginManager().loginByEnergy(mobile, password, new SafeCallback<Void>(this) {
            @Override
            public void onDataSuccess(Void content) {
                onLoginSuccess(mobile, password, isRemember);
            }

            @Override
            public void onException(int errCode, String errMsg) {
                hideProgressDialog();
                if (errCode == 326) {
                    // The password is encrypted only for this fallback. loginByEnergy received it
                    // as given, and onLoginSuccess still gets the unencrypted value.
                    ManagerRegistry.getInstance().getLoginManager().passwordLogin(mobile, FileNameUtils.encrypt(password), guardDevice, true, new SafeCallback<Void>(LoginBaseActivity.this) {
                        @Override
                        public void onDataSuccess(Void content) {
                            onLoginSuccess(mobile, password, isRemember);
                        }

                        @Override
                        public void onException(int errCode, String errMsg) {
                            hideProgressDialog();
                            if (!handleLoginError(errCode, mobile, password, isRemember)) {
                                super.onException(errCode, errMsg);
                            }
                        }
                    });
                    // For 326, only the fallback's callback reports errors, so this outer callback
                    // does nothing further.
                    return;

                } else if (!handleLoginError(errCode, mobile, password, isRemember)) {
                    super.onException(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Returns true when the code was handled here, so the caller skips SafeCallback's default
     * error display. 325 hands the credentials to AttentionGuardDevicesActivity. 328 and 301 share
     * showPermissionDialog, which picks its text and confirm action by code.
     */
    protected boolean handleLoginError(int errCode, String mobile, String password, boolean isRemember) {
        if (errCode == 325) {//打开新的认证设备
            AttentionGuardDevicesActivity.start(this, mobile, password, isRemember);
        } else if (errCode == 327) {//无密码的指向设置密码页面
            showSetPasswordDialog(mobile);
        } else if (errCode == 328) { //无权限
            showPermissionDialog(errCode, mobile);
        } else if (errCode == 301) {
            showPermissionDialog(errCode, mobile);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Expects savedAccounts to be non-null, which onLoginSuccess ensures. Remembering replaces any
     * earlier entry for the mobile with the password. Not remembering keeps the mobile but clears
     * its password to an empty string.
     */
    protected void saveLoginAccount(String mobile, String password, boolean isRemember) {
        if (isRemember) {
            if (!savedAccounts.containsKey(mobile)) {
                savedAccounts.put(mobile, password);
            } else {
                savedAccounts.remove(mobile);
                savedAccounts.put(mobile, password);
            }
        } else {//保存
            savedAccounts.put(mobile, "");
        }
    }

    //登录成功之后操作
    protected void onLoginSuccess(String mobile, String password, boolean isRemember) {
        hideProgressDialog();
        // Account data is saved only for a non-empty mobile. The version reset, the LOGIN_SUCCESS
        // event and openApp run on every success.
        if (!TextUtils.isEmpty(mobile)) {
            if (null == savedAccounts) {
                savedAccounts = DensityUtils.getAccountMap();
            }
            saveLoginAccount(mobile, password, isRemember);
            CoreHelper.rememberAccountInfo(savedAccounts);
            PrefsManager.getStore().putStringSync("lastestLoginAccount", mobile);
        }
        WorkDataHelper.resetVersion();
        EventTracker.onEvent(AnalyticsEvents.LOGIN_SUCCESS);
        // subscribe() is called with no handlers, so neither the result nor an error of openApp is
        // observed here.
        ManagerRegistry.getInstance().getLoginManager().openApp().subscribe();

        // Hand-lock setup takes precedence, then a forwarded message, then the main screen. Every
        // branch then sets RESULT_OK and finishes this activity.
        if (loginType != null && loginType.equals("handLock") && handLockAccount.equals(mobile)) {
            LockSetupActivity.openFrom(this, "login");
        } else {
            if (forwardMessage != null) {
                SelectChatActivity.startFromOutside(this, forwardMessage);
            } else {
                //进入首页
                setLockUnanable(true);
                MainActivity.start(this);
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    //无权限提示
    private void showPermissionDialog(final int type, final String mobile) {
        // Confirming a 301 dialog calls CoreHelper.callCustomerService. Any other type records
        // CONTACT_MANAGER and opens LoginnopremissonActivity for the mobile.
        CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (type == 301) {
                    CoreHelper.callCustomerService(LoginBaseActivity.this);
                } else { //无权限
                    EventTracker.onEvent(AnalyticsEvents.CONTACT_MANAGER);
                    LoginnopremissonActivity.start(LoginBaseActivity.this, mobile);
                }
            }
        });
        if (type == 301) {
            commonDialog.setTitleAndDesc(getString(R.string.nopremission), getString(R.string.nopremission_toapp));
        } else {
            commonDialog.setTitleAndDesc(getString(R.string.nopremission), getString(R.string.nopremission_connectmanager));
            commonDialog.setConfirmText(getString(R.string.connectmanager));
        }

        commonDialog.show();
    }

    //无密码提示
    private void showSetPasswordDialog(final String mobile) {
        CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                InputPhoneActivity.start(LoginBaseActivity.this, mobile, 2);
            }
        });
        commonDialog.setTitleAndDesc(getString(R.string.please_set_password), "");
        // The dialog is skipped once the activity is finished, which can happen before this
        // asynchronous error arrives.
        if (!isFinished()) {
            commonDialog.show();
        }
    }

}
