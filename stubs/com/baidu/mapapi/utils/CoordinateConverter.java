// Stand-in for Baidu map's CoordinateConverter (not served by a registry): converts a point into Baidu's
// BD-09 coordinates, from COMMON (GCJ-02) with the published formula, or from GPS (WGS-84).
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private CoordType from = CoordType.COMMON;
    private LatLng point;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        if (point == null) {
            return null;
        }
        double lat = point.latitude;
        double lng = point.longitude;
        if (from == CoordType.GPS) {
            try {
                com.amap.api.location.DPoint gcj = new com.amap.api.location.CoordinateConverter(null)
                        .from(com.amap.api.location.CoordinateConverter.CoordType.GPS)
                        .coord(new com.amap.api.location.DPoint(lat, lng)).convert();
                lat = gcj.getLatitude();
                lng = gcj.getLongitude();
            } catch (Exception e) {
                return null;
            }
        }
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
