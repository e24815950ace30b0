// Stand-in for AMap's Circle (not served by a registry): a circle placed on the stand-in map.
package com.amap.api.maps.model;

import java.util.List;

public final class Circle {
    private final List<Object> overlays;
    private final LatLng center;
    private final double radius;

    public Circle(List<Object> overlays, CircleOptions options) {
        this.overlays = overlays;
        this.center = options.center;
        this.radius = options.radius;
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        overlays.remove(this);
    }
}
