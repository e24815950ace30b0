/*
 * Static helpers for the video room feature: opening the participant picker, formatting call
 * durations, turning raw user status bits into a single status code, opening HTTP connections,
 * logging, checking whether a user id is the signed-in user, and joining a room by id. Most
 * methods are stateless. The only shared state is baseUrl and the hostname verifier captured when
 * the class loads. joinRoomById fetches the room asynchronously and only opens the call screen
 * when the result passes its checks.
 */
package com.belrebex.qoffice.biz.videoroom;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.videoroomstruct.VideoUserStatus;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;
import com.belrebex.qoffice.biz.videoroom.order.OrderRoomRepository;

import io.reactivex.observers.DisposableObserver;

import com.belrebex.uban.AppUrls;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class VideoRoomUtils {
    /**
     * This is a public, non-final static field, so any code can replace the URL at runtime.
     */
    public static String baseUrl = AppUrls.VIDEO_ROOM_URL;

    /**
     * Both branches use request code 10000, so the caller's onActivityResult handles either picker
     * under one code.
     */
    public static void startSelectReceiver(Activity activity, List<VideoUserVO> participants) {
        if (CollectionUtils.isEmpty(participants)) {
            // A null or empty participant list opens the plain person picker with nobody
            // preselected.
            SelectPersonActivity.startCommonActivityForResult(activity, 1, 8
                    , 2, PhoneMeetingUtils.getPhoneCallMode(), 10000);
        } else {
            // Otherwise each participant is copied into a UserVo carrying only uid and name,
            // passed as the preselected receivers.
            ArrayList<UserVo> receivers = new ArrayList<>();
            for (VideoUserVO videoUserVO : participants) {
                UserVo userVo = new UserVo();
                userVo.uid = Long.valueOf(videoUserVO.getUid());
                userVo.name = videoUserVO.getName();
                receivers.add(userVo);
            }
            SelectReceiverActivity.startCommonActivityForResult(activity, 1, 8
                    , 2, PhoneMeetingUtils.getPhoneCallMode(), receivers, 10000);
        }

    }

    /**
     * Gives minutes:seconds with at least two digits each; minutes are not capped, for example 75
     * gives "01:15" and 3725 gives "62:05", and 42 gives "00:42".
     */
    public static String formatDuration(int duration) {
        StringBuilder sb = new StringBuilder();
        if (duration < 60) {
            sb.append("00:");
        } else {
            int min = duration / 60;
            duration = duration % 60;
            sb.append(padTwoDigits(min)).append(":");
        }
        sb.append(padTwoDigits(duration));
        return sb.toString();
    }

    private static String padTwoDigits(int min) {
        return (min < 10 ? "0" : "") + min;
    }

    /**
     * IMMERSIVE_STICKY only exists from API 19 (KitKat), so older devices get only fullscreen and
     * hidden navigation.
     */
    public static int getImmersiveFlags() {
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        return flags;
    }

    /**
     * Throws AssertionError directly, so the check runs whether or not Java assertions are
     * enabled.
     */
    public static void checkCondition(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    public static String threadTag() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    public static void logDeviceInfo(String tag) {
        Log.d(tag, "Android SDK: " + Build.VERSION.SDK_INT + ", "
                + "Release: " + Build.VERSION.RELEASE + ", "
                + "Brand: " + Build.BRAND + ", "
                + "Device: " + Build.DEVICE + ", "
                + "Id: " + Build.ID + ", "
                + "Hardware: " + Build.HARDWARE + ", "
                + "Manufacturer: " + Build.MANUFACTURER + ", "
                + "Model: " + Build.MODEL + ", "
                + "Product: " + Build.PRODUCT);
    }

    public static String getCurrentUid() {
        return LoginDataManager.getInstance().getUid();
    }

    /**
     * Returns the part before "_" only when the key splits into exactly two parts with a non-empty
     * first part: "12_ab" gives "12", "a_b_c" gives null, and "_b" gives null. "12_" also gives
     * null, because split drops the trailing empty part and leaves one element. A null key throws.
     */
    public static String parseRemoteKey(String remoteKey) {
        String[] splits = remoteKey.split("_");
        if (splits.length != 2 || TextUtils.isEmpty(splits[0])) {
            return null;
        }
        Log.d("AppRTCUtils","#### remoteKey : "+remoteKey);

        return splits[0];
    }

    /**
     * For URLs that start with lowercase "https", the connection gets a fresh TLS socket factory
     * and the platform's default hostname verifier; other URLs get the connection unchanged. The
     * connection is not yet connected when it is returned.
     */
    public static HttpURLConnection openConnection2(String urlString) throws java.io.IOException {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (urlString.startsWith("https")) {
            final HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            applyDefaultSsl(httpsConnection);
            httpsConnection.getHostnameVerifier();
            httpsConnection.setHostnameVerifier(defaultHostnameVerifier);
        }
        return connection;
    }

    /**
     * Returns the factory the connection had before the change; if building the TLS context fails,
     * the error is printed and the connection keeps its old factory.
     */
    private static SSLSocketFactory applyDefaultSsl(HttpsURLConnection connection) {
        SSLSocketFactory current = connection.getSSLSocketFactory();

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // null trust managers keep the platform's certificate validation
            sc.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return current;
    }

    /**
     * Captured once at class load, so a later change to the global default is not picked up.
     */
    private static final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * A null userId gives false; a null current uid throws.
     */
    public static boolean isSelf(String userId) {
        return getCurrentUid().equals(userId);
    }

    /**
     * Both codes are decoded first, then combined with the first matching rule winning. Either
     * side being 2, or one side 0 with the other 1, gives 2. Otherwise either side 0 gives 0,
     * either side 1 gives 1, and only both 3 gives 3. For example, admin 0 with self 3 gives 0.
     */
    public static int mergeStatus(VideoUserStatusVo s) {
        int adminStatus = decodeStatus(s.getAdminStatus());
        int selfStatus = decodeStatus(s.getSelfStatus());
        if (adminStatus == 2
                || selfStatus == 2
                || (adminStatus == 0 && selfStatus == 1)
                || (adminStatus == 1 && selfStatus == 0)) {
            return 2;
        } else if (adminStatus == 0
                || selfStatus == 0) {
            return 0;
        } else if (adminStatus == 1
                || selfStatus == 1) {
            return 1;
        }
        return 3;
    }

    /**
     * Looks only at bits 2 and 4: both set gives 2, only bit 2 gives 0, only bit 4 gives 1, and
     * neither gives 3. For example 6 gives 2, 2 gives 0, 4 gives 1 and 1 gives 3.
     */
    public static int decodeStatus(int status) {
        boolean isConnected = hasFlag(status, 2);
        boolean isConnecting = hasFlag(status, 4);
        if (isConnected && isConnecting) {
            return 2;
        } else if (isConnected) {
            return 0;
        } else if (isConnecting) {
            return 1;
        } else {
            return 3;
        }
    }

    private static boolean hasFlag(int state, int flag) {
        // True only when every bit of flag is set in state.
        return (state & flag) == flag;
    }

    /**
     * A non-numeric rid throws from Long.valueOf before any request is made.
     */
    public static void joinRoomById(Context context, String rid) {
        OrderRoomRepository.getInstance().getOrder(Long.valueOf(rid)).compose(RxTransformers.ioToMainTransformer())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onComplete() {
                        /*do nothing*/
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the user sees nothing.
                        Log.e("VideoRoomUtils", "getOrder failed for room " + rid, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        OrderRoomInfoVO roomInfoVO = ((OrderRoomInfoVO) o);
                        openCallIfReady(roomInfoVO);
                    }

                    // The call screen opens only when the room has a creator, the receive status
                    // is 0 and the room status is 2; any other result is dropped silently.
                    public void openCallIfReady(OrderRoomInfoVO roomInfoVO) {
                        if (roomInfoVO.getCreator() != null &&
                                roomInfoVO.getMyRecvStatus() == 0 &&
                                roomInfoVO.getRoomStatus() == 2) {
                            VideoCallActivity.start(context, roomInfoVO);
                        }
                    }
                });
    }

    /**
     * The signed-in user is shown with the fixed label "我" instead of their username.
     */
    public static String displayName(VideoUserStatus s) {
        if (VideoRoomUtils.isSelf(s.getUid())) {
            return "我";
        } else {
            return s.getUsername();
        }
    }
}
