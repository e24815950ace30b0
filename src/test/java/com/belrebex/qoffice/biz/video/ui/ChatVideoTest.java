/*
 * Records a chat video on VedioActivity under Robolectric's camera, recorder, player and retriever
 * shadows. The test registers a back camera and a high-quality camcorder profile, then fires the
 * preview surface's callbacks by hand. It drives the record button with raw touches. While
 * recording, it writes bytes into the file the presenter chose, because the shadow recorder writes
 * none. The retriever's metadata for that file is registered before confirm. Confirm must then
 * return the clip's path and its length in seconds.
 */
package com.belrebex.qoffice.biz.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** A video for a chat, held to record, on Robolectric's camera, recorder and player shadows. */
public class ChatVideoTest extends StandInTest {

    @Test
    public void aHeldRecordingIsReviewedAndHandedBack() throws Exception {
        // The camera, audio and storage permissions are granted on the application, so the
        // recorder screen needs no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The profile is 30 s long, high quality, MPEG-4 with H.264 at 2,000,000 bit/s, 30 fps and
        // 640x480. Audio is AAC at 96,000 bit/s, 44,100 Hz, one channel.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(30,
                CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                2000000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        // What the device's recorder wrote: a 3 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        VedioActivity.startForResult(top(), 12);
        waitFor("the video recorder", () -> top() instanceof VedioActivity);
        VedioActivity video = (VedioActivity) top();
        ViewGroup preview = video.findViewById(R.id.previewContainer);
        waitFor("the preview", () -> preview.getChildCount() == 1);
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        // Robolectric creates no real surface, so each registered callback is told the surface
        // exists and measures 480x640.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
            callback.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 480, 640);
        }

        View button = video.findViewById(R.id.vedio_record);
        // The presenter is reached by reflection to read which file, if any, it is recording into.
        java.lang.reflect.Field presenter = VedioActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        // A press the screen takes over (a cancel, not a release) before the hold starts records nothing.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The cancel comes 100 ms after the down. A null record file afterwards shows no recording
        // started.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        idleFor(300);
        assertEquals(null, ((com.belrebex.qoffice.biz.video.presenter.CameraPresenter) presenter.get(video)).getRecordFile());
        t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idleFor(300);
        // What the device's recorder writes to the file the app gave it (Robolectric's writes none).
        File clip = ((com.belrebex.qoffice.biz.video.presenter.CameraPresenter) presenter.get(video)).getRecordFile();
        // The file gets a few bytes, so it exists and is not empty when the recording stops.
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        idleFor(1500);
        // The up comes 1800 ms after the down, so the button is held about 1.8 s.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 1800, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        waitFor("the review bar", () -> video.findViewById(R.id.bottom).isShown());

        // And what the device's retriever reads from it: its size, length and middle frame.
        DataSource source = DataSource.toDataSource(clip.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // The frame is stored at 1,500,000 µs, 1.5 s, the middle of the 3000 ms clip. A 512x384
        // scaled frame is registered for the same time.
        ShadowMediaMetadataRetriever.addFrame(source, 1500000, frame);
        ShadowMediaMetadataRetriever.addScaledFrame(source, 1500000, 512, 384, frame);
        assertTrue("the clip plays back", video.findViewById(R.id.video_preview).isShown());
        video.findViewById(R.id.confirm).performClick();
        assertTrue(video.isFinishing());
        // The returned duration is 3, matching the 3000 ms the shadows report, not the 1.8 s hold.
        assertEquals(3, shadowOf(video).getResultIntent().getIntExtra("duration", 0));
        assertEquals(clip.getAbsolutePath(), shadowOf(video).getResultIntent().getStringExtra("vediopath"));
    }
}
