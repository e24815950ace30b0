/*
 * Lazily built singleton that hands share requests to one Tencent instance, created with the QQ
 * app id on first use. share fills a Bundle keyed by the KEY_ constants with TYPE_DEFAULT and a
 * remote image URL, and ignores the result; shareImage first writes the bitmap as a JPEG under the
 * app's image directory, then shares that local path with TYPE_IMAGE, reporting to the caller's
 * listener.
 */
package com.belrebex.core.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.FileUtils;
import com.belrebex.uban.AppUrls;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;

/**
 * QQ sharing through the QQ open SDK (com.tencent.tauth.Tencent): a web page with title, summary
 * and picture, or a picture alone, saved to a local file first.
 */
public class QqShareManager {
    /**
     * Bundle keys and req_type values that the share methods put into the Bundle passed to
     * shareToQQ.
     */
    public static final String KEY_TYPE = "req_type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_TARGET_URL = "targetUrl";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_IMAGE = 5;

    private static QqShareManager instance;
    private Tencent tencent;

    public static synchronized QqShareManager getInstance() {
        if (instance == null) {
            instance = new QqShareManager();
        }
        return instance;
    }

    private synchronized Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance(AppUrls.qqAppId, AppContext.getContext());
        }
        return tencent;
    }

    public void share(Activity activity, String title, String summary, String imageUrl, String targetUrl) {
        Bundle params = new Bundle();
        params.putInt(KEY_TYPE, TYPE_DEFAULT);
        params.putString(KEY_TITLE, title);
        params.putString(KEY_SUMMARY, summary);
        params.putString(KEY_TARGET_URL, targetUrl);
        params.putString(KEY_IMAGE_URL, imageUrl);
        // The listener does nothing on completion, error or cancel, so the caller gets no result
        // from this share.
        getTencent().shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void shareImage(Activity activity, Bitmap bitmap, IUiListener listener) {
        // The file name carries the current millis, so each share writes a new file.
        File file = new File(FileUtils.getImageDir(activity), "qq_share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // A write failure goes to the listener as code -1 with the exception message and the
            // file path, and nothing is sent to QQ.
            listener.onError(new UiError(-1, e.getMessage(), file.getPath()));
            return;
        }
        Bundle params = new Bundle();
        params.putInt(KEY_TYPE, TYPE_IMAGE);
        // The SDK gets the absolute path of the file just saved.
        params.putString(KEY_IMAGE_LOCAL_URL, file.getAbsolutePath());
        getTencent().shareToQQ(activity, params, listener);
    }
}
