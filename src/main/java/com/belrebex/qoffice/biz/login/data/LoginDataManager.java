/*
 * Holds the signed-in account's state as a lazily created singleton. Ids and tokens live in fields
 * that are mirrored to PrefsManager, and most getters reload a field from preferences when it is
 * empty or zero. onLoginSuccess records a login result and starts conversation, friend and sync
 * loading. openChannel, reached through the ChannelProvider role, acquires a socket and runs a
 * token login when the channel is new, forced or not yet logged in. Request builders combine uid,
 * HTTP token and time into digests and Base64 strings, clearSession wipes the account, and the
 * remaining methods answer organization, admin-role, org-key and org-setting questions from cached
 * or stored JSON.
 */
package com.belrebex.qoffice.biz.login.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.aace.callback.ChannelProvider;
import com.belrebex.component.aace.callback.ConnectionListener;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.SndPkgNode;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.NotificationHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.pedometer.PedometerService;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.protocol.imlogin.OrgStruct;
import com.belrebex.protocol.pushcenter.ClearDevTokenCallback;
import com.belrebex.protocol.pushcenter.IosTokenClient;
import com.belrebex.protocol.pushcenter.UploadDevTokenCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.circle.data.CircleMessageNotify;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactHelper;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.data.impl.PushContacts;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.OrgKeyVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.friends.data.impl.ContactsMatching;
import com.belrebex.qoffice.biz.friends.data.impl.PushFriend;
import com.belrebex.qoffice.biz.im.data.impl.ConversationLoader;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.data.impl.PushGroupMessage;
import com.belrebex.qoffice.biz.im.data.impl.PushSingleMessage;
import com.belrebex.qoffice.biz.login.data.impl.PushHwLogin;
import com.belrebex.qoffice.biz.login.data.impl.PushLogin;
import com.belrebex.qoffice.biz.login.data.push.PushWebLogin;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.trail.TrailService;
import com.belrebex.qoffice.biz.umeet.data.impl.UmeetPushMessage;
import com.belrebex.qoffice.biz.umeet.floating.FloatService;
import com.belrebex.qoffice.biz.videoroom.VideoMeetingNotify;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor registers this object with AaceManager as both connection listener and channel
 * provider, so a dropped socket reaches onDisconnect and each channel request passes through
 * openChannel.
 */
public class LoginDataManager implements ChannelProvider, ConnectionListener {
    private static LoginDataManager instance;
    /**
     * Server login time minus elapsedRealtime at that moment; adding the current elapsedRealtime
     * gives an estimated server time (see getServerTime). Zero means not loaded yet.
     */
    private long nativeTimeOffset;
    private String loginId;
    private String externalId;
    private String httpToken;
    private long loginTimestamp;
    /**
     * Mobile type from the login result. Zero makes getLoginService reload it from preferences.
     */
    private int loginService;
    private String areaCode;
    private String ecCodes;
    private String hwToken;
    /**
     * Set true after a token login or onLoginSuccess, and false on disconnect, on a fresh channel
     * and in clearSession. openChannel reads it to decide whether a token login is needed, while
     * isLoggedIn ignores it.
     */
    public boolean loggedIn;
    private String phone;
    private long currentOrgId;
    /**
     * Admin entries per organization, keyed by the org id as a decimal string, for example org 7
     * under "7". Loaded lazily from JSON by getAdminInfoMap.
     */
    private Map<String, List<AdminInfo>> adminInfoMap;
    /**
     * Per-organization settings. Loaded lazily by loadOrgSettings and replaced by
     * setOrgSettingMap.
     */
    private TreeMap<Long, OrgConfVo> orgSettingMap;
    /**
     * In-memory key lists per org id, filled by addOrgKeys and getFirstOrgKey, with the database
     * as fallback.
     */
    private Map<Long, List<OrgKeyVo>> orgKeys = new HashMap<>();
    /**
     * The push and notify handlers below are created once in initPushers and kept alive by these
     * fields.
     */
    private PushGroupMessage groupMessagePush;
    private PushSingleMessage singleMessagePush;
    private PushLogin loginPush;
    private PushHwLogin hwLoginPush;
    private PushFriend friendPush;
    private PushContacts contactsPush;
    private ContactsMatching contactsMatching;
    private PushWebLogin webLoginPush;
    private CircleMessageNotify circleNotify;
    private VideoMeetingNotify videoMeetingNotify;
    private UmeetPushMessage umeetPush;
    /**
     * Byte widths used by buildEncryptedPayload: org id 2, scope id 8, user id 8 and timestamp 8.
     * The header is therefore 18 bytes, and the token digest starts at byte 26.
     */
    private static int ORG_ID_BYTES = 2;
    private static int SCOPE_ID_BYTES = 8;
    private static int ORG_FIELD_BYTES = 8;
    private static int TIMESTAMP_BYTES = 8;
    private static int HEADER_BYTES = ORG_ID_BYTES + SCOPE_ID_BYTES + ORG_FIELD_BYTES;

    /**
     * Runs once, from getInstance, so listener registration and handler creation happen on the
     * first getInstance call.
     */
    private LoginDataManager() {
        initPushers();
    }

    /**
     * Creates the instance on first use and returns the same object afterwards.
     */
    public static LoginDataManager getInstance() {
        if (instance == null) {
            instance = new LoginDataManager();
        }
        return instance;
    }

    /**
     * Null or empty arguments are skipped, so one id can be updated without clearing the other.
     * Each kept value goes to both the field and preferences.
     */
    public void saveAccountIds(String externalId, String loginId) {
        if (!TextUtils.isEmpty(externalId)) {
            this.externalId = externalId;
            PrefsManager.getStore().putString("externalId", externalId);
        }
        if (!TextUtils.isEmpty(loginId)) {
            this.loginId = loginId;
            PrefsManager.getStore().putString("loginId", loginId);
        }
    }

    /**
     * Falls back to preferences when the field is empty. With origin false the id is upper-cased
     * with Locale.ROOT, so "ab12" becomes "AB12"; that is the form openChannel and
     * buildRequestParams send.
     */
    public String getLoginId(boolean origin) {
        if (TextUtils.isEmpty(loginId)) {
            loginId = PrefsManager.getStore().getString("loginId");
        }
        if (origin) {
            return loginId;
        }
        return loginId.toUpperCase(Locale.ROOT);
    }

    /**
     * Reloads from preferences when the field is empty, for example after a process restart.
     */
    public String getExternalId() {
        if (TextUtils.isEmpty(externalId)) {
            externalId = PrefsManager.getStore().getString("externalId");
        }
        return externalId;
    }

    /**
     * Records a login result, then starts dependent loading. An empty account, as passed from
     * openChannel, leaves the stored phone unchanged, and empty tokens keep the previous ones.
     */
    public void onLoginSuccess(String account, final LoginStruct loginStruct, boolean isRegister) {
        loggedIn = true;
        String token = loginStruct.getLoginToken();
        String uid = loginStruct.getUserId();
        String userName = loginStruct.getUserName();
        long time = loginStruct.getTimestamp();
        List<Long> orgIds = loginStruct.getOrgIds();
        long version = loginStruct.getPrivateGroupVersion();
        String httpToken = loginStruct.getBusinessToken();
        int origin = loginStruct.getMobileType();
        String areaCode = loginStruct.getAreaCode();
        // Stores the account against "uid-userName", for example "42-Ann".
        PrefsManager.getStore().putUser(AppContext.getContext(), "users", account, uid + "-" + userName);
        // Editor entries are collected here and written together by the commit at the end of the
        // chain below.
        SharedPreferences.Editor editor = PrefsManager.getStore().edit();
        if (!TextUtils.isEmpty(account)) {
            this.phone = account;
            editor.putString("phone", account);
        }
        // getUserId returns the stored name from getMyName, so the name from the login result is
        // only applied when none is stored yet.
        if (TextUtils.isEmpty(getUserId())) {
            setUserName(userName);
        }
        setUserId(uid);

        this.loginService = origin;//设置登录类型
        this.areaCode = areaCode;//区号
        ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).loadConversationsOnce();

        if (!TextUtils.isEmpty(token)) {
            UserSession.getInstance().setToken(token);
            editor.putString("token", token);
        }
        if (!TextUtils.isEmpty(httpToken)) {
            this.httpToken = httpToken;
            editor.putString("http_token_new", this.httpToken);
        }
        this.loginTimestamp = time;
        // Example: a server time of 1,000,000 with elapsedRealtime 200,000 gives an offset of
        // 800,000. A later elapsedRealtime of 260,000 then yields 1,060,000. elapsedRealtime
        // ignores changes to the device clock.
        this.nativeTimeOffset = time - SystemClock.elapsedRealtime();
        editor.putLong("login_timestamp", time).putLong("native_time", this.nativeTimeOffset);
        // commit writes synchronously, so phone, tokens, timestamp and uid are persisted before
        // org ids are set and loading starts.
        editor.putString("userid", uid)
                .putInt("login_service", origin)
                .putString("login_areacode", areaCode).commit();
        // An empty or missing org list keeps the organizations already held by OrgHelper.
        if (orgIds != null && orgIds.size() > 0) {
            setOrgIds(orgIds);
        }
        // Caches each organization's enterprise type from the login result.
        if (CollectionUtils.isNotEmpty(loginStruct.getOrgStructs())) {//缓存企业的类型
            for (OrgStruct orgStruct : loginStruct.getOrgStructs()) {
                OpenEnterpriseManager.getInstance().cacheEnterpriseType(orgStruct.getOrgId(),orgStruct.getEnterpriseType());
            }
        }
        // Loading starts only after the ids and tokens above are stored in UserSession and
        // preferences.
        ConversationLoader.getInstance().loadConversations(version);
        ConversationLoader.getInstance().loadAssistantMessages(isRegister);
        ConversationLoader.getInstance().loadGroupUnread();
        ManagerRegistry.getInstance().getFriendsManager().reload();
        ManagerRegistry.getInstance().getImManager().startSync();
        ManagerRegistry.getInstance().getLoginManager().syncWebStatus();
        //友盟上传token
        String pushToken = PrefsManager.getStore().getString("umeng_push_regid");
        if (!TextUtils.isEmpty(pushToken)) {
            IosTokenClient.get().async_uploadDevToken(pushToken, (short) (AppUrls.siteId * 2), (short) 0, (short) 4, new UploadDevTokenCallback() {
                @Override
                protected void process(int ret) {
                }
            });
        }
    }

    /**
     * Called only from the constructor. Each handler is created only when its field is still null.
     */
    private void initPushers() {
        AaceManager.getInstance().addConnectionListener(this);
        AaceManager.getInstance().setChannelProvider(this);
        if (loginPush == null) {
            loginPush = new PushLogin();
        }
        if (groupMessagePush == null) {
            groupMessagePush = new PushGroupMessage();
        }
        if (singleMessagePush == null) {
            singleMessagePush = new PushSingleMessage();
        }
        if (umeetPush == null) {
            umeetPush = new UmeetPushMessage();
        }
        if (hwLoginPush == null) {
            hwLoginPush = new PushHwLogin();
        }
        if (contactsPush == null) {
            contactsPush = new PushContacts();
        }
        if (friendPush == null) {
            friendPush = new PushFriend();
        }
        if (contactsMatching == null) {
            contactsMatching = new ContactsMatching();
        }
        if (webLoginPush == null) {
            webLoginPush = new PushWebLogin();
        }
        if (circleNotify == null) {
            circleNotify = new CircleMessageNotify();
        }
        if (videoMeetingNotify == null) {
            videoMeetingNotify = new VideoMeetingNotify();
        }
    }

    /**
     * Exposes the handler created in initPushers.
     */
    public VideoMeetingNotify getVideoMeetingNotify() {
        return videoMeetingNotify;
    }

    /**
     * The login token is held by UserSession, not by this class.
     */
    public String getAuthToken() {
        return UserSession.getInstance().getToken();
    }

    /**
     * Digest of httpToken, uid and login timestamp concatenated as strings; for example "tok",
     * "42" and 1700 give digest("tok421700"). buildOrgInfoJson uses it.
     */
    public String getSignedToken() {
        if (TextUtils.isEmpty(httpToken)) {
            httpToken = PrefsManager.getStore().getString("http_token_new");
        }
        return FileNameUtils.digest(httpToken + getUid() + getLoginTimestamp());
    }

    private String getHttpToken() {
        if (TextUtils.isEmpty(httpToken)) {
            httpToken = PrefsManager.getStore().getString("http_token_new");
        }
        return httpToken;
    }

    /**
     * Builds "uid|secret|ts" in URL-safe Base64, where secret digests uid, HTTP token, uri and ts.
     * ts is the login timestamp, not the current time, so one uri yields the same header for the
     * whole session.
     */
    public String buildAuthHeader(String uri) {
        long now = getLoginTimestamp();
        String requestSecret = FileNameUtils.digest(getUid() + getHttpToken() + uri + now);
        String value = getUid() + "|" + requestSecret + "|" + now;
        // NO_WRAP keeps the value on one line with no trailing newline.
        return Base64.encodeToString(value.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Only the values are signed, not the keys. They are appended in the map's key order after the
     * token, so {a=1, b=x} with token "t" gives digest("t1x").
     */
    public static String signParams(SortedMap<String, Object> sortedMap, String httpToken) {
        String sign = httpToken;
        StringBuilder stringBuilder = new StringBuilder(sign);
        for (Object value : sortedMap.values()) {
            stringBuilder.append(value);
        }
        return FileNameUtils.digest(stringBuilder.toString());
    }


    /**
     * The TreeMap orders keys as appId, loginId, orgId, scopeId, siteId, timestamp, uid, userId,
     * and that fixes the signing order. orgId and scopeId are included only when positive, and
     * appId, loginId and userId only when non-empty.
     */
    public String buildRequestParams(String siteId, long version, long scopeId, long orgId) {
        // Uses the estimated server time rather than the device clock.
        long timestamp = getServerTime();
        String uid = getUid();
        SortedMap<String, Object> sortedMap = new TreeMap<String, Object>();
        sortedMap.put("uid", uid);
        if (orgId > 0) {
            sortedMap.put("orgId", orgId);
        }
        if (!TextUtils.isEmpty(siteId)) {
            sortedMap.put("appId", siteId);
        }
        sortedMap.put("timestamp", timestamp);
        sortedMap.put("siteId", AppUrls.siteId);
        if (scopeId > 0) {
            sortedMap.put("scopeId", scopeId);
        }
        String loginId = getLoginId(false);
        if (!TextUtils.isEmpty(loginId)) {
            sortedMap.put("loginId", loginId);
        }
        String externalId = getExternalId();
        if (!TextUtils.isEmpty(externalId)) {
            sortedMap.put("userId", externalId);
        }
        String signedToken = signParams(sortedMap, getHttpToken());
        // The signature is added after signing, so it is not part of its own input but does appear
        // in the JSON.
        sortedMap.put("signature", signedToken);
        // If JSON conversion throws, the empty array stays and the result encodes no data.
        byte[] bs = new byte[0];
        try {
            bs = JsonUtils.toJson(sortedMap).getBytes(Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default flags insert line breaks in long output; the next line strips CR and LF so the
        // result is a single line.
        String str = Base64.encodeToString(bs, Base64.URL_SAFE);
        str = str.replaceAll("\r|\n", "");
        return str;
    }

    /**
     * Returns "" when no HTTP token is known. Otherwise it lays out org id, scope id, user id and
     * current wall-clock time as little-endian fields, followed by the UTF-8 digest of token, uid
     * and time, all in URL-safe Base64. Long.valueOf throws NumberFormatException when the uid is
     * not numeric.
     */
    public String buildEncryptedPayload(long orgId, long scopeId) {
        String httpToken = getHttpToken();
        if (TextUtils.isEmpty(httpToken)) {
            return "";
        }
        long timestamp = System.currentTimeMillis();
        long userId = Long.valueOf(getUid());
        String signedToken = FileNameUtils.digest(httpToken + userId + timestamp);
        // 26 fixed bytes plus the digest's UTF-8 length, so the string write below fills the array
        // exactly.
        byte[] source = new byte[HEADER_BYTES + TIMESTAMP_BYTES + utf8Length(signedToken)];
        // Only the lowest two bytes of orgId are written; for example 0x12345 is stored as 0x45,
        // 0x23.
        writeLong(source, 0, ORG_ID_BYTES, orgId);
        writeLong(source, ORG_ID_BYTES, SCOPE_ID_BYTES, scopeId);
        writeLong(source, ORG_ID_BYTES + SCOPE_ID_BYTES, ORG_FIELD_BYTES, userId);
        writeLong(source, ORG_ID_BYTES + SCOPE_ID_BYTES + ORG_FIELD_BYTES, TIMESTAMP_BYTES, timestamp);
        writeString(source, ORG_ID_BYTES + SCOPE_ID_BYTES + ORG_FIELD_BYTES + TIMESTAMP_BYTES, signedToken);
        // Line breaks from the default flags are removed on the next line, as in
        // buildRequestParams.
        String str = Base64.encodeToString(source, Base64.URL_SAFE);
        str = str.replaceAll("\r|\n", "");
        return str;
    }

    /**
     * Writes width bytes, lowest byte first: 0x0102 with width 2 becomes [0x02, 0x01]. Bits above
     * width*8 are dropped, and the caller must make sure offset+width fits the array.
     */
    public static byte[] writeLong(byte[] bytes, int offset, int width, long src) {
        for (int i = offset; i < offset + width; i++) {
            bytes[i] = new Long(0xff & src).byteValue();
            src >>= 8;
        }
        return bytes;
    }

    /**
     * Copies src's UTF-8 bytes into bytes starting at offset and returns the same array. The
     * caller must leave room for utf8Length(src) bytes. A null src leaves bytes untouched and
     * returns a new empty array instead.
     */
    public static byte[] writeString(byte[] bytes, int offset, String src) {
        if (src == null) return new byte[0];
        try {
            byte[] stringBytes = src.getBytes("UTF-8");
            for (int i = offset, j = 0; i < offset + stringBytes.length; i++, j++) {
                bytes[i] = stringBytes[j];
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncoding error");
        }
        return bytes;
    }

    /**
     * Counts UTF-8 bytes rather than chars, so a non-ASCII character counts as 2 to 4. Null counts
     * as 0.
     */
    public static int utf8Length(String str) {
        if (str == null) return 0;
        try {
            return str.getBytes("UTF-8").length;
        } catch (Exception e) {
            throw new RuntimeException("UnsupportedEncoding error");
        }
    }

    /**
     * Zero means not loaded; clearSession resets it so the value is read again from preferences.
     */
    public long getLoginTimestamp() {
        if (loginTimestamp == 0) {
            loginTimestamp = PrefsManager.getStore().getLong("login_timestamp");
        }
        return loginTimestamp;
    }

    public int getLoginService() {
        if (loginService == 0) {
            loginService = PrefsManager.getStore().getInt("login_service");
        }
        return loginService;
    }

    public String getAreaCode() {
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = PrefsManager.getStore().getString("login_areacode");
        }
        return areaCode;
    }

    //登录类型为1且区号在570到580之间
    public boolean isSpecialArea() {
        // Three-character string comparison works digit by digit and includes both bounds: "575"
        // passes, "569" and "581" fail, and a longer code such as "5750" is rejected by the length
        // check.
        return getLoginService() == 1 && getAreaCode() != null && getAreaCode().length() == 3 && "570".compareTo(getAreaCode()) <= 0 && "580".compareTo(getAreaCode()) >= 0;
    }

    /**
     * The organization list is owned by OrgHelper; this class only forwards.
     */
    public List<Long> getOrgIds() {
        return OrgHelper.getInstance().getOrgIds();
    }

    public void setOrgIds(List<Long> orgIds) {
        OrgHelper.getInstance().updateOrgIds(orgIds);
    }

    /**
     * The numeric account uid used in tokens, signatures and admin lookups.
     */
    public String getUid() {
        return UserSession.getInstance().getUserId();
    }

    public String getPhone() {
        if (TextUtils.isEmpty(phone)) {
            phone = PrefsManager.getStore().getString("phone");
        }
        return phone;
    }

    /**
     * Returns the stored display name from UserSession, not the uid.
     */
    public String getUserId() {
        return UserSession.getInstance().getMyName();
    }

    /**
     * Name plus the last four characters of the phone: "Ann" and "13800001234" give "Ann 1234". A
     * phone shorter than four characters is shown whole.
     */
    public String getDisplayAccount() {
        String userName = getUserId();
        String phone = getPhone();
        return userName + " " + (phone.length() >= 4 ? phone.substring(phone.length() - 4, phone.length()) : phone);
    }

    public void saveUserIdentity(long userId, String userName) {
        UserSession.getInstance().putMyName(userId, userName);
    }

    public void setUserName(String userName) {
        UserSession.getInstance().setMyName(userName);
    }

    public void setUserId(String uid) {
        UserSession.getInstance().setUserId(uid);
    }

    /**
     * Prefers the first stored push registration id and falls back to the second. With either
     * present, the device token is cleared on the server first, and clearSession and the callback
     * run on the main thread only when handleLoginError accepts the result. With neither, both run
     * immediately on the caller's thread.
     */
    public void logout(final DataCallback<Object> callback) {
        AppLogger.loginDebug("AccountManager.logout", "user has logout");
        final DataCallback<Object> finalCallback = callback;
        String oppoToken = PrefsManager.getStore().getString("xiao_mi_push_regid");
        if (TextUtils.isEmpty(oppoToken)) {
            oppoToken = PrefsManager.getStore().getString("umeng_push_regid");
        }
        if (!TextUtils.isEmpty(oppoToken)) {
            IosTokenClient.get().async_clearDevToken(false, new ClearDevTokenCallback() {
                @Override
                protected void process(int ret) {
                    if (!ErrorMessages.handleLoginError(ret, finalCallback)) {
                        return;
                    }
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            clearSession();
                            finalCallback.onDataReceived(null);
                        }
                    });
                }
            });
        } else {
            clearSession();
            callback.onDataReceived(null);
        }
    }

    /**
     * With local true, a clear request is sent for each stored registration id and its result is
     * ignored. clearSession runs right away either way, without waiting for those requests.
     */
    public void clearPushTokens(boolean local) {
        if (local) {
            String pushToken = PrefsManager.getStore().getString("xiao_mi_push_regid");
            //小米清理token
            if (!TextUtils.isEmpty(pushToken)) {
                IosTokenClient.get().async_clearDevToken(false, new ClearDevTokenCallback() {
                    @Override
                    protected void process(int ret) {
                    }
                });
            }
            //友盟清理token
            String umengToken = PrefsManager.getStore().getString("umeng_push_regid");
            if (!TextUtils.isEmpty(umengToken)) {
                IosTokenClient.get().async_clearDevToken(false, new ClearDevTokenCallback() {
                    @Override
                    protected void process(int ret) {
                    }
                });
            }
        }
        clearSession();
    }

    /**
     * Resets in-memory fields, UserSession, contact caches, stored account keys, managers,
     * notifications, the connection and background services. String fields become "" rather than
     * null, so their getters read preferences again. nativeTimeOffset, loginService, areaCode,
     * currentOrgId and the admin, setting and key caches are not reset here.
     */
    private void clearSession() {
        // Clears the app badge before the account state goes away.
        CoreHelper.updateBadgeCount(0);
        loggedIn = false;
        this.phone = "";
        loginTimestamp = 0;
        ecCodes = "";
        hwToken = "";
        httpToken = "";
        loginId = "";
        externalId = "";
        UserSession.getInstance().clear();
        ContactHelper.INSTANCE.recycle();
        com.belrebex.qoffice.biz.contacts.data.impl.ShareContactHelper.INSTANCE.recycle();
        ManagerRegistry.getInstance().getUmeetDataManager().getCachedMembers().clear();
        // apply writes asynchronously, unlike the commit used in onLoginSuccess.
        PrefsManager.getStore().edit().remove("orgids")
                .remove("myname")
                .remove("phone")
                .remove("token").remove("http_token_new").remove("loginId")
                .remove("userid")
                .remove("real_orgids")
                .remove("externalId")
                .remove("eccodes")
                .remove("hw_token")
                .remove("current_orgid").apply();
        ManagerRegistry.getInstance().clearAll();
        NotificationHelper.getNotificationManager().cancelAll();
        AaceManager.getInstance().disconnect();
        clearService();
    }

    /**
     * Each of the three services is stopped only if DensityUtils reports it running. FloatService
     * uses its own stop helper.
     */
    private void clearService() {
        Context context = AppContext.getContext();
        if (DensityUtils.isServiceRunning(context, PedometerService.class.getName())) {
            context.stopService(new Intent(context, PedometerService.class));
        }

        if (DensityUtils.isServiceRunning(context, FloatService.class.getName())) {
            FloatService.stop(context);
        }

        if (DensityUtils.isServiceRunning(context, TrailService.class.getName())) {
            context.stopService(new Intent(context, TrailService.class));
        }

    }


    /**
     * Based on the stored token and uid, not on the loggedIn flag, so this stays true across a
     * dropped connection until clearSession.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAuthToken()) && !TextUtils.isEmpty(getUid());
    }

    /**
     * Kept in both field and preferences; openChannel sends it with the token login.
     */
    public void setHwToken(String hwToken) {
        this.hwToken = hwToken;
        PrefsManager.getStore().putString("hw_token", hwToken);
    }

    public String getHwToken() {
        if (TextUtils.isEmpty(hwToken)) {
            hwToken = PrefsManager.getStore().getString("hw_token");
        }
        return hwToken;
    }

    /**
     * Stored as a JSON array string, for example ["a","b"], and getEcCodes returns that string
     * rather than a list.
     */
    public void setEcCodes(ArrayList<String> ecCodes) {
        this.ecCodes = new Gson().toJson(ecCodes);
        PrefsManager.getStore().putString("eccodes", this.ecCodes);
    }

    public String getEcCodes() {
        if (TextUtils.isEmpty(ecCodes))
            ecCodes = PrefsManager.getStore().getString("eccodes");
        return ecCodes;
    }

    @Override
    public void onDisconnect() {
        loggedIn = false;
        sendDisconnectPacket();
    }

    public void sendDisconnectPacket() {
        // The packet type passed to SndPkgNode is 4.
        SndPkgNode node = new SndPkgNode(4);
        AaceManager.getInstance().sendPacket(node);
    }

    @Override
    public SocketChannel openChannel(boolean isForce, boolean checkLogin) {
        try {
            BooleanHolder isNew = new BooleanHolder();
            SocketChannel channel = ConnectHolder.getInstance().acquireChannel(isForce, isNew);
            if (channel == null) {
                return null;
            }
            // A newly created channel has no server session yet, so the flag must be cleared to
            // force a login below.
            if (isNew.getFlag()) {
                loggedIn = false;
            }
            // Without checkLogin the channel is returned as is, logged in or not.
            if (!checkLogin) {
                AppLogger.loginDebug("AccountManager.check", "checkLogin == false");
            } else if (isForce || !loggedIn) {
                loggedIn = false;
                String loginId = getLoginId(false);
                String authToken = getAuthToken();
                // Without both login id and token no login is attempted and no channel is given
                // out.
                if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(authToken)) {
                    return null;
                }
                final LoginStruct loginStruct = new LoginStruct();
                AppLogger.loginDebug("AccountManager.check", "start newTokenLogin");
                int ret = IMLoginClient.get().newTokenLogin(loginId, authToken, "6.9.1",
                        getHwToken(), AppUrls.siteId, ConnectHolder.getInstance().serverId, loginStruct, 10000, false);
                // Zero is success. The flag is set here so concurrent checks see it before the
                // posted onLoginSuccess runs.
                if (ret == 0) {
                    loggedIn = true;
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onLoginSuccess("", loginStruct, false);
                        }
                    });
                } else if (ret == 309
                        || ret == 310
                        || ret == 301) {
                    //Token错误，登出
                    AppLogger.loginDebug("AccountManager.check", "token login error and retcode=" + ret);
                    clearPushTokens(true);
                    EventLogout eventLogout = new EventLogout();
                    eventLogout.errorMsg = AppContext.getContext().getString(R.string.RET_loginout);
                    EventBus.getDefault().post(eventLogout);
                    return null;
                } else {
                    return null;
                }
            } else {
                AppLogger.loginDebug("AccountManager.check", "isLogin and return channel");
            }
            return channel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty list, never null, when there are no organizations.
     */
    public List<String> getOrgNames() {
        List<String> orgs = new ArrayList<>();
        List<OrganizationVo> allOrgs = getMyOrgs();
        if (allOrgs != null && allOrgs.size() > 0) {
            for (OrganizationVo org : allOrgs) {
                orgs.add(org.name);
            }
        }
        return orgs;
    }

    /**
     * Estimated server time; see nativeTimeOffset. A zero offset is reloaded from preferences
     * first.
     */
    public long getServerTime() {
        if (nativeTimeOffset == 0) {
            nativeTimeOffset = PrefsManager.getStore().getLong("native_time");
        }
        return SystemClock.elapsedRealtime() + nativeTimeOffset;
    }

    public String getCurrentOrgInfo() {
        return buildOrgInfoJson(getCurrentOrgId());
    }

    /**
     * Produces JSON such as {"uid":"42","ts":1700,"orgId":7,"token":"…"}, where token is
     * getSignedToken. A JSONException yields "".
     */
    public String buildOrgInfoJson(long orgId) {
        String orgInfo = "";
        try {
            JSONObject json = new JSONObject();
            json.put("uid", getUid());
            json.put("ts", getLoginTimestamp());
            json.put("orgId", orgId);
            json.put("token", getSignedToken());
            orgInfo = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orgInfo;
    }

    /**
     * A stored -1 means no current org was saved. In that case the first org becomes current and
     * is persisted. With no orgs the result is 0 and nothing is stored, so a later call checks
     * again.
     */
    public long getCurrentOrgId() {
        long id = PrefsManager.getInstance().getLongWithDefault("current_orgid", -1);
        if (id == -1) {
            List<Long> orgIds = getOrgIds();
            if (orgIds != null && orgIds.size() > 0) {
                currentOrgId = orgIds.get(0);
                PrefsManager.getInstance().putLongSync("current_orgid", currentOrgId);
            } else {
                currentOrgId = 0;
            }
        } else {
            currentOrgId = id;
        }
        return currentOrgId;
    }

    /**
     * Returns null when the current id is 0, the org list is null or empty, or no org matches the
     * id.
     */
    public OrganizationVo getCurrentOrganization() {
        long orgId = getCurrentOrgId();

        if (orgId != 0) {
            List<OrganizationVo> orgs = getMyOrgs();
            if (orgs == null) {
                return null;
            } else if (orgs.size() == 0) {
                return null;
            }

            for (int i = 0; i < orgs.size(); i++) {
                if (orgs.get(i).id == orgId) {
                    return orgs.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Linear search by id over getMyOrgs; an id of 0 or no match gives null.
     */
    public OrganizationVo getOrganization(long orgId) {
        if (orgId != 0) {
            List<OrganizationVo> orgs = getMyOrgs();
            for (int i = 0; i < orgs.size(); i++) {
                if (orgs.get(i).id == orgId) {
                    return orgs.get(i);
                }
            }
        }
        return null;
    }

    public String getCurrentOrgName() {
        OrganizationVo orgVo = getCurrentOrganization();
        if (orgVo == null) {
            return "";
        }
        return orgVo.name;
    }

    /**
     * Reads the contact manager's org list directly. Only a non-blank avatar counts, otherwise ""
     * is returned.
     */
    public String getOrgAvatar(long orgId) {
        List<OrganizationVo> orgs = ManagerRegistry.getInstance().getContactManager().getMyOrg();
        if (orgs == null || orgs.size() <= 0) {
            return "";
        }
        for (OrganizationVo org : orgs) {
            if (orgId == org.id && !StringUtils.isNullOrBlank(org.avatar)) {
                return org.avatar;
            }
        }
        return "";
    }

    /**
     * Written with putLongSync, so getCurrentOrgId sees the new id immediately.
     */
    public void setCurrentOrgId(long orgId) {
        currentOrgId = orgId;
        PrefsManager.getInstance().putLongSync("current_orgid", orgId);
    }

    /**
     * True when uid has any entry for the org, whatever its roles.
     */
    public boolean isAdmin(long orgId, String uid) {
        Map<String, List<AdminInfo>> adminMap = getAdminInfoMap();
        if (adminMap == null || adminMap.isEmpty()) {
            return false;
        }
        List<AdminInfo> adminInfos = adminMap.get(String.valueOf(orgId));
        if (adminInfos == null || adminInfos.isEmpty()) {
            return false;
        }
        for (AdminInfo info : adminInfos) {
            if (info.getUid().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for an entry of uid whose roles include 2.
     */
    public boolean isOrgManager(long orgId, String uid) {
        Map<String, List<AdminInfo>> adminMap = getAdminInfoMap();
        if (adminMap == null || adminMap.isEmpty()) {
            return false;
        }

        List<AdminInfo> adminInfos = adminMap.get(String.valueOf(orgId));
        if (adminInfos == null || adminInfos.isEmpty()) {
            return false;
        }

        for (AdminInfo info : adminInfos) {
            if (info.getUid().equals(uid) && !CollectionUtils.isEmpty(info.getRoles())
                    && info.getRoles().contains(2)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only for an entry of uid whose roles include 3.
     */
    public boolean isDeptAdmin(long orgId, String uid) {
        Map<String, List<AdminInfo>> adminMap = getAdminInfoMap();
        if (adminMap == null || adminMap.isEmpty()) {
            return false;
        }

        List<AdminInfo> adminInfos = adminMap.get(String.valueOf(orgId));
        if (adminInfos == null || adminInfos.isEmpty()) {
            return false;
        }

        for (AdminInfo info : adminInfos) {
            if (info.getUid().equals(uid) && !CollectionUtils.isEmpty(info.getRoles())
                    && info.getRoles().contains(3)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Roles 0 or 5 grant permission for any department. Role 3 grants it only when the entry's
     * deptIds contain deptId: roles [3] with deptIds [10, 11] pass for deptId 11 and fail for 12.
     */
    public boolean hasManagePermission(long orgId, long deptId, String uid) {
        Map<String, List<AdminInfo>> adminInfoMap = getAdminInfoMap();
        if (adminInfoMap == null || adminInfoMap.isEmpty()) {
            return false;
        }

        List<AdminInfo> adminInfos = adminInfoMap.get(String.valueOf(orgId));
        if (adminInfos == null || adminInfos.isEmpty()) {
            return false;
        }

        for (AdminInfo adminInfo : adminInfos) {
            if (adminInfo.getUid().equals(uid) && !CollectionUtils.isEmpty(adminInfo.getRoles())) {
                if (adminInfo.getRoles().contains(0)) {
                    return true;
                } else {
                    if (adminInfo.getRoles().contains(5)) {
                        return true;
                    }
                    if (adminInfo.getRoles().contains(3)) {
                        if (!CollectionUtils.isEmpty(adminInfo.getDeptIds())) {
                            if (adminInfo.getDeptIds().contains(deptId)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    //角色包含0或5时返回true
    public boolean hasOrgManagePermission(long orgId, String uid) {
        Map<String, List<AdminInfo>> adminInfoMap = getAdminInfoMap();
        if (adminInfoMap == null || adminInfoMap.isEmpty()) {
            return false;
        }

        List<AdminInfo> adminInfos = adminInfoMap.get(String.valueOf(orgId));
        if (adminInfos == null || adminInfos.isEmpty()) {
            return false;
        }

        for (AdminInfo adminInfo : adminInfos) {
            if (adminInfo.getUid().equals(uid) && !CollectionUtils.isEmpty(adminInfo.getRoles())) {
                if (adminInfo.getRoles().contains(0)) {
                    return true;
                }
                if (adminInfo.getRoles().contains(5)) {
                    return true;
                }
            }
        }
        return false;
    }

    //当前用户在该企业中角色包含3的管理信息
    public AdminInfo getMyDeptAdminInfo(long orgId) {
        String uid = getUid();
        Map<String, List<AdminInfo>> adminMap = getAdminInfoMap();
        if (adminMap == null || adminMap.isEmpty()) {
            return null;
        }
        List<AdminInfo> adminInfos = adminMap.get(String.valueOf(orgId));
        if (adminInfos == null || adminInfos.isEmpty()) {
            return null;
        }
        for (AdminInfo info : adminInfos) {
            if (info.getUid().equals(uid) && !CollectionUtils.isEmpty(info.getRoles())
                    && info.getRoles().contains(3)) {
                return info;
            }
        }
        return null;
    }

    //角色包含5、0或9时返回true
    public boolean hasAdminRole(long orgId, String uid) {
        List<AdminInfo> matched = new ArrayList<>();
        Map<String, List<AdminInfo>> adminMap = getAdminInfoMap();
        if (adminMap == null || adminMap.isEmpty()) {
            return false;
        }
        List<AdminInfo> adminInfos = adminMap.get(String.valueOf(orgId));
        if (adminInfos == null || adminInfos.isEmpty()) {
            return false;
        }
        for (AdminInfo info : adminInfos) {
            if (info.getUid().equals(uid) && !CollectionUtils.isEmpty(info.getRoles())
                    && (info.getRoles().contains(5) || info.getRoles().contains(0)
                    || info.getRoles().contains(9))) {
                matched.add(info);
                return true;
            }
        }
        return false;
    }

    /**
     * Checks roles in the order 0, 5, 3, 1, returning that number, or -1 when none applies. Role 3
     * is checked through the contact manager's atDeptAdminScope, and role 1 only when role 3 is
     * absent, by exact dept id match. An entry with no roles returns -1 at once without looking at
     * later entries.
     */
    public int getAdminLevel(long orgId, long deptId, String uid) {
        Map<String, List<AdminInfo>> adminMap = getAdminInfoMap();
        if (adminMap == null || adminMap.isEmpty()) {
            return -1;
        }
        List<AdminInfo> adminInfos = adminMap.get(String.valueOf(orgId));
        if (adminInfos == null || adminInfos.size() <= 0) {
            return -1;
        }
        for (int index = 0; index < adminInfos.size(); index++) {
            AdminInfo info = adminInfos.get(index);
            if (info != null && uid.equals(info.getUid())) {
                if (CollectionUtils.isEmpty(info.getRoles())) { //没有角色说明不是管理员
                    return -1;
                }
                if (info.getRoles().contains(0)) {
                    return 0;
                }

                if (info.getRoles().contains(5)) {
                    return 5;
                }

                if (info.getRoles().contains(3)) {
                    if (ManagerRegistry.getInstance().getContactManager().atDeptAdminScope(orgId, deptId, info.getDeptIds())) {
                        return 3;
                    }
                } else if (info.getRoles().contains(1)) {
                    if (info.getDeptIds() == null || info.getDeptIds().size() <= 0) {
                        // Skips entries without departments and keeps looking at later entries for
                        // the same uid.
                        continue;
                    }
                    for (Long id : info.getDeptIds()) {
                        if (id == deptId) {
                            return 1;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Null when uid has no admin entry in the org; otherwise the entry's role list as stored.
     */
    public List<Integer> getAdminRoles(long orgId, String uid) {
        AdminInfo info = getAdminInfo(orgId, uid);
        if (info == null) {
            return null;
        }
        return info.getRoles();
    }

    /**
     * First entry whose uid equals the given one, or null.
     */
    public AdminInfo getAdminInfo(long orgId, String uid) {
        Map<String, List<AdminInfo>> adminMap = getAdminInfoMap();
        if (adminMap == null || adminMap.isEmpty()) {
            return null;
        }
        List<AdminInfo> adminInfos = adminMap.get(String.valueOf(orgId));
        if (adminInfos == null || adminInfos.isEmpty()) {
            return null;
        }
        for (AdminInfo info : adminInfos) {
            if (info.getUid().equals(uid)) {
                return info;
            }
        }
        return null;
    }

    public List<OrganizationVo> getMyOrgs() {
        return ManagerRegistry.getInstance().getContactManager().getMyOrg();
    }

    /**
     * Returns "" when no organization has the id.
     */
    public String getOrgName(long orgId) {
        List<OrganizationVo> allOrgs = getMyOrgs();
        for (int index = 0; index < allOrgs.size(); index++) {
            if (allOrgs.get(index).id == orgId) {
                return allOrgs.get(index).name;
            }
        }
        return "";
    }

    /**
     * Parsed from JSON once and then served from memory. It stays null when nothing is stored,
     * which is why every caller checks for null. Later changes must go through setAdminInfoMap.
     */
    public Map<String, List<AdminInfo>> getAdminInfoMap() {
        if (adminInfoMap == null) {
            String jsonStr = PrefsManager.getInstance().getStringValue("orgadmininfo");
            if (!TextUtils.isEmpty(jsonStr)) {
                adminInfoMap = new Gson().fromJson(jsonStr, new TypeToken<Map<String, List<AdminInfo>>>() {
                }.getType());
            }
        }
        return adminInfoMap;
    }


    /**
     * Replaces the in-memory map and persists it as JSON, so the next process start reloads the
     * same data.
     */
    public void setAdminInfoMap(Map<String, List<AdminInfo>> adminInfoMap) {
        this.adminInfoMap = adminInfoMap;
        PrefsManager.getInstance().putString("orgadmininfo", JsonUtils.toJson(adminInfoMap));
    }

    /**
     * Replaces the cache and persists it. loadOrgSettings only reads preferences while the field
     * is null.
     */
    public void setOrgSettingMap(TreeMap<Long, OrgConfVo> orgSettingMap) {
        this.orgSettingMap = orgSettingMap;
        PrefsManager.getInstance().putString("org_setting_map", JsonUtils.toJson(orgSettingMap));
    }

    /**
     * With no cached list, the given list itself becomes the cache entry. Otherwise keys not
     * already present, judged by OrgKeyVo equality, are appended. Nothing is written to the
     * database here.
     */
    public void addOrgKeys(long orgId, List<OrgKeyVo> keys) {
        List<OrgKeyVo> list = orgKeys.get(orgId);
        if (list == null || list.size() <= 0) {
            orgKeys.put(orgId, keys);
        } else {
            for (OrgKeyVo key : keys) {
                if (!list.contains(key)) {
                    list.add(key);
                }
            }
        }
    }

    /**
     * Uses the memory list, or a database query when none is cached (that result is not cached
     * here). It returns the URL-safe Base64-decoded key whose id equals keyVersion, or null when
     * none matches or the key is empty.
     */
    public byte[] getOrgKey(long orgId, int keyVersion) {
        List<OrgKeyVo> list = orgKeys.get(orgId);
        if (list == null) {
            list = DbManager.getInstance().getOrgKeyManager().query(orgId);
        }

        if (list != null && list.size() > 0) {
            for (OrgKeyVo key : list) {
                if (key.getId() == keyVersion && key.getKey() != null && key.getKey().length > 0) {
                    return Base64.decode(key.getKey(), Base64.URL_SAFE);
                }
            }
        }
        return null;
    }

    /**
     * Same lookup order as getOrgKey, but a non-empty database result is stored in memory. It
     * returns the first key in list order.
     */
    public OrgKeyVo getFirstOrgKey(long orgId) {
        List<OrgKeyVo> list = orgKeys.get(orgId);
        if (list == null) {
            list = DbManager.getInstance().getOrgKeyManager().query(orgId);
        }
        if (list != null && list.size() > 0) {
            orgKeys.put(orgId, list);
            return list.get(0);
        }

        return null;
    }

    /**
     * Reads stored JSON only while the cache is null. Keys come back as Long through the
     * TypeToken, and a null parse result leaves the cache null.
     */
    private void loadOrgSettings() {
        if (orgSettingMap == null) {
            String orgSetting = PrefsManager.getInstance().getStringValue("org_setting_map");
            if (!TextUtils.isEmpty(orgSetting)) {
                TreeMap<Long, OrgConfVo> treeMap = JsonUtils.fromJson(orgSetting, new TypeToken<TreeMap<Long, OrgConfVo>>() {
                }.getType());
                if (treeMap != null) {
                    orgSettingMap = treeMap;
                }
            }
        }
    }

    /**
     * Returns "" when there are no settings, orgId is 0, or the org has no entry. Any exception
     * from the lookup is treated as a missing entry.
     */
    public String getMsgEncryptContent(long orgId) {
        loadOrgSettings();

        if (orgSettingMap == null || orgId == 0) {
            return "";

        } else {
            OrgConfVo confVo = null;
            try {
                confVo = orgSettingMap.get(orgId);
            } catch (Exception e) {

            }
            if (confVo != null) {
                return confVo.getMsgEncryptContent();
            } else {
                return "";
            }
        }
    }

    /**
     * Visible by default: with no settings or no entry the result is true. Otherwise only a
     * contacts mask of 0 counts as visible.
     */
    public boolean isContactsVisible(long orgId) {
        loadOrgSettings();

        if (orgSettingMap == null) {
            return true;
        }

        OrgConfVo confVo = null;
        try {
            confVo = orgSettingMap.get(orgId);
        } catch (Exception e) {

        }
        if (confVo != null) {
            return confVo.getContactsMask() == 0;
        }
        return true;
    }

    /**
     * Users not in the hidden-phone list are always visible. For listed users, visibility depends
     * on whether the time stored under "CHECK_PHONE_" plus uid (default 0) passes
     * DensityUtils.isWithinDay.
     */
    public boolean isPhoneVisible(String uid) {
        if (ManagerRegistry.getInstance().getHidePhoneUserManager().isHidePhoneUser(uid)) {
            long lastTime = PrefsManager.getInstance().getLongWithDefault("CHECK_PHONE_" + uid, 0);
            return DensityUtils.isWithinDay(lastTime);
        }

        return true;
    }

    /**
     * Off by default: returns false when there are no settings or the org has no entry.
     */
    public boolean isMsgEncryptOpen(long orgId) {
        loadOrgSettings();

        if (orgSettingMap != null) {
            OrgConfVo confVo = null;
            try {
                confVo = orgSettingMap.get(orgId);
            } catch (Exception e) {

            }
            if (confVo != null) {
                return confVo.getMsgEncryptOpen();
            } else {
                return false;
            }
        }
        return false;
    }
}
