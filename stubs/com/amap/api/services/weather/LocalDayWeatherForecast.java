// Stand-in for AMap search's LocalDayWeatherForecast (not served by a registry): one day's forecast.
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
    private String date;
    private String dayWeather;
    private String dayTemp;
    private String nightTemp;

    public String getDate() {
        return date;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }
}
