package com.belrebex.qoffice.biz.video.presenter.view;

/**
 * A capture screen that follows the device's tilt: 0, 90, 180 or 270 degrees.
 */
public interface VideoView {

    int getOrientation();
}
