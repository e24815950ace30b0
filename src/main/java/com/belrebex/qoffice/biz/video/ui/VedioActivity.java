/*
 * Records a short video with a camera presenter and then plays it back in a loop in a VideoView,
 * so the user can keep it or throw it away. startForResult asks for permissions before it opens
 * the screen. The presenter runs the camera and calls back through the CameraView and
 * RecordLengthView methods, while the recorder button reports start and stop to this activity.
 * After a stop, showRecordingStopped measures the file and either rejects it or switches to
 * playback. Confirm hands the path, duration, size and a saved thumbnail back to the caller. The
 * recording flag and the presenter's record file are the state these steps share.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.happly.link.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.widget.audio.VedioRecorderButton;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.DialogUtils;
import com.belrebex.qoffice.biz.video.view.CameraView;
import com.belrebex.qoffice.biz.video.presenter.CameraPresenter;
import com.belrebex.qoffice.biz.video.presenter.VideoPresenter;
import com.belrebex.qoffice.biz.video.view.RecordLengthView;
import com.belrebex.qoffice.biz.video.camera2.CameraSize;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class VedioActivity extends AppBaseActivity implements VedioRecorderButton.OnVideoRecordListener, CameraView, RecordLengthView {
    @BindView(com.belrebex.uban.R.id.video_preview)
    VideoView mVideoView;
    @BindView(com.belrebex.uban.R.id.previewContainer)
    AspectFrameLayout mPreviewContainer;
    @BindView(com.belrebex.base.R.id.switching_btn)
    View mSwitchView;
    @BindView(com.belrebex.uban.R.id.vedio_record)
    VedioRecorderButton mRecorderBtn;
    @BindView(R.id.text)
    TextView mTextView;
    @BindView(com.belrebex.uban.R.id.title_layout)
    View mTopView;
    @BindView(R.id.bottom)
    View mBottomView;

    /**
     * Created in onCreate; its getRecordFile is read, played and deleted by most handlers below,
     * so the file it returns is the single recording this screen owns.
     */
    private CameraPresenter presenter;

    /**
     * Playback offset in milliseconds, saved in onPause and used once in onResume; zero means
     * there is nothing to restore.
     */
    private int playPosition;
    /**
     * Length of the last accepted clip in whole seconds, capped at getMaxRecordSeconds and
     * returned as the "duration" extra.
     */
    private int duration;

    /**
     * The activity opens only when the combined result for the camera, audio and storage
     * permissions is true; otherwise a refusal toast is shown and nothing is launched.
     */
    public static void startForResult(final Activity activity, final int requestCode) {
        new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(activity, VedioActivity.class);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showToastResource(activity, com.belrebex.base.R.string.quanxian_reject);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is passed twice, once as the camera view and once as the record length
        // view.
        presenter = new VideoPresenter(this, this);
        presenter.onCreate(savedInstanceState);
        mRecorderBtn.setListener(this);
        // The controller is attached but kept invisible, so the playback shows no transport
        // controls.
        MediaController mc = new MediaController(this);
        mc.setVisibility(View.INVISIBLE);
        mVideoView.setMediaController(mc);
        // Once the clip is prepared it starts and keeps looping until the user confirms or
        // cancels.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and playback simply stops.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mVideoView.stopPlayback();
                return true;
            }
        });

        // Below Android O the VideoView is shown from the start; on O and later it stays as the
        // layout sets it until showPlaybackUi makes it visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_vedio;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes the camera, so it is reopened on every resume.
        presenter.openCamera();
        // Resumes a paused playback where it stopped, then clears the offset so the next resume
        // does not seek again.
        if (playPosition > 0) {
            mVideoView.start();
            mVideoView.seekTo(playPosition);
            playPosition = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.closeCamera();
        // If playback is running, leaving the screen only pauses it. Otherwise the camera or
        // recording stage is ended and the activity finishes.
        if (mVideoView.isPlaying()) {
            playPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        } else {
            presenter.stopRecording();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void attachPreview(CameraSize size, View preview) {
        // A null preview or container is ignored. The ratio is height over width, for example 1080
        // / 1920 = 0.5625; the double cast avoids integer division, which would give 0.
        if (mPreviewContainer != null && preview != null) {
            mPreviewContainer.removeAllViews();
            mPreviewContainer.addView(preview);
            mPreviewContainer.setAspectRatio((double) size.getHeight() / size.getWidth());
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showCameraError() {
        ToastUtils.showToastResource(AppContext.getContext(), com.belrebex.base.R.string.record_fail);
        finish();
    }

    @Override
    public void showRecordingStarted() {
        showPreviewUi();
    }

    @Override
    public void showRecordingStopped() {
        // A stop that arrives after finishing only deletes the file and leaves the UI alone.
        if (isFinished()) {
            File file = presenter.getRecordFile();
            if (file != null && file.exists()) {
                file.delete();
            }
            return;
        }

        // Handles only stops that follow onRecordStart; the flag is cleared first, so a repeated
        // stop callback does nothing.
        if (recording) {
            recording = false;
            boolean tooShort = false;
            MediaPlayer player = null;
            try {
                File file = presenter.getRecordFile();
                // A throwaway MediaPlayer reads the file's length. Any failure to open or prepare
                // it counts as too short, and the player is released in finally.
                player = new MediaPlayer();
                player.setDataSource(this, Uri.fromFile(file));
                player.prepare();
                int d = player.getDuration();
                // Milliseconds are truncated to seconds: 1500 ms gives 1 and 900 ms gives 0, which
                // fails the check below.
                duration = d / 1000;
            } catch (Exception e) {
                tooShort = true;
            } finally {
                if (player != null) {
                    player.release();
                }
            }
            // For a clip under one second or one that cannot be read, the file is deleted, the
            // camera UI comes back and a toast says the recording was too short.
            if (duration < 1 || tooShort) {
                File file = presenter.getRecordFile();
                if (file != null && file.exists()) {
                    file.delete();
                }
                resetRecordUi();
                ToastUtils.showToast(this, "你的录制时长小于1s，录制失败");
            } else {
                // For example, a measured 92 s is reported as 90.
                if (duration > getMaxRecordSeconds()) {
                    duration = getMaxRecordSeconds();
                }
                showPlaybackUi();
            }
        }
    }

    @Override
    public void showCameraOpened() {
        if (mPreviewContainer != null) {
            mPreviewContainer.removeAllViews();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onRecordStop() {
        presenter.stopRecording();
    }

    @Override
    public void onRecordStart() {
        recording = true;
        presenter.startRecording();
    }

    @Override
    public int getMaxRecordSeconds() {
        return 90;
    }

    /**
     * Set in onRecordStart and cleared in showRecordingStopped, so only a stop that ends a real
     * recording leads to measuring and playback.
     */
    private boolean recording;

    /**
     * Puts the screen back into camera mode: the recorder, hint, title bar, switch button and
     * preview are shown, the bottom actions and VideoView are hidden, and any playback is stopped.
     */
    private void resetRecordUi() {
        mRecorderBtn.setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.VISIBLE);
        mRecorderBtn.stopRecording();
        mBottomView.setVisibility(View.GONE);
        mTopView.setVisibility(View.VISIBLE);
        mSwitchView.setVisibility(View.VISIBLE);
        mPreviewContainer.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
    }

    /**
     * Changes the UI only once the presenter's file exists on disk; if it does not, the screen is
     * left as it is.
     */
    private void showPreviewUi() {
        File file = presenter.getRecordFile();
        if (file == null || !file.exists()) {
            return;
        }
        mTextView.setVisibility(View.GONE);
        mTopView.setVisibility(View.GONE);
        mSwitchView.setVisibility(View.VISIBLE);
        mRecorderBtn.startRecording();
    }

    /**
     * Replaces the camera preview and recorder with the bottom actions and the looping playback of
     * the recorded file.
     */
    private void showPlaybackUi() {
        mRecorderBtn.stopRecording();
        mRecorderBtn.setVisibility(View.GONE);
        mTextView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.VISIBLE);
        mTopView.setVisibility(View.VISIBLE);
        mSwitchView.setVisibility(View.GONE);
        mPreviewContainer.setVisibility(View.GONE);

        mVideoView.setVisibility(View.VISIBLE);
        startPlayback();
    }

    @OnClick(com.belrebex.uban.R.id.back)
    void onBack() {
        // Guards a back press that comes before onCreate has created the presenter.
        if (presenter == null) {
            finish();
            return;
        }
        final File file = presenter.getRecordFile();
        // If a recording exists, closing needs confirmation: the dialog warns that the video will
        // be deleted, and only on confirm is the file removed and the activity finished.
        if (file != null && file.exists()) {
            DialogUtils.showMessageWithCallback(this, "关闭后，你的视频将被删除，确认关闭吗？"
            , new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    file.delete();
                    VedioActivity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    @OnClick(com.belrebex.base.R.id.switching_btn)
    void onSwitch() {
        presenter.switchCamera();
    }

    /**
     * Discards the clip and returns to the camera without leaving the screen.
     */
    @OnClick(com.belrebex.base.R.id.cancel)
    void onCancel() {
        File file = presenter.getRecordFile();
        if (file != null && file.exists()) {
            file.delete();
        }
        resetRecordUi();
    }

    @OnClick(com.belrebex.uban.R.id.confirm)
    void onConfirm() {
        File mFile = presenter.getRecordFile();
        if (!mFile.exists()) {
            return;
        }
        String path = mFile.getAbsolutePath();
        // Splits the path at the last separator: "/a/b/v.mp4" gives the folder "/a/b" and the name
        // "v.mp4".
        int index = path.lastIndexOf(File.separator);
        String folder = path.substring(0, index);
        String file = path.substring(index + 1, path.length());

        DensityUtils.scanFile(getActivity(), folder, file);
        Intent intent = new Intent();
        intent.putExtra("duration", duration);
        intent.putExtra("vediopath", mFile.getAbsolutePath());
        intent.putExtra("size", mFile.length());

        // A result is set only when a thumbnail is made and saved at quality 100; otherwise the
        // method returns and the screen stays open with no result.
        Bitmap bitmap = ImageUtils.getVideoThumbnail(mFile.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        File picFile = FileUtils.createImageFile(this);
        if (BitmapUtils.saveBitmapToFile(picFile.getAbsolutePath(), bitmap, 100)) {
            intent.putExtra("picturepath", picFile.getAbsolutePath());
            intent.putExtra("width", bitmap.getWidth());
            intent.putExtra("height", bitmap.getHeight());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Looping is not set here; the OnPreparedListener from onCreate turns it on once the clip is
     * prepared.
     */
    private void startPlayback() {
        mVideoView.setVideoPath(presenter.getRecordFile().getAbsolutePath());
        mVideoView.start();
    }
}
