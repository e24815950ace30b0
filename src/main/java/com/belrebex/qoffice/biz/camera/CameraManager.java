/*
 * Owns the single android.hardware.Camera used by the capture screen and turns preview frames, not
 * still pictures, into saved JPEG files. The surface view drives it: startCamera opens the camera
 * for the current facing, configures it for the surface and starts preview, and releaseCamera
 * closes it when the surface goes away. captureFrame and captureWithWatermark each arm a one-shot
 * preview callback, convert that NV21 frame to a Bitmap, crop or watermark it, write it to disk
 * and report through OnCaptureListener. Facing, flash mode and the chosen preview and picture
 * sizes are kept in the singleton, so they carry over between camera sessions.
 */
package com.belrebex.qoffice.biz.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;

import com.belrebex.component.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class CameraManager {

    private static CameraManager instance;
    private MaskSurfaceView maskView;

    private CameraManager() {
    }

    public static synchronized CameraManager getInstance() {
        return instance == null ? (instance = new CameraManager()) : instance;
    }

    public enum FlashMode {
        AUTO,
        ON,
        OFF
    }

    /**
     * ON maps to torch, so the light stays lit during preview. The value is kept in flashMode so
     * that configureCamera applies it again on every start. With no open camera, getParameters
     * throws before flashMode is assigned and the Throwable is swallowed, so the stored mode is
     * left unchanged. Returns the singleton for chaining.
     */
    public CameraManager setFlashMode(FlashMode mode) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            switch (mode) {
                case AUTO:
                default:
                    flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                    break;
                case ON:
                    flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                    break;
                case OFF:
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                    break;
            }
            parameters.setFlashMode(flashMode);
            this.camera.setParameters(parameters);
        } catch (Throwable ignore) {
        }
        return instance;
    }

    /**
     * yuvToBitmap reads this view's size to decide on rotation, so it must be set before any
     * capture; the preview callback also uses it to clear the black background.
     */
    public CameraManager setMaskView(MaskSurfaceView mMaskView) {
        this.maskView = mMaskView;
        return instance;
    }

    /**
     * 是否正在预览
     */
    public boolean previewing;
    /**
     * 摄像头
     */
    private Camera camera;
    /**
     * 预览尺寸
     */
    private Camera.Size previewSize;
    /**
     * 拍照尺寸
     */
    private Camera.Size pictureSize;
    /**
     * 拍照JPEG品质
     */
    private int jpegQuality = 100;
    /**
     * 闪光灯模式
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_AUTO;
    /**
     * 摄像头方向，1为后置，0为前置
     */
    private int cameraFacing = 1;
    /**
     * 相机建立后计数，延迟去除预览之上的遮罩
     */
    private int frameCount = 0;
    /**
     * 拍照图片存放的文件夹路径，如"/DCIM/Camera"或"/DCIM/Scanner"
     */
    private String storageSubdir;

    public void useBackCamera(){
        cameraFacing = 1;
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // Toggles between 0 and 1; openCamera treats any value other than 1 as front. Like
        // useBackCamera, this only takes effect on the next startCamera.
        cameraFacing = cameraFacing == 0 ? 1 : 0;
    }

    /**
     * 释放Camera
     */
    public void releaseCamera() {
        // Does nothing when no camera is open. If any of these calls throws, the RuntimeException
        // is swallowed, and the camera field is left set when release itself threw.
        if (camera != null) {
            if (this.previewing) {
                stopPreview();
            }
            try {
                camera.setPreviewCallback(null);
                previewing = false;
                camera.release();
                camera = null;
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * 暂停预览
     */
    private void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 自动聚焦
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean arg0, Camera arg1) {
        }
    };

    /**
     * 恢复预览，聚焦
     */
    public void resumePreview() {
        // previewing is set only after both calls, so if startPreview throws, the flag stays
        // false.
        if (camera != null) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            previewing = true;
        }
    }

    /**
     * Focus is requested only when the current mode is auto or macro; any error, including a
     * released camera, is swallowed.
     */
    public void autoFocus() {
        try {
            if (camera == null)return;
            if (camera.getParameters() == null)return;
            String focusMode = camera.getParameters().getFocusMode();
            if (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                camera.autoFocus(autoFocusCallback);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * The order is required: configureCamera needs the camera that openCamera just opened, and
     * preview starts only after the surface and parameters are set. configureCamera swallows its
     * own errors, so what reaches the caller comes from openCamera or resumePreview, such as the
     * RuntimeException Camera.open raises when it cannot connect.
     */
    public void startCamera(SurfaceHolder holder, int format, int width, int height, int screenWidth, int screenHeight) throws RuntimeException {
        openCamera();
        configureCamera(holder, format, width, height, screenWidth, screenHeight);
        resumePreview();
    }

    /**
     * Scans cameras in index order and opens the first whose facing matches (1 back, anything else
     * front), releasing any open camera just before. If no camera matches, nothing is released and
     * the field keeps its previous value.
     */
    public void openCamera() throws RuntimeException {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();// 得到摄像头的个数
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraFacing != 1) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (camera != null) {// 如果camera不为null释放摄像头
                        camera.setPreviewCallback(null);
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                    camera = Camera.open(i);// 打开前置摄像头
                    break;
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    if (camera != null) {// 如果camera不为null释放摄像头
                        camera.setPreviewCallback(null);
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                    camera = Camera.open(i);// 打开后置摄像头
                    break;
                }
            }
        }
    }

    /**
     * That frame is cropped by captureBitmap and saved under a generated name. The listener then
     * gets the path, or null with succeed false if writing failed. If the frame cannot become a
     * bitmap, the listener is never called.
     */
    public void captureFrame(final OnCaptureListener listener) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {

                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Bitmap bitmap = captureBitmap(data, true);
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        boolean succeed;
                        String fileName = saveBitmap(bitmap, null);
                        succeed = fileName != null;
                        listener.onCaptured(succeed, fileName, width, height);
                    }
                }
            });
        }
    }

    /**
     * Keeps the whole frame, with the watermark at the top for position 0 and at the bottom for
     * any other value. A blank fileName falls back to a generated name.
     */
    public void captureWithWatermark(final Bitmap watermark, final int position, final String fileName, final OnCaptureListener listener) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {

                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Bitmap bitmap = composeWatermark(watermark, position, data);
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        boolean succeed;
                        String fName = saveBitmap(bitmap, fileName);
                        succeed = fName != null;
                        listener.onCaptured(succeed, fName, width, height);
                    }
                }
            });
        }
    }

    /**
     * 生成jpeg文件，未指定文件名时存放在保存目录下
     *
     * @param bitmap    图片位图对象
     * @param fileName  图片名绝对地址
     * @return 成功返回jpeg图片绝对路径，否则返回空
     */
    private String saveBitmap(Bitmap bitmap, String fileName) {
        // Failing to create the save directory returns null before any file is opened.
        if (StringUtils.isNullOrBlank(fileName)) {
            File saveDir = getSaveDir();
            if (!saveDir.exists()) {
                if (!saveDir.mkdirs()) {
                    return null;
                }
            }
            fileName = saveDir.getPath() + File.separator + generateFileName();
        }
        File file = new File(fileName);
        if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Replacing an existing file means a repeated name, including two generated names within
        // the same second, keeps only the newest image.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream outputStream = null;
        BufferedOutputStream bos = null;
        try {
            outputStream = new FileOutputStream(file);
            bos = new BufferedOutputStream(outputStream);
            // Quality here is fixed at 100; jpegQuality only goes into the camera parameters. An
            // exception while opening or writing makes the result null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (Exception ignored) {
            fileName = null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
            } catch (IOException ignored) {
            }
        }
        return fileName;
    }

    /**
     * 以时间戳方式作为文件名
     */
    private String generateFileName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date curDate = new Date();
        return "img_" + sdf.format(curDate) + ".jpg";
    }

    private File getSaveDir() {
        // A non-empty storageSubdir is appended straight to the storage root, so it must begin
        // with a separator. mkdir creates only the last level; saveBitmap checks again and calls
        // mkdirs.
        String target = storageSubdir != null && !storageSubdir.equals("") ?
                        Environment.getExternalStorageDirectory().getPath() + storageSubdir : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        File file = new File(target);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * 与摄像头绑定，并且设置合适的预览尺寸、照片尺寸、对焦属性等
     *
     * @param holder 用于绑定的holder对象
     * @param format surface格式（未使用）
     * @param width  绑定对象的宽
     * @param height 绑定对象的高
     */
    private void configureCamera(SurfaceHolder holder, int format, int width, int height, int screenWidth, int screenHeight) {
        try {
            // A single try covers every step: any exception skips the rest silently, and
            // startCamera still goes on to start preview.
            Camera.Parameters parameters = camera.getParameters();
            camera.setPreviewDisplay(holder);
            int rotate;
            // A portrait or square surface turns the display by 90 degrees. Callback frames keep
            // sensor orientation, which is why yuvToBitmap rotates them itself.
            if (width > height) {
                rotate = 0;
            } else {
                rotate = 90;
            }

            camera.setDisplayOrientation(rotate);

            // Focus, format and the stored flash mode are applied again on every configure, so a
            // flash choice survives a camera switch.
            parameters.set("jpeg-quality", jpegQuality);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setFlashMode(flashMode);

            List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
            // Preview and picture sizes are chosen once and cached in the singleton, so later
            // surfaces and the other camera reuse the first choice while it is supported.
            if (previewSize == null || (mSupportedPreviewSizes != null && !mSupportedPreviewSizes.contains(previewSize))) {
                previewSize = findPreviewSize(mSupportedPreviewSizes, width, height);
            }
            // Wrapped on its own so that a null or rejected preview size only skips this setting
            // and the picture size is still applied.
            try {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            } catch (Exception ignore) {
            }
            List<Camera.Size> mSupportedPictureSizes = parameters.getSupportedPictureSizes();
            if (pictureSize == null || (mSupportedPictureSizes != null && !mSupportedPictureSizes.contains(pictureSize))) {
                choosePictureSize(mSupportedPictureSizes, screenWidth, screenHeight);
            }
            try {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            } catch (Exception ignore) {
            }
            camera.setParameters(parameters);
            // The reset makes the callback below clear the mask once per configure; later frames
            // do nothing.
            frameCount = 0;

            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (frameCount == 0 && maskView != null) {
                        maskView.clearBackground();
                        frameCount++;
                    }
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * The preview size is read back so the NV21 bytes are read with the right width and height.
     * The frame is then compressed to JPEG and decoded again. In a portrait mask view the bitmap
     * is rotated 90 degrees for the back camera, or -90 and mirrored for the front, so a 1920x1080
     * frame comes out 1080x1920.
     */
    private Bitmap yuvToBitmap(byte[] data) {
        if (data == null) return null;
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length);
        Bitmap bitmap;
        if (image != null) {
            if (image.compressToJpeg(new Rect(0, 0, width, height), 100, stream)) {
                byte[] bytes = stream.toByteArray();
                if (bytes == null) return null;
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) return null;
                if (maskView.getWidth() < maskView.getHeight()) {
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    if (cameraFacing == 1) {
                        matrix.setRotate(90);
                    } else {
                        matrix.setRotate(-90);
                        matrix.postScale(-1, 1);
                    }
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            } else {
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 将图片高度分为19份，裁掉上端4份，截取中间8份，忽略下面7份，返回截取后的位图对象
     *
     * @param data   byte数组的图片数据
     * @param rotate 未使用
     */
    private Bitmap captureBitmap(byte[] data, boolean rotate) {
        // Example: a height of 1920 gives top 404 and height 808 after integer division, so rows
        // 404 to 1211 are kept at full width.
        Bitmap bitmap = yuvToBitmap(data);
        if (bitmap == null) return null;
        int top = bitmap.getHeight() * 4 / 19;
        int height = bitmap.getHeight() * 8 / 19;
        return Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), height);
    }

    private Bitmap composeWatermark(Bitmap watermark, int position, byte[] data) {
        Bitmap bitmap = yuvToBitmap(data);
        if (watermark == null) return bitmap;
        if (bitmap == null) return null;
        // The watermark sits 10 px in from the left. With a 1920-high frame and a 100-high
        // watermark, position 0 puts it at y 10 and any other position at y 1810.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (position == 0) {
            canvas.drawBitmap(watermark, 10, 10, null);
        } else {
            canvas.drawBitmap(watermark, 10, bitmap.getHeight() - watermark.getHeight() - 10, null);
        }

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return resultBitmap;
    }

    /**
     * 寻找高度与绑定对象高度最接近的预览尺寸
     *
     * @param sizes      尺寸的列表
     * @param width      绑定对象的宽
     * @param height     绑定对象的高
     * @return 最接近的尺寸
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes, int width, int height) {
        // The first pass keeps sizes whose ratio is within 0.05 of the target and picks the height
        // nearest the surface height; if none fits, the second pass drops the ratio test. Example:
        // a 1080x1920 surface gives a target of 1.778. Both 1920x1080 (gap 840) and 1280x720 (gap
        // 1200) fit, so 1920x1080 wins. Ties keep the earlier size.
        final double ASPECT_TOLERANCE = 0.05;
        // The camera lists its sizes landscape and a portrait surface turns the preview by 90
        // degrees, so the surface's shape is taken long side over short side.
        double targetRatio = width > height ? (double) width / height : (double) height / width;
        if (sizes == null) return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = height;

        for (Camera.Size size : sizes) {
            double mRatio = (double) (size.width * 1.0 / size.height * 1.0);
            if (Math.abs(mRatio - targetRatio) <= ASPECT_TOLERANCE) {
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }

    /**
     * Picks the size whose width plus height is nearest the screen's. For a 1080x1920 screen the
     * sum is 3000, so 1920x1080 (diff 0) beats 4000x3000 (diff 4000); ties keep the first. A null
     * list throws, and configureCamera swallows the exception.
     */
    private void choosePictureSize(List<Camera.Size> sizes, int width, int height) {
        int targetRate = width + height;
        int diff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int curTargeteRate = size.width + size.height;
            int curDiff = Math.abs(curTargeteRate - targetRate);
            if (diff > curDiff) {
                pictureSize = size;
                diff = curDiff;
            }
        }
    }
}
