/*
 * Shows short, centered toasts from any thread, posting to the main thread through ThreadUtils
 * when called elsewhere; a null context does nothing. The delayed variant keeps one pending
 * runnable in a static field and cancels it before scheduling another, so only the latest delayed
 * message appears.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * Last scheduled delayed toast; each showToastDelayed call replaces it.
	 */
	private static Runnable pendingToast = null;
	
	public static void showToastDelayed(Context ctx, String message, long delayMs){
    	if(ctx == null){
    		return;
    	}
		// Drops an earlier delayed toast that has not yet run.
		if(pendingToast != null){
			ThreadUtils.mainHandler.removeCallbacks(pendingToast);
		}
		pendingToast = () -> showToast(ctx, message);
		ThreadUtils.runOnMainThreadDelayed(pendingToast, delayMs);
    }
    
    public static void showToast(Context ctx, String message){
    	if(ctx == null){
    		return;
    	}
    	// Off the main thread, the toast is built and shown inside a runnable posted to it.
    	boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
    	if(isMainThread){
    		Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
        	toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
    	} else{
    		ThreadUtils.runOnMainThread(() -> {
                Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            });
    	}
    }
    
    public static void showToastResource(Context ctx, int resid){
    	if(ctx == null){
    		return;
    	}
		boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
    	if(isMainThread){
    		displayToastResource(ctx, resid);
    	} else{
    		ThreadUtils.runOnMainThread(() -> displayToastResource(ctx, resid));
    	}
    }

	private static void displayToastResource(Context ctx, int resid){
		Toast toast = Toast.makeText(ctx, resid, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
