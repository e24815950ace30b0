/*
 * Ties a legacy Camera and a MediaRecorder to a screen's lifecycle. openCamera opens the camera at
 * cameraId, picks a preview size near 1280x720 and hands the CameraView a RatioSurfaceView built
 * with this presenter, which implements SurfaceHolder.Callback. The preview itself starts only in
 * surfaceCreated, so camera and surfaceHolder are the state the two paths meet on. startRecording
 * unlocks the camera to a new MediaRecorder, and stopRecording or a failed start relocks it
 * through releaseRecorder. closeCamera ends any recording before releasing, and destroy then drops
 * the views.
 */
package com.belrebex.qoffice.biz.video.presenter;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.belrebex.qoffice.biz.video.camera2.CameraSize;
import com.belrebex.qoffice.biz.video.camera2.CameraUtils;
import com.belrebex.qoffice.biz.video.presenter.view.VideoView;
import com.belrebex.qoffice.biz.video.ui.view.RatioSurfaceView;
import com.belrebex.qoffice.biz.video.view.CameraView;
import com.belrebex.qoffice.biz.video.view.RecordLengthView;

import java.io.File;
import java.io.IOException;

/**
 * Camera (android.hardware.Camera) preview in a RatioSurfaceView and MediaRecorder recording into
 * CameraUtils.createOutputFile. The orientation hint comes from a VideoView, the length limit from
 * a RecordLengthView.
 */
public class VideoPresenter implements CameraPresenter, SurfaceHolder.Callback {

    /**
     * Bundle key onCreate reads to restore the camera chosen before.
     */
    private static final String STATE_CAMERA_ID = "video_camera_id";
    /**
     * Target size handed to CameraUtils.findBestSize together with the supported preview sizes.
     */
    private static final int PREVIEW_WIDTH = 1280;
    private static final int PREVIEW_HEIGHT = 720;

    private CameraView cameraView;
    private VideoView orientationSource;
    private RecordLengthView lengthSource;

    /**
     * The facing constants (back 0, front 1) double as the camera index passed to Camera.open and
     * CamcorderProfile.get.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;
    private CameraSize previewSize;
    private RatioSurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * True only between a successful recorder.start() and the next stopRecording.
     */
    private boolean recording;

    /**
     * Each constructor sets only one source. Here lengthSource stays null, so recordings get no
     * length limit.
     */
    public VideoPresenter(CameraView cameraView, VideoView videoView) {
        this.cameraView = cameraView;
        this.orientationSource = videoView;
    }

    /**
     * Here orientationSource stays null, so orientationHint uses a tilt of 0.
     */
    public VideoPresenter(CameraView cameraView, RecordLengthView videoView) {
        this.cameraView = cameraView;
        this.lengthSource = videoView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraId = savedInstanceState.getInt(STATE_CAMERA_ID, cameraId);
        }
    }

    @Override
    public void openCamera() {
        // A camera already open makes the call a no-op, which is why switchCamera releases before
        // reopening. After destroy, cameraView is null and nothing opens.
        if (camera != null || cameraView == null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            previewSize = CameraUtils.findBestSize(CameraSize.fromCameraSizes(parameters.getSupportedPreviewSizes()),
                    PREVIEW_WIDTH, PREVIEW_HEIGHT);
            // When findBestSize returns null, the camera keeps its default preview size and
            // attachPreview gets an empty CameraSize.
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
            }
            camera.setParameters(parameters);
            // A fixed 90-degree turn of the on-screen preview. The recorded file's rotation is set
            // separately by orientationHint.
            camera.setDisplayOrientation(90);
        } catch (RuntimeException e) {
            // Frees a half-opened camera and leaves the field null, so a later openCamera can
            // retry.
            releaseCamera();
            cameraView.showCameraError();
            return;
        }
        cameraView.showCameraOpened();
        Activity activity = cameraView.getActivity();
        // A fresh surface on every open, so each open is followed by its own surfaceCreated, which
        // starts the preview.
        surfaceView = new RatioSurfaceView(activity, this);
        cameraView.attachPreview(previewSize != null ? previewSize : new CameraSize(), surfaceView);
    }

    @Override
    public void closeCamera() {
        // The recorder holds the unlocked camera, so it is stopped before the camera is released.
        if (recording) {
            stopRecording();
        }
        releaseCamera();
    }

    @Override
    public void switchCamera() {
        // Refused while recording because the recorder owns the camera. With fewer than two
        // cameras nothing changes.
        if (recording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        // Toggles the index, for example 0 (back) becomes 1 (front). The same value is used when
        // recording.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        openCamera();
    }

    @Override
    public void startRecording() {
        if (camera == null || recording || cameraView == null) {
            return;
        }
        // A null file means no recording starts and the screen shows an error.
        recordFile = CameraUtils.createOutputFile(cameraView.getActivity());
        if (recordFile == null) {
            cameraView.showCameraError();
            return;
        }
        try {
            // The camera must be unlocked before setCamera. MediaRecorder also needs its sources
            // set before setProfile, and the output file set before prepare().
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH));
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.setOrientationHint(orientationHint());
            if (lengthSource != null && lengthSource.getMaxRecordSeconds() > 0) {
                // Seconds become milliseconds, for example 30 becomes 30000. A limit of 0 or below
                // means the recording is not capped.
                recorder.setMaxDuration(lengthSource.getMaxRecordSeconds() * 1000);
                recorder.setOnInfoListener((mr, what, extra) -> {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording();
                    }
                });
            }
            // If the surface is not yet created, the recorder runs without a preview display.
            if (surfaceHolder != null) {
                recorder.setPreviewDisplay(surfaceHolder.getSurface());
            }
            recorder.prepare();
            recorder.start();
            recording = true;
            cameraView.showRecordingStarted();
        } catch (IOException | RuntimeException e) {
            // Any failure releases the recorder and relocks the camera, and recording stays false.
            releaseRecorder();
            cameraView.showCameraError();
        }
    }

    @Override
    public void stopRecording() {
        if (!recording) {
            return;
        }
        // Cleared before stop(), so a second call, such as one from the max-duration listener,
        // returns at the guard.
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: the file holds nothing playable.
            if (recordFile != null) {
                recordFile.delete();
            }
        }
        // Runs whether or not stop() threw, so the camera is always locked again for preview.
        releaseRecorder();
        if (cameraView != null) {
            cameraView.showRecordingStopped();
        }
    }

    @Override
    public File getRecordFile() {
        return recordFile;
    }

    @Override
    public void destroy() {
        // Once cameraView is null, openCamera and startRecording return at their guards.
        closeCamera();
        cameraView = null;
        orientationSource = null;
        lengthSource = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept even without a camera so that startRecording can hand the surface to the recorder.
        surfaceHolder = holder;
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            if (cameraView != null) {
                cameraView.showCameraError();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Only the preview stops. The camera stays open until closeCamera.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * The back camera's frames are turned by the sensor angle plus the device tilt; the front
     * camera's are mirrored, so the tilt is taken off instead.
     */
    private int orientationHint() {
        // Example: a back sensor at 90 with a tilt of 270 gives (90+270)%360 = 0. A front sensor
        // at 270 with a tilt of 90 gives (270-90+360)%360 = 180. Adding 360 keeps the front result
        // from going negative.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // The screen reports -1 until the accelerometer has settled on an orientation.
        int tilt = orientationSource != null ? Math.max(0, orientationSource.getOrientation()) : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - tilt + 360) % 360;
        }
        return (info.orientation + tilt) % 360;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset() before release() ends the recorder's use of the camera. The lock below then
            // returns the camera to this presenter.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // The camera was already locked again by the recorder.
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the null field lets openCamera's guard
            // pass again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
