package com.belrebex.qoffice.biz.video.view;

import android.app.Activity;
import android.view.View;

import com.belrebex.qoffice.biz.video.camera2.CameraSize;

/**
 * Screen side of a video capture: shows the camera preview and the recording state.
 */
public interface CameraView {

    Activity getActivity();

    /**
     * The camera delivers frames of the given size into preview.
     */
    void attachPreview(CameraSize size, View preview);

    void showCameraError();

    void showRecordingStarted();

    void showRecordingStopped();

    void showCameraOpened();
}
