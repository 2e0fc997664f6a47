// Stand-in for Android's Geocoder service (a Google service the test host lacks), as a Robolectric
// shadow named in robolectric.properties: reverse geocoding to the nearest place of a small table,
// in the address lines country, city and district, place.
package geocoder;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GeocoderStandIn {
	private static final Object[][] PLACES = {
			{39.915, 116.404, "北京市东城区", "天安门广场"},
			{39.918, 116.410, "北京市东城区", "南池子大街"},
			{39.905, 116.395, "北京市西城区", "前门西大街"},
			{39.930, 116.430, "北京市东城区", "东单北大街"},
			{39.940, 116.440, "北京市东城区", "东四十条"},
			{39.960, 116.480, "北京市朝阳区", "望京街"},
			{31.238, 121.481, "上海市黄浦区", "人民广场"},
	};

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		Object[] nearest = PLACES[0];
		for (Object[] p : PLACES) {
			if (far(p, latitude, longitude) < far(nearest, latitude, longitude)) {
				nearest = p;
			}
		}
		Address a = new Address(Locale.CHINA);
		a.setLatitude(latitude);
		a.setLongitude(longitude);
		a.setAddressLine(0, "中国");
		a.setAddressLine(1, (String) nearest[2]);
		a.setAddressLine(2, (String) nearest[3]);
		List<Address> found = new ArrayList<Address>();
		found.add(a);
		return found;
	}

	private static double far(Object[] p, double lat, double lon) {
		double dLat = (Double) p[0] - lat, dLon = (Double) p[1] - lon;
		return dLat * dLat + dLon * dLon;
	}
}
