// Stand-in for AMap's Marker (not served by a registry): a marker placed on the stand-in map.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> overlays;
    private LatLng position;
    private String title;

    public Marker(List<Object> overlays, MarkerOptions options) {
        this.overlays = overlays;
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void remove() {
        overlays.remove(this);
    }
}
