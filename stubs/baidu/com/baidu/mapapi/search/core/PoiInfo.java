// Stand-in for a Baidu point of interest.
package com.baidu.mapapi.search.core;

public class PoiInfo {
	public String address;
}
