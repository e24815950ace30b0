package com.belrebex.qoffice.biz.video.presenter;

import android.os.Bundle;

import java.io.File;

/**
 * Drives a camera for a capture screen: preview, switching cameras and recording to a file.
 */
public interface CameraPresenter {

    void onCreate(Bundle savedInstanceState);

    void openCamera();

    void closeCamera();

    void switchCamera();

    void startRecording();

    void stopRecording();

    /**
     * The file of the current or last recording, null before the first one.
     */
    File getRecordFile();

    void destroy();
}
