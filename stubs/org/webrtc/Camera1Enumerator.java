// Stand-in for WebRTC's Camera1Enumerator (not served by a registry): lists the cameras through
// android.hardware.Camera.
package org.webrtc;

import android.hardware.Camera;

public class Camera1Enumerator implements CameraEnumerator {

    /**
     * captureToTexture is ignored in this stub.
     */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    @SuppressWarnings("deprecation")
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            // Names stop after the facing; the library's names also end with the camera's
            // orientation.
            names[i] = "Camera " + i + ", Facing " + (facing(i) == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return facing(index(deviceName)) == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return facing(index(deviceName)) == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // The capturer delivers no frames, unlike the library's Camera1Capturer.
        return new IdleCameraCapturer(this, deviceName, eventsHandler);
    }

    private static int index(String deviceName) {
        String[] parts = deviceName.split("[ ,]+");
        return parts.length > 1 ? Integer.parseInt(parts[1]) : -1;
    }

    @SuppressWarnings("deprecation")
    private static int facing(int index) {
        if (index < 0 || index >= Camera.getNumberOfCameras()) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing;
    }
}
