/*
 * Shows one trail record on an AMap map with its times, addresses, distance, duration and tagged
 * positions, and lets the record's creator share it to a chat. The record id and type arrive as
 * intent extras, and the map's lifecycle is forwarded from the activity's own callbacks. Loading
 * starts only when the map reports it has loaded. The presenter then delivers the record to
 * showRecord, which stores it, draws markers and the polyline, positions the camera and fills the
 * text views. The stored record and the computed center later serve the share and reset-location
 * buttons.
 */
package com.belrebex.qoffice.biz.trail.presenter.recorddetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImTrailVo;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.belrebex.qoffice.biz.trail.model.TimedAddress;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class RecordDetailActivity extends SwipeBackActivity implements RecordDetailView {

    @BindView(R.id.map)
    MapView          mMapView;
    @BindView(R.id.txt_start_time)
    TextView         mTxtStartTime;
    @BindView(R.id.txt_start_address)
    TextView         mTxtStartAddress;
    @BindView(R.id.txt_end_time)
    TextView         mTxtEndTime;
    @BindView(R.id.txt_end_address)
    TextView         mTxtEndAddress;
    @BindView(R.id.txt_distance)
    TextView         mTxtDistance;
    @BindView(R.id.txt_consume_time)
    TextView         mTxtConsumeTime;
    @BindView(R.id.btn_share_to_chat)
    TextView         mTxtShareToChat;
    @BindView(R.id.rl_container)
    RelativeLayout   mRlContainer;
    @BindView(R.id.txt_abnormal_close)
    TextView         mTxtAbnormalClose;
    @BindView(R.id.txt_cross_day)
    TextView         mTxtCrossDay;
    @BindView(R.id.sv_position_container)
    ScrollView       mSvPositionContainer;
    @BindView(R.id.ll_position_container)
    LinearLayout     mLlPositionContainer;

    /**
     * Set once in initMap from the MapView; every drawing and camera call uses it.
     */
    private AMap              map;
    private RecordDetailPresenter presenter;
    /**
     * Set by showRecord and read by shareToChat when it builds the message.
     */
    private TrailRecord       trailRecord;

    /**
     * Holds the width and color set in initPolyline; drawTrail adds the path points to it.
     */
    private PolylineOptions polylineOptions;
    /**
     * Camera center computed in drawTrail; it stays null until a record is drawn, which is why the
     * reset button checks it.
     */
    private LatLng          center;

    private long recordId;
    private int  recordType;

    /**
     * Defers loading the record until the map has finished loading, so drawing happens on a ready
     * map.
     */
    private AMap.OnMapLoadedListener onMapLoadedListener = () -> {
        loadRecord();
    };

    /**
     * Passes the record id and type as the extras that onCreate reads back.
     */
    public static void start(Context context, long recordId, int recordType) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("recordType", recordType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        initBack();

        presenter = new RecordDetailPresenter();
        presenter.attachView(this);

        // Missing extras fall back to 0.
        recordId = getIntent().getLongExtra("recordId", 0);
        recordType = getIntent().getIntExtra("recordType", 0);
        // AMap's MapView must get onCreate with the saved state before the map is used, so this
        // comes before initMap; the other lifecycle callbacks below forward the rest.
        mMapView.onCreate(savedInstanceState);

        initPolyline();
        initMap();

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
        super.onDestroy();
        mMapView.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    private void initPolyline() {
        polylineOptions = new PolylineOptions();
        polylineOptions.width(10f);
        polylineOptions.color(getResources().getColor(com.belrebex.base.R.color.c_success));
    }

    private void initMap() {
        // The null check keeps the listener and the controls from being set up twice.
        if (map == null) {
            map = mMapView.getMap();
            map.setOnMapLoadedListener(onMapLoadedListener);
            setupMapControls();
        }
    }

    private void loadRecord() {
        presenter.loadRecord(recordId, recordType);
        // The container becomes visible as soon as loading is requested, not when the data
        // arrives.
        mRlContainer.setVisibility(View.VISIBLE);
    }


    private void setupMapControls() {
        // The built-in zoom and my-location buttons are turned off; the layout's own zoom and
        // reset buttons do those jobs through mapBtnOnClick.
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
    }


    @Override
    public void showRecord(TrailRecord trailRecord) {

        this.trailRecord = trailRecord;

        drawTrail(trailRecord);

        fillTexts(trailRecord);

    }

    @OnClick(R.id.btn_share_to_chat)
    void shareToChat(View v) {
        // Builds a forward message carrying the record's id, times, start and end addresses,
        // distance and close type, then opens chat selection to send it. It relies on trailRecord
        // having been set by showRecord.
        switch (v.getId()) {
            case R.id.btn_share_to_chat:
                ForwardMessageVo vo = new ForwardMessageVo();
                vo.setType(29);
                ImTrailVo trailVo = new ImTrailVo();
                trailVo.setRecordId(trailRecord.getRecordId());
                trailVo.setStartTime(trailRecord.getStartTime());
                trailVo.setEndTime(trailRecord.getEndTime());
                trailVo.setStartAddress(trailRecord.getStartPoint().getAddress());
                trailVo.setEndAddress(trailRecord.getEndPoint().getAddress());
                trailVo.setDistance(trailRecord.getDistance());
                trailVo.setCloseType(trailRecord.getCloseType());
                vo.setTrailVo(trailVo);

                SelectChatActivity.startWithMessageSend(this, vo, false);
                EventTracker.onEvent(AnalyticsEvents.SHARE_TRAIL_TO_CHAT);
                break;
        }
    }

    @OnClick({R.id.btn_zoom_big, R.id.btn_zoom_small, R.id.btn_reset_location})
    void mapBtnOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_zoom_big:
                map.moveCamera(CameraUpdateFactory.zoomTo(computeZoom(true)));
                break;
            case R.id.btn_zoom_small:
                map.moveCamera(CameraUpdateFactory.zoomTo(computeZoom(false)));
                break;
            case R.id.btn_reset_location:
                // Before any record is drawn there is no center, so this button does nothing.
                if (center != null) {
                    map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(center.latitude, center.longitude)));
                }
                break;
        }
    }

    /**
     * Steps the zoom by one level within the map's limits. At zoom 15 with a maximum of 19,
     * zooming in gives 16; at a limit the current zoom is returned and the camera stays where it
     * is.
     */
    private float computeZoom(boolean zoomBig) {
        float currentZoom = map.getCameraPosition().zoom;
        if (zoomBig && currentZoom < map.getMaxZoomLevel()) {
            return currentZoom + 1;
        } else if (!zoomBig && currentZoom > map.getMinZoomLevel()) {
            return currentZoom - 1;
        }

        return currentZoom;
    }

    private void drawTrail(TrailRecord trailRecord) {
        // The share button is made visible only here, when the signed-in user's id equals the
        // record's creator uid.
        String creatorUid = UserSession.getInstance().getUserId();
        if (creatorUid.equals(trailRecord.getCreatorUid())) {
            mTxtShareToChat.setVisibility(View.VISIBLE);
        }

        List<TimedAddress> contrailTags = trailRecord.getContrailTag();
        //绘制标记点
        if (!CollectionUtils.isEmpty(contrailTags)) {
            int index = 0;
            // Each tag adds a row to the positions list and a flag marker titled with its address.
            for (TimedAddress contrail : contrailTags) {
                addPositionItem(contrail);
                index++;
                //增加4个以上的item时需撑开
                if (index == 5) {
                    expandPositionHeight();
                }
                Marker m = map.addMarker(new MarkerOptions().position(new LatLng(contrail.getLat(), contrail.getLng()))
                        .icon(BitmapDescriptorFactory.fromResource(com.belrebex.base.R.drawable.track_icon_flag)).anchor(0.5f, 0.5f));
                m.setTitle(contrail.getAddr());
            }
        }

        //绘制轨迹
        AMapLocation startPoint;
        AMapLocation endPoint;
        List<AMapLocation> points = trailRecord.getPathPoints();
        startPoint = trailRecord.getStartPoint();
        // The start and end markers use the begin and end icons, centered on the point by the 0.5
        // anchor.
        Marker m = map.addMarker(new MarkerOptions().position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(com.belrebex.base.R.drawable.map_mark_begin)).anchor(0.5f, 0.5f));
        m.setTitle(startPoint.getAddress());

        // The converted points feed both the polyline and the bounds calculation below.
        List<LatLng> linePoints = TrailLocationHelper.toLatLngList(points);
        polylineOptions.addAll(linePoints);
        //添加轨迹
        map.addPolyline(polylineOptions);
        endPoint = trailRecord.getEndPoint();
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(com.belrebex.base.R.drawable.map_mark_end)).anchor(0.5f, 0.5f));
        marker.setTitle(endPoint.getAddress());

        LatLng[] bounds = TrailLocationHelper.getBounds(linePoints);
        //可以获得中心点的经纬度，以及需要的缩放级别
        if (!bounds[0].equals(bounds[1])) {
            Pair<Float, LatLng> pair = map.calculateZoomToSpanLevel(50, 50, 50,
                    50, bounds[0], bounds[1]);
            center = pair.second;
            map.moveCamera(CameraUpdateFactory.zoomTo(pair.first));
        } else {
            center = bounds[0];
            map.moveCamera(CameraUpdateFactory.zoomTo(12f));
        }
        // Both branches set center, so the camera always moves to it after the zoom is applied.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(center.latitude, center.longitude)));
    }

    private void fillTexts(TrailRecord trailRecord) {
        mTxtStartTime.setText(DateUtils.formatTime(trailRecord.getStartTime()));
        mTxtStartAddress.setText(TrailLocationHelper.getAddressOrDefault(trailRecord.getStartPoint()));
        mTxtEndTime.setText(DateUtils.formatTime(trailRecord.getEndTime()));
        mTxtEndAddress.setText(TrailLocationHelper.getAddressOrDefault(trailRecord.getEndPoint()));
        mTxtDistance.setText(getString(R.string.trail_distance_des1, DensityUtils.formatDecimal(trailRecord.getDistance(), 1)));
        // The duration is the difference between the end and start times, formatted by DateUtils.
        mTxtConsumeTime.setText(DateUtils.formatConsumeTime(trailRecord.getEndTime() - trailRecord.getStartTime()));
        // Shown when TrailLocationHelper reports that the start and end fall on different days.
        if (TrailLocationHelper.isDifferentDay(trailRecord.getStartTime(), trailRecord.getEndTime())) {
            mTxtCrossDay.setVisibility(View.VISIBLE);
        }
        // A close type of 1 shows the abnormal-close label and turns the end time and cross-day
        // text red.
        if (trailRecord.getCloseType() == 1) {
            mTxtAbnormalClose.setVisibility(View.VISIBLE);
            mTxtEndTime.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
            mTxtCrossDay.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
        }
    }

    private void addPositionItem(TimedAddress contrail) {
        // Each row is inflated with no parent and gets its full-width, fixed-height layout params
        // when it is added.
        View view = View.inflate(this, R.layout.item_trail_position, null);
        TextView txtTime = (TextView) view.findViewById(R.id.txt_time);
        TextView txtAddress = (TextView) view.findViewById(R.id.txt_address);
        txtTime.setText(DateUtils.formatTime(contrail.getTime()));
        txtAddress.setText(TrailLocationHelper.addressOrUnknown(contrail.getAddr()));

        ViewGroup parent = mLlPositionContainer;
        int count = parent.getChildCount();
        // Inserting at count - 2 keeps the container's last two children at the end, and rows keep
        // their arrival order. With two fixed children, the first row goes to index 0 and the next
        // to index 1.
        mLlPositionContainer.addView(view, count - 2,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.item_position_height)));

    }

    private void expandPositionHeight() {
        ViewGroup.LayoutParams lps = mSvPositionContainer.getLayoutParams();
        // Replaces the scroll container's height with the max-height dimension, so extra rows
        // scroll inside it.
        lps.height = getResources().getDimensionPixelSize(R.dimen.detail_position_max_height);
        mSvPositionContainer.setLayoutParams(lps);
    }
}
