// Stand-in for a Baidu geocoding result (named by the listener; the stand-in does no forward geocoding).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
