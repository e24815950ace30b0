/*
 * Lets the user choose a location on an AMap map and returns it to the caller in one of three
 * forms, chosen by bizCode. A device fix arrives as an EventLocation on the EventBus. The first
 * fix after each request moves the camera there through moveMapTo and starts reverseGeocode, whose
 * callback onRegeocodeSearched fills the shared pois list, picks selectedPoi and redraws the
 * markers. Dragging the map, or returning from PositionSearchActivity with request code 100,
 * reverse-geocodes the new point; picking a row only moves the map. currentLatLng, selectedPoi,
 * searchName and searchScope are shared across these callbacks, and the confirm button is disabled
 * until a reverse geocode succeeds.
 */
package com.belrebex.qoffice.biz.navigation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.common.AMapLocationHelper;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.navigation.adapter.PositionPoiAdapter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PositionSendActivity extends SwipeBackActivity implements AMap.OnMapTouchListener, GeocodeSearch.OnGeocodeSearchListener {

    private MapView mapView = null;
    private AMap aMap = null;
    private ImageView centerPin;
    private TextView confirmButton;
    private PositionPoiAdapter poiAdapter;
    private ListView poiList;
    private FontIcon locateButton;

    private GeocodeSearch geocodeSearch;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place,
     * each time followed by notifyDataSetChanged.
     */
    ArrayList<PoiItem> pois = new ArrayList<>();

    //当前定位到的位置(屏幕中心点)
    private LatLng currentLatLng = null;
    //locator定位的位置
    private LatLng locationLatLng = null;
    /**
     * Marker for the device fix; showLocation removes and re-adds it on every call.
     */
    private Marker locationMarker = null;
    /**
     * centerMarker and scopeCircle are drawn at the chosen point and removed by clearMarkers
     * whenever the map is touched or redrawn.
     */
    private Marker centerMarker = null;
    private Circle scopeCircle = null;

    //被选中的poi节点
    private PoiItem selectedPoi = null;
    //截屏文件的路径
    private String snapshotPath = null;

    //城市区号
    private String cityCode = "";

    // 上一次搜索的关键词
    private String searchName = "";

    /**
     * Ensures the permission dialog appears at most once per screen instance, even if more error
     * events arrive.
     */
    private boolean locationErrorShown = false;

    //地址范围
    private TextView scopeLabel;
    private ActionMenu scopePopup;
    /**
     * Radius in meters, taken from the scope menu or from the "scope" extra; 0 means no scope,
     * which gives a fixed zoom of 18 and a circle of about 50 dp.
     */
    private int searchScope;

    //是否要定位到手机当前位置
    private boolean shouldLocate = true;
    /**
     * Menu text last chosen, ending in 千米 or 米 or a plain number; it is used to preselect the
     * matching menu row.
     */
    private String selectedScope;

    private int bizCode;//0发送位置截图，1返回选中的位置，2返回选中的地址和范围
    private View searchBar;

    private RelativeLayout mapLayout;
    AMapLocationHelper locator = new AMapLocationHelper();

    /**
     * Without a bizCode extra the screen falls back to 0, the screenshot mode.
     */
    public static void start(Activity activity, int resultCode) {
        Intent intent = new Intent(activity, PositionSendActivity.class);
        activity.startActivityForResult(intent, resultCode);
    }

    public static void start(Activity activity, int bizCode, int resultCode) {
        Intent intent = new Intent(activity, PositionSendActivity.class);
        intent.putExtra("bizCode", bizCode);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * scope is a radius in meters, used for the initial zoom and the circle.
     */
    public static void start(Fragment fragment, int bizCode, int scope, int resultCode) {
        Intent intent = new Intent(fragment.getActivity(), PositionSendActivity.class);
        intent.putExtra("bizCode", bizCode);
        intent.putExtra("scope", scope);
        fragment.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendposition);
        initBack();
        mapView = (MapView) findViewById(R.id.mapview);
        centerPin = (ImageView) findViewById(R.id.location_point);
        // showLocation turns the pin's drawing cache into the center marker bitmap, so caching
        // must be on before the first marker is added.
        centerPin.setDrawingCacheEnabled(true);
        centerPin.setDrawingCacheQuality(MapView.DRAWING_CACHE_QUALITY_HIGH);

        locateButton = (FontIcon) findViewById(R.id.updatelocation);
        locateButton.setOnClickListener(this);

        confirmButton = (TextView) findViewById(R.id.tv_right);
        poiList = (ListView) findViewById(R.id.pois_list);
        poiAdapter = new PositionPoiAdapter(this, this, pois);
        poiList.setAdapter(poiAdapter);

        scopeLabel = (TextView) findViewById(R.id.address_scope);
        mapLayout = (RelativeLayout) findViewById(R.id.map_layout);

        searchBar = findViewById(R.id.search_text);
        searchBar.setOnClickListener(this);
        searchBar.setBackground(DrawableUtils.createResRoundDrawable(this, DensityUtils.dpToPx(this, 2.0F), R.color.c_gray1, -1, -1));

        // The map area takes the full display width and three quarters of it as height; for
        // example, 1080 px wide gives 810 px high.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mapLayout.getLayoutParams();
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        params.height = params.width * 3 / 4;
        mapLayout.setLayoutParams(params);

        confirmButton.setOnClickListener(this);
        // Stays disabled until onRegeocodeSearched succeeds, because confirming needs selectedPoi.
        confirmButton.setEnabled(false);

        //创建地图
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        //每次定位到自己的位置(不论前面有没有搜索)
        shouldLocate = true;
        // Registration comes before requestLocation so that the resulting EventLocation can reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        locator.requestLocation(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMapTouchListener(this);

        // scope defaults to 0 when the screen is launched by either Activity-based start method.
        searchScope = getIntent().getIntExtra("scope", 0);
        bizCode = getIntent().getIntExtra("bizCode", 0);
        // A bizCode other than 0, 1 or 2 keeps the layout's default button text and map
        // visibility.
        switch (bizCode) {
            case 0:
                confirmButton.setText(com.belrebex.base.R.string.friend_send_req);
                mapLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                confirmButton.setText(com.belrebex.base.R.string.finish);
                mapLayout.setVisibility(View.GONE);
                break;
            case 2:
                confirmButton.setText(com.belrebex.base.R.string.finish);
                mapLayout.setVisibility(View.VISIBLE);
                break;
        }

        //确定该地址显示在地图中的范围
        if (bizCode == 2) {
            View addressScopeLayout = findViewById(R.id.address_layout);
            addressScopeLayout.setVisibility(View.VISIBLE);
            addressScopeLayout.setOnClickListener(this);
        }
    }

    public void onEventMainThread(EventLocation location) {
        // Error code 12 is handled by showing the location permission dialog; every other event is
        // treated as a usable fix.
        if (location.errorCode == 12) {
            if (!locationErrorShown) {
                CoreHelper.showLocationPermissionDialog(this);
            }
            locationErrorShown = true;
        } else {
            // Every fix updates locationLatLng, but only the first one after shouldLocate was set
            // moves the map and reverse-geocodes, so later fixes do not pull the map away from a
            // point the user chose.
            locationLatLng = new LatLng(location.lat, location.lng);
            if (shouldLocate) {
                shouldLocate = false;
                moveMapTo(locationLatLng.latitude, locationLatLng.longitude);
                reverseGeocode(locationLatLng);
            }
        }
    }

    //地图移动到某个点
    private void moveMapTo(double lat, double lng) {
        // currentLatLng becomes the new center at once, before any geocode result arrives.
        currentLatLng = new LatLng(lat, lng);
        //修改默认地图缩放比例
        int mapZoom = 18;
        if (searchScope != 0) {
            // Worked example with searchScope 1000, width 1080 px and density 3. mScale =
            // 4000/1080*3 ≈ 11.11, and 11.11/0.25784165 ≈ 43.09. Then log2(43.09) ≈ 5.43, and
            // 18-5.43+0.5 = 13.07, which truncates to zoom 13.
            float mScale = searchScope * 4.0f / getResources().getDisplayMetrics().widthPixels;
            mScale *= getResources().getDisplayMetrics().density;
            mapZoom = (int) (18 - Math.log(mScale/ 0.25784165f) / Math.log(2)+0.5);
            // Scopes above 2000 m zoom out one extra level; with scope 5000, width 1080 and
            // density 3, the formula gives 18-7.75+0.5 = 10.75, which truncates to 10 and then
            // drops to 9.
            if (searchScope > 2000) {
                mapZoom--;
            }
        }
        CameraUpdate camera = CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, mapZoom, 0, 0));
        aMap.moveCamera(camera);
        showLocation(currentLatLng);
    }

    //展示点
    private void showLocation(LatLng latlngLocation) {
        if (latlngLocation == null) {
            return;
        }
        // clearMarkers removes the previous center marker and circle and shows the pin; the pin is
        // hidden again once the marker below replaces it.
        clearMarkers();
        //显示locator定位的点
        if (locationMarker != null) {
            locationMarker.remove();
        }
        MarkerOptions optionsLocation = new MarkerOptions();
        optionsLocation.position(locationLatLng);
        locationMarker = aMap.addMarker(optionsLocation.icon(BitmapDescriptorFactory.fromResource(com.belrebex.base.R.drawable.location)));

        //添加中心定位点
        MarkerOptions options = new MarkerOptions().position(latlngLocation);
        // The marker is built from the pin image, so the selection stays anchored to its
        // coordinate while the on-screen pin is hidden.
        centerMarker = aMap.addMarker(options.icon(BitmapDescriptorFactory.fromBitmap(centerPin.getDrawingCache())));
        centerPin.setVisibility(View.INVISIBLE);

        float perPixelLength = aMap.getScalePerPixel();
        // Without a scope, the radius is 50 dp converted to meters at the current scale; for
        // example, 0.5 m per pixel at density 3 gives 0.5*3*50 = 75 m.
        float mLength = searchScope != 0 ? searchScope : perPixelLength * getResources().getDisplayMetrics().density * 50;

        int fillcolor, strokecolor;
        fillcolor = Color.argb(30, 0, 168, 255);
        strokecolor = Color.argb(255, 146, 219, 255);
        //显示搜索范围
        scopeCircle = aMap.addCircle(new CircleOptions().center(latlngLocation).radius(mLength).fillColor(fillcolor).strokeColor(strokecolor).strokeWidth(2.0f));

    }

    private void clearMarkers() {
        if (centerMarker != null) {
            centerMarker.remove();
        }
        if (scopeCircle != null) {
            scopeCircle.remove();
        }
        centerPin.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, before the per-id handling below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.updatelocation:
                //主动定位到当前位置
                EventTracker.onEvent(AnalyticsEvents.CLICK_UPDATE_LOCATION);
                // Setting shouldLocate makes the next EventLocation move the map back to the
                // device position.
                shouldLocate = true;
                locator.requestLocation(this);
                break;
            case R.id.address_layout:
                //地址范围搜索
                final String[] items = getResources().getStringArray(com.belrebex.base.R.array.address_scope);
                final List<ActionMenu.ActionItem> items1 = new ArrayList<>();
                for (int i = 0; i < items.length; i++) {
                    ActionMenu.ActionItem item = new ActionMenu.ActionItem();
                    item.contentText = items[i];
                    items1.add(item);
                }
                // The popup is created only on the first click, and its listener keeps the items1
                // list built at that time.
                if (scopePopup == null) {
                    scopePopup = new ActionMenu(this, items1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (Integer) v.getTag();
                            String txt = items1.get(position).contentText;
                            // 千米 is checked before 米 because it also contains 米; for example,
                            // "3千米" gives 3000 and "500米" gives 500, and text with neither must be
                            // a plain integer or Integer.valueOf throws.
                            int index1 = txt.indexOf("千米");
                            if (index1 > 0) {
                                int mm = Integer.valueOf(txt.substring(0, index1));
                                searchScope = mm * 1000;
                            } else if ((index1 = txt.indexOf("米")) > 0) {
                                searchScope = Integer.valueOf(txt.substring(0, index1));
                            } else {
                                searchScope = Integer.valueOf(txt);
                            }
                            scopeLabel.setText(txt + "内");
                            // Redraws the camera and circle around the current center with the new
                            // radius; no new reverse geocode is started.
                            if (currentLatLng != null) {
                                moveMapTo(currentLatLng.latitude, currentLatLng.longitude);
                            }
                            selectedScope = txt;
                            scopePopup.dismiss();
                        }
                    });
                }
                int index = 0;
                for (int i = 0; i < items.length; i++) {
                    if (!TextUtils.isEmpty(selectedScope) && selectedScope.equals(items[i])) {
                        index = i;
                    }
                }
                // When nothing has been chosen yet, the first menu row is preselected and recorded
                // as the current choice.
                if (TextUtils.isEmpty(selectedScope)) {
                    index = 0;
                    selectedScope = items[0];
                }
                scopePopup.setSelectedIndex(index);
                scopePopup.show(v, 0, DensityUtils.dpToPx(this, 8.0F), this);
                break;
            case R.id.tv_right:
                //点击确定按钮，返回选中的位置
                if (selectedPoi == null) {
                    return;
                }
                if (bizCode == 1) {
                    Intent intent = new Intent();
                    // Modes 1 and 2 return the map center, which after a drag is the pin point
                    // rather than the selected POI's own coordinates.
                    intent.putExtra("latitude", currentLatLng.latitude);
                    intent.putExtra("longitude", currentLatLng.longitude);
                    intent.putExtra("title", selectedPoi.getTitle());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (bizCode == 2) {
                    EventTracker.onEvent(AnalyticsEvents.CONFIRM_ADDRESS);
                    Intent intent = new Intent();
                    intent.putExtra("latitude", currentLatLng.latitude);
                    intent.putExtra("longitude", currentLatLng.longitude);
                    intent.putExtra("title", selectedPoi.getTitle());
                    intent.putExtra("address", selectedPoi.getSnippet());
                    intent.putExtra("scope", searchScope);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Mode 0, and any other bizCode, go to the screenshot path.
                    takeSnapshotAndReturn();
                }
                break;
            case R.id.send_item: //选中列表中的某个poi
                // Rows hold their PoiItem as the tag of the location_title child; selecting one
                // moves the map but keeps the current list.
                PoiItem originItem = (PoiItem) v.findViewById(R.id.location_title).getTag();
                if (originItem != null) {
                    clearMarkers();
                    selectedPoi = originItem;
                    poiAdapter.setSelectedPoi(selectedPoi);
                    poiAdapter.notifyDataSetChanged();
                    moveMapTo(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                }
                break;
            case R.id.search_text:
                if (bizCode == 2) {
                    EventTracker.onEvent(AnalyticsEvents.CLICK_ADDRESS_SEARCH);
                }
                // onActivityResult checks for request code 100; cityCode is "" until a reverse
                // geocode has supplied one.
                PositionSearchActivity.start(this, cityCode, 100);
                break;
        }
    }

    //截下地图的图片返回
    private void takeSnapshotAndReturn() {
        // The device-location marker is removed so that it does not appear in the screenshot.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        if (aMap != null) {
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                    options.inJustDecodeBounds = false;
                    // The image makes a round trip through PNG bytes and is then scaled to two
                    // thirds of each side; for example, 1080 x 810 becomes 720 x 540.
                    options.outHeight = bitmap.getHeight() * 2 / 3;
                    options.outWidth = bitmap.getWidth() * 2 / 3;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    Bitmap scaledImg = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options),
                            bitmap.getWidth() * 2 / 3, bitmap.getHeight() * 2 / 3, true);
                    try {
                        // The file name is the external cache directory plus latitude and
                        // longitude concatenated, so the same center always reuses the same file.
                        snapshotPath = getExternalCacheDir() + File.separator + currentLatLng.latitude + currentLatLng.longitude + ".png";
                        FileOutputStream out = new FileOutputStream(snapshotPath);
                        scaledImg.compress(Bitmap.CompressFormat.PNG, 100, out);
                        try {
                            out.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any failure the result is still sent back, with a null path.
                        snapshotPath = null;
                    }
                    if (selectedPoi != null) {
                        // This result uses the selected POI's coordinates, unlike modes 1 and 2,
                        // which return the map center.
                        currentLatLng = new LatLng(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                        Intent intent = new Intent();
                        intent.putExtra("latitude", currentLatLng.latitude);
                        intent.putExtra("longitude", currentLatLng.longitude);
                        intent.putExtra("address", selectedPoi.getSnippet());
                        intent.putExtra("title", selectedPoi.getTitle());
                        intent.putExtra("path", snapshotPath);
                        setResult(RESULT_OK, intent);
                    } else {
                        // Without a selected POI the caller gets RESULT_CANCELED.
                        setResult(RESULT_CANCELED, null);
                    }
                    finish();
                }

                @Override
                public void onMapScreenShot(Bitmap arg0, int arg1) {
                }
            });
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only code 1000 with at least one POI updates anything; otherwise the list stays as the
        // touch handler left it and the confirm button stays disabled.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getPois() != null
                    && regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {

                pois.clear();
                // A POI chosen on the search screen is put first, and the contains check keeps the
                // geocoded results from listing it twice.
                if (selectedPoi != null && searchName != null && !searchName.isEmpty()) {
                    pois.add(selectedPoi);
                }
                for (PoiItem p : regeocodeResult.getRegeocodeAddress().getPois()) {
                    if (!pois.contains(p)) pois.add(p);
                }
                confirmButton.setEnabled(true);
                cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                // After a drag selectedPoi is null, so the first POI in the list becomes the
                // selection.
                if (selectedPoi == null) {
                    selectedPoi = pois.get(0);
                }
                poiAdapter.setSearchName(searchName);
                poiAdapter.setSelectedPoi(selectedPoi);
                poiList.setSelection(0);
                // Markers are redrawn only at this point, once a selection exists.
                showLocation(currentLatLng);
                poiAdapter.notifyDataSetChanged();
            }
        }
    }

    //逆地址解析
    private void reverseGeocode(LatLng latlng) {
        // Setting currentLatLng here makes the queried point the one that confirm returns in modes
        // 1 and 2.
        this.currentLatLng = latlng;
        LatLonPoint latLonPoint = new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);
        // Searches within 500 m of the point using AMAP coordinates; the result arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }
    /********* begin AMap.OnMapTouchListener *********/
    @Override
    public void onTouch(MotionEvent event) {
        // Touch down disables confirm and clears the markers, so the floating pin shows while the
        // map is dragged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EventTracker.onEvent(AnalyticsEvents.TOUCH_MAP);
            confirmButton.setEnabled(false);
            clearMarkers();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch up discards any search-based selection and queries the point under the pin's
            // bottom center, its tip; for example, a 40x60 pin at (520, 300) gives (540, 360).
            searchName = "";
            selectedPoi = null;
            //逆地址编码查询
            int x = (int) (centerPin.getX() + (centerPin.getWidth() >> 1));
            int y = (int) (centerPin.getY() + centerPin.getHeight());
            LatLng dstLatlng = aMap.getProjection().fromScreenLocation(new Point(x, y));
            reverseGeocode(dstLatlng);
            // The list stays empty until the new geocode result arrives.
            pois.clear();
            poiAdapter.notifyDataSetChanged();
        }
    }
    /********* end AMap.OnMapTouchListener *********/


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs these lifecycle calls forwarded to it; onDestroy also unregisters from
        // EventBus, pairing with the registration in onCreate.
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the "point" and "searchName" extras set by PositionSearchActivity.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            //搜索页返回的结果
            if (bizCode == 2) {
                EventTracker.onEvent(AnalyticsEvents.SELECT_ADDRESS_SEARCH_RESULT);
            }
            searchName = data.getStringExtra("searchName");
            selectedPoi = data.getParcelableExtra("point");
            if (selectedPoi != null && selectedPoi.getLatLonPoint() != null) {
                // Clearing shouldLocate keeps a pending location fix from overriding the searched
                // point.
                shouldLocate = false;
                moveMapTo(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude());
                // Reverse-geocoding with a non-empty searchName makes onRegeocodeSearched list the
                // searched POI first.
                reverseGeocode(new LatLng(selectedPoi.getLatLonPoint().getLatitude(), selectedPoi.getLatLonPoint().getLongitude()));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
