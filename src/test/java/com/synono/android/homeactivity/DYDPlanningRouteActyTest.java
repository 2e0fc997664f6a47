/*
 * Tests the route map screen in the two modes chosen by the roadmap extra: showing a given track,
 * and picking points for a venue. The helpers open the screen and run queued main-thread work,
 * count overlays of one type on the Baidu map, move the map centre and tap the pick icon, and open
 * the node list. Picked points become markers joined by one walking polyline per neighbouring
 * pair, so n points give n markers and n-1 lines. The device position comes from the
 * baidu.location system property, which is cleared after each test so the default position applies
 * again.
 */
package com.synono.android.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.synono.android.move.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DYDPlanningRouteActyTest {

	private static void idle() {
		// Runs every task queued on the main looper, so work the screen posted is done before the
		// next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static DYDPlanningRouteActy open(Intent extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DYDPlanningRouteActy.class).putExtras(extras);
		DYDPlanningRouteActy activity = Robolectric.buildActivity(DYDPlanningRouteActy.class, intent).setup().get();
		// Idling right after setup lets the screen's start-up work finish, including the first fix
		// that centres the map.
		idle();
		return activity;
	}

	private static BaiduMap map(DYDPlanningRouteActy activity) {
		return ((TextureMapView) activity.findViewById(R.id.mapView)).getMap();
	}

	private static int count(DYDPlanningRouteActy activity, Class<? extends Overlay> type) {
		int n = 0;
		for (Overlay o : map(activity).getOverlays()) {
			// isInstance also matches subclasses of the given overlay type.
			n += type.isInstance(o) ? 1 : 0;
		}
		return n;
	}

	/** the user drags the map so that its centre is at lat, lng, then taps the pick icon */
	private static void pick(DYDPlanningRouteActy activity, double lat, double lng) {
		// The map is moved, not tapped: the pick icon takes whatever point lies at the centre,
		// here at zoom 14.
		map(activity).animateMapStatus(MapStatusUpdateFactory.newMapStatus(
				new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(14).build()));
		activity.findViewById(R.id.selectionstartingpoint).performClick();
		idle();
	}

	private static ListView nodes(DYDPlanningRouteActy activity) {
		// The node list shows only after the dialog view is clicked; the track test checks that
		// linelist is visible afterwards.
		activity.findViewById(R.id.dialog).performClick();
		return (ListView) activity.findViewById(R.id.linelistview);
	}

	@Test
	public void showsARunningTrackWithAWalkingRouteBetweenItsPoints() {
		DYDPlanningRouteActy activity = open(new Intent().putExtra("roadmap", "6").putExtra("tagname", "running")
				.putExtra("Track_points", "39.915,116.404,39.920,116.410,39.930,116.420"));
		assertEquals("跑步线路", ((TextView) activity.findViewById(R.id.textview)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.chaungjian).getVisibility());
		// Three points give three markers and two walking lines, one for each neighbouring pair.
		assertEquals(3, count(activity, Marker.class));
		assertEquals(2, count(activity, Polyline.class));
		ListView list = nodes(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linelist).getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		// Each row's first child holds the address, and its second child is the delete control
		// that the deletion test clicks.
		View first = ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		assertEquals("北京市东城区天安门广场", ((TextView) first.findViewById(R.id.lineaddress)).getText().toString());
	}

	@Test
	public void picksVenueNodesFromTheMapCentreAndReturnsThem() {
		DYDPlanningRouteActy activity = open(new Intent().putExtra("roadmap", "7"));
		assertEquals("选取场馆位置", ((TextView) activity.findViewById(R.id.textview)).getText().toString());
		// the first fix (the default position 39.915,116.404) centred the map: the first pick
		activity.findViewById(R.id.selectionstartingpoint).performClick();
		idle();
		pick(activity, 39.93, 116.42);
		// Two picks give two markers and one line between them.
		assertEquals(2, count(activity, Marker.class));
		assertEquals(1, count(activity, Polyline.class));
		activity.findViewById(R.id.chaungjian).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// Returns result code 2 with the points in pick order, joined as lat,lng. The doubles
		// print in their shortest form, so 39.93 appears rather than 39.930.
		assertEquals(2, shadow.getResultCode());
		Intent result = shadow.getResultIntent();
		assertEquals("39.915,116.404,39.93,116.42", result.getStringExtra("plannstr"));
		assertEquals("北京市东城区天安门广场", result.getStringExtra("staddress"));
		// Both picks resolve to the same address, so the start and end addresses match here.
		assertEquals("北京市东城区天安门广场", result.getStringExtra("endaddress"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deletingANodeRedrawsTheRoute() {
		DYDPlanningRouteActy activity = open(new Intent().putExtra("roadmap", "7"));
		pick(activity, 39.915, 116.404);
		pick(activity, 39.92, 116.41);
		pick(activity, 39.93, 116.42);
		// Three picks give two lines before any deletion.
		assertEquals(2, count(activity, Polyline.class));
		ListView list = nodes(activity);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
		// Clicking the second child of the middle row deletes that node. The two nodes left are
		// redrawn with two markers and one line.
		row.getChildAt(1).performClick();
		idle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, count(activity, Marker.class));
		assertEquals(1, count(activity, Polyline.class));
	}

	@Test
	public void noWalkingRouteBetweenTwoPicksOfTheSamePoint() {
		DYDPlanningRouteActy activity = open(new Intent().putExtra("roadmap", "7"));
		pick(activity, 39.92, 116.41);
		// A second tap without moving the map adds no node: the list keeps one entry, no toast
		// appears, and no line is drawn.
		activity.findViewById(R.id.selectionstartingpoint).performClick();
		idle();
		assertEquals(1, nodes(activity).getAdapter().getCount());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(activity, Polyline.class));
	}

	@Test
	public void backToMyLocation() {
		// Set before open so the screen's fix uses it; defaultPosition clears it after the test.
		System.setProperty("baidu.location", "31.238,121.481");
		DYDPlanningRouteActy activity = open(new Intent().putExtra("roadmap", "7"));
		pick(activity, 31.30, 121.50);
		activity.findViewById(R.id.image).performClick();
		// The image view recentres the map on the current fix and says so in a toast; the centre
		// must then match the property exactly.
		assertEquals("回到我的位置", ShadowToast.getTextOfLatestToast());
		LatLng centre = map(activity).getMapStatus().target;
		assertEquals(31.238, centre.latitude, 1e-9);
		assertEquals(121.481, centre.longitude, 1e-9);
	}

	@After
	public void defaultPosition() {
		System.clearProperty("baidu.location");
	}
}
