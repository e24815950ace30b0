// Stand-in for AMap search's GeocodeSearch (not served by a registry): naming a point, handed on to
// Android's Geocoder (AndroidGeocoding).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AndroidGeocoding;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // Radius and coordinate type are ignored: the point goes to Geocoder as given, whereas
        // AMap limits POIs to the radius and converts GPS points first.
        AndroidGeocoding.run(context,
                geocoder -> geocoder.getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 10),
                (addresses, code) -> {
                    if (listener == null) {
                        return;
                    }
                    List<PoiItem> pois = new ArrayList<>();
                    for (Address address : addresses) {
                        pois.add(AndroidGeocoding.toPoi(address));
                    }
                    Address first = addresses.isEmpty() ? null : addresses.get(0);
                    String line = first != null && first.getMaxAddressLineIndex() >= 0 ? first.getAddressLine(0) : "";
                    String cityCode = first != null && first.getPostalCode() != null ? first.getPostalCode() : "";
                    listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(line, cityCode, pois)), code);
                });
    }
}
