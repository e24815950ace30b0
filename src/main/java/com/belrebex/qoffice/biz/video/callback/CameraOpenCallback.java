/*
 * Notifies a listener that a camera opened, with its id, size and surface listener, or that its
 * preview stopped.
 */
package com.belrebex.qoffice.biz.video.callback;

import com.belrebex.qoffice.biz.video.camera2.CameraSize;

public interface CameraOpenCallback<CameraId, SurfaceListener> {
  void onCameraOpened(CameraId cameraId, CameraSize cameraSize, SurfaceListener listener);

  void onPreviewStopped();
}
