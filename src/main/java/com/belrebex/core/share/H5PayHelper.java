/*
 * Lazily built singleton that sends WeChat share requests and opens H5 pay pages. Both
 * shareWebPage overloads end in the Bitmap one, which builds a WXMediaMessage with a scaled thumb,
 * and shareToWechat does the same for a picture; send then wraps the message in a request and
 * hands it to the one IWXAPI that getWxApi creates and registers on first use. The String overload
 * fetches its thumb on a background thread and posts back to the main thread before sharing.
 */
package com.belrebex.core.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.uban.AppUrls;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * WeChat sharing and H5 payment. isFriend true sends to a chat, false to the moments timeline. The
 * WeChat answer comes back through zjcc.wxapi.WXEntryActivity / WXPayEntryActivity.
 */
public class H5PayHelper {
    /**
     * Side in pixels of the square thumb each shared message carries; the source bitmap is
     * stretched to this square whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 120;
    private static H5PayHelper instance;
    private IWXAPI wxApi;

    /**
     * Synchronized on the class, so concurrent first calls still get one shared helper.
     */
    public static synchronized H5PayHelper getInstance() {
        if (instance == null) {
            instance = new H5PayHelper();
        }
        return instance;
    }

    /**
     * Synchronized so the API is created and registered with the app id only once per helper;
     * later calls reuse it.
     */
    public synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppContext.getContext(), AppUrls.wxAppId, true);
            wxApi.registerApp(AppUrls.wxAppId);
        }
        return wxApi;
    }

    /** H5 payment: the pay page opens outside the app; the caller checks the result on return. */
    public void pay(String payUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));
        // The Intent is started from the application context rather than an Activity, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    public void shareWebPage(Activity activity, boolean isFriend, String title, String content, Bitmap thumb, String url) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = content;
        // Falls back to the app icon; if that decodes to null as well, the message is sent with no
        // thumb.
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon);
        }
        if (thumb != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        // "webpage" becomes the prefix of the request's transaction id.
        send(message, isFriend, "webpage");
    }

    /** As above, with the thumb read from imageUrl first (the app icon when empty or unreadable). */
    public void shareWebPage(final Activity activity, final boolean isFriend, final String title, final String content,
                             final String imageUrl, final String url) {
        // A null or empty URL skips the network fetch; the cast picks the Bitmap overload, since a
        // bare null would be ambiguous between the two.
        if (TextUtils.isEmpty(imageUrl)) {
            shareWebPage(activity, isFriend, title, content, (Bitmap) null, url);
            return;
        }
        // Android forbids network reads on the main thread, so the download runs on a fresh
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = null;
                // Any failure to open or decode leaves thumb null, which the Bitmap overload turns
                // into the app icon.
                try (InputStream in = new URL(imageUrl).openStream()) {
                    thumb = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap finalThumb = thumb;
                // Hops back to the main thread before building and sending the message, as the
                // direct overload would be called.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        shareWebPage(activity, isFriend, title, content, finalThumb, url);
                    }
                });
            }
        }).start();
    }

    /** Shares the picture itself. */
    public void shareToWechat(Activity activity, boolean isFriend, Bitmap bitmap) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The full bitmap is the shared image, and a scaled 120 by 120 copy serves as its thumb.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        send(message, isFriend, "img");
    }

    private void send(WXMediaMessage message, boolean isFriend, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction is the type tag followed by the current millis, such as "img" plus that
        // number, so requests differ by kind and time.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // Uses the shared registered API, creating it now if no earlier call did.
        getWxApi().sendReq(req);
    }
}
