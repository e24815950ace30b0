/*
 * Shows the combined size of several on-disk cache locations and deletes them after the user
 * confirms, with a separate confirm dialog that clears the chat cache. refreshSettings shows a
 * progress dialog and runs calculateCacheSize on BackgroundExecutor; that method hands the
 * formatted total back to the UI thread, which also hides the dialog. Clearing follows the same
 * shape: clearUCacheData shows progress, deletes each location on the background executor, then
 * posts to the main handler to reset the label and hide the dialog. The deleted locations and the
 * measured locations are the same six.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.AppComponents;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

import java.io.File;

public class ClearCacheActivity extends BasicSettingActivity {
    /**
     * Both dialogs are built on the first tap and reused on later taps, so their title, text and
     * confirm action are fixed at first creation.
     */
    private CommonDialog clearChatDialog;
    private CommonDialog clearUCacheDialog;
    /**
     * The same view id is both the size label and the click target for clearUCache, so tapping the
     * shown size opens the clear dialog.
     */
    @BindView(R.id.tvClearUCache)
    TextView tvCache;

    public static void start(Context context) {
        Intent intent = new Intent(context, ClearCacheActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_cache_setting);
        ButterKnife.bind(this);
        initBack();
    }

    @OnClick(R.id.tvClearChat)
    void clearChat() {
        // Built lazily: the null check keeps a single dialog and listener per activity instead of
        // a new one on each tap.
        if (clearChatDialog == null) {
            clearChatDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    clearChatData();
                }
            });
            clearChatDialog.setTitle(getString(com.belrebex.base.R.string.setting_clear_chat));
            // Inflated with no parent because the dialog attaches it through setCustomView.
            TextView detailTv = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
            detailTv.setText(getString(com.belrebex.base.R.string.setting_clear_chat_detail));
            clearChatDialog.setCustomView(detailTv);
        }
        clearChatDialog.show();
    }

    @OnClick(R.id.tvClearUCache)
    void clearUCache() {
        if (clearUCacheDialog == null) {
            clearUCacheDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    clearUCacheData();
                }
            });
            clearUCacheDialog.setTitle(getString(com.belrebex.base.R.string.setting_clear_uCache));
            TextView detailTv = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
            detailTv.setText(getString(com.belrebex.base.R.string.setting_clear_uCache_detail));
            clearUCacheDialog.setCustomView(detailTv);
        }
        clearUCacheDialog.show();
    }

    /**
     * Only delegates to the IM manager; no progress dialog or label update is tied to it.
     */
    private void clearChatData() {
        ManagerRegistry.getInstance().getImManager().clearCache();
    }


    private void clearUCacheData() {
        // The progress dialog opened here stays up until the main-thread post at the end of the
        // background task hides it.
        showProgressDialog(getString(com.belrebex.base.R.string.setting_clearing));
        BackgroundExecutor.execute(() -> {
            FileUtils.deleteFiles(FileUtils.getInnerCachePath(ClearCacheActivity.this));
            FileUtils.deleteFiles(FileUtils.getWebViewCachePath(ClearCacheActivity.this));
            FileUtils.deleteFiles(FileUtils.getSdCacheDir(ClearCacheActivity.this).getAbsolutePath());
            // The user disk cache is cleared through LocalFileUtil; its directory is the one
            // calculateCacheSize measures through LocalFileUtil.getUserDiskDir.
            LocalFileUtil.clearUserDiskCache();
            FileUtils.deleteFiles(FileUtils.getVideoCachePath(ClearCacheActivity.this));
            File sharePath = FileUtils.getShareDir(ClearCacheActivity.this);
            // The share directory is deleted only when getShareDir returns a non-null File.
            if (sharePath != null) {
                FileUtils.deleteFiles(sharePath.getAbsolutePath());
            }
            // Besides files, this also clears the advert manager's closed records as part of the
            // same action.
            ManagerRegistry.getInstance().getAdvertManager().clearClosedRecords();
            // View updates are posted to the main handler because this lambda runs on the
            // background executor. The label is set straight to the zero string instead of
            // measuring again.
            AppComponents.getInstance().getMainHandler().post(() -> {
                hideProgressDialog();
                tvCache.setText(getResources().getString(com.belrebex.base.R.string.zero_kb));
            });
        });
    }

    /**
     * Runs on the background executor from refreshSettings and measures the six locations in a
     * fixed order: WebView, SD cache, inner cache, user disk, video, share. For example, with
     * WebView at 2 MB and SD cache at 3 MB, an exception while reading the inner cache gives a
     * total of 5 MB.
     */
    private void calculateCacheSize() {
        long size = 0;

        long webViewSize = 0;
        long sdCacheSize = 0;
        long innerCacheSize = 0;
        long fileCacheSize = 0;
        long videoSize = 0;
        long shareSize = 0;
        try {
            File file = new File(FileUtils.getWebViewCachePath(this));
            webViewSize = FileUtils.getFileSize(file);

            File busCacheDir = FileUtils.getSdCacheDir(this);
            sdCacheSize = FileUtils.getFileSize(busCacheDir);

            File innerCacheDir = new File(FileUtils.getInnerCachePath(this));
            innerCacheSize = FileUtils.getFileSize(innerCacheDir);

            File diskFile = new File(LocalFileUtil.getUserDiskDir());
            fileCacheSize = FileUtils.getFileSize(diskFile);

            File fileVideo = new File(FileUtils.getVideoCachePath(this));
            videoSize = FileUtils.getFileSize(fileVideo);

            File shareFile = FileUtils.getShareDir(this);
            shareSize = FileUtils.getFileSize(shareFile);
        } catch (Exception e) {
            // the first unreadable directory ends the count; the remaining sizes stay zero
        }
        size = webViewSize + sdCacheSize + innerCacheSize + fileCacheSize + videoSize + shareSize;

        // Copied into a final local so the lambda below can capture it.
        final long finalSize = size;
        // Switches to the UI thread for the label and hides the progress dialog that
        // refreshSettings opened.
        runOnUiThread(() -> {
            tvCache.setText(FileUtils.formatFileSize(finalSize));
            hideProgressDialog();
        });
    }

    /**
     * Nothing on this screen is persisted, so the save hook is empty.
     */
    @Override
    protected void saveSettings() {

    }

    @Override
    protected void refreshSettings() {
        // Opens the progress dialog that calculateCacheSize later hides once the total is shown.
        showProgressDialog();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                calculateCacheSize();
            }
        });
    }
}
