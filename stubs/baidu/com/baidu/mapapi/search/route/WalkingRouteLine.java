// Stand-in for a Baidu walking route line: its one step is the straight way from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WalkingRouteLine extends RouteLine {
	WalkingRouteLine(RouteNode starting, RouteNode terminal, int distance, int duration) {
		super(starting, terminal, distance, duration);
	}

	public List<WalkingStep> getAllStep() {
		return Collections.singletonList(new WalkingStep(Arrays.asList(getStarting().getLocation(), getTerminal().getLocation())));
	}

	public static class WalkingStep {
		private final List<LatLng> wayPoints;

		WalkingStep(List<LatLng> wayPoints) {
			this.wayPoints = wayPoints;
		}

		public List<LatLng> getWayPoints() {
			return wayPoints;
		}
	}
}
