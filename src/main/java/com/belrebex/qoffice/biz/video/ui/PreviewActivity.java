/*
 * Reads the path, upload URL and length from the extras that createIntent writes. The file plays
 * in a VideoView with a MediaController, starting by itself once prepared and pausing in onPause.
 * Confirm stops playback, shows a progress dialog and passes the URL and path to the file manager.
 * Its callback either packs the result map and finishes, or keeps the screen open with a toast.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belrebex.component.util.FileUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.uban.R;

import java.io.File;
import java.util.HashMap;

/**
 * Plays back a video just recorded by CameraActivity. Confirm uploads it to the page's upload URL
 * and returns "video_result" (url, videoName, videoSize, videoType, videoTime) with RESULT_OK;
 * back returns without a result so the camera stays open.
 */
public class PreviewActivity extends AppBaseActivity {

    private String videoPath;
    private String uploadUrl;
    private String videoTime;
    private VideoView videoView;

    /**
     * The three extra keys must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String videoPath, String uploadUrl, String videoTime) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("upload_url", uploadUrl);
        intent.putExtra("video_time", videoTime);
        return intent;
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("video_path");
        uploadUrl = getIntent().getStringExtra("upload_url");
        videoTime = getIntent().getStringExtra("video_time");

        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(videoPath);
        // Starts playback as soon as the file is prepared, without user input.
        videoView.setOnPreparedListener(mp -> videoView.start());
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.confirm).setOnClickListener(v -> upload());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a video that is playing; a finished or stopped one is left alone.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    private void upload() {
        // Playback is stopped, not paused, before the upload begins.
        videoView.stopPlayback();
        showProgressDialog(getString(R.string.uploading));
        // The result carries the URL delivered to this callback, not uploadUrl.
        ManagerRegistry.getInstance().getFileManager().renameFile(uploadUrl, videoPath, new DataCallback<String>() {
            @Override
            public void onDataReceived(String url) {
                hideProgressDialog();
                File file = new File(videoPath);
                HashMap<String, Object> result = new HashMap<>();
                result.put("url", url);
                result.put("videoName", file.getName());
                // File.length() gives the size in bytes as a long, or 0 if the file is missing.
                result.put("videoSize", file.length());
                result.put("videoType", FileUtils.getFileType(videoPath));
                // The length string passes through unchanged from the intent.
                result.put("videoTime", videoTime);
                Intent data = new Intent();
                data.putExtra("video_result", result);
                // The caller receives the map under "video_result" only after a successful upload.
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onException(int code, String err) {
                // On failure no result is set and the activity stays open, so confirm can be
                // pressed again.
                hideProgressDialog();
                showToast(getString(R.string.disk_upload_error));
            }
        });
    }
}
