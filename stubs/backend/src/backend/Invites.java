package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the invitation part of the app's server: publishing a sports invitation (at a
 * venue or at a position or along a route), the invitations near the caller, and joining one.
 * Stored items ("invitesports") keep the creator and member user ids; a list answer shows them
 * as the app reads them, with the distance from the caller's coordinate.
 */
class Invites {

	/** where a caller without a stored coordinate is taken to be: longitude, latitude */
	static final double[] HOME = {116.404, 39.915};

	static void add() {
		Backend.routes.put("invitesport/nearbyu/", c -> nearby(c, c.user()));
		Backend.routes.put("invitesport/nearby/", c -> nearby(c, c.viewer()));
		Backend.routes.put("invitesport/join/", Invites::join);
		Backend.routes.put("invitesport/launch/", Invites::launch);
	}

	/** filters: tag, sortid (0 any, 1 within 5 km, 2 within 10 km), activityid (gender 0/1/2); order: productid 0-6 */
	private static Object nearby(Backend.Call c, JsonObject me) {
		double[] from = HOME;
		if (me != null && Accounts.str(me, "coordinate").contains(",")) {
			String[] p = Accounts.str(me, "coordinate").split(",");
			from = new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])};
		}
		double limit = c.p("sortid").equals("1") ? 5000 : c.p("sortid").equals("2") ? 10000 : Double.MAX_VALUE;
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject i : Backend.items("invitesports")) {
			double m = meters(from, Double.parseDouble(Accounts.str(i, "longitude")), Double.parseDouble(Accounts.str(i, "latitude")));
			if (c.p("tag").length() > 0 && !c.p("tag").equals(Accounts.str(i, "tagname")) || m > limit
					|| !c.p("activityid").isEmpty() && !c.p("activityid").equals("0") && !c.p("activityid").equals(Accounts.str(i, "gender"))) {
				continue;
			}
			JsonObject o = show(i, me);
			JsonObject d = new JsonObject();
			d.addProperty("m", String.valueOf(Math.round(m)));
			d.addProperty("km", String.format(Locale.US, "%.2f", m / 1000));
			o.add("distance", d);
			found.add(o);
		}
		Comparator<JsonObject> near = Comparator.comparingDouble(o -> Double.parseDouble(o.getAsJsonObject("distance").get("m").getAsString()));
		Comparator<JsonObject> people = Comparator.comparingInt(o -> o.get("member_count").getAsInt());
		Comparator<JsonObject> end = Comparator.comparingLong(Invites::end);
		switch (c.p("productid")) {
		case "2": found.sort(near.reversed()); break;
		case "3": found.sort(people.reversed()); break;
		case "4": found.sort(people); break;
		case "5": found.sort(end); break;
		case "6": found.sort(end.reversed()); break;
		default: found.sort(near);
		}
		int page = c.p("page").isEmpty() ? 1 : Integer.parseInt(c.p("page"));
		JsonArray shown = new JsonArray();
		for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
			shown.add(found.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", String.valueOf(found.size()));
		o.add("results", shown);
		return o;
	}

	/** an invitation as the list reads it */
	private static JsonObject show(JsonObject i, JsonObject me) {
		JsonObject o = new JsonObject();
		o.addProperty("pid", Accounts.str(i, "id"));
		for (String f : new String[] {"is_official", "tagname", "longitude", "latitude", "created_time", "start_time", "locale",
				"wel_message", "gender", "people_num", "duration", "track_points"}) {
			o.addProperty(f, Accounts.str(i, f));
		}
		JsonArray members = i.getAsJsonArray("members");
		o.addProperty("member_count", String.valueOf(members.size()));
		o.addProperty("joined", me != null && members.contains(me.get("id")) ? "1" : "0");
		JsonObject u = Backend.find("users", "id", Accounts.str(i, "creater_id"));
		JsonObject creater = new JsonObject();
		creater.addProperty("userid", Accounts.str(u, "id"));
		creater.addProperty("username", Accounts.str(u, "username"));
		creater.addProperty("avatar", Accounts.str(u, "avatar"));
		o.add("creater", creater);
		JsonArray participators = new JsonArray();
		for (JsonElement id : members) {
			JsonObject m = Backend.find("users", "id", id.getAsString());
			JsonObject p = new JsonObject();
			p.addProperty("userId", Accounts.str(m, "id"));
			p.addProperty("name", Accounts.str(m, "username"));
			p.addProperty("avatar", Accounts.str(m, "avatar"));
			p.addProperty("gender", Accounts.str(m, "gender"));
			participators.add(p);
		}
		o.add("participators", participators);
		JsonArray photos = new JsonArray();
		for (JsonElement url : i.getAsJsonArray("photos")) {
			JsonObject p = new JsonObject();
			p.addProperty("url", url.getAsString());
			photos.add(p);
		}
		o.add("photos", photos);
		JsonObject track = new JsonObject();
		track.addProperty("start_location", Accounts.str(i, "start_location"));
		track.addProperty("end_location", Accounts.str(i, "end_location"));
		o.add("track_location", track);
		return o;
	}

	/** adds the caller to the members (within the limit) and answers the group chat's id */
	private static Object join(Backend.Call c) {
		JsonObject me = c.user();
		JsonObject i = Backend.find("invitesports", "id", c.p("invitesport_id"));
		if (i == null) {
			throw new Backend.Refused(404, "no such invitation");
		}
		JsonArray members = i.getAsJsonArray("members");
		if (!members.contains(me.get("id"))) {
			int max = Integer.parseInt(Accounts.str(i, "people_num"));
			if (max > 0 && members.size() >= max) {
				return Backend.status("1", "人数已满");
			}
			members.add(me.get("id"));
		}
		JsonObject o = Backend.ok(new JsonObject());
		o.addProperty("conversation_id", Accounts.str(i, "conv_id"));
		return o;
	}

	/** publishes an invitation: venue "1" at the venue pid, else at coordinate "lon,lat" (a route with its points) */
	private static Object launch(Backend.Call c) {
		JsonObject me = c.user();
		JsonObject i = new JsonObject();
		if (c.p("venue").equals("1")) {
			JsonObject v = Backend.find("venues", "pid", c.p("pid"));
			if (v == null) {
				return Backend.status("1", "没有这个场馆");
			}
			String[] p = Accounts.str(v, "coordinates").split(",");
			i.addProperty("longitude", p[0]);
			i.addProperty("latitude", p[1]);
			i.addProperty("locale", Accounts.str(v, "name"));
			i.addProperty("tagname", Accounts.str(v, "tagname"));
		} else {
			String[] p = c.p("coordinate").split(",");
			if (p.length < 2) {
				return Backend.status("1", "没有位置");
			}
			i.addProperty("longitude", p[0]);
			i.addProperty("latitude", p[1]);
			i.addProperty("locale", c.p("place"));
			i.addProperty("tagname", c.p("tagname"));
		}
		for (String f : new String[] {"wel_message", "track_points", "start_location", "end_location"}) {
			i.addProperty(f, c.p(f));
		}
		i.addProperty("conv_id", c.p("conv_id"));
		i.addProperty("creater_id", Accounts.str(me, "id"));
		i.addProperty("is_official", "0");
		i.addProperty("gender", c.p("sex").isEmpty() ? "0" : c.p("sex"));
		i.addProperty("people_num", c.p("number").isEmpty() ? "0" : c.p("number"));
		i.addProperty("duration", c.p("timeDate"));
		i.addProperty("start_time", minute(c.p("start_time")));
		i.addProperty("created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		JsonArray members = new JsonArray();
		members.add(me.get("id"));
		i.add("members", members);
		JsonArray photos = new JsonArray();
		if (!c.p("photo").isEmpty()) {
			photos.add(Backend.picture(c.p("photo")));
		}
		i.add("photos", photos);
		JsonObject o = Backend.ok(new JsonObject());
		o.addProperty("invitesport_id", Backend.add("invitesports", i).get("id").getAsString());
		return o;
	}

	/** "2027-1-9 9:05" as "2027-01-09 09:05" */
	private static String minute(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyy-M-d H:m").parse(time.trim()));
		} catch (ParseException e) {
			return time;
		}
	}

	/** when an invitation ends: its start plus duration seconds */
	private static long end(JsonObject o) {
		try {
			long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(o.get("start_time").getAsString()).getTime();
			return start + 1000 * Long.parseLong(o.get("duration").getAsString());
		} catch (ParseException | NumberFormatException e) {
			return 0;
		}
	}

	/** great-circle distance in metres */
	static double meters(double[] from, double lon, double lat) {
		double r = Math.PI / 180, dLat = (lat - from[1]) * r, dLon = (lon - from[0]) * r;
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(from[1] * r) * Math.cos(lat * r) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
