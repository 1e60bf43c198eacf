// Stand-in for the Baidu map SDK's GeoCodeResult (address to point); the app only receives it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
