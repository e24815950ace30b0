// Stand-in for AMap's AMapLocationClient (not served by a registry). Fixes come from Android's
// LocationManager (the best last known fix for a cached or single request, then updates), and the
// address from Android's Geocoder where one is present. A missing permission is error 12, no fix at all
// error 4, as in AMap.
package com.amap.api.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
            if (option.isOnceLocation()) {
                stopLocation();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (manager == null) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location service");
            return;
        }
        try {
            Location last = lastKnown();
            if (last != null && (option.isOnceLocation() || option.isLocationCacheEnable())) {
                deliver(last);
                if (option.isOnceLocation()) {
                    return;
                }
            }
            List<String> providers = manager.getProviders(true);
            if (providers.isEmpty()) {
                if (last == null) {
                    fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider");
                }
                return;
            }
            String provider = providers.contains(LocationManager.GPS_PROVIDER)
                    && option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                    ? LocationManager.GPS_PROVIDER : providers.get(0);
            started = true;
            manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission missing");
        }
    }

    public void stopLocation() {
        if (manager != null) {
            manager.removeUpdates(updates);
        }
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private Location lastKnown() {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private void deliver(Location location) {
        if (!option.isMockEnable() && location.isFromMockProvider()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "mock location refused");
            return;
        }
        AMapLocation result = new AMapLocation(location);
        // The address comes from Android's Geocoder, only where one is present and answers, so a
        // fix can arrive with empty address fields; AMap's own client gets the address from its
        // own positioning service instead.
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<android.location.Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    result.setAddressParts(found.get(0));
                }
            } catch (Exception ignored) {
                // The fix is still good without an address.
            }
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private void fail(int code, String info) {
        AMapLocation result = new AMapLocation("");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }
}
