// Stand-in for AMap search's PoiSearch (not served by a registry): places by keyword, handed on to
// Android's Geocoder (AndroidGeocoding).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AndroidGeocoding;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // Category is ignored and the city only joins the keyword text, unlike AMap, which filters
        // by both.
        String place = query.city == null || query.city.isEmpty() ? query.keyword : query.keyword + ", " + query.city;
        AndroidGeocoding.run(context,
                geocoder -> geocoder.getFromLocationName(place, query.pageSize * (query.pageNum + 1)),
                (addresses, code) -> {
                    if (listener == null) {
                        return;
                    }
                    ArrayList<PoiItem> pois = new ArrayList<>();
                    for (int i = query.pageSize * query.pageNum; i < addresses.size(); i++) {
                        Address address = addresses.get(i);
                        pois.add(AndroidGeocoding.toPoi(address));
                    }
                    listener.onPoiSearched(new PoiResult(pois, query), code);
                });
    }
}
