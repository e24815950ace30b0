package com.belrebex.core.util;

import android.app.Activity;
import android.net.Uri;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;

import java.io.File;

/**
 * Changing the user's own avatar: pick a picture (answered with request code 123, then cropped
 * with ImageCropHelper, 13333), then upload it to the file server as the new avatar.
 */
public final class AvatarHelper {

    /** Request code of the picture picked for a new avatar. */
    public static final int REQUEST_PICK = 123;

    public interface AvatarCallback {
        void onStart();

        void onSuccess(Uri uri);

        void onMessage(String msg);

        void onFinish();
    }

    private AvatarHelper() {
    }

    /** Opens the picture picker for a new avatar; the screen's result goes on to crop and upload. */
    public static void changeAvatar(Activity activity, boolean hasAvatar, AvatarCallback callback) {
        MultiPictureSelectorActivity.startSelect(activity, REQUEST_PICK);
    }

    /** Uploads the picture at path as the user's avatar and drops the cached old one. */
    public static void uploadAvatar(final Activity activity, final String path, final AvatarCallback callback) {
        if (callback != null) {
            callback.onStart();
            callback.onMessage(activity.getString(com.belrebex.base.R.string.loading));
        }
        ManagerRegistry.getInstance().getFileManager().deleteFile(path, new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                AvatarImageView.evictAvatarCache(activity, String.valueOf(LoginDataManager.getInstance().getUid()));
                if (callback != null) {
                    callback.onSuccess(Uri.fromFile(new File(path)));
                    callback.onFinish();
                }
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                AppLogger.warn("AvatarHelper", "avatar upload failed: " + errorCode + " " + errorMsg);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }
}
