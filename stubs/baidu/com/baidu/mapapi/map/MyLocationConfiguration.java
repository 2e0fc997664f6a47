// Stand-in for the Baidu my-location configuration: only its mode type is named by callers.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}
}
