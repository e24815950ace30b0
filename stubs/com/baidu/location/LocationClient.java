// Stand-in for Baidu location's LocationClient (not served by a registry). Fixes come from Android's
// LocationManager and the address from Android's Geocoder; a WGS-84 fix is converted to the asked
// coordinate type ("gcj02", "bd09ll") with the published formulas.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    /**
     * Set by start and stop but never read; Baidu's client exposes this through isStarted, which
     * this stub lacks.
     */
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toBd(location));
            if (option.scanSpan < 1000) {
                stop();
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

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (manager == null) {
            deliver(failure(BDLocation.TypeCriteriaException));
            return;
        }
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            // A cached fix reaches the listeners before start returns, on the caller's thread;
            // Baidu's client reports fixes asynchronously from its own service.
            if (last != null) {
                deliver(toBd(last));
                if (option.scanSpan < 1000) {
                    return;
                }
            }
            List<String> providers = manager.getProviders(true);
            if (providers.isEmpty()) {
                if (last == null) {
                    deliver(failure(BDLocation.TypeCriteriaException));
                }
                return;
            }
            String provider = option.openGps && providers.contains(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : providers.get(0);
            started = true;
            manager.requestLocationUpdates(provider, Math.max(1000, option.scanSpan), 0, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliver(failure(BDLocation.TypeCriteriaException));
        }
    }

    public void stop() {
        if (manager != null) {
            manager.removeUpdates(updates);
        }
        started = false;
    }

    private BDLocation failure(int type) {
        BDLocation location = new BDLocation();
        location.setLocType(type);
        return location;
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation toBd(Location fix) {
        BDLocation location = new BDLocation();
        location.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        double[] point = Coordinates.fromWgs84(fix.getLatitude(), fix.getLongitude(), option.coorType);
        location.setLatitude(point[0]);
        location.setLongitude(point[1]);
        location.setRadius(fix.getAccuracy());
        location.setTime(fix.getTime());
        location.setCoorType(option.coorType);
        if ((option.needAddress || option.needPoiList || option.needLocationDescribe) && Geocoder.isPresent()) {
            try {
                List<android.location.Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 5);
                if (found != null && !found.isEmpty()) {
                    android.location.Address a = found.get(0);
                    // Both cityCode and adcode are filled with the Geocoder's postal code, not
                    // Baidu's city code and administrative code.
                    location.setAddress(new Address(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "",
                            text(a.getCountryName()), text(a.getAdminArea()), text(a.getLocality()),
                            text(a.getPostalCode()), text(a.getSubLocality()), text(a.getThoroughfare()),
                            text(a.getSubThoroughfare()), text(a.getPostalCode())));
                    location.setLocationDescribe(text(a.getFeatureName()));
                    for (int i = 0; i < found.size(); i++) {
                        // POIs are the Geocoder's feature names, with ids "0", "1", … and ranks 1,
                        // 0.5, 0.33…, not Baidu place ids.
                        location.getPoiList().add(new Poi(String.valueOf(i), text(found.get(i).getFeatureName()), 1.0 / (i + 1)));
                    }
                }
            } catch (Exception ignored) {
                // The fix is still good without an address.
            }
        }
        return location;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
