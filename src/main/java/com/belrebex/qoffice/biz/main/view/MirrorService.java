/*
 * Keeps a floating window on screen and turns a tap on it into opening MirrorActivity. onCreate
 * restores the window's saved position from preferences and shows it; onDestroy saves the position
 * back, removes the window and asks MirrorManager to reconnect. The service stops itself on a tap,
 * on a setup error, or when an EventMirrorStatus reports a status other than 1.
 */
package com.belrebex.qoffice.biz.main.view;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.permission.FloatPermissionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventMirrorStatus;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.main.MirrorActivity;
import com.belrebex.qoffice.biz.main.MirrorManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MirrorService extends Service {
    private MirrorWindowManager floatWindow;
    private Disposable clickDisposable;


    public static void start(Context context) {
        // Without the floating-window permission the call does nothing and gives no feedback.
        if (FloatPermissionUtils.checkPermission(context)) {
            Intent intent = new Intent(context, MirrorService.class);
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MirrorService.class);
            context.stopService(intent);
        } catch (Exception e) {
            Throwable throwable = e;
            throwable.printStackTrace();
        }
    }

    public static boolean isRunning(Context context) {
        // Checks by class name through DensityUtils rather than tracking state in this class.
        return DensityUtils.isServiceRunning(context, MirrorService.class.getName());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding returns no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        try {
            floatWindow = MirrorWindowManager.getInstance();
            // The defaults 1000 and 250 apply until onDestroy has stored a position once.
            floatWindow.setCustomX(PrefsManager.getStore().getInt("mirror_position_x", 1000));
            floatWindow.setCustomY(PrefsManager.getStore().getInt("mirror_position_y", 250));
            floatWindow.show(this);
            // throttleFirst passes the first tap and drops further taps for 1000 ms, so a double
            // tap starts MirrorActivity once.
            clickDisposable = RxView.clicks(floatWindow.getFloatView())
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(v -> {
                        Intent intent = MirrorActivity.createIntent(MirrorService.this);
                        startActivity(intent);
                        // Stopping here runs onDestroy, which saves the position and calls
                        // reconnect.
                        stopSelf();
                    });
        } catch (Exception e) {
            // Any failure while showing the window or subscribing stops the service instead of
            // letting the exception escape onCreate.
            stopSelf();
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The window's current coordinates are saved so the next onCreate reopens it in the same
        // place.
        PrefsManager.getStore().putInt("mirror_position_x", floatWindow.getCustomX());
        PrefsManager.getStore().putInt("mirror_position_y", floatWindow.getCustomY());
        if (clickDisposable != null) {
            clickDisposable.dispose();
        }
        floatWindow.dismiss();
        MirrorManager.getInstance().reconnect();
        super.onDestroy();
    }

    public void onEventMainThread(EventMirrorStatus eventMirrorStatus) {
        // Status 1 is the only value that keeps the service running; a null event is ignored.
        if (eventMirrorStatus != null && eventMirrorStatus.status != 1) {
            ToastUtils.showToast(this, getString(R.string.mirror_disconnect));
            stopSelf();
        }
    }
}
