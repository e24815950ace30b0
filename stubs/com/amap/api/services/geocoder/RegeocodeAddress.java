// Stand-in for AMap search's RegeocodeAddress (not served by a registry): what a point is called.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String cityCode;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String formatAddress, String cityCode, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.cityCode = cityCode;
        this.pois = pois;
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
