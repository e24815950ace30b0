/*
 * Wraps the AMap location client to get a fix once the location permissions are granted, and
 * publishes each outcome on the default EventBus as an EventLocation. requestLocation asks for
 * permission and calls startLocating, which builds and starts the client once with this helper as
 * listener. Each onLocationChanged callback may convert coordinates, checks the time budget, and
 * then either posts a fix or posts at most one error per session; the session stops once accuracy
 * is good enough or in single-fix mode. stopLocating destroys the client and resets the flags, so
 * a later requestLocation starts afresh.
 */
package com.belrebex.core.common;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

public class AMapLocationHelper implements AMapLocationListener {
    private AMapLocationClient client = null;
    private AMapLocationClientOption clientOption = null;
    /**
     * Serves as both the HTTP timeout and the overall time budget of a session, in seconds; stays
     * 10 unless the constructor gets a positive value.
     */
    private long intervalSeconds = 10L;
    //0获取到结果即停止,其他值在精度达标前持续定位
    private int locateMode = 1;
    /**
     * A fix whose reported accuracy is below this value ends the session; stays 100 unless the
     * constructor gets a positive value.
     */
    private int accuracyThreshold = 100;
    /**
     * Gate for onLocationChanged: set when permission is granted and cleared by stopLocating, so
     * callbacks that arrive after a stop are ignored.
     */
    private boolean locating = false;

    /**
     * Limits error events to one per session; stopLocating resets it.
     */
    private boolean errorReported;

    /**
     * Wall-clock millis when the client was last started; the time budget is measured from here.
     */
    private long startTime;

    /**
     * Only 1 triggers conversion in onLocationChanged; the value is also copied into each posted
     * fix.
     */
    private int coordinateType;//0高德,1百度

    /**
     * A non-positive intervalSeconds or accuracyThreshold keeps the default. Skipping locateMode 1
     * leaves the same default, and coordinateType is stored unchecked.
     */
    public AMapLocationHelper(int locateMode, int accuracyThreshold, int intervalSeconds, int coordinateType) {
        if (intervalSeconds > 0) {
            this.intervalSeconds = intervalSeconds;
        }
        if (accuracyThreshold > 0) {
            this.accuracyThreshold = accuracyThreshold;
        }
        if (locateMode != 1) {
            this.locateMode = locateMode;
        }

        this.coordinateType = coordinateType;
    }

    /**
     * Keeps every default: continuous mode, threshold 100, a 10 s budget, and coordinateType 0, so
     * no conversion happens.
     */
    public AMapLocationHelper() {

    }

    /**
     * The permission result arrives asynchronously. On grant, locating is set before the client
     * starts, so the first callback is accepted. An existing client is left running, so repeated
     * calls don't open a second session. On denial only a toast is shown and nothing is posted.
     */
    public void requestLocation(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        locating = true;
                        if (client == null) {
                            startLocating();
                        }
                    } else {
                        ToastUtils.showToastResource(activity, R.string.set_permission);
                    }
                });
    }

    /**
     * Creates and configures the client only when none exists, then starts it and records
     * startTime. Options are high accuracy, a 2000 ms interval, no mock locations and no cache.
     * The HTTP timeout reuses intervalSeconds, so 10 s becomes 10000 ms.
     */
    private void startLocating() {
        if (client == null) {
            client = new AMapLocationClient(AppContext.get());
            clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Mode 0 asks for a single fix. Any other mode keeps locating every 2 s.
            if (locateMode != 0) {
                clientOption.setOnceLocation(false);
            } else {
                clientOption.setOnceLocation(true);
            }
            clientOption.setInterval(2000);
            clientOption.setMockEnable(false);
            clientOption.setHttpTimeOut(intervalSeconds * 1000);
            clientOption.setLocationCacheEnable(false);
            client.setLocationOption(clientOption);
            client.setLocationListener(this);
        }
        client.startLocation();
        startTime = System.currentTimeMillis();
    }

    /**
     * Works even when no client exists, and still clears both flags. Destroying and nulling the
     * client means the next startLocating builds a new one.
     */
    public void stopLocating() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
            clientOption = null;
        }
        locating = false;
        errorReported = false;
    }

    /**
     * Called by the AMap client for every fix or failure while it runs.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        double longitude;
        double latitude;

        longitude = aMapLocation.getLongitude();
        latitude = aMapLocation.getLatitude();
        // Only coordinateType 1 converts. The converted LatLng replaces both values, so the
        // positivity check and the event use converted coordinates.
        if (coordinateType == 1) {
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(new LatLng(latitude, longitude));
            LatLng lng = converter.convert();
            longitude = lng.longitude;
            latitude = lng.latitude;
        }

        String address = aMapLocation.getCity();
        float accuracy = aMapLocation.getAccuracy();

        // Drops callbacks that arrive after stopLocating.
        if (locating) {
            // Time budget: with intervalSeconds 10, a callback 10200 ms after startTime stops the
            // session and posts nothing, whatever the fix.
            if ((System.currentTimeMillis() - startTime) >= intervalSeconds * 1000) {
                stopLocating();
                return;
            }

            // Only strictly positive longitude and latitude count as a fix; anything else goes to
            // the error branch.
            if (longitude > 0 && latitude > 0) {
                // With threshold 100, accuracy 35 stops locating, while accuracy 150 in mode 1
                // keeps it running. In both cases the fix is still posted below, because stopping
                // does not leave this method.
                if (accuracy < accuracyThreshold || locateMode == 0) {
                    stopLocating();
                }

                EventLocation eventLocation = new EventLocation(longitude, latitude, accuracy, address);
                eventLocation.adcode = aMapLocation.getAdCode();
                eventLocation.AOIName = aMapLocation.getAoiName();
                eventLocation.citycode = aMapLocation.getCityCode();
                eventLocation.country = aMapLocation.getCountry();
                eventLocation.district = aMapLocation.getDistrict();
                // Carries coordinateType so subscribers can tell which coordinate system the
                // values are in.
                eventLocation.location = coordinateType;
                eventLocation.formattedAddress = aMapLocation.getLocationDetail();
                eventLocation.POIName = aMapLocation.getPoiName();
                eventLocation.province = aMapLocation.getProvince();
                eventLocation.street = aMapLocation.getStreet();
                eventLocation.streetNum = aMapLocation.getStreetNum();

                EventBus.getDefault().post(eventLocation);
            } else {
                // Only the first failure in a session posts an event; later failures return
                // silently until stopLocating resets the flag.
                if (errorReported) {
                    return;
                }

                errorReported = true;

                // Starts from the resource string. Each listed error code replaces it with a
                // specific message, and unlisted codes such as 0 or 8 keep it.
                String msg = AppContext.get().getString(R.string.loction_error);
                switch (aMapLocation.getErrorCode()) {
                    case 1:
                        msg = "一些重要参数为空";
                        break;
                    case 2:
                        msg = "定位失败，由于仅扫描到单个wifi，且没有基站信息";
                        break;
                    case 3:
                        msg = "获取服务器异常";
                        break;
                    case 4:
                        msg = "网络较弱，请求服务器异常";
                        break;
                    case 5:
                        msg = "请求被恶意劫持，定位结果解析失败";
                        break;
                    case 6:
                        msg = "定位服务返回定位失败";
                        break;
                    case 7:
                        msg = "KEY鉴权失败";
                        break;
                    case 9:
                        msg = "定位初始化异常，请重新启动定位";
                        break;
                    case 10:
                        msg = "定位客户端启动失败";
                        break;
                    case 11:
                        msg = "请检查是否安装SIM卡，设备很有可能连入了伪基站网络";
                        break;
                    case 12:
                        msg = "请在设备的设置中开启app的定位权限";
                        break;
                    case 13:
                        msg = "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用";
                        break;
                    case 14:
                        msg = "GPS定位失败，由于设备当前GPS状态差";
                        break;
                    case 15:
                        msg = "定位结果被模拟导致定位失败";
                        break;
                    case 16:
                        msg = "当前POI检索条件、行政区划检索条件下，无可用地理围栏";
                        break;
                    default:
                        break;
                }

                // Error events use the two-argument constructor with the client's raw error code.
                EventBus.getDefault().post(new EventLocation(aMapLocation.getErrorCode(), msg));
            }
        }
    }
}
