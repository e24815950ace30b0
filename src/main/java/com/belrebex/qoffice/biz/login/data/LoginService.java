/*
 * Declares the login and session operations the login feature relies on: password, check-code and
 * energy logins, registration and password changes, QR scan confirmations, guarded-device
 * management, and web-session status. Most calls report back through a DataCallback.
 * confirmWebLogin and openApp instead return Rx types that do their work only when subscribed.
 * isLoggedIn and isNotifyEnabled answer synchronously.
 */
package com.belrebex.qoffice.biz.login.data;

import android.support.v4.util.Pair;

import com.belrebex.core.util.DataCallback;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.protocol.imlogin.UidOrgInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface LoginService {

    boolean isNotifyEnabled();

    boolean isLoggedIn();

    void getGuardDevices(DataCallback<ArrayList<GuardDevice>> callback);

    void checkCodeLogin(String phone, String checkCode, GuardDevice guardDevice, DataCallback<Void> callback);

    void registerUser(String phone, String areaCode, String password, String checkCode, GuardDevice guardDevice,
                      DataCallback<Void> callback);

    void verifyLoginCheckCode(String phone, String checkCode, GuardDevice guardDevice, DataCallback<Void> callback);

    void setNotify(boolean notify, DataCallback<Void> callback);

    void confirmScanLogin(String ticket, String confirmTicket, DataCallback<Void> callback);

    /**
     * type is forwarded unchanged to the server request, and on success the callback receives the
     * check code string the server returns.
     */
    void getCheckCode(String phone, int type, DataCallback<String> callback);

    Observable<Boolean> confirmWebLogin(boolean notify);

    void modifyPassword(String token, String oldPwd, String newPwd, DataCallback<Void> callback);

    void verifyCheckCode(String phone, String areaCode, String checkCode, String pwd, GuardDevice guardDevice,
                         DataCallback<Void> callback);

    /**
     * In LoginServiceImpl, restart is passed to the server login call in its merge-session
     * position.
     */
    void passwordLogin(String phone, String pwd, GuardDevice guardDevice, boolean restart, DataCallback<Void> callback);

    void confirmTwoDimensionCode(String ticket, String confirmTicket, DataCallback<Void> callback);

    void deleteGuardDevice(String deviceId, DataCallback<Void> callback);

    void scanTwoDimensionCode(String ticket, String confirmTicket, DataCallback<String> callback);

    void recognizeQrCode(String img, DataCallback<String> callback);

    io.reactivex.Completable openApp();

    void loginByEnergy(String phone, String pwd, DataCallback<Void> callback);

    void kickOut(DataCallback<Void> callback);

    void syncWebStatus();

    /**
     * The implementation builds the pair with the status first and the bound count second.
     */
    void getUserLeftCount(DataCallback<Pair<Integer, Integer>> callback);

    void getUidOrgInfo(String phone, DataCallback<ArrayList<UidOrgInfo>> callback);
}
