/*
 * Counterpart of the AMap helper built on the Baidu LocationClient; it publishes the same
 * EventLocation events on the default EventBus. requestLocation asks for the location permissions
 * and, on grant, calls startLocating, which creates the client once, registers this listener,
 * applies configureOptions and starts it. onReceiveLocation accepts three result codes as success.
 * It converts to AMap coordinates when coordinateType is 0, checks the time budget and posts a
 * fix. Every other outcome goes to reportError, which posts once per session, and stopLocating
 * stops the client and clears the flags.
 */
package com.belrebex.core.common;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

public class BaiduLocationHelper implements BDLocationListener {
    /**
     * Nulled by stopLocating; startLocating builds a new client only while this is null.
     */
    public LocationClient client;
    private long intervalSeconds = 10L;
    //0获取到结果即停止,其他值在精度达标前持续定位
    private int locateMode = 1;
    private int accuracyThreshold = 100;
    /**
     * Acts as the session gate: onReceiveLocation ignores callbacks while it is false, and
     * stopLocating clears it.
     */
    private boolean hasPermission = false;

    /**
     * Allows one error event per session; reset in stopLocating.
     */
    private boolean errorReported;

    /**
     * Time of the last client.start call; the time budget counts from here.
     */
    private long lastStartTime;

    private int coordinateType;//0高德,1百度

    /**
     * Same defaulting as the AMap helper: a non-positive interval or threshold keeps 10 s or 100.
     */
    public BaiduLocationHelper(int locateMode, int accuracyThreshold, int intervalSeconds, int coordinateType) {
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

    public BaiduLocationHelper() {
    }

    /**
     * On grant the gate opens before starting, and an existing client is left as is. Denial shows
     * a toast and posts nothing.
     */
    public void requestLocation(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        hasPermission = true;
                        if (client == null) {
                            startLocating();
                        }
                    } else {
                        ToastUtils.showToastResource(activity, R.string.set_permission);
                    }
                });
    }

    /**
     * The listener and options are applied only when a new client is created. start runs on every
     * call and resets lastStartTime.
     */
    private void startLocating() {
        if (client == null) {
            client = new LocationClient(AppContext.get());
            client.registerLocationListener(this);
            configureOptions();
        }
        client.start();
        lastStartTime = System.currentTimeMillis();
    }

    /**
     * Requests Baidu lat/lng every 2000 ms with address, location description and POI list, all of
     * which onReceiveLocation copies into the event; simulated GPS is disabled.
     */
    private void configureOptions() {
        //高精度
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //百度经纬度坐标
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationPoiList(true);

        client.setLocOption(option);
    }

    /**
     * Stops and drops the client so the next request builds a fresh one; the flags are reset even
     * when there is no client.
     */
    public void stopLocating() {
        if (client != null) {
            client.stop();
            client = null;
        }

        hasPermission = false;
        errorReported = false;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Drops callbacks that arrive after stopLocating or before permission was granted.
        if (!hasPermission) {
            return;
        }
        String address;
        //定位成功的结果类型
        if (bdLocation.getLocType() == 61
                || bdLocation.getLocType() == 161
                || bdLocation.getLocType() == 66) {
            double longitude;
            double latitude;

            // Any nonzero coordinateType keeps the Baidu coordinates as delivered. Type 0 converts
            // them with the AMap converter, and if the conversion throws, the unconverted values
            // are used.
            if (coordinateType != 0) {
                longitude = bdLocation.getLongitude();
                latitude = bdLocation.getLatitude();
            } else {
                CoordinateConverter converter = new CoordinateConverter(AppContext.get());
                try {
                    DPoint point = converter.from(CoordinateConverter.CoordType.BAIDU).coord(new DPoint(bdLocation.getLatitude(), bdLocation.getLongitude())).convert();
                    longitude = point.getLongitude();
                    latitude = point.getLatitude();
                } catch (Exception e) {
                    longitude = bdLocation.getLongitude();
                    latitude = bdLocation.getLatitude();
                }
            }
            address = bdLocation.getAddrStr();
            // getRadius serves as the accuracy that is compared with accuracyThreshold.
            float accuracy = bdLocation.getRadius();

            // Only success results reach this check; a session past its budget stops here without
            // posting.
            if ((System.currentTimeMillis() - lastStartTime) >= intervalSeconds * 1000) {
                stopLocating();
                return;
            }

            // A success code with non-positive coordinates falls through to reportError, which
            // receives that success code.
            if (longitude > 0 && latitude > 0) {
                if (accuracy < accuracyThreshold || locateMode == 0) {
                    stopLocating();
                }
                EventLocation eventLocation = new EventLocation(longitude, latitude, accuracy, address);
                eventLocation.adcode = bdLocation.getAdCode();
                // Takes the first POI name, or an empty string when the list is null or empty.
                eventLocation.POIName = bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0 ? bdLocation.getPoiList().get(0).getName() : "";
                eventLocation.citycode = bdLocation.getCityCode();
                eventLocation.country = bdLocation.getCountry();
                eventLocation.district = bdLocation.getDistrict();
                eventLocation.formattedAddress = address;
                eventLocation.AOIName = bdLocation.getLocationDescribe();
                eventLocation.province = bdLocation.getProvince();
                eventLocation.street = bdLocation.getStreet();
                eventLocation.streetNum = bdLocation.getStreetNumber();
                EventBus.getDefault().post(eventLocation);
                // Returning here keeps a posted fix from also reaching reportError.
                return;
            }
        }

        //定位错误
        reportError(bdLocation.getLocType());
    }

    /**
     * Posts at most once per session. Three codes get specific messages, and every other code gets
     * the generic one.
     */
    private void reportError(int error) {
        if (errorReported) {
            return;
        }
        errorReported = true;

        String msg = "定位失败";
        if (error == 167) {
            msg = "服务器异常";
        } else if (error == 63) {
            msg = "网络较弱, 请稍后再试";
        } else if (error == 62) {
            msg = "没有定位权限";
        }
        EventLocation eventLocation = new EventLocation(error, msg);
        EventBus.getDefault().post(eventLocation);
    }
}
