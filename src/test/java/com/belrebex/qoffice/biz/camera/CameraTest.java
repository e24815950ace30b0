/*
 * Tests the photo camera on Robolectric's camera shadow. The first test declares the camera
 * feature, one back camera and the camera permission, then opens CameraNewActivity. It plays the
 * system's part by calling each surface callback, then reads CameraManager's private camera field
 * to check the preview, the flash button's torch mode, a fed preview frame and cancel. The second
 * test calls the private findPreviewSize by reflection to check the size chosen for a portrait
 * surface. surface() finds the first SurfaceView in a view tree.
 */
package com.belrebex.qoffice.biz.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** The photo camera (chat, business cards) on Robolectric's camera shadow. */
public class CameraTest extends StandInTest {

    /**
     * Depth-first search: first the view itself, then each child in order. Returns null when the
     * tree holds no SurfaceView.
     */
    private static SurfaceView surface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = surface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theBackCameraPreviewsAndTakesTheFlashSetting() throws Exception {
        // These steps set the device up before launch: the feature, one back-facing CameraInfo at
        // index 0, and then the granted permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        CameraNewActivity.launchWithCount(top(), 1, 91);
        waitFor("the camera", () -> top() instanceof CameraNewActivity);
        Activity camera = top();

        // The system's part: the preview surface is created and sized.
        SurfaceView preview = surface(camera.findViewById(R.id.surfaceview));
        SurfaceHolder holder = preview.getHolder();
        // The shadow's fake holder keeps the callbacks the app registered. Calling created and
        // then changed at 480x640 acts out a portrait surface coming up, after which the camera is
        // expected to be open and previewing.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 640);
        }
        // The opened Camera is a private field of the CameraManager singleton, so reflection reads
        // it.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera device = (Camera) field.get(CameraManager.getInstance());
        assertTrue("the back camera is open and previewing", device != null && shadowOf(device).isPreviewing());

        // The preview must be drawn on the same holder that the callbacks were given.
        assertEquals(holder, shadowOf(device).getPreviewDisplay());

        // The flash button turns the camera's flash on.
        camera.findViewById(R.id.tv_camera_flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, device.getParameters().getFlashMode());
        assertEquals(camera.getString(R.string.camera_flash_start), ((TextView) camera.findViewById(R.id.tv_camera_flash)).getText().toString());

        // The shutter asks the camera for its next preview frame; Robolectric's YuvImage encodes
        // none, so the job ends at the camera's shadow here.
        camera.findViewById(R.id.camera_shot_btn).performClick();
        // The buffer holds 640 * 480 * 3 / 2 = 460800 bytes, the size of one NV21 frame at
        // 640x480: a full luma plane plus a half-size plane of chroma pairs.
        shadowOf(device).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        camera.findViewById(R.id.camera_cancel_button).performClick();
        // With no photo taken, cancel finishes the screen rather than returning a result.
        assertTrue("cancel with no photo closes the camera", camera.isFinishing());
    }

    @Test
    public void aPortraitSurfacePreviewsAtASizeOfItsShape() throws Exception {
        Camera device = Camera.open();
        // findPreviewSize is private; its parameters are the list of sizes and the surface's width
        // and height.
        Method find = CameraManager.class.getDeclaredMethod("findPreviewSize", List.class, int.class, int.class);
        find.setAccessible(true);
        // 4:3 lies nearer the surface's height, but only 16:9 is the surface's shape turned.
        Camera.Size size = (Camera.Size) find.invoke(CameraManager.getInstance(),
                Arrays.asList(device.new Size(960, 720), device.new Size(1152, 648)), 720, 1280);
        assertEquals(1152 + "x" + 648, size.width + "x" + size.height);
        // Frees the camera this test opened itself, apart from CameraManager.
        device.release();
    }
}
