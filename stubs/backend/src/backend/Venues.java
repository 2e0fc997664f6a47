package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the venue part of the app's server: a venue's details, the invitations made in a
 * venue, and the people near a position. Invitations are kept as launch receives them (venue,
 * conv_id, tagname, wel_message, sex, number, timeDate, user_id; "members" the other user ids).
 */
class Venues {

	static void add() {
		Map<String, Backend.Handler> r = Backend.routes;
		r.put("venue/detail/", c -> {
			JsonObject venue = Backend.find("venues", "pid", c.p("pid"));
			if (venue == null) {
				throw new Backend.Refused(404, "no such venue");
			}
			return venue.deepCopy();
		});
		r.put("venue/nearby/", Venues::offers);
		r.put("user/nearby/", Venues::people);
	}

	/** the invitations in venue pid, newest first, as the venue screen reads them */
	static Object offers(Backend.Call c) {
		JsonObject viewer = c.viewer();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject row : Backend.items("invites")) {
			if (Accounts.str(row, "venue").equals(c.p("pid"))) {
				rows.add(0, offer(row, viewer));
			}
		}
		return page(rows, c.p("page"));
	}

	static JsonObject offer(JsonObject row, JsonObject viewer) {
		JsonObject o = new JsonObject();
		String[][] fields = {{"id", "id"}, {"conversation_id", "conv_id"}, {"wel_message", "wel_message"},
				{"gender", "sex"}, {"people_num", "number"}, {"duration", "timeDate"}, {"created", "created"}};
		for (String[] f : fields) {
			o.addProperty(f[0], Accounts.str(row, f[1]));
		}
		o.addProperty("tagname", Invites.sport(row));
		List<String> members = Invites.members(row);
		JsonArray participators = new JsonArray();
		for (String id : members) {
			JsonObject u = Backend.find("users", "id", id);
			if (u != null) {
				JsonObject p = new JsonObject();
				p.addProperty("id", id);
				p.addProperty("name", Accounts.str(u, "username"));
				p.addProperty("avatar", Accounts.str(u, "avatar"));
				p.addProperty("gender", Accounts.str(u, "gender"));
				participators.add(p);
			}
		}
		JsonObject u = Backend.find("users", "id", members.get(0));
		JsonObject creater = new JsonObject();
		creater.addProperty("userid", members.get(0));
		creater.addProperty("username", u == null ? "" : Accounts.str(u, "username"));
		creater.addProperty("avatar", u == null ? "" : Accounts.str(u, "avatar"));
		o.add("creater", creater);
		o.add("participators", participators);
		o.addProperty("member_count", String.valueOf(members.size()));
		o.addProperty("joined", viewer != null && members.contains(Accounts.str(viewer, "id")) ? "1" : "0");
		return o;
	}

	/** the users within 50 km of coordinates ("lon,lat", else the caller's last position), nearest first */
	static Object people(Backend.Call c) {
		JsonObject me = c.user();
		String point = c.p("coordinates").length() > 0 ? c.p("coordinates") : Accounts.str(me, "coordinate");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject u : Backend.items("users")) {
			String at = Accounts.str(u, "coordinate");
			if (at.isEmpty() || point.isEmpty() || c.p("gender").length() > 0 && !c.p("gender").equals(Accounts.str(u, "gender"))) {
				continue;
			}
			double metres = distance(point, at);
			if (metres <= 50000) {
				JsonObject p = new JsonObject();
				p.addProperty("pid", Accounts.str(u, "id"));
				p.addProperty("username", Accounts.str(u, "username"));
				p.addProperty("image_url", Accounts.str(u, "avatar"));
				JsonObject d = new JsonObject();
				d.addProperty("km", String.format(Locale.ROOT, "%.2f", metres / 1000));
				d.addProperty("m", String.valueOf(Math.round(metres)));
				p.add("distance", d);
				rows.add(p);
			}
		}
		rows.sort(Comparator.comparingLong(p -> p.getAsJsonObject("distance").get("m").getAsLong()));
		return page(rows, c.p("page"));
	}

	/** great-circle metres between two "lon,lat" points */
	static double distance(String a, String b) {
		String[] p = a.split(","), q = b.split(",");
		double lat1 = Math.toRadians(Double.parseDouble(p[1].trim())), lat2 = Math.toRadians(Double.parseDouble(q[1].trim()));
		double dLon = Math.toRadians(Double.parseDouble(q[0].trim()) - Double.parseDouble(p[0].trim()));
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** {count, results}: page (1 when empty) of 10 */
	static JsonObject page(List<JsonObject> rows, String page) {
		int n = page.isEmpty() ? 1 : Integer.parseInt(page);
		JsonArray results = new JsonArray();
		for (int i = (n - 1) * 10; i < Math.min(rows.size(), n * 10); i++) {
			results.add(rows.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", rows.size());
		o.add("results", results);
		return o;
	}
}
