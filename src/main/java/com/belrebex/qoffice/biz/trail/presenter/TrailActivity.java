/*
 * Shows a work-trail map and drives it from a bound TrailService. When the map loads, it checks
 * whether that service is already running. If it is, it loads the stored record through
 * TrailRecordPresenter, whose showRecord callback draws the path and then binds the service. If
 * not, it shows the start panel and centres on a one-off location fix. Starting a trail goes
 * through a permission check and TrailSettingActivity, whose result binds and starts the service.
 * While bound, the service pushes points, stops, countdown ticks and the stop event through the
 * TrailListener callbacks, which update the polyline, markers and position list.
 */
package com.belrebex.qoffice.biz.trail.presenter;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.belrebex.qoffice.biz.trail.TrailService;
import com.belrebex.qoffice.biz.trail.data.TrailRecordRepository;
import com.belrebex.qoffice.biz.trail.model.TimedAddress;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;
import com.belrebex.qoffice.biz.trail.presenter.myreceived.TrailMyReceivedActivity;
import com.belrebex.qoffice.biz.trail.presenter.record.TrailRecordActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as both the service's listener and the presenter's view, so all map drawing here happens
 * in callbacks from those two sources.
 */
public class TrailActivity extends SwipeBackActivity implements TrailService.TrailListener, TrailRecordView {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.ll_unopened_container)
    LinearLayout mUnopenedContainer;
    @BindView(R.id.ll_abnormal_container)
    LinearLayout mAbnormalContainer;

    @BindView(R.id.rl_opened_container)
    RelativeLayout mOpenedContainer;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_start_address)
    TextView txtStartAddress;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.sv_position_container)
    ScrollView mSvPositionContainer;
    @BindView(R.id.ll_position_container)
    LinearLayout mLlPositionContainer;

    /**
     * Obtained once from mMapView in initMap. Every drawing call uses it directly, so it must be
     * set before the map-loaded callback or any listener callback runs.
     */
    private AMap mMap;
    /**
     * Set only in onServiceConnected and not reset on unbind. Callers check it for null before
     * use.
     */
    private TrailService mTrailService;
    private TrailRecordPresenter mPresenter;

    /**
     * Last known point. It is written by onLocationAdded and onLocationsUpdated and read by
     * getCurrentLatLng, which needs it to be set first.
     */
    private AMapLocation mCurrentLocation;
    /**
     * Recreated by initPolylineOptions before each full redraw, so a new path is not appended on
     * top of an earlier one.
     */
    private PolylineOptions mPolylineOptions;
    private Polyline mPolyline;
    /**
     * True only between onServiceConnected and unbind or disconnect. It guards both bind and
     * unbind so each happens once.
     */
    private boolean mIsBound;
    /**
     * Built lazily on the first stop tap and reused afterwards.
     */
    private CommonDialog mStopDialog;

    /**
     * Kept as a single field so the same instance forwards to onMapLoaded.
     */
    private AMap.OnMapLoadedListener mMapLoadedListener = () -> onMapLoaded();

    public static void start(Context context) {
        Intent intent = new Intent(context, TrailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail);
        // Binding must come before any use of the view fields below, including mMapView.onCreate.
        ButterKnife.bind(this);
        mPresenter = new TrailRecordPresenter();
        mPresenter.attachView(this);

        initBack();
        // MapView needs its lifecycle calls forwarded, and onCreate must run before getMap in
        // initMap.
        mMapView.onCreate(savedInstanceState);
        initPolylineOptions();
        initMap();

        // One-shot flag. If it is set, the abnormal banner is shown and the flag is cleared at
        // once, so the banner appears only once until the flag is set again.
        if (PrefsManager.getInstance().getBooleanWithDefault("trail_is_show_abnormal", false)) {
            mAbnormalContainer.setVisibility(View.VISIBLE);
            PrefsManager.getInstance().putBooleanSync("trail_is_show_abnormal", false);
        }
        TrailRecordRepository.getInstance().syncRecords(this);
        // Returning true consumes every touch on the start panel, so touches do not pass through
        // to the views behind it.
        mUnopenedContainer.setOnTouchListener((v, event) -> {
            return true;
        });
    }

    private void initMap() {
        // The guard keeps the listener and UI settings from being applied twice if this is called
        // again.
        if (mMap == null) {
            mMap = mMapView.getMap();
            mMap.setOnMapLoadedListener(mMapLoadedListener);
            initMapSettings();
        }
    }

    private void onMapLoaded() {
        // A running service means a trail is in progress, so the opened panel is shown and the
        // saved record is loaded (the presenter then calls showRecord). Otherwise the idle panel
        // is shown and the camera moves to the current fix at zoom level 12.
        if (DensityUtils.isServiceRunning(this, TrailService.class.getName())) {//定位服务已开启
            mOpenedContainer.setVisibility(View.VISIBLE);
            mPresenter.loadRecords();
        } else {
            mUnopenedContainer.setVisibility(View.VISIBLE);
            moveToLocation(12);
        }
    }

    /**
     * Called again before each redraw to get empty options with the same width and colour.
     */
    private void initPolylineOptions() {
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.width(10);
        mPolylineOptions.color(getResources().getColor(com.belrebex.base.R.color.c_success));
    }

    private void initMapSettings() {
        // The built-in zoom and locate buttons are hidden because this screen's own zoom and reset
        // buttons are handled in OnClick.
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before unbinding so the service stops calling back into a
        // destroyed activity. Unbinding does nothing when not bound.
        super.onDestroy();
        mMapView.onDestroy();
        if (mTrailService != null) {
            mTrailService.clearListener();
        }
        unbindTrailService();
        mPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code that the start button passes to
        // TrailSettingActivity.startForResult.
        if (resultCode == RESULT_OK && requestCode == 10001) {//开始定位
            ArrayList<String> shareUids = data.getStringArrayListExtra("shareUids");
            // Binding first delivers shareUids through the bind intent. startService then keeps
            // the service running after this activity unbinds, which is how onMapLoaded later
            // finds it running.
            bindTrailService(shareUids);
            startService(new Intent(this, TrailService.class));
            mOpenedContainer.setVisibility(View.VISIBLE);
            mUnopenedContainer.setVisibility(View.GONE);
            mAbnormalContainer.setVisibility(View.GONE);
            PrefsManager.getInstance().putBooleanSync("trail_is_show_abnormal", false);
        }
    }

    private void bindTrailService(ArrayList<String> shareUids) {
        // Does nothing when already bound. shareUids is null when showRecord re-attaches, and then
        // no extra is added.
        if (!mIsBound) {
            Intent intent = new Intent(this, TrailService.class);
            if(shareUids != null){
                intent.putStringArrayListExtra("shareUids",shareUids);
            }
            bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
        }
    }

    private void unbindTrailService() {
        // Unbinds only once. mIsBound is reset, so later calls from onBackPressed or onDestroy do
        // nothing.
        if (mIsBound) {
            unbindService(mServiceConnection);
            mIsBound = false;
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TrailService.LocalBinder binder = (TrailService.LocalBinder) service;
            mTrailService = binder.getService();
            mIsBound = true;
            mTrailService.setListener(TrailActivity.this);

            // A zero value gives no countdown. Any other value is shown straight away, before the
            // first tick arrives through onAutoCloseCountdown.
            int autoCloseSecond = mTrailService.getAutoCloseMinutes();
            if (autoCloseSecond != 0) {
                showCountdown(autoCloseSecond);
            }

            // Makes the service the map's location source, so the my-location layer is fed by the
            // service's fixes.
            mMap.setLocationSource(mTrailService);
            mMap.setMyLocationEnabled(true);
            mMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // mTrailService is left as it is.
            mIsBound = false;
        }
    };

    @OnClick({R.id.rl_start_locate, R.id.btn_stop_locate, R.id.btn_zoom_big, R.id.btn_zoom_small,
            R.id.btn_reset_location, R.id.fiw_received, R.id.fiw_record, R.id.ll_abnormal_container,
            R.id.help_iv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_locate:
                // Only a granted permission opens the settings screen for result 10001 and logs
                // the start event. A denial does nothing here.
                TrailLocationHelper.checkLocationPermission(this)
                        .subscribe((granted) -> {
                            if (granted) {
                                TrailSettingActivity.startForResult(TrailActivity.this, 10001);
                                EventTracker.onEvent(AnalyticsEvents.TRAIL_START_LOCATE);
                            }
                        });
                break;
            case R.id.btn_stop_locate:
                showStopDialog();
                break;
            case R.id.btn_zoom_big:
                // getZoomLevel steps one level from the current zoom, bounded by the map's minimum
                // and maximum.
                mMap.moveCamera(CameraUpdateFactory.zoomTo(getZoomLevel(true)));
                break;
            case R.id.btn_zoom_small:
                mMap.moveCamera(CameraUpdateFactory.zoomTo(getZoomLevel(false)));
                break;
            case R.id.btn_reset_location:
                // Zero means recentre only and keep the current zoom.
                moveToLocation(0);
                break;
            case R.id.fiw_received:
                TrailMyReceivedActivity.start(this);
                break;
            // Both the abnormal banner and the record button open the record list and clear the
            // banner flag.
            case R.id.ll_abnormal_container:
                openTrailRecord();
                break;
            case R.id.fiw_record:
                openTrailRecord();
                break;
            case R.id.help_iv:
                CommonWebViewActivity.start(this, "https://help.example/FAQ/jtcy/workingTrack.html");
                break;
        }
    }

    private void openTrailRecord() {
        TrailRecordActivity.start(this);
        mAbnormalContainer.setVisibility(View.GONE);
        PrefsManager.getInstance().putBooleanSync("trail_is_show_abnormal", false);
    }

    private float getZoomLevel(boolean isBig) {
        // Example: zoom 15 with a maximum of 19 gives 16 when zooming in. At the limit, the
        // current level is returned unchanged.
        float currentLevel = mMap.getCameraPosition().zoom;
        if (isBig && currentLevel < mMap.getMaxZoomLevel()) {
            currentLevel += 1;
        }
        if (!isBig && currentLevel > mMap.getMinZoomLevel()) {
            currentLevel -= 1;
        }
        return currentLevel;
    }

    private void showStopDialog() {
        if (mStopDialog == null) {
            // On confirm it shows progress, asks the service to stop, unbinds and trims the
            // position list. onRecordStopped hides the progress and stop dialog again.
            mStopDialog = new CommonDialog(this, () -> {
                showProgressDialog();
                if (mTrailService != null) {
                    mTrailService.stopRecording();
                }
                unbindTrailService();
                resetPositionLayout();
                EventTracker.onEvent(AnalyticsEvents.TRAIL_STOP_LOCATE);
            });
            mStopDialog.setTitleAndDesc("", getString(R.string.confirm_stop_trail));
        }
        mStopDialog.show();
    }

    private void resetPositionLayout() {
        // Removes every child except the first and last. For example, with 6 children it removes
        // the 4 at index 1 to 4. It then resets the scroll view from its capped height to wrap
        // content, anchored to the parent's bottom.
        int childCount = mLlPositionContainer.getChildCount();
        mLlPositionContainer.removeViews(1, childCount - 2);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mSvPositionContainer.setLayoutParams(layoutParams);
    }

    private void moveToLocation(int zoomLevel) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Requests both location permissions and takes one fix with the result delivered on the
        // main thread, then moves the camera. Errors are only printed. On denial, a dialog offers
        // the system app-details settings screen.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe((granted) -> {
                    if (granted) {
                        TrailLocationHelper.locateOnceRx(this)
                                .compose(RxTransformers.ioToMainTransformer())
                                .subscribe((location) -> {
                                    mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                                    // A zoom level of 0 means keep the current zoom.
                                    if (zoomLevel != 0)
                                        mMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
                                }, (throwable) -> throwable.printStackTrace());
                    } else {
                        showPermissionDialog();
                    }
                });
    }

    private void showPermissionDialog() {
        CommonDialog permissionDialog = new CommonDialog(TrailActivity.this);
        permissionDialog.setConfirmListener(() -> {
            Uri packageURI = Uri.parse("package:com.example.portal");
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
        });
        permissionDialog.setTitle(getString(R.string.trail_permission_des));
        permissionDialog.setConfirmText("开启");
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    //region implement TrailService.TrailListener
    @Override
    public void onLocationAdded(AMapLocation location) {
        // Start point: it is stored as the current location, marked with the start icon centred on
        // the point, and its time and address fill the header.
        mCurrentLocation = location;
        mMap.addMarker(new MarkerOptions()
                .position(getCurrentLatLng())
                .icon(BitmapDescriptorFactory
                        .fromResource(com.belrebex.base.R.drawable.map_mark_begin))
                .anchor(0.5f, 0.5f));
        txtStartTime.setText(DateUtils.DATE_TIME_FORMAT.format(new Date(location.getTime())));
        txtStartAddress.setText(location.getAddress());
    }

    @Override
    public void onLocationsUpdated(List<AMapLocation> locations) {
        // Full redraw: the old polyline is removed and a new one is built from the whole list. The
        // list must be non-empty, because its last element becomes the current location.
        List<LatLng> latLngList = TrailLocationHelper.toLatLngList(locations);
        if (mPolyline != null)
            mPolyline.remove();

        initPolylineOptions();
        mPolylineOptions.addAll(latLngList);
        mPolyline = mMap.addPolyline(mPolylineOptions);
        mCurrentLocation = locations.get(locations.size() - 1);
        // Recentres on the newest point and keeps the zoom.
        mMap.moveCamera(CameraUpdateFactory.changeLatLng(getCurrentLatLng()));
    }

    @Override
    public void onContrailAdded(TimedAddress timedPosition) {
        addPositionItem(timedPosition);

        // The container holds its two fixed children plus one row per stop. So 5 children means
        // the third stop was just added: the height is capped then, and from that stop on the list
        // scrolls to the bottom.
        int count = mLlPositionContainer.getChildCount();
        if (count > 4) {
            if (count == 5) {
                limitPositionHeight();
            }
            // post defers scrolling until the new row has been laid out.
            mSvPositionContainer.post(() -> mSvPositionContainer.fullScroll(View.FOCUS_DOWN));
        }
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(timedPosition.getLat(), timedPosition.getLng()))
                .icon(BitmapDescriptorFactory
                        .fromResource(com.belrebex.base.R.drawable.track_icon_flag))
                .anchor(0.5f, 0.5f)).setTitle(timedPosition.getAddr());
    }

    private void addPositionItem(TimedAddress trailContrail) {
        // Builds one row showing the stop's time and address.
        View view = View.inflate(this, R.layout.item_trail_position, null);
        TextView tvTime = (TextView) view.findViewById(R.id.txt_time);
        TextView tvAddess = (TextView) view.findViewById(R.id.txt_address);
        tvTime.setText(DateUtils.formatTime(trailContrail.getTime()));
        tvAddess.setText(TrailLocationHelper.addressOrUnknown(trailContrail.getAddr()));
        int count = mLlPositionContainer.getChildCount();
        // The row goes just before the last child, which keeps the fixed first and last children
        // at the ends. For example, with 2 children the row goes to index 1.
        mLlPositionContainer.addView(view, count - 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.item_position_height)));
    }

    private void limitPositionHeight() {
        // Caps the scroll view at position_max_height so further rows scroll instead of growing
        // the panel. resetPositionLayout undoes this.
        ViewGroup.LayoutParams layoutParams = mSvPositionContainer.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.position_max_height);
        mSvPositionContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onRecordStopped() {
        // Closes the stop dialog if it is still open, hides progress, opens the record list and
        // unbinds.
        if (mStopDialog != null && mStopDialog.isShowing())
            mStopDialog.hide();
        hideProgressDialog();
        TrailRecordActivity.start(this);
        unbindTrailService();

        // The UI reset runs 300 ms later on the main thread. It clears markers and polyline, and
        // drops the polyline reference so the next draw does not remove a stale one. It then
        // switches back to the idle panel.
        ThreadUtils.runOnMainThreadDelayed(() -> {
            mMap.clear();
            mPolyline = null;
            mOpenedContainer.setVisibility(View.GONE);
            mUnopenedContainer.setVisibility(View.VISIBLE);
            tvCountdown.setVisibility(View.GONE);
        }, 300);
    }

    @Override
    public void onAutoCloseCountdown(int time) {
        // Posted to the main thread because ticks may arrive from another thread, and views are
        // updated only on the main thread.
        ThreadUtils.runOnMainThread(() -> showCountdown(time));
    }

    private void showCountdown(int countdown) {
        tvCountdown.setVisibility(View.VISIBLE);
        tvCountdown.setText(getString(R.string.trail_countdown, TrailLocationHelper.formatDuration(countdown)));
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen clears the listener and unbinds straight away. A started service
        // keeps running.
        super.onBackPressed();
        if (mTrailService != null) {
            mTrailService.clearListener();
        }
        unbindTrailService();
    }

    private LatLng getCurrentLatLng() {
        // Requires mCurrentLocation to have been set by a listener callback.
        return new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
    }
    //endregion

    //region implement TrailRecordView
    @Override
    public void showRecord(TrailRecord record) {
        // Redraws a stored record: start marker, path, camera fit, header text and stop rows. It
        // then re-binds the service with no share list so live updates continue on top.
        List<AMapLocation> locations = record.getPathPoints();
        AMapLocation startLocation = record.getStartPoint();
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(startLocation.getLatitude(), startLocation.getLongitude()))
                .icon(BitmapDescriptorFactory
                        .fromResource(com.belrebex.base.R.drawable.map_mark_begin))
                .anchor(0.5f, 0.5f)).setTitle(startLocation.getAddress());
        List<LatLng> latLngList = TrailLocationHelper.toLatLngList(locations);
        // Appends to the options created in onCreate. A later onLocationsUpdated replaces this
        // polyline with a fresh one.
        mPolylineOptions.addAll(latLngList);
        mPolyline = mMap.addPolyline(mPolylineOptions);
        LatLng[] bounds = TrailLocationHelper.getBounds(latLngList);

        // getBounds yields two corners. When they are equal (a single point, for example) there is
        // no span to fit, so the camera falls back to the current fix at zoom 12.
        if (!bounds[0].equals(bounds[1])) {
            // Uses 50-pixel padding on each side. The returned pair holds the zoom level first and
            // the centre second.
            Pair<Float, LatLng> pair = mMap.calculateZoomToSpanLevel(50, 50, 50, 50,
                    bounds[0], bounds[1]);
            LatLng center = pair.second;
            mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(center.latitude, center.longitude)));
            mMap.moveCamera(CameraUpdateFactory.zoomTo(pair.first));
        } else {
            moveToLocation(12);
        }

        txtStartTime.setText(DateUtils.DATE_TIME_FORMAT.format(new Date(record.getStartTime())));
        txtStartAddress.setText(record.getStartPoint().getAddress());

        List<TimedAddress> contrailList = record.getContrailTag();
        if (!CollectionUtils.isEmpty(contrailList)) {
            // The counter mirrors onContrailAdded: the third row caps the height, just as a
            // container count of 5 does there.
            int i = 0;
            for (TimedAddress contrail : contrailList) {
                addPositionItem(contrail);
                i++;
                if (i == 3) {
                    limitPositionHeight();
                }
                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(contrail.getLat(), contrail.getLng()))
                        .icon(BitmapDescriptorFactory
                                .fromResource(com.belrebex.base.R.drawable.track_icon_flag))
                        .anchor(0.5f, 0.5f)).setTitle(contrail.getAddr());
            }
            // More than 4 children means at least three rows, so it scrolls to the newest row
            // after layout.
            if (mLlPositionContainer.getChildCount() > 4) {
                mSvPositionContainer.post(() -> mSvPositionContainer.fullScroll(View.FOCUS_DOWN));
            }
        }

        // Null share list: re-attaching to the already running service needs no new recipients.
        bindTrailService(null);
    }

    @Override
    public void showError(String error) {

    }
    //endregion
}
