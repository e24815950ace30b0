/*
 * Starts the app process. MultiDex is installed first, and onCreate then sets up the shared
 * context in every process but runs the rest of the setup only in the main process. That setup
 * covers logging, analytics, the X5 web engine, the allot server connection, HTTP, image loading,
 * the database, messaging, login and route services, and ends by registering ForegroundTracker.
 * The main process is detected by comparing the package name with the process name read from
 * /proc.
 */
package com.belrebex.qoffice;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.fsck.k9.mail.internet.BinaryTempFileBody;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.AaceManager;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.core.common.CommonRouterImpl;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ImageCacheHelper;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.ConfigLoader;
import com.belrebex.pedometer.data.PedometerRouteProvider;
import com.belrebex.qoffice.biz.advert.data.CustomizeRouterService;
import com.belrebex.qoffice.biz.contacts.data.impl.PublicContactManager;
import com.belrebex.qoffice.biz.contacts.data.impl.PublicSearchManager;
import com.belrebex.qoffice.biz.im.StepRouteHandler;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.login.data.LoginRouteProvider;
import com.belrebex.qoffice.biz.persondetail.data.PersonDetailServiceImpl;
import com.belrebex.router.NativeRouter;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.xutils.x;

public class YbApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This has to run in attachBaseContext, before onCreate loads classes that may sit in
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        CoreHelper.init();
        // Other processes of the app stop here, after only the shared context and core helper are
        // set up.
        if (!isMainProcess()) {
            return;
        }

        BinaryTempFileBody.setTempDirectory(AppContext.getContext().getCacheDir());
        initUmeng();
        AppLogger.init();
        initX5();

        initAllotServer();
        x.Ext.init(this);
        MobclickAgent.openActivityDurationTrack(false);
        Fresco.initialize(this, ImageCacheHelper.getPipelineConfig(this));

        DbManager.getInstance().init();
        AaceManager.getInstance().start();
        LoginDataManager.getInstance();
        registerServices();
        NativeRouter.packageName = getPackageName();
        // Without a handler, RxJava rethrows errors that cannot be delivered to a subscriber,
        // which crashes the process; this handler drops them instead.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> {
        });
        ForegroundTracker.register(this);
    }



    private void initX5() {
        if (ClipboardUtils.isDeviceMatch("xiaomi") ||
                ClipboardUtils.isDeviceMatch("360")||
                ClipboardUtils.isDeviceMatch("qiku")){

        }
        try {
            // Exceptions from X5 initialization are caught so that app start continues.
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {

                }

                @Override
                public void onCoreInitFinished() {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Starts analytics only when the app info, the Walle channel read from the installed APK and a
     * non-empty channel name are all available; otherwise it returns without starting.
     */
    private void initUmeng() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (null == appInfo) {
            return;
        }

        // The analytics app key comes from the manifest meta-data.
        String UMENG_APPKEY = appInfo.metaData.getString("UMENG_APPKEY");
        ChannelInfo channelInfo = ChannelReader.get(new File(AppContext.getContext().getPackageCodePath()));
        String channel = "";
        if (channelInfo == null) {
            return;
        } else {
            channel = channelInfo.getChannel();
            Log.d("tag", "@@@@ channel : " + channel);
        }
        if (!TextUtils.isEmpty(channel))
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, UMENG_APPKEY, channel));
    }
    /**
     * A null or empty process name counts as not main, so a failed /proc read skips the
     * main-process setup.
     */
    private boolean isMainProcess() {
        String packageName = this.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        return !TextUtils.isEmpty(processName) && packageName.equals(processName);
    }

    /**
     * Reads /proc/<pid>/cmdline, for example /proc/1234/cmdline for pid 1234. The content ends in
     * NUL characters, which trim removes because they sort below space. Any failure, including an
     * empty file where readLine returns null, is printed and gives null.
     */
    public static String getProcessName(int pid) {
        {
            try {
                File cmdlineFile = new File("/proc/" + pid + "/cmdline");
                BufferedReader reader = new BufferedReader(new FileReader(cmdlineFile));
                try {
                    return reader.readLine().trim();
                } finally {
                    reader.close();
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            }
        }
    }

    private void registerServices() {
        new PersonDetailServiceImpl().register();
        new PublicContactManager().register();
        new CustomizeRouterService().register();
        new CommonRouterImpl().register();
        new StepRouteHandler().register();
        new PublicSearchManager().register();
        new PedometerRouteProvider().register();
        new LoginRouteProvider().register();
    }

    /**
     * A stored allot_server_1 name takes precedence, and it also selects which properties are
     * loaded. With no name stored, the built-in default host and port are used.
     */
    private void initAllotServer() {
        String allotServer = PrefsManager.getStore().getStringWithDefault("allot_server_1", "");
        if (!TextUtils.isEmpty(allotServer)) {
            ConnectHolder.getInstance().connectByName(allotServer);
            ConfigLoader.loadProperties(allotServer);

        } else {
            ConnectHolder.getInstance().connect("allot.portal.example", 13000, -1);
        }
    }

}
