// Stand-in for AMap's AMap (not served by a registry; a map renderer is not rebuilt). It keeps the camera
// and the overlays that the code places, and does the map arithmetic for real (projection, zoom to fit
// two corners); it draws no tiles.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int LOCATION_TYPE_SHOW = 1;
    public static final int LOCATION_TYPE_LOCATE = 2;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 3;
    public static final int LOCATION_TYPE_MAP_ROTATE = 4;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private LocationSource locationSource;
    private OnMarkerClickListener markerClickListener;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.applyTo(camera);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /** Metres that one screen pixel covers at the camera target. */
    public float getScalePerPixel() {
        double metresPerPixelAtEquator = 2 * Math.PI * 6378137 / (256 * Math.pow(2, camera.zoom));
        return (float) (metresPerPixelAtEquator * Math.cos(Math.toRadians(camera.target.latitude)));
    }

    public Projection getProjection() {
        return new Projection(camera, Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
    }

    /** The zoom that shows both corners inside the view less the padding, and the centre between them. */
    public Pair<Float, LatLng> calculateZoomToSpanLevel(int left, int right, int top, int bottom, LatLng a, LatLng b) {
        LatLng center = new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2);
        int width = Math.max(1, view.getWidth() - left - right);
        int height = Math.max(1, view.getHeight() - top - bottom);
        float zoom = MAX_ZOOM;
        while (zoom > MIN_ZOOM) {
            Projection projection = new Projection(new CameraPosition(center, zoom, 0, 0), width, height);
            android.graphics.Point p1 = projection.toScreenLocation(a);
            android.graphics.Point p2 = projection.toScreenLocation(b);
            if (Math.abs(p1.x - p2.x) <= width && Math.abs(p1.y - p2.y) <= height) {
                break;
            }
            zoom -= 0.5f;
        }
        return new Pair<>(zoom, center);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(overlays, options);
        overlays.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(overlays, options);
        overlays.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(overlays, options);
        overlays.add(polyline);
        return polyline;
    }

    public void clear() {
        overlays.clear();
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    /**
     * Every fix moves the camera target, whatever the location type, and no location dot is drawn;
     * AMap draws the dot and moves the camera only as the type says.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(location -> moveCamera(CameraUpdateFactory.changeLatLng(
                        new LatLng(location.getLatitude(), location.getLongitude()))));
            } else {
                locationSource.deactivate();
            }
        }
    }

    /**
     * The type is stored but never read here; in AMap it decides whether the camera locates once,
     * follows or rotates.
     */
    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) {
            view.post(listener::onMapLoaded);
        }
    }

    /**
     * The listener gets the camera target, not the tapped point as in AMap, and it takes the place
     * of the view's own click listener.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        view.setOnClickListener(listener == null ? null : v -> listener.onMapClick(camera.target));
    }

    /** Markers are not drawn, so nothing is ever tapped; the listener is kept only. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        view.setOnTouchListener(listener == null ? null : (v, event) -> {
            listener.onTouch(event);
            return false;
        });
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 1);
    }
}
