// Stand-in for AMap search's GeocodeResult (not served by a registry): the answer to a forward search,
// which this app does not start.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
