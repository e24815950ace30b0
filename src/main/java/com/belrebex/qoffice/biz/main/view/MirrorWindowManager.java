/*
 * A process-wide singleton that adds one MirrorFloatView as an overlay window, removes it again,
 * and remembers its last position. show builds fresh LayoutParams, shares them with a new float
 * view and adds it. dismiss marks that view as not showing and removes it. The removed flag makes
 * repeated show or dismiss calls log and return, so the two must alternate. customX and customY
 * are written by the float view while it is dragged or snapped, so the next show restores that
 * spot.
 */
package com.belrebex.qoffice.biz.main.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

public class MirrorWindowManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MirrorWindowManager instance;

    private MirrorFloatView floatView;
    /**
     * Starts true because no view has been added yet.
     */
    private boolean removed = true;
    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    /**
     * 0 or below counts as no saved position, since show only uses values above 0.
     */
    private int customX;
    private int customY;
    public static MirrorWindowManager getInstance(){
        if (instance == null){
            synchronized (MirrorWindowManager.class){
                if (instance == null){
                    instance = new MirrorWindowManager();
                }
            }
        }
        return instance;
    }

    public MirrorWindowManager(){
        windowManager = null;
        layoutParams = null;
        this.floatView = null;
    }

    public MirrorFloatView getFloatView(){
        return floatView;
    }

    public int getCustomX(){
        return customX;
    }

    public void setCustomX(int x){
        this.customX = x;
    }

    public int getCustomY(){
        return customY;
    }

    public void setCustomY(int y){
        this.customY = y;
    }

    public void show(Context context){
        if (!removed){
            Log.e("MirrorWindowManager", "view is already added here");
            return;
        }
        removed = false;
        if (windowManager == null){
            // The application context keeps the manager from holding on to an activity.
            windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.packageName = context.getPackageName();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_TOUCH_MODAL lets touches outside the view reach the windows behind it, and
        // NOT_FOCUSABLE leaves key input with them.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Top-left gravity makes x and y plain offsets from the screen's top-left, which the float
        // view's drag and snap math relies on.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Default spot: 20 dp in from the right edge and 170 dp from the top. Example: on a 1080
        // px screen at density 3, x = 1080 - 60 = 1020.
        layoutParams.x = customX > 0 ? customX : screenWidth - dpToPx(context, 20);
        layoutParams.y = customY > 0 ? customY : dpToPx(context, 170);
        // A new view is built on every show, and the reference to the previous one is replaced.
        floatView = new MirrorFloatView(context);
        floatView.setParams(layoutParams);
        floatView.setIsShowing(true);
        windowManager.addView(floatView, layoutParams);
    }

    public void dismiss(){
        if (removed){
            Log.e("MirrorWindowManager", "window can not be dismiss cause it has not been added");
            return;
        }
        removed = true;
        if (floatView != null){
            // Cleared before removal so a snap animation still running stops updating the removed
            // window.
            floatView.setIsShowing(false);
            if (windowManager != null){
                windowManager.removeViewImmediate(floatView);
            }
        }
    }

    private int dpToPx(Context context, float dp){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }
}
