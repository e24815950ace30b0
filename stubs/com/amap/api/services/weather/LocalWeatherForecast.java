// Stand-in for AMap search's LocalWeatherForecast (not served by a registry): the days of a forecast.
package com.amap.api.services.weather;

import java.util.ArrayList;
import java.util.List;

public class LocalWeatherForecast {
    private final List<LocalDayWeatherForecast> days = new ArrayList<>();

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return days;
    }
}
