/*
 * Lets the user type a keyword and pick a point of interest from an asynchronous AMap POI search,
 * limited to the city code passed in the intent. Each text change that yields a new, non-blank
 * keyword calls searchPois, which replaces the shared query field. onPoiSearched then drops any
 * callback whose query is not that latest one, and either shows the items that have coordinates or
 * falls back to showNoResult. Tapping a result row ends the screen with the chosen PoiItem under
 * "point" and the typed text under "searchName".
 */
package com.belrebex.qoffice.biz.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.navigation.adapter.PositionSearchAdapter;
import com.belrebex.qoffice.biz.navigation.itemdecoration.PositionSearchItemDecoration;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class PositionSearchActivity extends SwipeBackActivity implements PoiSearch.OnPoiSearchListener {

    private RecyclerView resultList;
    private PositionSearchAdapter adapter = null;
    private String cityCode = ""; //城市的区号
    private String lastKeyword = ""; //最近一次搜索的关键字
    /**
     * Rebuilt on each successful search, keeping only the items with a non-null LatLonPoint.
     */
    private List<PoiItem> poiItems = null;
    /**
     * Holds the most recent query so onPoiSearched can recognise results that belong to an earlier
     * keyword.
     */
    private PoiSearch.Query query = null;
    private EditText searchInput;
    private FontIcon clearButton;
    private View noResultView;
    private TextView noResultText;

    /**
     * The caller gets the picked item in onActivityResult, with resultCode used here as the
     * request code; cityCode limits the search to that city and may be empty.
     */
    public static void start(Activity activity, String cityCode, int resultCode) {
        Intent intent = new Intent(activity, PositionSearchActivity.class);
        intent.putExtra("cityCode", cityCode);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positionsearch);
        cityCode = getIntent().getStringExtra("cityCode");
        initBack();
        initViews();
    }

    private void initViews() {
        noResultView = findViewById(com.belrebex.base.R.id.no_result_view);
        noResultText = (TextView) findViewById(com.belrebex.base.R.id.tv_no_result);
        searchInput = (EditText) findViewById(com.belrebex.base.R.id.et_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text, or text equal to the keyword already searched, starts no search;
                // instead the no-result view is hidden and the adapter is detached, so the list
                // shows nothing.
                if (s == null || StringUtils.isNullOrBlank(s.toString()) || lastKeyword.equals(s.toString())) {
                    noResultView.setVisibility(View.GONE);
                    resultList.setVisibility(View.VISIBLE);
                    resultList.setAdapter(null);
                } else {
                    // The keyword is stored before searching so that showNoResult and the repeat
                    // check above can both use it.
                    lastKeyword = s.toString();
                    searchPois(lastKeyword);
                }
            }
        });
        clearButton = (FontIcon) findViewById(com.belrebex.base.R.id.img_delete);
        // The clear icon routes to this activity's onClick, which empties the input and so reaches
        // the blank-text branch above.
        clearButton.setOnClickListener(this);

        resultList = (RecyclerView) findViewById(R.id.aps_recycleview);
        resultList.addItemDecoration(new PositionSearchItemDecoration());
    }

    /**
     * 根据关键词搜索POI
     *
     * @param keyword 搜索的关键词
     */
    private void searchPois(String keyword) {
        // Uses an empty type argument and asks for a single page, page 0, of up to 100000 items,
        // so each keyword produces one callback.
        query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(100000);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 展示无结果的view
     */
    private void showNoResult(String keyword) {
        noResultView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        int blue = getResources().getColor(R.color.c_brand);
        SpannableString spannableString = new SpannableString(getString(com.belrebex.base.R.string.no_result_hint, keyword));
        // The colored range starts at character 4 and runs for keyword.length() characters, so it
        // covers the keyword only when the formatted hint places the keyword at that offset.
        spannableString.setSpan(new ForegroundColorSpan(blue), 4, 4 + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noResultText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.base.R.id.img_delete:
                searchInput.setText("");
                break;
            case R.id.send_item://选择了某个item
                // Rows must carry their PoiItem as the view tag; if the tag is missing or the item
                // has no coordinates, the screen stays open.
                if (v.getTag() == null || !(v.getTag() instanceof PoiItem)) {
                    break;
                }
                PoiItem item = (PoiItem) v.getTag();
                if (item == null || item.getLatLonPoint() == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("point", item);
                intent.putExtra("searchName", searchInput.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
        // super.onClick runs after the switch for every id, including right after finish().
        super.onClick(v);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Callbacks from an older query, or arriving after the input was cleared, are ignored.
        if (StringUtils.isNullOrBlank(searchInput.getText().toString())
                || (result != null && result.getQuery() != null && !result.getQuery().equals(query))) {
            return;
        }
        // rCode 1000 is the only code treated as success; any other code, an empty list, or a list
        // in which no item has coordinates ends in showNoResult with the last keyword.
        if (rCode == 1000) {
            if (result != null && result.getPois() != null && result.getPois().size() > 0) {
                poiItems = new ArrayList<>();
                for (PoiItem item : result.getPois()) {
                    if (item == null || item.getLatLonPoint() == null) {
                        continue;
                    }
                    poiItems.add(item);
                }

                if (poiItems != null && poiItems.size() > 0) {
                    noResultView.setVisibility(View.GONE);
                    resultList.setVisibility(View.VISIBLE);
                    // A new adapter is built for each result set, and this activity is passed in
                    // alongside the items.
                    adapter = new PositionSearchAdapter(poiItems, this);
                    resultList.setAdapter(adapter);
                    resultList.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    showNoResult(lastKeyword);
                }
            } else {
                showNoResult(lastKeyword);
            }
        } else {
            showNoResult(lastKeyword);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
