/*
 * Downloads an APK with xUtils' HTTP client into the public Downloads directory and shows its
 * progress in a notification. The file is installed only when its signing certificates match those
 * of the running app. A static set of in-flight URLs blocks a second download of the same URL
 * until the first request's onFinished callback releases it.
 */
package com.belrebex.qoffice.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.CoreHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpgradeDownloader {

    /**
     * URLs with a download in progress. Each is added before its request starts and removed only
     * in onFinished, so a request that never finishes keeps its URL blocked for the life of the
     * process.
     */
    private static final Set<String> downloadingUrls = new HashSet<>();

    public static void download(final Context context, final String url, final String fileName, String title, String content, final boolean cancelFast) {
        // A repeat call for a URL already in the set only shows a toast and returns without
        // starting a request.
        if (downloadingUrls.contains(url)) {
            ToastUtils.showToast(context, context.getString(R.string.being_processed));
            return;
        }

        downloadingUrls.add(url);

        //唯一的通知id
        final int notificationId = 11110000 + url.hashCode();
        // The id above adds url.hashCode() to a fixed offset in int arithmetic, which wraps on
        // overflow. Because it depends only on the URL, repeat downloads of one URL reuse the same
        // notification.
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.mipush_small_notification);
        builder.setContentTitle(title);
        // Auto-cancel is off, so tapping the notification does not remove it; onFinished cancels
        // it explicitly.
        builder.setAutoCancel(false);
        builder.setProgress(100, 0, false);
        Callback.ProgressCallback<File> progressCallback = new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // First posting of the notification, showing 0 of 100 from the builder setup.
                notificationManager.notify(notificationId, builder.build());
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Percentage of bytes received, truncated toward zero: current 750,000 of total
                // 2,000,000 gives 0.375 × 100 = 37. A zero or unknown total shows 0 instead of
                // dividing by zero.
                int progress = total > 0 ? (int) ((float) current / (float) total * 100) : 0;

                builder.setContentText("下载进度：" + progress + "%");
                builder.setProgress(100, progress, false);

                Notification notification = builder.build();
                // Set again on every rebuilt Notification because build() returns a fresh object;
                // the flag stops the user from clearing the notification while the download runs.
                notification.flags = Notification.FLAG_NO_CLEAR;

                notificationManager.notify(notificationId, notification);
            }

            @Override
            public void onSuccess(File file) {
                // Installs only when hasSameSigner confirms the certificates match; otherwise the
                // downloaded file is deleted and an error toast is shown.
                if (hasSameSigner(context, file)) {
                    CoreHelper.installApk(context, file);
                } else {
                    if (file != null) {
                        file.delete();
                    }
                    ToastUtils.showToast(context, context.getString(R.string.disk_download_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(context, context.getString(R.string.disk_download_error));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The only place the URL is released, so download can be called for it again; the
                // progress notification is removed here as well.
                downloadingUrls.remove(url);

                notificationManager.cancel(notificationId);
            }
        };
        RequestParams params = new RequestParams(url);
        // Auto-resume lets the request continue a partial file at the save path. Auto-rename is
        // off, so the file keeps the name given by the caller, which the install step relies on
        // finding.
        params.setAutoResume(true);
        params.setAutoRename(false);
        // Builds the target as the shared Downloads directory plus a separator plus fileName; for
        // example, fileName app-7.0.0.apk ends up directly inside Downloads.
        params.setSaveFilePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName);
        //设置取消的回调标志, 取消时立即输出
        params.setCancelFast(cancelFast);
        // Starts the asynchronous GET; everything after this happens inside progressCallback.
        x.http().get(params, progressCallback);

    }

    /**
     * Returns true only when both the archive and the installed app report at least one signature
     * and the two sets are equal. Comparing as sets ignores order and duplicates. A missing or
     * non-regular file, absent signatures or any exception all give false, so such a file is not
     * installed.
     */
    private static boolean hasSameSigner(Context context, File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed == null || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            Set<Signature> expected = new HashSet<>(Arrays.asList(installed.signatures));
            Set<Signature> actual = new HashSet<>(Arrays.asList(archive.signatures));
            return expected.equals(actual);
        } catch (Exception e) {
            return false;
        }
    }


    }
