// Stand-in for AMap search's LocalWeatherLiveResult (not served by a registry).
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
}
