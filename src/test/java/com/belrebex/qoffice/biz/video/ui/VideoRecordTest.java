/*
 * Drives video capture from start to upload under Robolectric. It grants the camera, audio and
 * storage permissions and registers a back camera with a 640x480 MPEG-4 recording profile. It then
 * starts CameraActivity with an upload url on the test's HTTP server, fires the preview surface's
 * callbacks by hand and taps record twice. Finally it confirms the preview, waits for the POST,
 * and relays each screen's result to the one below to check the url handed back. The server's data
 * comes from standin/media.json through data().
 */
package com.belrebex.qoffice.biz.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.Map;

/**
 * A video for a web page (the JS bridge's "videorecord" with the page's upload url), recorded on
 * Robolectric's camera and MediaRecorder shadows, previewed and posted to that url.
 */
public class VideoRecordTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/media.json")};
    }

    @Test
    public void aVideoIsRecordedPreviewedAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Camera id 0 is the back camera. The recording profile below is registered under the same
        // id 0, so the capture screen finds both for one camera.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The device's recording profile for that camera.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(30,
                CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                2000000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));

        // The url points at the test server's HTTP port, so the upload lands on the path the later
        // POST check waits for.
        CameraActivity.start(top(), "http://127.0.0.1:" + server.httpPort() + "/page/upload", 123);
        Activity camera = top();
        assertTrue(String.valueOf(camera), camera instanceof CameraActivity);
        ViewGroup preview = camera.findViewById(R.id.previewContainer);
        // The preview container gets its SurfaceView added asynchronously, so the cast of child 0
        // below is only safe once the count is exactly one.
        waitFor("the preview", () -> preview.getChildCount() == 1);
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        // The shadow's fake holder does not call its callbacks on its own, so each registered
        // callback is told the surface exists and then given its size. The size is 480 wide and
        // 640 high, the profile's 640x480 frame with width and height swapped.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
            callback.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 480, 640);
        }

        tap(camera.findViewById(R.id.record_button));
        // More than a second of real time passes between starting and stopping, so the recorder
        // has a non-trivial clip when the second tap stops it.
        Thread.sleep(1100);
        tap(camera.findViewById(R.id.record_button));
        waitFor("the preview of the video", () -> top() instanceof PreviewActivity);
        Activity video = top();
        tap(video.findViewById(R.id.confirm));
        waitForCall("HTTP POST /page/upload", "\"uid\":\"10001\"");
        waitFor("the video handed back", video::isFinishing);
        // Robolectric does not route a finished screen's result to its caller by itself. The
        // preview's code and intent are therefore handed to the camera screen here, and idle()
        // lets it act on them.
        shadowOf(camera).receiveResult(video.getIntent(), shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
        idle();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        @SuppressWarnings("unchecked")
        Map<String, Object> result = (Map<String, Object>) shadowOf(camera).getResultIntent().getSerializableExtra("video_result");
        // The url must equal the value the test server answers the upload with, carried back in
        // the "video_result" map.
        assertEquals("http://files.example/f/capture-1", result.get("url"));
    }
}
