/*
 * Holds the single overlay window that shows the floating call badge, together with its last known
 * x and y. show builds top-left anchored WindowManager.LayoutParams, places the window at the
 * stored position or a default, wraps those params in a new CallFloatView and adds it. dismiss
 * removes the view and drops it. The x and y fields are shared: CallFloatView writes them while
 * dragging, and FloatService loads and saves them. show and dismiss must alternate, because the
 * added flag ignores a repeat of either.
 */
package com.belrebex.qoffice.biz.umeet.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class FloatWindowManager {

    /**
     * volatile, together with the second null check inside the lock, lets getInstance create one
     * instance across threads without locking on every call.
     */
    private static volatile FloatWindowManager instance;
    /**
     * true means no window is currently attached: show proceeds only while it is true, and dismiss
     * only while it is false.
     */
    private boolean added = true;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    private CallFloatView floatView = null;
    private int x;
    private int y;

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public CallFloatView getFloatView() {
        return floatView;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void show(Context context) {
        if (!added) {
            Log.e("FloatWindowManager", "view is already added here");

            return;
        }

        added = false;

        if (windowManager == null) {
            // The application context is used, so the cached manager does not hold on to the first
            // caller's context.
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        Point p = new Point();
        windowManager.getDefaultDisplay().getSize(p);
        int screenWidth = p.x;
        int screenHeight = p.y;

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.packageName = context.getPackageName();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT; //宽高
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        layoutParams.flags =
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //不获得管理按键，焦点
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL //不占用事件，通知其他可触摸的组件处理
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN //全屏
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        // From Android O on, overlay windows need TYPE_APPLICATION_OVERLAY; older versions use the
        // system error type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        layoutParams.format = PixelFormat.RGBA_8888; //窗口背景

        // With top-left gravity, x and y are pixel offsets from the screen's top-left corner, the
        // same frame that CallFloatView uses.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // 窗口位置
        layoutParams.x = (x <= 0 ? screenWidth - dpToPx(context, 20) : x);
        // An x or y of 0 or below counts as unset: on a 1080 px screen at density 3, x above
        // becomes 1080 - 60 = 1020 and y becomes 510.
        layoutParams.y = (y <= 0 ? dpToPx(context, 170) : y);

        floatView = new CallFloatView(context);

        // The view keeps this same params object and changes its x and y in place while dragging
        // and animating.
        floatView.setParams(layoutParams);
        floatView.setIsShowing(true);

        try {
            windowManager.addView(floatView, layoutParams);
        } catch (RuntimeException e) {
            added = true;
            floatView.setIsShowing(false);
            throw e;
        }
    }

    public void dismiss() {
        if (added) {
            Log.e("FloatWindowManager", "window can not be dismiss cause it has not been added");

            return;
        }

        // Reset first, so a second dismiss returns early even if the removal below throws.
        added = true;
        if (floatView != null) {

            floatView.setIsShowing(false);

            if (windowManager != null) {

                // Removes the view at once rather than on a later pass, so it is gone before the
                // service finishes destroying.
                windowManager.removeViewImmediate(floatView);
            }
            // The view was built with the caller's context, so the singleton lets go of it here.
            floatView = null;
        }
    }

    private int dpToPx(Context c, float dp) {
        return (int)(dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
