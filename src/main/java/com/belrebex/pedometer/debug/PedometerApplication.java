/*
 * Starts the debug application. The shared app context is set in every process, but the rest of
 * startup runs only in the main process. That process is found by matching this process id and the
 * package name among the running processes. In the main process it turns off activity-duration
 * tracking in analytics, sets up Fresco image loading and logging, connects to the gateway host,
 * starts the connection manager and registers the debug router providers.
 */
package com.belrebex.pedometer.debug;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.ImageCacheHelper;
import com.belrebex.pedometer.debug.router.ProfileInitRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PedometerApplication extends MultiDexApplication  {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        // Every process of the app creates this Application, so without this check each one would
        // open its own connection and register the routers again.
        boolean isMainProcess = isMainProcess();
        if (isMainProcess) {
            MobclickAgent.openActivityDurationTrack(false);
            Fresco.initialize(this, ImageCacheHelper.getImagePipelineConfig(this));
            AppLogger.initLogger();
            ConnectHolder.getInstance().connect("gateway.example", 13000, -1);
            AaceManager.getInstance().start();
            registerRouters();
        }
    }

    private boolean isMainProcess() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        String mainProcessName = this.getPackageName();
        int myPid = Process.myPid();
        // If no running entry matches both the pid and the package name, this returns false and
        // startup is skipped.
        for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void registerRouters() {
        new ProfileInitRouter().register();
        new com.belrebex.pedometer.debug.router.OrgRouteProvider().register();
    }
}
