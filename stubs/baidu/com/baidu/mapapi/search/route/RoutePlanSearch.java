// Stand-in for the Baidu route planner: a walking route is the straight line from start to end,
// its length the great-circle distance and its duration that length at walking speed; start and
// end at the same point give no route. Results come on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

public class RoutePlanSearch {
	// metres per second
	private static final double WALKING_SPEED = 1.2;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		double distance = DistanceUtil.getDistance(option.from.location, option.to.location);
		if (distance == 0) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.routeLines = Collections.singletonList(new WalkingRouteLine(new RouteNode(option.from.location),
					new RouteNode(option.to.location), (int) Math.round(distance), (int) Math.round(distance / WALKING_SPEED)));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
		return true;
	}

	// Results not yet delivered are dropped.
	public void destroy() {
		listener = null;
	}
}
