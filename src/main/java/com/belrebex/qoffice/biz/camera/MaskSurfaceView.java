/*
 * A frame layout that hosts the camera preview surface and registers itself with the CameraManager
 * singleton, so the first preview frame turns the surface's black background transparent. The
 * surface's lifecycle drives the camera: creation paints it black, each size change starts the
 * camera with the surface and screen sizes, and destruction releases it. Screen size is read once,
 * in the constructor.
 */
package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;

/**
 * 摄像头预览外层的蒙版
 */
public class MaskSurfaceView extends FrameLayout {

	private int screenHeight;
	private int screenWidth;
	private int surfaceWidth;
	private int surfaceHeight;
	private PreviewSurface previewView;

	public void switchCamera() {
		previewView.switchAndRestart();
	}

	/**
	 * Only resets the facing flag; the change takes effect at the next camera start.
	 */
	public void resetCamera() {
		previewView.useBackCamera();
	}

	public MaskSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		previewView = new PreviewSurface(context);
		addView(previewView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		CameraManager.getInstance().setMaskView(this);
	}

	private class PreviewSurface extends SurfaceView implements
			SurfaceHolder.Callback {
		private Activity activity;
		private SurfaceHolder holder;
		private int format;

		public void useBackCamera(){
			CameraManager.getInstance().useBackCamera();
		}
		
		@SuppressWarnings("deprecation")
		public PreviewSurface(Context context) {
			super(context);
			// The cast requires the view to be created with an Activity context.
			activity = (Activity) context;
			holder = getHolder();
			// deprecated setting
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			holder.addCallback(this);
		}
		
		/**
		 * Restarts using the surface size stored by the last surfaceChanged; startCamera releases
		 * the old camera before opening the other one. On failure it only shows a toast, while
		 * surfaceChanged also finishes the activity.
		 */
		public void switchAndRestart() {
			CameraManager.getInstance().switchCamera();
			try{
				CameraManager.getInstance().startCamera(holder, format, surfaceWidth,
						surfaceHeight, screenWidth, screenHeight);				
			}catch(Exception e){
				ToastUtils.showToast(activity, activity.getString(R.string.open_camera_fail_permission));
				e.printStackTrace();
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			surfaceWidth = width;
			surfaceHeight = height;
			this.format = format;
			try {
				CameraManager.getInstance().startCamera(holder, format, surfaceWidth,
						surfaceHeight, screenWidth, screenHeight);
			} catch (RuntimeException e) {
				ToastUtils.showToast(activity, activity.getString(R.string.open_camera_fail_permission));
				activity.finish();
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			setBackgroundColor(Color.BLACK);
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			CameraManager.getInstance().releaseCamera();
		}
	}
	
	public void clearBackground(){
		previewView.setBackgroundColor(Color.TRANSPARENT);
	}
}
