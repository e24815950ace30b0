// Stand-in for AMap search's WeatherSearch (not served by a registry; the weather service behind it
// cannot be had). It answers every query on the main thread with AMap's "no data" code and no result.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {
    public static final int NO_DATA = 1901;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int code);
    }

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (query != null && query.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                listener.onWeatherLiveSearched(null, NO_DATA);
            } else {
                listener.onWeatherForecastSearched(null, NO_DATA);
            }
        });
    }
}
