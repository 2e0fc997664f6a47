// Stand-in for a Baidu driving route result (named by the listener; the stand-in plans walking routes only).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
