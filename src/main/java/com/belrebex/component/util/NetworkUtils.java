/*
 * Reports connectivity state from ConnectivityManager and exposes Wi-Fi scan results and the
 * current Wi-Fi connection as RxJava Observables. Each time one of the two Observables is
 * subscribed, it requests the location permissions through RxPermissions. It queries WifiManager
 * only when they are granted. Each emits one Optional and then completes: a value when permission
 * is granted and Wi-Fi is enabled, otherwise empty. A failure in the permission stream is
 * forwarded as onError.
 */
package com.belrebex.component.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.annimon.stream.Optional;
import com.belrebex.component.AppContext;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtils {

    /**
     * 获取网络类型：1为wifi，2为移动网络，返回0代表获取失败
     */
    public static int getNetworkType(Context context) {
        // Having no active network returns 0, and so does an active network other than Wi-Fi or
        // mobile, such as Ethernet.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * A null context returns false before the system service is looked up; a network that is still
     * connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        boolean result = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            result = true;
        }
        return result;
    }

    public static Observable<Optional<List<ScanResult>>> getWifiScanResults(final Activity context) {
        return Observable.create(new ObservableOnSubscribe<Optional<List<ScanResult>>>() {
            @Override
            public void subscribe(final ObservableEmitter<Optional<List<ScanResult>>> emitter) throws Exception {
                // RxPermissions is built on the Activity, and the request runs again on every
                // subscription. Its Boolean is true only when both location permissions are
                // granted.
                new RxPermissions(context)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // WifiManager is taken from the application context, not from
                                    // the Activity.
                                    WifiManager mWifiManager = (WifiManager) AppContext.getInstance().getApplicationContext()
                                            .getSystemService(Context.WIFI_SERVICE);
                                    if (mWifiManager.isWifiEnabled()) {
                                        // ofNullable turns a null from getScanResults into an
                                        // empty Optional, so null never reaches subscribers.
                                        Optional<List<ScanResult>> dataOfOptional = Optional.<List<ScanResult>>ofNullable((ArrayList<ScanResult>) mWifiManager.getScanResults());
                                        emitter.onNext(dataOfOptional);
                                    } else {
                                        emitter.onNext(Optional.<List<ScanResult>>empty());
                                    }
                                } else {
                                    emitter.onNext(Optional.<List<ScanResult>>empty());
                                    // Unlike getCurrentWifiInfo, a denial always shows the prompt
                                    // toast here.
                                    ToastUtils.showToast(context,"请在设置中授予权限");
                                }
                                // Completion follows every onNext branch, so subscribers get
                                // exactly one item.
                                emitter.onComplete();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // If the permission stream fails, the error is printed and passed
                                // on to the emitter.
                                throwable.printStackTrace();
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Same permission flow as getWifiScanResults, but it emits the current connection info and
     * shows the denial toast only when showPromt is true.
     */
    public static Observable<Optional<WifiInfo>> getCurrentWifiInfo(final Activity context,boolean showPromt) {
        return Observable.create(new ObservableOnSubscribe<Optional<WifiInfo>>() {
            @Override
            public void subscribe(final ObservableEmitter<Optional<WifiInfo>> emitter) throws Exception {
                new RxPermissions(context)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    WifiManager mWifiManager = (WifiManager) AppContext.getInstance().getApplicationContext()
                                            .getSystemService(Context.WIFI_SERVICE);
                                    if (mWifiManager.isWifiEnabled()) {
                                        // A null connection info becomes an empty Optional.
                                        Optional<WifiInfo> data = Optional.ofNullable(mWifiManager.getConnectionInfo());
                                        emitter.onNext(data);
                                    } else {
                                        emitter.onNext(Optional.<WifiInfo>empty());
                                    }
                                } else {
                                    emitter.onNext(Optional.<WifiInfo>empty());
                                    if (showPromt)
                                        ToastUtils.showToast(context,"请在设置中授予权限");
                                }
                                emitter.onComplete();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * wifi 是否链接
     */
    public static boolean isWifiConnected(Context context) {
        // Only the type of the active network is checked, not whether it is connected; no active
        // network gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
}
