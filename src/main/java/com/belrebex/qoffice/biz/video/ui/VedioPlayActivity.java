/*
 * Plays a video full screen from a local path, a cached copy or a fresh download, on a SurfaceView
 * through a MediaPlayer. onCreate picks the source and calls prepareVideo. That method builds a
 * player only once both the surface and videoPath exist, so whichever of onCreate, surfaceCreated
 * or the download's success comes last starts playback. NativeMediaController drives the player
 * through the MediaPlayerControl methods. savedPosition and seekPending restore the position after
 * a pause or after the activity is recreated.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.video.ui.view.NativeMediaController;
import com.belrebex.uban.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VedioPlayActivity extends AppBaseActivity implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, NativeMediaController.MediaPlayerControl {

    @BindView(R.id.video_surface)
    SurfaceView videoSurface;
    @BindView(R.id.vedio_image)
    SimpleDraweeView mPictureView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.video_surface_container)
    ViewGroup mContainer;
    @BindView(R.id.play_state)
    View mPlayState;

    protected NativeMediaController mediaController;
    protected MediaPlayer player;
    protected String videoPath;
    private SurfaceHolder surfaceHolder;
    /**
     * Position in milliseconds that should be restored.
     */
    private int savedPosition;
    /**
     * When true, the next onPrepared seeks to savedPosition and stays paused with the controller
     * showing.
     */
    private boolean seekPending;

    @Override
    public int provideLayout() {
        return R.layout.activity_vedio_play;
    }

    public static final void launch(Context context, VedioVo vvo) {
        Intent intent = new Intent(context, VedioPlayActivity.class);
        intent.putExtra("data", vvo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On recreation, the saved position is flagged so it is restored once the player is
        // prepared.
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("videoPosition", 0);
            seekPending = true;
        }
        videoSurface.getHolder().addCallback(this);
        mediaController = new NativeMediaController(this);
        initBack();
        mediaController.setVisibilityViews(findViewById(com.happly.link.R.id.top), mPlayState);
        VedioVo vvo = getIntent().getParcelableExtra("data");
        if (vvo == null) {
            finish();
            return;
        }
        String path = vvo.getVedioPath();
        // Sources are tried in order: the VedioVo's own local path, then a cached file in the
        // video folder, then a download; a missing URL or one not starting with "http" closes the
        // screen.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            videoPath = path;
            prepareVideo();
        } else {
            if (TextUtils.isEmpty(vvo.getVedioUrl()) || !vvo.getVedioUrl().startsWith("http")) {
                finish();
                return;
            }
            // The cache name is built the same way as the download's save path below, so a
            // finished download is found on a later launch.
            String localName = FileUtils.getVideoDir(this) + File.separator + FileNameUtils.getFileName(vvo.getVedioUrl());
            if (new File(localName).exists()) {
                videoPath = localName;
                prepareVideo();
            } else {
                // While the download runs, the picture URL, if there is one, is shown as a
                // placeholder.
                if (!TextUtils.isEmpty(vvo.getPictureUrl())) {
                    mPictureView.setVisibility(View.VISIBLE);
                    mPictureView.setImageURI(vvo.getPictureUrl());
                }
                Callback.ProgressCallback<File> callback = new Callback.ProgressCallback<File>() {

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinished() {
                        // Callbacks that arrive after the activity has finished touch no views.
                        if (isFinished()) {
                            return;
                        }
                        mPictureView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        if (isFinished()) {
                            return;
                        }
                        ToastUtils.showToast(VedioPlayActivity.this, getString(com.belrebex.base.R.string.disk_download_error));
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (isFinished()) {
                            return;
                        }
                        if (file != null && file.exists()) {
                            videoPath = file.getAbsolutePath();
                            prepareVideo();
                        } else {
                            ToastUtils.showToast(VedioPlayActivity.this, getString(com.belrebex.base.R.string.disk_download_error));
                            finish();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean b) {

                    }
                };
                // No retries, a partial file is resumed, the file is not renamed, and a cancel
                // stops the request quickly.
                String url = CoreHelper.appendAuthParams(vvo.getVedioUrl());
                RequestParams params = new RequestParams(url);
                params.setMaxRetryCount(0);
                params.setAutoResume(true);
                params.setAutoRename(false);
                params.setSaveFilePath(FileUtils.getVideoDir(this) + File.separator + FileNameUtils.getFileName(vvo.getVedioUrl()));
                params.setCancelFast(true);
                x.http().get(params, callback);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each finger lift toggles the controller; returning false leaves the event unconsumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.showForDefaultTimeout();
            }
        }
        return false;
    }

    @OnClick(R.id.play_state)
    void play() {
        // Hides the play overlay that the completion listener shows, then restarts the player.
        mPlayState.setVisibility(View.GONE);
        if (player != null) {
            player.start();
        }
        if (mediaController != null && mediaController.isShowing()) {
            mediaController.hide();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Preparation is attempted here because it may have been skipped earlier for lack of a
        // surface; it does nothing if the path is not known yet.
        prepareVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public int getDuration() {
        // Returns 0 while there is no player, so the controller can poll before preparation.
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int i) {
        if (player != null) {
            player.seekTo(i);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(mContainer);
        // Playback always starts; with a pending restore it seeks, then pauses, so the user sees
        // the saved frame with the controller showing.
        player.start();

        if (seekPending) {
            seekPending = false;
            seekTo(savedPosition);
            player.pause();
            mediaController.showForDefaultTimeout();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the position so that, if the player is prepared again, playback resumes paused at
        // this spot.
        seekPending = true;
        savedPosition = getCurrentPosition();
        if (player != null && player.isPlaying()) {
            player.pause();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("videoPosition", savedPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            // The player is stopped, released and set to null, so later control calls see no
            // player.
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void prepareVideo() {
        // Returns quietly until both the surface and the path are set; whichever arrives last
        // triggers the real preparation.
        if (surfaceHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        try {
            // Any earlier player is released before a new one replaces it.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(this, Uri.parse(videoPath));
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDisplay(surfaceHolder);
            // Preparation is asynchronous and ends in onPrepared, which starts playback.
            player.prepareAsync();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the clip, the play overlay is shown and the controller is
                    // reset.
                    mPlayState.setVisibility(View.VISIBLE);
                    mediaController.resetUi();
                }
            });
        } catch (Exception ex) {
        }
    }
}
