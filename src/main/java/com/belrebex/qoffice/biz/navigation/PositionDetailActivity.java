/*
 * Shows a shared address on an AMap map and offers to hand off navigation to an external map app.
 * start packs the address and a starting LatLng into the Intent. onCreate reads both back, closes
 * at once if either is missing, fills the title and detail labels, picks a zoom from the address
 * scope and draws the overlays. Tapping the confirm layout lists the options returned by
 * MapAppLauncher.getNavigationApps and opens the chosen one, routing from the passed position to
 * the address. The lifecycle overrides pass each callback on to the MapView.
 */
package com.belrebex.qoffice.biz.navigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.belrebex.core.widget.dialog.ClickableItem;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.im.model.ImAddressVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class PositionDetailActivity extends SwipeBackActivity  {
    private MapView mapView;
    private RelativeLayout sureLayout;

    //数据
    private ImAddressVo imAddress;
    /**
     * Starting point for navigation, taken from the Intent; the location-icon marker is drawn
     * here, apart from the address pin.
     */
    private LatLng position;
    private AMap aMap;
    /**
     * Created on the first confirm tap and reused afterwards, so it keeps the item list built on
     * that first tap.
     */
    ListSelectDialog dialog;

    //设置
    private TextView locationText;
    private TextView locationAddressText;

    /**
     * Both values go in as Parcelable extras under "data" and "position"; onCreate finishes the
     * activity if either comes back null.
     */
    public static void start(Context context,ImAddressVo imAddressVo,LatLng position){
        Intent intent = new Intent(context,PositionDetailActivity.class);
        intent.putExtra("data",imAddressVo);
        intent.putExtra("position", position);
        context.startActivity(intent);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positiondetail);

        initBack();
        imAddress = getIntent().getParcelableExtra("data");
        position = getIntent().getParcelableExtra("position");
        if(imAddress == null || position == null){
            finish();
            return;
        }
        mapView = (MapView) findViewById(R.id.mapview);
        sureLayout = (RelativeLayout) findViewById(R.id.sure);
        sureLayout.setEnabled(false);

        locationText = (TextView) findViewById(R.id.locationtext);
        locationText.setText(imAddress.getTitle());
        locationAddressText = (TextView) findViewById(R.id.locationtext_address);
        locationAddressText.setText(imAddress.getDetail());

        // The MapView gets onCreate with the saved state before getMap is called below.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }

        sureLayout.setEnabled(true);
        sureLayout.setOnClickListener(this);

        // Zoom 18 is kept when the scope is 0; otherwise the zoom drops as the radius grows
        // relative to screen width. Example: scope 500, 1080 px wide, density 3 gives
        // 500*4/1080*3/0.25784165 ≈ 21.5, log2 ≈ 4.43, and (int)(18 - 4.43 + 0.5) = 14. Adding 0.5
        // before the int cast rounds positive values to the nearest level.
        int level = 18;
        if(imAddress.getScope()!=0) {
            // zoom level derived from the scope radius relative to the screen width
            double b = Math.log(imAddress.getScope() * 4.0f / getResources().getDisplayMetrics().widthPixels * getResources().getDisplayMetrics().density / 0.25784165f) / Math.log(2.0);
            level = (int)( 18.0 - b + 0.5);
            // Radii above 2000 step out one further level, so 14 would become 13.
            if(imAddress.getScope()>2000){
                level--;
            }
        }
        // The camera centres on the address, not on the starting position, with tilt and bearing
        // 0.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(imAddress.getLatitude(),imAddress.getLongitude()),level,0,0)));
        addLocationOverlays(new LatLng(imAddress.getLatitude(),imAddress.getLongitude()));
    }




    /**
     * Draws the starting point from the position field with the location icon, then a red pin at
     * latLng and a translucent blue circle whose radius is the address scope.
     */
    private void addLocationOverlays(LatLng latLng) {
        aMap.addMarker(new MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(com.belrebex.base.R.drawable.location)).position(
                position));
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(com.belrebex.base.R.drawable.redpin)));
        aMap.addCircle(new CircleOptions().center(latLng).radius(imAddress.getScope()).fillColor(Color.argb(30, 0, 168, 255))
                .strokeColor(Color.argb(255, 146, 219, 255)).strokeWidth(2));
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.sure:
                // The destination is the address; the origin is the position passed to start.
                final LatLng destination = new LatLng(imAddress.getLatitude(),imAddress.getLongitude());
                if(position !=null){
                    List<String> apps = MapAppLauncher.getNavigationApps(this);
                    List<ClickableItem> clickableItems = new ArrayList<>();
                    for (final String app : apps) {
                        clickableItems.add(new ClickableItem() {
                            @Override
                            public void onClick() {
                                // The choice is matched by comparing the item's display text with
                                // these string resources, so the names from getNavigationApps must
                                // equal them; text matching none of them only closes the dialog.
                                if (getString(com.belrebex.base.R.string.GaoDeNvAPP).equals(getShowText())) {
                                    MapAppLauncher.openGaodeApp(PositionDetailActivity.this,position.latitude, position.longitude, destination.latitude, destination.longitude);
                                } else if (getString(com.belrebex.base.R.string.GaoDeNvURL).equals(getShowText())) {
                                    MapAppLauncher.openGaodeWeb(PositionDetailActivity.this, position.latitude, position.longitude, destination.latitude, destination.longitude);
                                } else if (getString(com.belrebex.base.R.string.BaiDuNvAPP).equals(getShowText())) {
                                    MapAppLauncher.openBaiduApp(PositionDetailActivity.this, position.latitude, position.longitude, destination.latitude, destination.longitude);
                                } else if (getString(com.belrebex.base.R.string.BaiDuNvURL).equals(getShowText())) {
                                    MapAppLauncher.openBaiduWeb(PositionDetailActivity.this, position.latitude, position.longitude, destination.latitude, destination.longitude);
                                } else if (getString(com.belrebex.base.R.string.TenCentNvURL).equals(getShowText())) {
                                    MapAppLauncher.openTencentWeb(PositionDetailActivity.this, position.latitude, position.longitude, destination.latitude, destination.longitude);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public String getShowText() {
                                return app;
                            }
                        });
                    }

                    if (dialog == null) {
                        dialog = new ListSelectDialog(this, clickableItems,
                                true);
                    }


                    dialog.show();
                }

        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Passed on so the map resumes; onPause and onSaveInstanceState below do the same for
        // their callbacks.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }






}
