// Part of the AMap search stand-in: the searches are handed on to Android's Geocoder, on a background
// thread, with the answer posted to the main thread; 1000 is AMap's success code.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AndroidGeocoding {
    public static final int SUCCESS = 1000;
    public static final int FAILURE = 1900;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Lookup {
        List<Address> find(Geocoder geocoder) throws Exception;
    }

    public interface Answer {
        void deliver(List<Address> addresses, int code);
    }

    private AndroidGeocoding() {
    }

    public static void run(Context context, Lookup lookup, Answer answer) {
        EXECUTOR.execute(() -> {
            List<Address> found = null;
            int code = FAILURE;
            try {
                if (Geocoder.isPresent()) {
                    found = lookup.find(new Geocoder(context, Locale.getDefault()));
                    code = SUCCESS;
                }
            } catch (Exception ignored) {
                code = FAILURE;
            }
            final List<Address> addresses = found == null ? new ArrayList<>() : found;
            final int result = code;
            MAIN.post(() -> answer.deliver(addresses, result));
        });
    }

    public static PoiItem toPoi(Address address) {
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
        String title = address.getFeatureName() != null ? address.getFeatureName() : line;
        // Address keeps Object's hashCode, so the same place found twice gets two ids, and its
        // items never compare equal.
        PoiItem item = new PoiItem(String.valueOf(address.hashCode()),
                address.hasLatitude() ? new LatLonPoint(address.getLatitude(), address.getLongitude()) : null,
                title, line);
        // This holds the postal code, whereas AMap's city code is a city's own code.
        item.setCityCode(address.getPostalCode() == null ? "" : address.getPostalCode());
        return item;
    }
}
