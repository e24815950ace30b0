/*
 * Lets the user type a place name, looks it up with the AMap POI search inside the city code
 * supplied by the caller, and returns the chosen place as an AddressVo result. Each accepted text
 * change starts an asynchronous search, and onPoiSearched fills poiItems only when its query still
 * matches the field. Tapping a listed POI returns its coordinates, title and snippet, while
 * tapping the row that echoes the typed text returns a text-only AddressVo. Both paths end in
 * finishWithAddress with RESULT_OK.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.AddressVo;
import com.belrebex.qoffice.biz.workbench.newcalendar.adapter.PoiAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends SwipeBackActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.belrebex.base.R.id.et_search)
    EditText etSearch;
    @BindView(com.belrebex.base.R.id.img_delete)
    FontIcon imgDelete;
    @BindView(com.belrebex.base.R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.input_tv)
    TextView inputTv;
    @BindView(R.id.input_layout)
    FrameLayout inputLayout;
    @BindView(R.id.input_content_line)
    View inputContentLine;

    /**
     * poiItems is handed to the adapter in onCreate, and onPoiSearched clears and refills it in
     * place rather than replacing it.
     */
    private PoiAdapter poiAdapter;
    private List<PoiItem> poiItems = new ArrayList<>();

    private String cityCode;

    /**
     * The city code travels as the "cityCode" extra and is read back in onCreate; the caller
     * receives the pick in onActivityResult under requestCode.
     */
    public static void start(final Activity act, String cityCode, int requestCode) {
        Intent intent = new Intent(act, SearchAddressActivity.class);
        intent.putExtra("cityCode", cityCode);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);
        cityCode = getIntent().getStringExtra("cityCode");
        setupListeners();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each item view carries its PoiItem as its tag; a tap on an item with no tag or no
        // coordinates does nothing, so the screen stays open.
        poiAdapter = new PoiAdapter(this, poiItems, view -> {
            PoiItem poiItem = (PoiItem) view.getTag();
            if (poiItem != null) {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                if (latLonPoint != null) {
                    // Longitude is passed before latitude.
                    finishWithAddress(new AddressVo(latLonPoint.getLongitude(),
                            latLonPoint.getLatitude(),
                            poiItem.getTitle(),
                            poiItem.getSnippet()));
                }
            }
        });
        recyclerView.setAdapter(poiAdapter);

        // The echo row, divider and result list start hidden and appear only once text is typed
        // and results arrive.
        inputLayout.setVisibility(View.GONE);
        inputContentLine.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        showSoftKeyBoard(this, etSearch);
    }

    private void setupListeners() {
        setOnClickListener(back, view -> finish());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keywords are limited to 30 characters
                if (s.length() > 30) {
                    // Setting the truncated text fires afterTextChanged again with 30 characters,
                    // and that second pass runs the search; setSelection puts the cursor at the
                    // end.
                    CharSequence words = s.subSequence(0, 30);
                    etSearch.setText(words.toString());
                    etSearch.setSelection(30);
                } else {
                    // A non-empty field shows the echo row and starts a new search on every edit;
                    // clearing the field hides all result views.
                    if (!TextUtils.isEmpty(s)) {
                        inputLayout.setVisibility(View.VISIBLE);
                        String content = s.toString();
                        inputTv.setText(content);
                        searchPoi(content);
                    } else {
                        inputLayout.setVisibility(View.GONE);
                        inputContentLine.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        setOnClickListener(imgDelete, view -> etSearch.setText(""));
        // Picking the echo row returns the typed text without coordinates.
        setOnClickListener(inputLayout, view -> {
            String content = inputTv.getText().toString();
            finishWithAddress(new AddressVo(content));
        });
    }

    private void finishWithAddress(AddressVo addressVo) {
        Intent data = new Intent();
        // The address is passed under the "addressVo" key through ExtraObjectRegistry, and the
        // caller reads it back with the same key.
        ExtraObjectRegistry.putToIntent(data, "addressVo", addressVo);
        setResult(RESULT_OK, data);
        finish();
    }

    private void searchPoi(String keywords) {
        // Only the first page, of at most 100 POIs, is requested, so later pages are never shown.
        PoiSearch.Query query = new PoiSearch.Query(keywords, "", cityCode);
        query.setPageNum(0);
        query.setPageSize(100);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Results with any code other than 1000 are dropped without changing the list.
        if (i != 1000) {
            return;
        }
        // A result for a query other than the current field text, or arriving after the field
        // was cleared, is dropped.
        String current = etSearch.getText().toString();
        if (TextUtils.isEmpty(current) || (poiResult != null && poiResult.getQuery() != null
                && !current.equals(poiResult.getQuery().getQueryString()))) {
            return;
        }
        // A null or empty POI set leaves the list empty, which hides the divider and list but
        // keeps the echo row visible.
        poiItems.clear();
        if (poiResult != null && CollectionUtils.isNotEmpty(poiResult.getPois())) {
            poiItems.addAll(poiResult.getPois());
        }
        if (CollectionUtils.isNotEmpty(poiItems)) {
            inputContentLine.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter receives the current field text as its keyword.
            poiAdapter.setKeyword(etSearch.getText().toString());
        } else {
            inputContentLine.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
