package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the invitation part of the app's server: publishing a sports invitation (at a
 * venue, or at a position or along a route), the invitations near the caller, and joining one.
 * Invitations ("invites") are kept as launch receives them, with venue the venue pid, user_id the
 * creator and members the other user ids; the list shows them with the distance from the caller.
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
			from = point(Accounts.str(me, "coordinate"));
		}
		double limit = c.p("sortid").equals("1") ? 5000 : c.p("sortid").equals("2") ? 10000 : Double.MAX_VALUE;
		String gender = c.p("activityid").isEmpty() ? "0" : c.p("activityid");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject row : Backend.items("invites")) {
			JsonObject o = show(row, me);
			double m = meters(from, Double.parseDouble(o.get("longitude").getAsString()), Double.parseDouble(o.get("latitude").getAsString()));
			if (c.p("tag").length() > 0 && !c.p("tag").equals(o.get("tagname").getAsString()) || m > limit
					|| !gender.equals("0") && !gender.equals(o.get("gender").getAsString())) {
				continue;
			}
			JsonObject d = new JsonObject();
			d.addProperty("m", String.valueOf(Math.round(m)));
			d.addProperty("km", String.format(Locale.US, "%.2f", m / 1000));
			o.add("distance", d);
			found.add(0, o); // newest first where the order ties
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

	/** the creator (user_id) and the members who joined (comma list) */
	static List<String> members(JsonObject row) {
		List<String> ids = new ArrayList<>();
		ids.add(Accounts.str(row, "user_id"));
		for (String id : Accounts.str(row, "members").split(",")) {
			if (id.length() > 0 && !ids.contains(id)) {
				ids.add(id);
			}
		}
		return ids;
	}

	/** an invitation's sport: its own, else (made in a venue without one) the venue's */
	static String sport(JsonObject row) {
		JsonObject venue = Backend.find("venues", "pid", Accounts.str(row, "venue"));
		return Accounts.str(row, "tagname").isEmpty() && venue != null ? Accounts.str(venue, "tagname") : Accounts.str(row, "tagname");
	}

	/** an invitation as the list reads it: at its venue, else at its coordinate */
	private static JsonObject show(JsonObject row, JsonObject me) {
		JsonObject o = new JsonObject();
		o.addProperty("pid", Accounts.str(row, "id"));
		o.addProperty("is_official", "0");
		JsonObject venue = Backend.find("venues", "pid", Accounts.str(row, "venue"));
		double[] at = point(venue != null ? Accounts.str(venue, "coordinates") : Accounts.str(row, "coordinate"));
		o.addProperty("longitude", String.valueOf(at[0]));
		o.addProperty("latitude", String.valueOf(at[1]));
		o.addProperty("locale", venue != null ? Accounts.str(venue, "name") : Accounts.str(row, "place"));
		o.addProperty("tagname", sport(row));
		String[][] fields = {{"created_time", "created"}, {"start_time", "start_time"}, {"wel_message", "wel_message"},
				{"gender", "sex"}, {"people_num", "number"}, {"duration", "timeDate"}, {"track_points", "track_points"}};
		for (String[] f : fields) {
			o.addProperty(f[0], Accounts.str(row, f[1]));
		}
		List<String> ids = members(row);
		o.addProperty("member_count", String.valueOf(ids.size()));
		o.addProperty("joined", me != null && ids.contains(Accounts.str(me, "id")) ? "1" : "0");
		JsonArray participators = new JsonArray();
		for (String id : ids) {
			JsonObject u = Backend.find("users", "id", id);
			JsonObject p = new JsonObject();
			p.addProperty("userId", id);
			p.addProperty("name", Accounts.str(u, "username"));
			p.addProperty("avatar", Accounts.str(u, "avatar"));
			p.addProperty("gender", Accounts.str(u, "gender"));
			participators.add(p);
		}
		o.add("participators", participators);
		JsonObject creater = new JsonObject();
		creater.addProperty("userid", ids.get(0));
		creater.addProperty("username", participators.get(0).getAsJsonObject().get("name").getAsString());
		creater.addProperty("avatar", participators.get(0).getAsJsonObject().get("avatar").getAsString());
		o.add("creater", creater);
		JsonArray photos = new JsonArray();
		for (String url : Accounts.str(row, "photos").split(",")) {
			if (url.length() > 0) {
				JsonObject p = new JsonObject();
				p.addProperty("url", url);
				photos.add(p);
			}
		}
		o.add("photos", photos);
		JsonObject track = new JsonObject();
		track.addProperty("start_location", Accounts.str(row, "start_location"));
		track.addProperty("end_location", Accounts.str(row, "end_location"));
		o.add("track_location", track);
		return o;
	}

	/** adds the caller to the members (within the number, "0" no limit) and answers the group chat's id */
	private static Object join(Backend.Call c) {
		JsonObject me = c.user();
		JsonObject row = Backend.find("invites", "id", c.p("invitesport_id"));
		if (row == null) {
			throw new Backend.Refused(404, "no such invitation");
		}
		List<String> ids = members(row);
		if (!ids.contains(Accounts.str(me, "id"))) {
			int max = Integer.parseInt(Accounts.str(row, "number").isEmpty() ? "0" : Accounts.str(row, "number"));
			if (max > 0 && ids.size() >= max) {
				return Backend.status("1", "人数已满");
			}
			ids.add(Accounts.str(me, "id"));
			row.addProperty("members", String.join(",", ids.subList(1, ids.size())));
		}
		Im.member(Accounts.str(row, "conv_id"), Accounts.str(me, "id"), true);
		JsonObject o = Backend.ok(new JsonObject());
		o.addProperty("conversation_id", Accounts.str(row, "conv_id"));
		return o;
	}

	/** publishes an invitation as launch receives it: venue "1" at venue pid, else at coordinate "lon,lat" with place */
	private static Object launch(Backend.Call c) {
		JsonObject me = c.user();
		JsonObject row = new JsonObject();
		if (c.p("venue").equals("1")) {
			JsonObject venue = Backend.find("venues", "pid", c.p("pid"));
			if (venue == null) {
				return Backend.status("1", "没有这个场馆");
			}
			row.addProperty("venue", c.p("pid"));
		} else if (!c.p("coordinate").contains(",")) {
			return Backend.status("1", "没有位置");
		}
		for (String f : new String[] {"coordinate", "place", "tagname", "conv_id", "wel_message", "timeDate", "number", "sex",
				"track_points", "start_location", "end_location"}) {
			row.addProperty(f, c.p(f));
		}
		row.addProperty("start_time", minute(c.p("start_time")));
		row.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		row.addProperty("user_id", Accounts.str(me, "id"));
		row.addProperty("members", "");
		row.addProperty("photos", c.p("photo").isEmpty() ? "" : Backend.picture(c.p("photo")));
		JsonObject o = Backend.ok(new JsonObject());
		o.addProperty("invitesport_id", Backend.add("invites", row).get("id").getAsString());
		return o;
	}

	/** "lon,lat" as {lon, lat} */
	private static double[] point(String lonLat) {
		String[] p = lonLat.split(",");
		return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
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
