/*
 * Hands the loaded picture to a GraffitiDrawer, which keeps the drawn-on copy. A TouchZoomHelper
 * holds the scale and offset used for drawing and tracks the touch points. A remote picture is
 * fetched on a new thread and applied through post, so it reaches the view on the UI thread; a
 * local path is decoded at once. The first extra finger switches a gesture from painting to
 * zooming.
 */
package com.belrebex.core.widget.graffitiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

/**
 * Draws over a picture with the finger. One finger paints a stroke in the pen colour; two
 * fingers zoom and pan. A tap (no stroke) is reported as onAttached, the end of a stroke as
 * onDetached. revoke takes back the last stroke.
 */
public class GraffitiView extends View {

    private final GraffitiDrawer drawer = new GraffitiDrawer();
    private final TouchZoomHelper zoom = new TouchZoomHelper();
    private Bitmap background;
    private ViewListenerAdapter touchListener;
    /**
     * Set when a second finger goes down and cleared only by the next first-finger down, so a
     * pinch never turns into painting, even after a finger lifts.
     */
    private boolean zooming;

    /** url is a local file path or an http(s) address of the picture. */
    public GraffitiView(Context context, final String url) {
        super(context);
        if (url != null && url.startsWith("http")) {
            new Thread(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A failed decode gives null, which setBackground ignores.
                    post(() -> setBackground(bitmap));
                } catch (Exception ignored) {
                    // Nothing to draw on; the view stays empty.
                }
            }).start();
        } else if (url != null) {
            setBackground(BitmapFactory.decodeFile(url));
        }
    }

    private void setBackground(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        background = bitmap;
        drawer.setBitmap(bitmap);
        // Before layout the width is 0 and onSizeChanged does the fitting; once laid out, a bitmap
        // that loads late is fitted here.
        if (getWidth() > 0) {
            zoom.fitImage(bitmap.getWidth(), bitmap.getHeight(), getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (background != null) {
            zoom.fitImage(background.getWidth(), background.getHeight(), w, h);
        }
    }

    public void setTouchListener(ViewListenerAdapter listener) {
        this.touchListener = listener;
    }

    public void setPenColor(int color) {
        drawer.setColor(color);
    }

    public boolean canRevoke() {
        return drawer.canUndo();
    }

    public void revoke() {
        if (background != null) {
            drawer.undo(background);
            invalidate();
        }
    }

    /** The picture with the strokes drawn on it, or null before the picture has loaded. */
    public Bitmap getGraffitiBitmap() {
        return drawer.getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = drawer.getBitmap();
        if (bitmap == null) {
            return;
        }
        GraffitiData.MatrixValues m = zoom.getTransform();
        canvas.save();
        // Scaling before translating puts the offset in image pixels: at scale 2, a translateX of
        // 10 moves the picture 20px on screen.
        canvas.scale(m.scale, m.scale);
        canvas.translate(m.translateX, m.translateY);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event declines the whole gesture, so its later events are
        // not delivered here.
        if (drawer.getBitmap() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                zooming = false;
                zoom.setDownPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                zoom.onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // After one finger of a pinch lifts, a single pointer can remain; while zooming,
                // its moves are not painted.
                if (zooming && event.getPointerCount() >= 2) {
                    zoom.onPointerMove(event);
                } else if (!zooming) {
                    boolean wasMoved = zoom.hasMoved();
                    zoom.onMove(event.getX(), event.getY());
                    // The stroke opens at the down point on the first move the helper counts as
                    // movement, so a touch it never counts as moved paints nothing.
                    if (!wasMoved && zoom.hasMoved()) {
                        drawer.startPath(zoom.getDownPoint());
                    }
                    if (zoom.hasMoved()) {
                        drawer.addQuad(zoom.getMovePoints());
                        drawer.drawCurrentPath();
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    // A touch with no second finger and no counted movement is a tap; every other
                    // gesture, pinches included, reports onDetached.
                    if (!zooming && !zoom.hasMoved()) {
                        touchListener.onAttached(this);
                    } else {
                        touchListener.onDetached(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
