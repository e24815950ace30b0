/*
 * Runs the video recording screen as the view half of a presenter pair: VideoPresenter owns the
 * camera and the recording, while this activity relays control-panel events to it and renders its
 * callbacks. An accelerometer listener keeps a coarse device orientation that the presenter can
 * read through getOrientation. The camera opens on each resume once permissions are granted and
 * closes on each pause. A finished recording goes to PreviewActivity, and an OK result from there
 * is passed back to whoever started this screen.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.qoffice.biz.video.camera2.CameraSize;
import com.belrebex.qoffice.biz.video.presenter.CameraPresenter;
import com.belrebex.qoffice.biz.video.presenter.VideoPresenter;
import com.belrebex.qoffice.biz.video.presenter.view.VideoView;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.qoffice.biz.video.ui.view.CameraControlPanel;
import com.belrebex.qoffice.biz.video.ui.view.CameraSwitchView;
import com.belrebex.qoffice.biz.video.ui.view.RecordButton;
import com.belrebex.qoffice.biz.video.view.CameraView;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CameraActivity extends AppBaseActivity implements SensorEventListener, CameraView,
    VideoView, CameraSwitchView.CameraTypeListener, RecordButton.RecordStateListener {
  @BindView(R.id.previewContainer)
  AspectFrameLayout mPreviewContainer;
  @BindView(R.id.controlPanel)
  CameraControlPanel mControlPanel;

  /**
   * Read from the "upload_url" extra that start writes, then forwarded to the preview screen.
   */
  private String mUploadUrl;
  /**
   * Stays -1 until the first accelerometer reading that can be classified.
   */
  private int mOrientation = -1;
  private SensorManager mSensorManager;
  private CameraPresenter mPresenter;

  public static void start(Activity activity, String url, int requestCode) {
    Intent intent = new Intent(activity, CameraActivity.class);
    intent.putExtra("upload_url", url);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is created and given the saved state before the layout is inflated.
    mPresenter = new VideoPresenter(this, this);
    mPresenter.onCreate(savedInstanceState);
    mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

    setContentView(R.layout.camera_layout);
    // Binding has to come before any use of mControlPanel, which is null until then.
    ButterKnife.bind(this);
    mControlPanel.setupRecordButton();
    mControlPanel.setRecordButtonListener(this);
    mControlPanel.setOnCameraTypeChangeListener(this);
    mUploadUrl = getIntent().getStringExtra("upload_url");
  }


  @Override
  protected void onResume() {
    super.onResume();

    Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    // Registered on every resume and unregistered in onPause, so each registration is paired with
    // a removal.
    mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

    // Permissions are requested again on every resume; if any is refused, the screen closes
    // instead of opening the camera.
    new RxPermissions(this).request(Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).subscribe(aBoolean -> {
      if (aBoolean) {
        mPresenter.openCamera();
      } else {
        finish();
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
    mPresenter.closeCamera();
    mSensorManager.unregisterListener(this);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPresenter.destroy();
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    synchronized (this) {
      if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        // An axis reading between -4 and 4 counts as near level. For example, a phone held upright
        // gives about (0, 9.8), which yields 90, and one held on its side gives about (9.8, 0),
        // which yields 0. When both axes are outside that band, or the deciding axis is exactly 0,
        // the previous value is kept.
        if (event.values[0] < 4 && event.values[0] > -4) {
          if (event.values[1] > 0) {
            mOrientation = 90;
          } else if (event.values[1] < 0) {
            mOrientation = 270;
          }
        } else if (event.values[1] < 4 && event.values[1] > -4) {
          if (event.values[0] > 0) {
            mOrientation = 0;
          } else if (event.values[0] < 0) {
            mOrientation = 180;
          }
        }
      }
    }
  }

  @Override
  public int getOrientation() {
    return mOrientation;
  }


  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public void attachPreview(CameraSize size, View textureView) {
    // Controls are re-enabled before the null check, so they come back even when no preview view
    // is attached.
    mControlPanel.enableControls();
    mControlPanel.setRecordEnabled(true);
    if (mPreviewContainer == null || textureView == null) {
      return;
    }
    // The container is cleared first so that it holds only the current preview.
    mPreviewContainer.removeAllViews();
    mPreviewContainer.addView(textureView);
    // The container is given a height/width ratio; for example, 1920x1080 gives 0.5625.
    mPreviewContainer.setAspectRatio((double) size.getHeight() / size.getWidth());
  }

  @Override
  public void showCameraError() {
    ToastUtils.showToastResource(AppContext.getContext(), com.belrebex.base.R.string.record_fail);
    finish();
  }

  @Override
  public void showRecordingStarted() {
    // The presenter's current record file is handed to the panel when recording begins.
    mControlPanel.onRecordingSaved(mPresenter.getRecordFile());
  }

  @Override
  public void showRecordingStopped() {
    mControlPanel.setRecordEnabled(false);
    mControlPanel.resetRecordingUi();
    // The record button stays disabled from here while the preview screen takes over.
    openPreviewActivity();
  }


  @Override
  public void showCameraOpened() {
    if (mPreviewContainer != null) {
      mPreviewContainer.removeAllViews();
    }
  }

  private void openPreviewActivity() {
    // Request code 1001 is the one onActivityResult checks for.
    startActivityForResult(
        PreviewActivity.createIntent(this, mPresenter.getRecordFile().toString(), mUploadUrl, mControlPanel
            .getVideoTime()), 1001);
  }

  @Override
  public void onRecordStarted() {
    mPresenter.startRecording();
  }

  @Override
  public void onRecordStopped() {
    mPresenter.stopRecording();
  }

  @Override
  public void onCameraTypeChanged(int direction) {
    // Controls stay disabled during the switch; within this class, attachPreview is what enables
    // them again.
    mControlPanel.disableControls();
    mControlPanel.setRecordEnabled(false);
    mPresenter.switchCamera();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result from the preview screen forwards its data and closes this screen; any
    // other result leaves the camera screen open.
    if (resultCode == RESULT_OK && requestCode == 1001) {
      setResult(RESULT_OK, data);
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // The default back handling is not invoked, so leaving this screen on back depends on
    // handleBackPressed.
    if (mControlPanel != null) {
      mControlPanel.handleBackPressed(this);
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
