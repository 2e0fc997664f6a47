// Stand-in for Baidu location options. The stand-in has one source and reports coordinates as set,
// so only the scan span is kept.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;

	public void setOpenGps(boolean open) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String type) {
	}

	public void setIsNeedAddress(boolean need) {
	}

	public void setNeedDeviceDirect(boolean need) {
	}

	// A span of 1000 ms or more repeats the fix at that interval; less gives one fix.
	public void setScanSpan(int span) {
		scanSpan = span;
	}
}
