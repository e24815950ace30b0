/*
 * Implements LoginService by forwarding each call to a protocol client (IMLoginClient,
 * EnergyLoginClient, WebStatusClient, AccountLeftClient). QR recognition and scan confirmation are
 * the exceptions: they go to HTTP requests added to the shared request queue. Each client reports
 * a result code, and ErrorMessages.handleLoginError usually decides whether the success path runs;
 * that path is then posted to the main thread before the DataCallback fires. Successful logins
 * clear ManagerRegistry and then hand the LoginStruct to LoginDataManager. Web-session state is
 * cached in PrefsManager under webstatus_islogin and webstatus_isnotify: syncWebStatus, kickOut
 * and setNotify write it, and isLoggedIn and isNotifyEnabled read it.
 */
package com.belrebex.qoffice.biz.login.data.impl;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.volley.Response;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.eventbus.EventWebLogin;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.accountleft.AccountLeftClient;
import com.belrebex.protocol.accountleft.GetUserLeftCountCallback;
import com.belrebex.protocol.energylogin.EnergyLoginClient;
import com.belrebex.protocol.energylogin.LoginCallback;
import com.belrebex.protocol.energylogin.LoginRequestEnergy;
import com.belrebex.protocol.energylogin.LoginResponseEnergy;
import com.belrebex.protocol.imlogin.CheckcodeLoginCallback;
import com.belrebex.protocol.imlogin.DelGuardDeviceCallback;
import com.belrebex.protocol.imlogin.GetCheckCodeCallback;
import com.belrebex.protocol.imlogin.GetGuardDeviceCallback;
import com.belrebex.protocol.imlogin.GetUidOrgInfoCallback;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.protocol.imlogin.ModifyPasswdCallback;
import com.belrebex.protocol.imlogin.NewPasswdLoginCallback;
import com.belrebex.protocol.imlogin.RegistUserCallback;
import com.belrebex.protocol.imlogin.ScanTwoDimensionCodeCallback;
import com.belrebex.protocol.imlogin.TwoDimensionCodeConfirmCallback;
import com.belrebex.protocol.imlogin.UidOrgInfo;
import com.belrebex.protocol.imlogin.VerifyCheckCodeCallback;
import com.belrebex.protocol.imlogin.VerifyLoginCheckCodeCallback;
import com.belrebex.protocol.webstatus.GetNotifyCallback;
import com.belrebex.protocol.webstatus.KickOutCallback;
import com.belrebex.protocol.webstatus.SetNotifyCallback;
import com.belrebex.protocol.webstatus.WebStatusClient;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.login.data.LoginService;
import com.belrebex.qoffice.biz.login.data.request.RecognizeQrRequest;
import com.belrebex.qoffice.biz.login.data.request.ScanConfirmRequest;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Locale;

/**
 * NetworkHelper supplies isThereInternetConnection, which both Rx-returning methods call before
 * they touch the network.
 */
public class LoginServiceImpl extends NetworkHelper implements LoginService {


    /**
     * Sends phone and pwd as given, not through FileNameUtils.encodePassword as verifyCheckCode,
     * modifyPassword and registerUser do. It also sends the client version string, the caller's
     * guard device, the merge flag, the site code and the current server id. The trailing 10000
     * and false match the other timed calls in this class.
     */
    @Override
    public void passwordLogin(final String phone, final String pwd, final GuardDevice guardDevice, final boolean mergeSession, final DataCallback<Void> callback) {
        IMLoginClient.get().async_newPasswdLogin(phone, pwd, "6.9.1", guardDevice, mergeSession, AppUrls.caiyunCode,
                ConnectHolder.getInstance().serverId, new NewPasswdLoginCallback() {
                    @Override
                    protected void process(final int code, final LoginStruct struct) {
                        // All handling, including the error path inside handleLoginError, runs on
                        // the main thread. The login is recorded only when handleLoginError
                        // returns true.
                        AppComponents.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (ErrorMessages.handleLoginError(code, callback)) {
                                    // Clearing comes before onLoginSuccess, so whatever the
                                    // registry holds is dropped before the new phone and struct
                                    // are recorded. The callback fires last.
                                    ManagerRegistry.getInstance().clearAll();
                                    LoginDataManager.getInstance().onLoginSuccess(phone, struct, true);
                                    if (callback != null) {
                                        callback.onDataReceived(null);
                                    }
                                }
                            }
                        });
                    }
                }, 10000, false);
    }

    /**
     * Unlike the other logins, this one builds the guard device from the application context
     * instead of taking it from the caller, and it sends the password as given.
     */
    @Override
    public void loginByEnergy(String phone, String pwd, DataCallback<Void> callback) {
        LoginRequestEnergy loginRequestEnergy = new LoginRequestEnergy();
        // phone must not be null. toUpperCase uses the root locale.
        loginRequestEnergy.setLoginId(phone.toUpperCase(Locale.ROOT)); // 登录ID统一转换成大写
        loginRequestEnergy.setPassword(pwd);// 设置密码
        EnergyLoginClient.get().async_login(loginRequestEnergy, "6.9.1", CoreHelper.createGuardDevice(AppContext.getContext()),
                false, ConnectHolder.getInstance().serverId, AppUrls.caiyunCode, new LoginCallback() {

                    @Override
                    protected void process(final int code, final LoginStruct info, final LoginResponseEnergy loginResponseEnergy) {
                        AppComponents.getInstance().getMainHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                // Code 0 is checked directly rather than through handleLoginError,
                                // which lets server text reach the caller. Code 0 records the
                                // login. A nonzero code with a non-empty errMsg gives
                                // onException(-1, errMsg). A nonzero code with an empty errMsg
                                // falls back to handleLoginError.
                                if (code == 0) {
                                    ManagerRegistry.getInstance().clearAll();
                                    // The external id is saved with the phone as typed, not the
                                    // uppercased id sent to the server. The login itself is then
                                    // recorded under the mobile number the server returns.
                                    LoginDataManager.getInstance().saveAccountIds(loginResponseEnergy.getExternalId(), phone);
                                    LoginDataManager.getInstance().onLoginSuccess(loginResponseEnergy.getMobile(), info, true);
                                    if (callback != null) {
                                        callback.onDataReceived(null);
                                    }
                                } else if (!TextUtils.isEmpty(loginResponseEnergy.getErrMsg())) {

                                    if (callback != null) {
                                        callback.onException(-1, loginResponseEnergy.getErrMsg());
                                    }
                                } else {
                                    ErrorMessages.handleLoginError(code, callback);
                                }
                            }
                        });
                    }
                }, 10000, false);
    }


    /**
     * handleLoginError runs here on the client's callback thread, before the switch to the main
     * thread. Failures are therefore reported from that thread, while the success work runs on the
     * main thread.
     */
    @Override
    public void checkCodeLogin(final String phone, String checkCode, GuardDevice guardDevice, final DataCallback<Void> callback) {
        IMLoginClient.get().async_checkcodeLogin(phone, checkCode, "6.9.1", guardDevice, AppUrls.caiyunCode,
                ConnectHolder.getInstance().serverId, new CheckcodeLoginCallback() {
                    @Override
                    protected void process(final int code, final LoginStruct struct) {
                        if (ErrorMessages.handleLoginError(code, callback)) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ManagerRegistry.getInstance().clearAll();
                                    LoginDataManager.getInstance().onLoginSuccess(phone, struct, true);
                                    if (callback != null) {
                                        callback.onDataReceived(null);
                                    }
                                }
                            });
                        }
                    }
                }, 10000, false);
    }


    @Override
    public void getCheckCode(final String phone, int type, final DataCallback<String> callback) {
        // Uses the same version string and trailing arguments as the login calls. The check code
        // string from the server is what the callback receives.
        IMLoginClient.get().async_getCheckCode(phone, type, AppUrls.caiyunCode, "6.9.1", new GetCheckCodeCallback() {
            @Override
            protected void process(final int code, final String checkCode) {
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ErrorMessages.handleLoginError(code, callback)) {
                            if (callback != null) {
                                callback.onDataReceived(checkCode);
                            }
                        }
                    }
                });
            }
        }, 10000, false);
    }


    /**
     * The parameter named token fills the check-code slot declared by LoginService and is sent
     * after the password. The password is encoded with FileNameUtils.encodePassword before
     * sending.
     */
    @Override
    public void verifyCheckCode(final String phone, String areaCode, String token, String pwd, GuardDevice guardDevice, final DataCallback<Void> callback) {
        IMLoginClient.get().async_verifyCheckCode(phone, areaCode, FileNameUtils.encodePassword(pwd), token, guardDevice, AppUrls.caiyunCode, new VerifyCheckCodeCallback() {
            @Override
            protected void process(final int code) {
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ErrorMessages.handleLoginError(code, callback)) {
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    }
                });
            }
        }, 10000, false);
    }

    /**
     * The token is passed first as given, and both the old and the new password are encoded the
     * same way before the call.
     */
    @Override
    public void modifyPassword(String token, String oldPwd, String newPwd, final DataCallback<Void> callback) {
        IMLoginClient.get().async_modifyPasswd(token, FileNameUtils.encodePassword(oldPwd),
                FileNameUtils.encodePassword(newPwd), new ModifyPasswdCallback() {
            @Override
            protected void process(final int code) {
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ErrorMessages.handleLoginError(code, callback)) {
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    }
                });
            }
        }, 10000, false);
    }

    /**
     * Passes no timeout arguments, unlike the login calls. The error check runs on the callback
     * thread, and only the delivery of str1 is posted to the main thread.
     */
    @Override
    public void scanTwoDimensionCode(String ticket, String confirmTicket, final DataCallback<String> callback) {
        IMLoginClient.get().async_scanTwoDimensionCode(ticket, confirmTicket, new ScanTwoDimensionCodeCallback() {
            @Override
            protected void process(final int code, final String str1) {
                if (ErrorMessages.handleLoginError(code, callback)) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(str1);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void recognizeQrCode(String img, DataCallback<String> callback) {
        // Goes over HTTP through RecognizeQrRequest instead of the IM client. Success and failure
        // both end in the callback, which may be null.
        AppComponents.getInstance().addToRequestQueue(new RecognizeQrRequest(img, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                handleResult(result);
            }

            private void handleResult(String result) {
                // An empty or null result is treated as a failure and reported as
                // onException(10000, "识别失败"). Any other string is passed on as the recognized
                // text.
                if (TextUtils.isEmpty(result)) {
                    if (callback != null) {
                        callback.onException(10000, "识别失败");
                    }
                } else {
                    if (callback != null) {
                        callback.onDataReceived(result);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // Network failures pass on the VolleyError's own code together with the
                    // message ErrorMessages derives from it.
                    callback.onException(error.code, ErrorMessages.getErrorMessage(error));
                }
            }
        }));
    }

    /**
     * Sends the confirmation as an HTTP request. ScanConfirmRequest parses every response to null,
     * so the callback simply receives null on success.
     */
    @Override
    public void confirmScanLogin(String ticket, String confirmTicket, final DataCallback<Void> callback) {
        AppComponents.getInstance().addToRequestQueue(new ScanConfirmRequest(ticket, confirmTicket, new Response.Listener<Void>() {
            @Override
            public void onResponse(Void result) {
                handleResult(result);
            }

            private void handleResult(Void result) {
                if (callback != null) {
                    callback.onDataReceived(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onException(error.code, ErrorMessages.getErrorMessage(error));
                }
            }
        }));
    }

    /**
     * Confirms the same ticket pair through IMLoginClient instead of HTTP, adding the site code.
     * Success is delivered on the main thread.
     */
    @Override
    public void confirmTwoDimensionCode(String ticket, String confirmTicket, final DataCallback<Void> callback) {
        IMLoginClient.get().async_twoDimensionCodeConfirm(ticket, confirmTicket, AppUrls.caiyunCode, new TwoDimensionCodeConfirmCallback() {
            @Override
            protected void process(final int code) {
                if (ErrorMessages.handleLoginError(code, callback)) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * No subscribeOn is applied, unlike openApp, so the blocking WebStatusClient call runs on
     * whatever thread subscribes. Its boolean result is emitted once, followed by completion.
     */
    @Override
    public Observable<Boolean> confirmWebLogin(boolean b) {
        return Observable.create(emitter -> {
            // When this returns false, the lambda emits nothing itself. What the emitter receives
            // in that case is up to NetworkHelper.
            if (isThereInternetConnection(emitter)) {
                // The account is identified by the phone stored in LoginDataManager, not by a
                // parameter; b is the notify flag.
                emitter.onNext(WebStatusClient.get().confirmWebLogin(LoginDataManager.getInstance().getPhone(), b));
                emitter.onComplete();
            }
        });
    }

    @Override
    public void getGuardDevices(final DataCallback<ArrayList<GuardDevice>> callback) {
        // Requests the guarded devices for this site, and on success the list is handed to the
        // callback as the client returned it.
        IMLoginClient.get().async_getGuardDevice(AppUrls.caiyunCode, new GetGuardDeviceCallback() {
            @Override
            protected void process(final int code, final ArrayList<GuardDevice> guardDevices) {
                if (ErrorMessages.handleLoginError(code, callback)) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(guardDevices);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void deleteGuardDevice(String deviceId, final DataCallback<Void> callback) {
        // Sends deviceId together with the site code, and the callback receives null on the main
        // thread on success.
        IMLoginClient.get().async_delGuardDevice(AppUrls.caiyunCode, deviceId, new DelGuardDeviceCallback() {
            @Override
            protected void process(final int code) {
                if (ErrorMessages.handleLoginError(code, callback)) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * token fills the check-code slot declared by LoginService. The check has the same split as
     * the other calls: error handling on the callback thread, success on the main thread.
     */
    @Override
    public void verifyLoginCheckCode(String phone, String token, GuardDevice guardDevice, final DataCallback<Void> callback) {
        IMLoginClient.get().async_verifyLoginCheckCode(phone, token, guardDevice, AppUrls.caiyunCode, new VerifyLoginCheckCodeCallback() {
            @Override
            protected void process(final int code) {
                if (ErrorMessages.handleLoginError(code, callback)) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    });
                }
            }
        }, 10000, false);
    }

    /**
     * Success is decided by handleContactsError rather than handleLoginError, so failure codes go
     * through that handler. loginId fills the phone slot declared by LoginService.
     */
    @Override
    public void getUidOrgInfo(String loginId, final DataCallback<ArrayList<UidOrgInfo>> callback) {
        IMLoginClient.get().async_getUidOrgInfo(loginId, AppUrls.caiyunCode, new GetUidOrgInfoCallback() {

            @Override
            protected void process(final int code, final ArrayList<UidOrgInfo> uidOrgInfos) {
                if (ErrorMessages.handleContactsError(code, callback)) {
                    // 成功
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(uidOrgInfos);
                            }
                        }
                    });
                }
            }
        }, 10000, false);
    }

    /**
     * pwd is encoded before sending. The callback is used without a null check, so a non-null
     * callback is required.
     */
    @Override
    public void registerUser(String phone, String areaCode, String pwd, final String token, GuardDevice guardDevice, final DataCallback<Void> callback) {
        IMLoginClient.get().async_registUser(phone, areaCode, FileNameUtils.encodePassword(pwd), token, guardDevice, new RegistUserCallback() {
            @Override
            protected void process(final int code) {
                if (ErrorMessages.handleLoginError(code, callback)) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(null);
                        }
                    });
                }
            }
        }, 10000, false);
    }


    /**
     * Refreshes the cached web-session state. Code 0 means a web session is active and also stores
     * its notify flag. Any other code marks the session logged out and leaves the stored notify
     * flag as it was. The EventWebLogin is posted from the client's callback thread, not the main
     * thread.
     */
    @Override
    public void syncWebStatus() {
        WebStatusClient.get().async_getNotify(new GetNotifyCallback() {
            @Override
            protected void process(int code, final boolean notify) {
                EventWebLogin webLogin = new EventWebLogin();
                if (code == 0) {
                    webLogin.isLogin = true;
                    PrefsManager.getInstance().putBooleanSync("webstatus_islogin", true);
                    PrefsManager.getInstance().putBooleanSync("webstatus_isnotify", notify);
                } else {
                    webLogin.isLogin = false;
                    PrefsManager.getInstance().putBooleanSync("webstatus_islogin", false);
                }
                EventBus.getDefault().post(webLogin);
            }
        });
    }

    /**
     * On success, this marks the web session logged out in prefs and posts an EventWebLogin with
     * isLogin false, both on the main thread, and then calls the callback. The callback must be
     * non-null.
     */
    @Override
    public void kickOut(final DataCallback<Void> callback) {
        final WebStatusClient client = WebStatusClient.get();
        client.async_kickOut(new KickOutCallback() {
            @Override
            protected void process(int code) {
                if (ErrorMessages.handleLoginError(code, callback)) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            EventWebLogin ew = new EventWebLogin();
                            ew.isLogin = false;
                            PrefsManager.getInstance().putBooleanSync("webstatus_islogin", false);
                            EventBus.getDefault().post(ew);
                            callback.onDataReceived(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the cached flag without querying the server. It stays false until syncWebStatus or
     * setNotify has stored a value.
     */
    @Override
    public boolean isNotifyEnabled() {
        return PrefsManager.getInstance().getBooleanWithDefault("webstatus_isnotify", false);
    }

    /**
     * Reports the cached web-session flag written by syncWebStatus and kickOut, defaulting to
     * false. It is separate from the app login held in LoginDataManager.
     */
    @Override
    public boolean isLoggedIn() {
        return PrefsManager.getInstance().getBooleanWithDefault("webstatus_islogin", false);
    }

    /**
     * The new flag is stored only after the server accepts it. That write happens on the callback
     * thread before the main-thread callback, and the callback must be non-null.
     */
    @Override
    public void setNotify(final boolean notify, final DataCallback<Void> callback) {
        final WebStatusClient client = WebStatusClient.get();
        client.async_setNotify(notify, new SetNotifyCallback() {
            @Override
            protected void process(int code) {
                if (ErrorMessages.handleLoginError(code, callback)) {
                    PrefsManager.getInstance().putBooleanSync("webstatus_isnotify", notify);
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(null);
                        }
                    });
                }
            }
        });
    }


    /**
     * Runs on the worker scheduler from RxTransformers. It sends the login id from
     * getLoginId(false), the site code, the version string, 0 and a freshly built guard device,
     * then completes as soon as openApp returns.
     */
    @Override
    public io.reactivex.Completable openApp() {
        return io.reactivex.Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                IMLoginClient.get().openApp(LoginDataManager.getInstance().getLoginId(false), AppUrls.caiyunCode, "6.9.1",
                        0, CoreHelper.createGuardDevice(AppContext.getContext()));
                emitter.onComplete();
            }

        }).subscribeOn(RxTransformers.workerScheduler());
    }

    /**
     * Only code 0 reaches the callback, as Pair(status, bindCount). Any other code produces no
     * callback at all, so callers cannot rely on hearing back. The callback is not null-checked.
     */
    @Override
    public void getUserLeftCount(DataCallback<Pair<Integer, Integer>> callback) {
        AccountLeftClient.get().async_getUserLeftCount(new GetUserLeftCountCallback() {
            @Override
            protected void process(final int code, final int status, final int bindCount) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callback.onDataReceived(new Pair<>(status, bindCount));
                        }
                    }
                });
            }
        });
    }
}
