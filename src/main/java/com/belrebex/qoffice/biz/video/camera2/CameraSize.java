/*
 * Holds a width and height copied from an android.hardware.Camera size, with a helper that
 * converts a whole list.
 */
package com.belrebex.qoffice.biz.video.camera2;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class CameraSize {
  private int width = 0;
  private int height = 0;

  public CameraSize() {
  }


  public CameraSize(Camera.Size size) {
    width = size.width;
    height = size.height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }


  /**
   * Returns null for a null list; otherwise a new list of the same length and order.
   */
  public static List<CameraSize> fromCameraSizes(List<Camera.Size> sizes) {
    if (sizes == null) {
      return null;
    }
    List<CameraSize> result = new ArrayList<>(sizes.size());
    for (Camera.Size size : sizes) {
      result.add(new CameraSize(size));
    }
    return result;
  }
}
