/*
 * Lets the user pick the event address: no address, the place nearest the current location, the
 * address passed in, or one found by SearchAddressActivity. onCreate reads the incoming address,
 * registers with EventBus and asks AMapLocationHelper for a location. A successful EventLocation
 * stores the city code and starts a reverse geocode, whose first POI becomes currentAddress.
 * refreshAddressViews redraws the rows from selectedAddress and currentAddress, and each pick ends
 * in returnResult, which sends selectedAddress back with RESULT_OK.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.AMapLocationHelper;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.AddressVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class SelectAddressActivity extends SwipeBackActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(com.belrebex.base.R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.no_address_check_fi)
    FontIcon noAddressCheckFi;
    @BindView(R.id.no_address_layout)
    RelativeLayout noAddressLayout;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.select_address_1_tv)
    TextView selectAddress1Tv;
    @BindView(R.id.select_desc_1_tv)
    TextView selectDesc1Tv;
    @BindView(R.id.select_address_1_check_fi)
    FontIcon selectAddress1CheckFi;
    @BindView(R.id.select_address_1_layout)
    LinearLayout selectAddress1Layout;
    @BindView(R.id.select_address_2_tv)
    TextView selectAddress2Tv;
    @BindView(R.id.select_address_2_check_fi)
    FontIcon selectAddress2CheckFi;
    @BindView(R.id.select_address_2_layout)
    LinearLayout selectAddress2Layout;

    /**
     * Built on the first code-12 location event and reused afterwards; the isShowing check keeps
     * repeated events from stacking dialogs.
     */
    private CommonDialog locationDialog;
    private AMapLocationHelper activityHelper = new AMapLocationHelper();

    private GeocodeSearch geocodeSearch;
    // 选中的地址，反馈给前一页面，可能传进来，也可能没传
    private AddressVo selectedAddress;
    // 当前定位的地址
    private AddressVo currentAddress;

    /**
     * Set only by a successful location event; until then the search screen is opened with a null
     * city code.
     */
    private String cityCode;

    public static void start(final Activity act, AddressVo addressVo, int requestCode) {
        Intent intent = new Intent(act, SelectAddressActivity.class);
        ExtraObjectRegistry.putToIntent(intent, "addressVo", addressVo);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The address may be absent, in which case the no-address row is checked.
        selectedAddress = (AddressVo) ExtraObjectRegistry.getFromIntent(getIntent(), "addressVo");
        titleTv.setText(R.string.calendar_address);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        setupClickListeners();
        // The location answer arrives later as an EventLocation, so the current-address row starts
        // hidden in the refresh below.
        activityHelper.requestLocation(this);

        refreshAddressViews();
    }

    private void setupClickListeners() {
        // 返回
        setOnClickListener(backFi, view -> finish());
        // 搜索地址
        setOnClickListener(searchLayout, view -> SearchAddressActivity.start(this, cityCode, 30000));
        // 不显示地址
        setOnClickListener(noAddressLayout, view -> {
            // Sends back a null address under the "addressVo" key.
            selectedAddress = null;
            returnResult();
        });
        // 当前地址
        setOnClickListener(addressLayout, view -> {
            // The row is visible only once currentAddress is set, so this returns the located
            // place.
            selectedAddress = currentAddress;
            returnResult();
        });
        // The rows showing the incoming address return it unchanged.
        setOnClickListener(selectAddress1Layout, view -> returnResult());
        setOnClickListener(selectAddress2Layout, view -> returnResult());
    }

    /**
     * Reached from each row tap and from a successful search result; the value sent may be null.
     */
    private void returnResult() {
        Intent data = new Intent();
        ExtraObjectRegistry.putToIntent(data, "addressVo", selectedAddress);
        setResult(RESULT_OK, data);
        finish();
    }

    private void reverseGeocode(final LatLonPoint latLonPoint) {
        // Searches within a radius of 200 around the point using the AMap coordinate type; the
        // answer comes back in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void onEventMainThread(EventLocation event) {
        // The point is built latitude first, unlike AddressVo, which takes longitude first.
        if (event.errorCode == 0) {//成功
            cityCode = event.citycode;
            LatLonPoint latLonPoint = new LatLonPoint(event.lat, event.lng);
            reverseGeocode(latLonPoint);
        } else if (event.errorCode == 12) {//没有权限
            if (locationDialog == null) {
                // The dialog's action opens the system location settings; if no activity can
                // handle that intent, the exception is swallowed and nothing happens.
                locationDialog = new CommonDialog(this, () -> {
                    try {
                        startActivity(new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } catch (Exception e) {
                        // settings page unavailable, ignore
                    }
                });
                // setCancelable(false) keeps back presses and outside taps from dismissing the
                // dialog.
                locationDialog.setCancelable(false);
                locationDialog.setTitle(getString(com.belrebex.base.R.string.open_location_permission));
            }
            if (!locationDialog.isShowing()) {
                locationDialog.show();
            }
        }
    }

    private void refreshAddressViews() {
        if (selectedAddress == null) {
            noAddressCheckFi.setVisibility(View.VISIBLE);
            selectAddress1Layout.setVisibility(View.GONE);
            selectAddress2Layout.setVisibility(View.GONE);
        } else {
            noAddressCheckFi.setVisibility(View.GONE);
            // An isCoordinate of 1 shows the first row with title and address; any other value
            // shows the second row with the title only.
            if (selectedAddress.getIsCoordinate() == 1) {
                selectAddress1Layout.setVisibility(View.VISIBLE);
                selectAddress2Layout.setVisibility(View.GONE);
                selectAddress1Tv.setText(selectedAddress.getTitle());
                selectDesc1Tv.setText(selectedAddress.getAddress());
            } else {
                selectAddress1Layout.setVisibility(View.GONE);
                selectAddress2Layout.setVisibility(View.VISIBLE);
                selectAddress2Tv.setText(selectedAddress.getTitle());
            }
        }
        // The located-place row is shown only after a reverse geocode has set currentAddress.
        if (currentAddress != null) {
            addressLayout.setVisibility(View.VISIBLE);
            addressTv.setText(currentAddress.getTitle());
            descTv.setText(currentAddress.getAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or a result without data leaves the screen open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // A search pick is forwarded straight back to the caller instead of being shown here.
            case 30000:
                selectedAddress = (AddressVo) ExtraObjectRegistry.getFromIntent(data, "addressVo");
                returnResult();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate; without it the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Codes other than 1000 leave currentAddress unchanged.
        if (i != 1000) {
            return;
        }
        // 搜索出当前位置的周边地址
        if (regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null
                && CollectionUtils.isNotEmpty(regeocodeResult.getRegeocodeAddress().getPois())) {
            // Only the first POI near the location is used as the current address.
            PoiItem poiItem = regeocodeResult.getRegeocodeAddress().getPois().get(0);
            if (poiItem != null && poiItem.getLatLonPoint() != null) {
                currentAddress = new AddressVo(poiItem.getLatLonPoint().getLongitude(),
                        poiItem.getLatLonPoint().getLatitude(),
                        poiItem.getTitle(),
                        poiItem.getSnippet());
                refreshAddressViews();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
