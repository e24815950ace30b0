/*
 * Static helpers for the trail feature: they turn AMapLocation tracks into semicolon-separated
 * text and back, compute distances, bounds and display strings, and wrap one-shot AMap or Baidu
 * position fixes and the location-permission request in RxJava Observables. Each locate method
 * builds a new client and registers a listener that handles one callback, emitting and completing
 * for it, then stops or destroys that client, so every subscription starts its own fix. The locate
 * Observables deliver their items downstream on the io scheduler through observeOn.
 */
package com.belrebex.qoffice.biz.trail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.biz.sign.model.LocationParams;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds no state and every member is static, so callers use it without an instance.
 */
public class TrailLocationHelper {

    /**
     * 字符串拼接轨迹点，格式为  31.9869,118.85437,1458205818000;31.9869,118.85437,1458205818000 。。。
     *
     * @param aMapLocationList 轨迹点
     */
    public static String formatLocationTrack(List<AMapLocation> aMapLocationList) {
        // Without this guard the trim at the end would call substring with length -1 on an empty
        // builder and throw.
        if (aMapLocationList == null || aMapLocationList.size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < aMapLocationList.size(); i++) {
            // Each point becomes latitude,longitude,time; a null element adds an empty segment.
            builder.append(formatLocationWithTime(aMapLocationList.get(i)));
            builder.append(";");
        }
        String temp = builder.toString();
        // Every point appends a separator, so the last one is cut: points A and B give "A;B"
        // rather than "A;B;".
        temp = temp.substring(0, temp.length() - 1);
        return temp;
    }


    /**
     * Produces latitude,longitude,address; parseLocation reads this three-field shape back and
     * stores the third field as the address.
     */
    public static String formatLocation(AMapLocation location) {
        if (location == null)
            return "";
        return String.valueOf(location.getLatitude())
                + "," + location.getLongitude()
                + "," + location.getAddress();
    }

    /**
     * Same shape as formatLocation but with the fix time (epoch milliseconds from getTime) as the
     * third field; used for each track point.
     */
    private static String formatLocationWithTime(AMapLocation location) {
        if (location == null)
            return "";
        return String.valueOf(location.getLatitude())
                + "," + location.getLongitude()
                + "," + location.getTime();
    }

    /**
     * Keeps only coordinates for map drawing; a null list gives an empty list, never null.
     */
    public static List<LatLng> toLatLngList(List<AMapLocation> locationList) {
        List<LatLng> latLngList = new ArrayList<>();
        if (locationList == null) {
            return latLngList;
        }
        for (int i = 0; i < locationList.size(); i++) {
            AMapLocation location = locationList.get(i);
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            latLngList.add(new LatLng(latitude, longitude));
        }
        return latLngList;
    }


    public static ArrayList<AMapLocation> parseLocationTrack(String trackString) {

        // Null or empty input returns null rather than an empty list, so callers must null-check;
        // any other input returns a list, possibly empty.
        if (TextUtils.isEmpty(trackString)) {
            return null;
        }

        ArrayList<AMapLocation> resultList = new ArrayList<>();

        // Empty segments, such as between two adjacent semicolons, parse to null and are dropped
        // below, as are segments with neither two nor three fields.
        String[] locations = trackString.split(";");

        for (int i = 0; i < locations.length; i++) {
            AMapLocation aMapLocation = parseLocation(locations[i]);
            if (aMapLocation != null) {
                resultList.add(aMapLocation);
            }
        }

        return resultList;
    }


    public static AMapLocation parseLocation(String locationString) {
        AMapLocation ln = null;
        // An empty string and the literal "[]" both mean no location.
        if (locationString == null || locationString.equals(""))
            return ln;
        if (locationString.equals("[]"))
            return null;

        // The field count picks the variant below; any count other than two or three returns null,
        // and a non-numeric coordinate makes Double.parseDouble throw NumberFormatException.
        String[] fields = locationString.split(",");
        double latitude;
        double longitude;
        // Three fields give a location with an empty provider and the third field as address text;
        // a segment written by formatLocationWithTime also has three fields, so its timestamp is
        // stored as the address.
        if (fields.length == 3) {
            ln = new AMapLocation("");
            latitude = Double.parseDouble(fields[0]);
            longitude = Double.parseDouble(fields[1]);
            ln.setLatitude(latitude);
            ln.setLongitude(longitude);
            ln.setAddress(fields[2]);

        } else if (fields.length == 2) {
            ln = new AMapLocation("gps");
            latitude = Double.parseDouble(fields[0]);
            longitude = Double.parseDouble(fields[1]);
            ln.setLatitude(latitude);
            ln.setLongitude(longitude);
        }

        return ln;
    }


    /**
     * locationType 1 selects the AMap client; every other value goes to the Baidu client. Failure
     * is reported through the success flag of the emitted LocationParams, not an error event. The
     * fix is started on the subscribing thread; observeOn only moves delivery to the io scheduler.
     */
    public static Observable<LocationParams> requestLocation(Activity activity, int locationType) {
        return Observable.create((ObservableOnSubscribe<LocationParams>) emitter -> {
            if (locationType == 1) {
                locateByAmap(activity, emitter);
            } else {
                locateByBaidu(activity, emitter);
            }
        }).observeOn(Schedulers.io());
    }

    /**
     * Unlike requestLocation, this emits the raw AMapLocation and signals an SDK error code
     * through onError with an AceException.
     */
    public static Observable<AMapLocation> locateOnce(Activity activity) {
        return Observable.create((ObservableOnSubscribe<AMapLocation>) emitter -> {
            locateOnceByAmap(activity, emitter);
        }).observeOn(Schedulers.io());
    }

    /**
     * Requests coarse and fine location together; RxPermissions reports granted only when both are
     * granted. On denial a dialog is shown whose confirm button opens the system
     * application-details settings screen, but false is emitted at once without waiting for the
     * dialog.
     */
    public static Observable<Boolean> checkLocationPermission(Activity activity) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            new RxPermissions(activity)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (!granted) {
                            CommonDialog mDialog = new CommonDialog(activity);
                            mDialog.setConfirmListener(() -> {
                                Uri packageURI = Uri.parse("package:com.zjenergy.portal");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                activity.startActivity(intent);
                            });

                            mDialog.setTitle(activity.getString(R.string.trail_permission_des));
                            mDialog.setConfirmText("开启");
                            if (!mDialog.isShowing()) {
                                mDialog.show();
                            }
                        }
                        // Emitted for both outcomes, so subscribers must check the value rather
                        // than wait for an error.
                        emitter.onNext(granted);
                        emitter.onComplete();
                    });
        });
    }

    /**
     * Requests bd09ll coordinates with address and POI list, then converts them to AMap's
     * coordinate system before storing them in LocationParams.
     */
    public static void locateByBaidu(final Context context, final ObservableEmitter<LocationParams> emitter) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationPoiList(true);


        // The client is local; only the stop call in the listener shuts it down, so it keeps
        // running until a callback arrives.
        final LocationClient mLocationClient = new LocationClient(context, option);
        mLocationClient.registerLocationListener(location -> {
            LocationParams locationParams = new LocationParams();
            // Type 2 marks a Baidu result; locateByAmap uses 1.
            locationParams.setType(2);
            // Only these three location-type codes count as a usable fix; any other code emits
            // success false with no address or coordinates.
            if (location.getLocType() == 61 || location.getLocType() == 161 || location.getLocType() == 66) {
                locationParams.setAddress(location.getAddress().address);
                // First POI name, or empty when the list is null or empty.
                locationParams.setPoiName(location.getPoiList() == null || location.getPoiList().size() <= 0 ? "" : location.getPoiList().get(0).getName());

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                // Raw values are the fallback: if conversion throws, the unconverted bd09ll
                // coordinates are stored.
                double gdLatitude = latitude;
                double gdLongitude = longitude;
                // Uses the application context, not the context passed in.
                CoordinateConverter converter = new CoordinateConverter(AppContext.getInstance());
                try {
                    DPoint desLatLng = converter.from(CoordinateConverter.CoordType.BAIDU).coord(new DPoint(latitude, longitude)).convert();
                    gdLatitude = desLatLng.getLatitude();
                    gdLongitude = desLatLng.getLongitude();
                } catch (final Exception ignored) {
                }

                locationParams.setLatitude(gdLatitude);
                locationParams.setLongitude(gdLongitude);
                locationParams.setSuccess(true);

            } else {
                locationParams.setSuccess(false);
            }
            // Once onComplete has run the emitter ignores later items, so only the first callback
            // reaches subscribers; stop() then ends updates.
            emitter.onNext(locationParams);
            emitter.onComplete();
            mLocationClient.stop();
        });
        mLocationClient.start();

    }

    /**
     * Configures a single sign-in-purpose fix with mock locations rejected and the location cache
     * disabled, so each call asks for a fresh position.
     */
    public static void locateByAmap(final Context context, final ObservableEmitter<LocationParams> emitter) {
        final AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationOption.setMockEnable(false);
        locationOption.setOnceLocation(true);
        locationOption.setLocationCacheEnable(false);
        final AMapLocationClient mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationOption(locationOption);
        // Puts the client in a stopped state before the listener is set; startLocation below
        // begins the request.
        mLocationClient.stopLocation();

        AMapLocationListener mapLocationListener = location -> {
            LocationParams locationParams = new LocationParams();
            locationParams.setType(1);
            // A null location and a nonzero error code both give success false; only error code 0
            // fills address, POI name and coordinates.
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    locationParams.setAddress(location.getAddress());
                    locationParams.setPoiName(location.getPoiName());
                    locationParams.setLatitude(location.getLatitude());
                    locationParams.setLongitude(location.getLongitude());
                    locationParams.setSuccess(true);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    locationParams.setSuccess(false);
                }
            } else {
                locationParams.setSuccess(false);
            }
            emitter.onNext(locationParams);
            emitter.onComplete();
            // The client is destroyed after its callback, so it is never reused.
            mLocationClient.onDestroy();
        };
        mLocationClient.setLocationListener(mapLocationListener);
        mLocationClient.startLocation();
    }

    /**
     * Requests a high-accuracy single fix with a 10000 ms HTTP timeout and no address lookup; mock
     * locations are rejected.
     */
    private static void locateOnceByAmap(final Context context, final ObservableEmitter<AMapLocation> emitter) {
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        final AMapLocationClient mLocationClient = new AMapLocationClient(context);
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClientOption.setInterval(2000);
        aMapLocationClientOption.setMockEnable(false);
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setHttpTimeOut(10000);
        aMapLocationClientOption.setNeedAddress(false);
        mLocationClient.setLocationOption(aMapLocationClientOption);
        mLocationClient.setLocationListener(aMapLocation -> {
            // A null location emits nothing; the client is destroyed after the callback in every
            // case.
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    emitter.onNext(aMapLocation);
                    emitter.onComplete();
                } else {
                    // A nonzero error code becomes an AceException carrying that code and the
                    // SDK's error text.
                    emitter.onError(new AceException(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo()));
                }
            }
            mLocationClient.onDestroy();
        });
        mLocationClient.startLocation();
    }

    /**
     * Returns the minimum corner then the maximum corner. Zero is the unset marker, so the first
     * point sets all four values and an empty list returns two (0,0) corners. Example: points
     * (30,120) and (31,119) give (30,119) and (31,120).
     */
    public static LatLng[] getBounds(List<LatLng> points) {
        double minLatitude = 0;
        double minLongitude = 0;
        double maxLatitude = 0;
        double maxLongitude = 0;
        for (LatLng point : points) {
            if (minLatitude == 0 || minLatitude > point.latitude) {
                minLatitude = point.latitude;
            }
            if (minLongitude == 0 || minLongitude > point.longitude) {
                minLongitude = point.longitude;
            }
            if (maxLatitude == 0 || maxLatitude < point.latitude) {
                maxLatitude = point.latitude;
            }
            if (maxLongitude == 0 || maxLongitude < point.longitude) {
                maxLongitude = point.longitude;
            }
        }
        return new LatLng[]{new LatLng(minLatitude, minLongitude), new LatLng(maxLatitude, maxLongitude)};
    }


    /**
     * Sums straight-line distances between consecutive points, which AMapUtils returns in metres,
     * then divides by 1000 to give kilometres: segments of 400 m and 850 m give 1.25. A single
     * point has no segment and yields 0.
     */
    public static float calculateTrackDistance(List<AMapLocation> locationList) {
        if (locationList == null)
            return 0;
        if (locationList.size() == 0)
            return 0;

        float distance = 0;

        float temp;

        for (int i = 0; i < locationList.size() - 1; i++) {
            AMapLocation location1 = locationList.get(i);
            AMapLocation location2 = locationList.get(i + 1);
            temp = AMapUtils.calculateLineDistance(new LatLng(location1.getLatitude(), location1.getLongitude()), new LatLng(location2.getLatitude(), location2.getLongitude()));
            distance += temp;
        }

        return distance / 1000;
    }

    /**
     * Unlike calculateTrackDistance, the result stays in metres; a null argument on either side
     * gives 0.
     */
    public static float calculateDistance(AMapLocation location1, AMapLocation location2) {

        if (location1 != null &&
                location2 != null) {
            return AMapUtils.calculateLineDistance(new LatLng(location1.getLatitude(), location1.getLongitude()), new LatLng(location2.getLatitude(), location2.getLongitude()));
        }

        return 0;
    }


    /**
     * count is treated as minutes: below 60 it prints as minutes alone, otherwise it splits into
     * hours and remaining minutes, so 125 gives 2小时5分钟.
     */
    public static String formatDuration(int count) {
        if (count < 60)
            return count + "分钟";
        int min = count / 60;
        int second = count % 60;
        return min + "小时" + second + "分钟";
    }

    /**
     * Falls back to the fixed placeholder when the location is null or its address is null or
     * empty; addressOrUnknown applies the same fallback to a plain string.
     */
    public static String getAddressOrDefault(AMapLocation locationEntity) {
        if (locationEntity == null || TextUtils.isEmpty(locationEntity.getAddress()))
            return "未获取到位置";
        return locationEntity.getAddress();
    }


    public static String addressOrUnknown(String address) {
        if (TextUtils.isEmpty(address))
            return "未获取到位置";
        return address;
    }


    /**
     * Compares calendar day and year rather than elapsed time, so 23:59 and 00:01 of the next day
     * differ while 00:01 and 23:59 of one day do not. Day boundaries follow the time zone of the
     * Calendar from DateUtils.getCalendar.
     */
    public static boolean isDifferentDay(long startTime, long endTime) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(startTime);
        int startDay = calendar.get(Calendar.DAY_OF_YEAR);
        int startYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(endTime);
        int endDay = calendar.get(Calendar.DAY_OF_YEAR);
        int endYear = calendar.get(Calendar.YEAR);

        // The year is checked too, since the same day-of-year number recurs every year.
        return startDay != endDay || startYear != endYear;
    }


    /**
     * Joins district, street, street number and POI name with no separators; missing parts become
     * empty. The location must not be null.
     */
    public static String buildPoiDescription(AMapLocation location) {
        StringBuilder sb = new StringBuilder();
        sb.append(emptyIfNull(location.getDistrict()))
                .append(emptyIfNull(location.getStreet()))
                .append(emptyIfNull(location.getStreetNum()))
                .append(emptyIfNull(location.getPoiName()));
        return sb.toString();
    }

    /**
     *
     * @param context context
     * @return the located position
     */
    public static Observable<AMapLocation> locateOnceRx(final Context context) {
      // Same option set as locateByAmap, but emits the AMapLocation itself.
      return   Observable.create((ObservableOnSubscribe<AMapLocation>) emitter -> {
             final AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            locationOption.setMockEnable(false);
            locationOption.setOnceLocation(true);
            locationOption.setLocationCacheEnable(false);
            AMapLocationClient mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.stopLocation();
            mLocationClient.setLocationListener(location -> {
                LocationParams locationParams = new LocationParams();
                locationParams.setType(1);
                if (null != location && location.getErrorCode() == 0) {
                    emitter.onNext(location);
                } else {
                    // Failure becomes an AceException with code 0, so the SDK error code is not
                    // passed on; the onComplete that follows is ignored once onError has been
                    // called.
                    emitter.onError(new AceException(0));
                }
                emitter.onComplete();
                mLocationClient.onDestroy();
            });
            mLocationClient.startLocation();
        }).observeOn(Schedulers.io());
    }

    /**
     * Maps null and empty alike to an empty string so concatenation never prints "null".
     */
    private static String emptyIfNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
