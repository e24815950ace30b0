/*
 * Camera screen that takes photos in one of three modes chosen from launch extras: multi-shot up
 * to a count, single-shot, or watermark mode, where an overlay parsed from JSON is captured with
 * the frame. Static launchers ask for the camera permission first; onCreate reads the extras, then
 * bindViews, setupListeners and drawWaterInfo shape the layout and state. Shots go through the
 * CameraManager singleton and come back in onCaptured, which appends file paths to photoUrls or
 * hands off to preview screens. Their results arrive in onActivityResult, which either refreshes
 * the list or returns the paths as the "urls" extra. An accelerometer listener, registered only
 * between onResume and onPause, triggers autofocus after the device stops moving.
 */
package com.belrebex.qoffice.biz.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrebex.base.R;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.camera.model.WaterInfo;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;

import java.util.ArrayList;
import java.util.Collections;

public class CameraNewActivity extends SwipeBackActivity implements SensorEventListener, View.OnClickListener, OnCaptureListener {

    /**
     * 照片控制相关
     */
    private HorizontalListView photoPreviewList;// 照片预览
    private LinearLayout waterView;//水印预览
    private View photoButton;// 调用相册

    /**
     * 指定水印相关
     */
    private boolean hasWater;
    private String filePath;
    private String waterData;
    private WaterInfo waterInfo;
    private MaskSurfaceView maskSurfaceView;

    /**
     * 控件相关
     */
    private TextView flashText;// 闪光灯
    private TextView scanSkillText;// 拍照技巧
    private TextView cancelText;// 左
    private TextView finishText;// 右
    private ImageView shotButton;// 拍照按钮

    /**
     * 照片数量相关
     */
    private int maxCount = 9;

    /**
     * File paths of the photos taken in this session; clearPhotos and removePhoto delete the files
     * as well as the entries, so entries must be deletable local paths.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();;// 用于保存截取图片的路径
    private PhotoListAdapter previewAdapter;

    /**
     * Request codes that tell the multi-photo preview result (11) from the single-shot preview
     * result (12) in onActivityResult.
     */
    private final int requestPreview = 0xb;
    private final int requestSinglePreview = 0xc;

    /**
     * 闪光灯相关
     */
    private int flashMode;// 闪光灯的状态
    /**
     * Indexes into the flash cycle; toggleFlash applies the mode for the current index and then
     * advances it.
     */
    private final int flashOffMode = 0;// 闪光灯关闭模式
    private final int flashOnMode = 1;// 闪光灯打开模式
    private final int flashAutoMode = 2;// 闪光灯自动模式

    /**
     * 传感器相关
     */
    private SensorManager sensorManager;// 传感器管理对象
    private Sensor accelerometer;// 传感器
    private boolean isShaking;// 是否正在摇
    /**
     * When true, the next reading seeds lastX/Y/Z so its deltas are zero and cannot count as a
     * shake.
     */
    private boolean firstSensorReading = true;// first reading is useless
    private float lastX = 0;// x坐标轴的变化
    private float lastY = 0;// y坐标轴的变化
    private float lastZ = 0;// z坐标轴的变化

    /**
     * Set only from the "requestCode" extra, which only launchWithWater supplies; onActivityResult
     * treats a success with this code as the end of the watermark flow.
     */
    private int requestCode = 0;

    private CommonDialog exitDialog;

    public static void launchForResult(Activity mActivity, int requestCode) {
        Intent dialogIntent = new Intent(mActivity, CameraNewActivity.class);
        launchWithPermission(mActivity, dialogIntent, requestCode);
    }

    public static void launchWithWater(Activity mActivity, String waterData, String filePath, int requestCode) {
        Intent dialogIntent = new Intent(mActivity, CameraNewActivity.class);
        dialogIntent.putExtra("waterdata", waterData);
        dialogIntent.putExtra("filepath", filePath);
        dialogIntent.putExtra("haswater", true);
        dialogIntent.putExtra("requestCode", requestCode);
        launchWithPermission(mActivity, dialogIntent, requestCode);
    }

    public static void launchWithCount(Activity mActivity, int count, int requestCode) {
        Intent dialogIntent = new Intent(mActivity, CameraNewActivity.class);
        dialogIntent.putExtra("count", count);
        launchWithPermission(mActivity, dialogIntent, requestCode);
    }

    /**
     * Starts the camera screen only if the camera permission is granted; on denial the callback
     * does nothing, so the caller receives no result at all.
     */
    public static void launchWithPermission(Activity mActivity, Intent intent, int requestCode) {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted)
                mActivity.startActivityForResult(intent, requestCode);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_back_camera), Toast.LENGTH_LONG).show();
            super.finish();
            return;
        }
        // A missing count gives 9, and a count of 1 selects single-shot mode; blank waterdata
        // leaves an empty WaterInfo, while JSON that fails to parse nulls waterInfo and turns
        // watermark mode off.
        maxCount = getIntent().getIntExtra("count", 9);
        hasWater = getIntent().getBooleanExtra("haswater", false);
        filePath = getIntent().getStringExtra("filepath");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        waterData = getIntent().getStringExtra("waterdata");
        waterInfo = new WaterInfo();
        if (!StringUtils.isNullOrBlank(waterData)) {
            try {
                waterInfo = new Gson().fromJson(waterData, WaterInfo.class);
            } catch (Exception e) {
                waterInfo = null;
                hasWater = false;
            }
        }

        setContentView(R.layout.activity_camera_main);
        bindViews();
        setupListeners();

        drawWaterInfo();
    }

    private void bindViews() {
        flashText = (TextView) findViewById(R.id.tv_camera_flash);
        scanSkillText = (TextView) findViewById(R.id.tv_camera_scan_skill);
        cancelText = (TextView) findViewById(R.id.camera_cancel_button);
        finishText = (TextView) findViewById(R.id.camera_buttom_right);
        shotButton = (ImageView) findViewById(R.id.camera_shot_btn);
        photoPreviewList = (HorizontalListView) findViewById(R.id.hlv_photo_preview);
        photoButton = findViewById(R.id.im_camera_buttom_right_photo);
        waterView = (LinearLayout) findViewById(R.id.water_view);
        if (hasWater) {
            scanSkillText.setText(getResources().getString(R.string.change));
            waterView.setVisibility(View.VISIBLE);
            findViewById(R.id.camera_notice).setVisibility(View.GONE);
            // In watermark mode the settings bar is resized to wrap its content, and the album
            // button is hidden.
            findViewById(R.id.camera_settinglayout).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            findViewById(R.id.camera_view).setBackgroundDrawable(null);
            photoButton.setVisibility(View.GONE);
            maskSurfaceView = (MaskSurfaceView) findViewById(R.id.surfaceview);
            maskSurfaceView.resetCamera();
            // Posted to run later on the UI thread; the surface is stretched to the full display
            // and shifted up by the difference, e.g. a height of 1200 on a 1920-pixel display
            // gives a top margin of -720 and a height of 1920.
            maskSurfaceView.post(new Runnable() {
                @Override
                public void run() {
                    LayoutParams params = (LayoutParams) maskSurfaceView.getLayoutParams();
                    params.topMargin = params.height - getWindowManager().getDefaultDisplay().getHeight();
                    params.height = getWindowManager().getDefaultDisplay().getHeight();
                    params.width = getWindowManager().getDefaultDisplay().getWidth();
                    maskSurfaceView.setLayoutParams(params);
                }
            });
        }
    }

    private void setupListeners() {
        flashText.setOnClickListener(this);
        scanSkillText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        finishText.setOnClickListener(this);
        shotButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Flash starts at index 0, so the first toggleFlash call turns the flash on.
        flashMode = flashOffMode;

        // The preview adapter exists only in multi-shot mode, and refreshPreview depends on it;
        // with a count of 1 the strip, finish button and album button are hidden instead.
        if (maxCount != 1) {
            previewAdapter = new PhotoListAdapter(this, photoUrls);
            photoPreviewList.setAdapter(previewAdapter);
            photoPreviewList.setDividerWidth(4);
            photoPreviewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PhotoPreviewActivity.start(CameraNewActivity.this, position, photoUrls, requestPreview);
                }
            });
        } else {
            hidePhotoBar();
        }

        // Confirming discards this session: the photo files are deleted before the screen closes.
        exitDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearPhotos();
                CameraNewActivity.this.finish();
            }
        });

        exitDialog.setTitleAndDesc(getString(R.string.camera_delete_photos_dialog_title), getString(R.string.camera_delete_photos_dialog_content));
    }

    private void drawWaterInfo() {
        // Watermark mode needs a parsed WaterInfo with a list; otherwise hasWater is cleared here,
        // so capture and result handling take the plain path.
        if (hasWater && waterInfo != null && waterInfo.getList() != null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Position 0 pins the overlay to the top and any other value to the bottom; -1 is
            // RelativeLayout.TRUE for a rule with no anchor.
            params.addRule(waterInfo.getPosition() == 0 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            waterView.setLayoutParams(params);
            for (int i = 0; i < waterInfo.getList().size(); i++) {
                WaterInfo.Info info = (WaterInfo.Info) waterInfo.getList().get(i);
                // Null entries are skipped; each other entry adds one row with an optional icon
                // and its text.
                if (info != null) {
                    View view = getLayoutInflater().inflate(R.layout.camera_water_item, null);
                    ImageView icon = (ImageView) view.findViewById(com.happly.link.R.id.icon);
                    TextView text = (TextView) view.findViewById(com.happly.link.R.id.text);
                    Bitmap bitmap = decodeIcon(info.getIcon());
                    if (bitmap != null) {
                        icon.setImageBitmap(bitmap);
                    }
                    text.setText(info.getData());
                    waterView.addView(view);
                }
            }
            // The tag keeps the overlay position with the view.
            waterView.setTag(waterInfo.getPosition());
        } else
            hasWater = false;
    }

    /**
     * Decodes a watermark icon given as Base64 (optionally a data: URI); null when there is none
     * or it isn't an image.
     */
    private static Bitmap decodeIcon(String icon) {
        if (StringUtils.isNullOrBlank(icon)) {
            return null;
        }
        try {
            // indexOf returns -1 when there is no comma, so substring(0) keeps the whole string;
            // with "data:image/png;base64,XXXX" only the part after the comma is decoded.
            byte[] bytes = android.util.Base64.decode(icon.substring(icon.indexOf(',') + 1), android.util.Base64.DEFAULT);
            return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_buttom_right:                           //完成按钮
                // The result reuses the launch intent, so its original extras travel back with the
                // "urls" list.
                Intent intentR = getIntent();
                intentR.putStringArrayListExtra("urls", photoUrls);
                setResult(RESULT_OK, intentR);
                finish();
                break;
            case R.id.camera_cancel_button:                          //取消按钮
                // Cancelling with photos asks first, because confirming deletes them; with none,
                // the screen closes directly.
                if (photoUrls.size() > 0) {
                    exitDialog.show();
                } else
                    finish();
                break;
            case R.id.camera_shot_btn:                                //拍照按钮
                // Equality check: once photoUrls holds maxCount paths, e.g. 9 of 9, further shots
                // are refused with a toast.
                if (photoUrls != null && photoUrls.size() == maxCount) {
                    ToastUtils.showToast(this, getString(R.string.camera_limit));
                } else {
                    if (hasWater && waterInfo != null) {
                        // The overlay's drawing cache supplies the bitmap that is passed to
                        // CameraManager together with the overlay position and the launch-supplied
                        // filePath.
                        waterView.setDrawingCacheEnabled(true);
                        waterView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        int position = 0;
                        if (waterInfo != null)
                            position = waterInfo.getPosition();
                        CameraManager.getInstance().captureWithWatermark(waterView.getDrawingCache(), position, filePath, this);
                    } else
                        CameraManager.getInstance().captureFrame(this);
                }
                break;
            case R.id.im_camera_buttom_right_photo:                                  //调用相册

                // Album picker results come back under request code 10001 in onActivityResult.
                MultiPictureSelectorActivity.startAnimated(this, 0, 10001, maxCount, false);
                break;
            case R.id.tv_camera_flash:                               //闪光灯按钮 切换闪光灯模式
                toggleFlash();
                break;
            case R.id.tv_camera_scan_skill:                          //拍照技巧按钮，水印模式下切换摄像头
                if (hasWater) {
                    maskSurfaceView.switchCamera();
                } else {
                    CommonWebViewActivity.startWithTitle(this, "file:///android_asset/index.html", getResources().getString(R.string.camera_scan_skill));
                }
                break;
        }
    }

    /**
     * 闪光灯切换
     */
    private void toggleFlash() {
        // The label shows the mode just set, then the index advances: from 0 the flash is set ON
        // and the index becomes 1, from 1 it is set OFF and becomes 2, and from 2 it is set AUTO
        // and returns to 0, so repeated taps go ON, OFF, AUTO, ON.
        switch (flashMode) {
            case flashOffMode:
                CameraManager.getInstance().setFlashMode(CameraManager.FlashMode.ON);
                flashText.setText(R.string.camera_flash_start);
                break;
            case flashOnMode:
                CameraManager.getInstance().setFlashMode(CameraManager.FlashMode.OFF);
                flashText.setText(R.string.camera_flash_close);
                break;
            case flashAutoMode:
                CameraManager.getInstance().setFlashMode(CameraManager.FlashMode.AUTO);
                flashText.setText(R.string.camera_flash_auto);
                break;
        }
        flashMode = (flashMode + 1) % 3;
    }

    /**
     * Failed captures are ignored. In watermark mode the picture goes to WaterPictureShowActivity
     * under the launch requestCode, and onActivityResult turns that screen's success into this
     * screen's own result.
     */
    @Override
    public void onCaptured(boolean success, String url, int width, int height) {
        if (success) {
            if (hasWater) {
                int position = 1;
                if (waterInfo != null)
                    position = waterInfo.getPosition();
                WaterPictureShowActivity.start(this, position, url, width, height, requestCode);
            } else {
                photoUrls.add(url);
                // Single-shot mode opens the preview at once under requestSinglePreview;
                // multi-shot mode refreshes the strip and selects the new last item.
                if (maxCount == 1) {
                    PhotoPreviewActivity.start(this, 0, photoUrls, requestSinglePreview, true);
                } else {
                    refreshPreview(true, photoUrls.size() - 1);
                }
            }
        }
    }

    /**
     * 刷新照片预览列表
     *
     * @param flag     是否选中指定位置
     * @param position 要选中的位置
     */
    public void refreshPreview(boolean flag, int position) {
        // An empty list shows the album button in place of the strip and finish button; otherwise
        // the finish label carries the count, e.g. three photos give the finish text followed by
        // "(3)".
        if (photoUrls == null || photoUrls.size() == 0) {
            photoPreviewList.setVisibility(View.GONE);
            finishText.setVisibility(View.GONE);
            photoButton.setVisibility(View.VISIBLE);
        } else {
            photoPreviewList.setVisibility(View.VISIBLE);
            finishText.setVisibility(View.VISIBLE);
            photoButton.setVisibility(View.GONE);
            previewAdapter.notifyDataSetChanged();
            if (flag)
                photoPreviewList.setSelection(position);
            finishText.setText(getString(R.string.camera_finish) + "(" + photoUrls.size() + ")");

        }
    }

    public void hidePhotoBar() {
        finishText.setVisibility(View.GONE);
        photoButton.setVisibility(View.GONE);
        photoPreviewList.setVisibility(View.GONE);
    }

    /**
     * The file is deleted before the entry is removed, because the path is read from the list.
     */
    public void removePhoto(int position) {
        FileUtils.deleteFile(photoUrls.get(position));
        photoUrls.remove(position);
        refreshPreview(false, 0);
    }

    /**
     * 清楚本次照片
     */
    public void clearPhotos() {
        // Deletes every file, then empties the list; both callers close the screen right after.
        for (int i = 0; i < photoUrls.size(); i++)
            FileUtils.deleteFile(photoUrls.get(i));
        photoUrls.clear();
    }

    /**
     * 处理预览、相册选择等页面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success from the watermark preview closes this screen with RESULT_OK; the switch below
        // still runs for the same call.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        switch (requestCode) {
            case 10001:
                // Album picks replace any photos taken so far and are returned at once as the
                // "urls" result.
                if (resultCode == RESULT_OK && data.getStringArrayExtra("bitmapUrls") != null) {
                    photoUrls.clear();
                    Collections.addAll(photoUrls, data.getStringArrayExtra("bitmapUrls"));
                    Intent intentR = getIntent();
                    intentR.putStringArrayListExtra("urls", photoUrls);
                    setResult(RESULT_OK, intentR);
                    finish();
                }
                break;
            case requestPreview:
                // Result code 0, RESULT_CANCELED, leaves the list as it is.
                if (resultCode == 0)
                    break;
                // On OK the preview's "data_back" list replaces photoUrls, and the strip selects
                // "data_position". Code 3 empties the list. Code 4 returns the list as "urls",
                // setting a result only when the list is not empty, and closes the screen.
                if (resultCode == RESULT_OK) {
                    ArrayList<String> list = data.getStringArrayListExtra("data_back");
                    photoUrls.clear();
                    for (int i = 0; i < list.size(); i++) {
                        photoUrls.add(list.get(i));
                    }
                    refreshPreview(true, data.getIntExtra("data_position", 0));
                } else if (resultCode == 3) {
                    photoUrls.clear();
                    refreshPreview(false, 0);
                } else if (resultCode == 4) {
                    ArrayList<String> list = data.getStringArrayListExtra("data_back");
                    Intent intent = getIntent();
                    if (list.size() != 0) {
                        intent.putStringArrayListExtra("urls", list);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
                break;
            case requestSinglePreview:
                // For the single preview, code 4 returns its list as in the multi case; a cancel
                // or code 3 discards the list and keeps the photo bar hidden.
                if (resultCode == 4) {
                    ArrayList<String> list = data.getStringArrayListExtra("data_back");
                    Intent intent = getIntent();
                    if (list.size() != 0) {
                        intent.putStringArrayListExtra("urls", list);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else if (resultCode == 0 || resultCode == 3) {
                    photoUrls.clear();
                    hidePhotoBar();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back discards the session without asking, deleting the photo files before closing.
        clearPhotos();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are ignored while the camera is not previewing.
        if (!CameraManager.getInstance().previewing)
            return;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (firstSensorReading) {
            lastX = x;
            lastY = y;
            lastZ = z;
            firstSensorReading = false;
        }

        float dx = Math.abs(lastX - x);
        float dy = Math.abs(lastY - y);
        float dz = Math.abs(lastZ - z);
        // A change above 1 on x or y, or above 0.7 on z, marks movement; the first later reading
        // below all three limits triggers one autofocus. E.g. x going from 0 to 1.5 sets shaking,
        // and a next reading of 1.6 (delta 0.1) focuses.
        if (dx > 1f || dy > 1 || dz > 0.7) {
            isShaking = true;
        }

        if (isShaking && dx < 1 && dy < 1 && dz < 0.7) {
            isShaking = false;
            CameraManager.getInstance().autoFocus();
        }

        // Deltas are taken between consecutive readings, not from a rest position.
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the sensor is not read while the screen is
        // paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }
}
