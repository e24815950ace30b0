/*
 * Shows the picture through an image matrix made of a fit-centre base matrix followed by the
 * user's zoom matrix. Every touch goes to two detectors: the pinch detector scales the zoom around
 * the fingers, and the gesture detector pans, resets on a double tap and reports single taps. The
 * fields zoom and scale change together, with scale holding the total factor in zoom. apply() must
 * run after each change for it to show.
 */
package com.belrebex.component.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.belrebex.component.widget.magicimage.MagicImageView;

/**
 * A picture that can be pinched to zoom (1x to 4x) and dragged while zoomed; a double tap goes
 * back to the fitted size, a single tap is reported with its place as fractions of the view.
 */
public class PhotoView extends MagicImageView {
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private final Matrix zoom = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private OnPhotoTapListener tapListener;
	private float scale = 1f;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// Clamps the total to 1..4 and applies only the step still allowed. At scale 3.5
				// with a factor of 1.5, next is 4 rather than 5.25, and f is about 1.14.
				float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
				float f = next / scale;
				scale = next;
				// Scaling about the focus point keeps the spot between the fingers in place.
				zoom.postScale(f, f, d.getFocusX(), d.getFocusY());
				apply();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (tapListener != null)
					tapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoom.reset();
				scale = 1f;
				apply();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale > 1f) {
					// dx and dy are the distance moved since the last event, so they are negated
					// to move the picture with the finger.
					zoom.postTranslate(-dx, -dy);
					apply();
				}
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		tapListener = listener;
	}

	public void loadUrl(String url, int size, Drawable placeholder, LoadCallback callback) {
		loadImage(url, size, placeholder, callback);
	}

	private void apply() {
		setScaleType(ScaleType.MATRIX);
		// The base is rebuilt from the current picture and view size on each call, and the zoom is
		// applied after it, in view coordinates.
		Matrix m = new Matrix(baseMatrix());
		m.postConcat(zoom);
		setImageMatrix(m);
	}

	/** The fit-centre matrix of the current picture. */
	private Matrix baseMatrix() {
		Matrix m = new Matrix();
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || getWidth() == 0)
			return m;
		// A 2000x1000 picture in a 1080x1920 view gives s = 0.54 and a 1080x540 image, moved down
		// by (1920 - 540) / 2 = 690.
		float s = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
		m.postScale(s, s);
		m.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2, (getHeight() - d.getIntrinsicHeight() * s) / 2);
		return m;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// super.onTouchEvent is never called; returning true keeps each gesture's later events
		// coming here.
		return true;
	}
}
