/*
 * Builds one ACTION_VIEW intent for each map app or web page from the start and destination
 * coordinates, then starts it through launch. launch adds a new-task flag for contexts that are
 * not activities and turns a missing handler into a toast instead of a crash. Every open method
 * takes the same four doubles in latitude-then-longitude order. Each URL then arranges the pairs
 * the way its own service expects. getNavigationApps only returns labels, so the list position of
 * a label can change with what is installed.
 */
package com.belrebex.qoffice.biz.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belrebex.component.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a route from a start point to a destination (AMap/GCJ-02 coordinates) to a map app or map
 * web page. getNavigationApps lists the choices by their labels: the AMap and Baidu apps when
 * installed, and the AMap, Baidu and Tencent web pages always.
 */
public final class MapAppLauncher {

    /**
     * These package names are checked by isInstalled and pinned on the app intents, so only that
     * app may handle them.
     */
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    private MapAppLauncher() {
    }

    /**
     * Installed apps come first, so the list has three to five entries. For example, with only the
     * Baidu app installed the list is: Baidu app, AMap web, Baidu web, Tencent web.
     */
    public static List<String> getNavigationApps(Context context) {
        List<String> apps = new ArrayList<>();
        if (isInstalled(context, GAODE_PACKAGE)) {
            apps.add(context.getString(com.belrebex.base.R.string.GaoDeNvAPP));
        }
        if (isInstalled(context, BAIDU_PACKAGE)) {
            apps.add(context.getString(com.belrebex.base.R.string.BaiDuNvAPP));
        }
        apps.add(context.getString(com.belrebex.base.R.string.GaoDeNvURL));
        apps.add(context.getString(com.belrebex.base.R.string.BaiDuNvURL));
        apps.add(context.getString(com.belrebex.base.R.string.TenCentNvURL));
        return apps;
    }

    /**
     * The amapuri route URL takes slat and slon for the start and dlat and dlon for the
     * destination; dev and t are passed as fixed values.
     */
    public static void openGaodeApp(Context context, double fromLat, double fromLng, double toLat, double toLng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sourceApplication="
                + context.getPackageName() + "&slat=" + fromLat + "&slon=" + fromLng
                + "&dlat=" + toLat + "&dlon=" + toLng + "&dev=0&t=0"));
        // Pinning the package makes the launch fail with ActivityNotFoundException, shown as a
        // toast, when the AMap app is absent, instead of letting another app handle it.
        intent.setPackage(GAODE_PACKAGE);
        launch(context, intent);
    }

    public static void openGaodeWeb(Context context, double fromLat, double fromLng, double toLat, double toLng) {
        // This URL puts longitude before latitude in each pair, e.g. latitude 39.9 and longitude
        // 116.3 give from=116.3,39.9.
        launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://uri.amap.com/navigation?from="
                + fromLng + "," + fromLat + "&to=" + toLng + "," + toLat + "&mode=car&coordinate=gaode&callnative=0")));
    }

    public static void openBaiduApp(Context context, double fromLat, double fromLng, double toLat, double toLng) {
        // Pairs are latitude,longitude, and coord_type=gcj02 declares AMap coordinates, so no
        // conversion is done here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + fromLat + "," + fromLng + "&destination=" + toLat + "," + toLng
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName()));
        intent.setPackage(BAIDU_PACKAGE);
        launch(context, intent);
    }

    public static void openBaiduWeb(Context context, double fromLat, double fromLng, double toLat, double toLng) {
        // Points are given as latlng with the fixed names start and end, tagged gcj02 like the app
        // intent.
        launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.map.baidu.com/direction?origin=latlng:"
                + fromLat + "," + fromLng + "|name:start&destination=latlng:" + toLat + "," + toLng
                + "|name:end&mode=driving&coord_type=gcj02&region=&output=html&src=" + context.getPackageName())));
    }

    public static void openTencentWeb(Context context, double fromLat, double fromLng, double toLat, double toLng) {
        // Tencent takes latitude,longitude pairs in fromcoord and tocoord.
        launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://apis.map.qq.com/uri/v1/routeplan?type=drive&fromcoord="
                + fromLat + "," + fromLng + "&tocoord=" + toLat + "," + toLng + "&referer=" + context.getPackageName())));
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // flag 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void launch(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, context.getString(com.belrebex.base.R.string.position_error));
        }
    }
}
