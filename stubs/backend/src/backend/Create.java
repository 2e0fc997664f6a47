package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the server's side of creating an invitation: the venues of a sport near a point,
 * the extra photos of a published invitation ("invites" row), and its details by chat id.
 */
class Create {

	static void add() {
		Backend.routes.put("venue/recommand/", Create::venues);
		Backend.routes.put("invitesport/photo/", Create::photo);
		Backend.routes.put("invitesport/cdetail/", Create::detail);
	}

	/** the venues of sport type (all without one), nearest to coordinates "lon,lat" first, 10 a page */
	private static Object venues(Backend.Call c) {
		String[] at = (c.p("coordinates").contains(",") ? c.p("coordinates") : Invites.HOME[0] + "," + Invites.HOME[1]).split(",");
		double[] from = {Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim())};
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject v : Backend.items("venues")) {
			if (c.p("type").isEmpty() || c.p("type").equals(Accounts.str(v, "tagname"))) {
				String[] p = Accounts.str(v, "coordinates").split(",");
				double m = Invites.meters(from, Double.parseDouble(p[0]), Double.parseDouble(p[1]));
				JsonObject o = new JsonObject();
				o.addProperty("pid", Accounts.str(v, "pid"));
				o.addProperty("name", Accounts.str(v, "name"));
				o.addProperty("address", Accounts.str(v, "address"));
				JsonObject d = new JsonObject();
				d.addProperty("m", String.valueOf(Math.round(m)));
				d.addProperty("km", String.format(Locale.US, "%.2f", m / 1000));
				o.add("distance", d);
				found.add(o);
			}
		}
		found.sort(Comparator.comparingDouble(o -> Double.parseDouble(o.getAsJsonObject("distance").get("m").getAsString())));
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

	/** adds a photo to the caller's invitation */
	private static Object photo(Backend.Call c) {
		JsonObject me = c.user();
		JsonObject row = Backend.find("invites", "id", c.p("invitesport_id"));
		if (row == null || !Accounts.str(row, "user_id").equals(Accounts.str(me, "id"))) {
			throw new Backend.Refused(404, "no such invitation of yours");
		}
		if (c.p("photo").isEmpty()) {
			return Backend.status("1", "没有图片");
		}
		String photos = Accounts.str(row, "photos");
		row.addProperty("photos", (photos.isEmpty() ? "" : photos + ",") + Backend.picture(c.p("photo")));
		return Backend.ok(new JsonObject());
	}

	/** the invitation of chat conv_id, as the share page is made from it */
	private static Object detail(Backend.Call c) {
		c.user();
		JsonObject row = Backend.find("invites", "conv_id", c.p("conv_id"));
		if (row == null) {
			throw new Backend.Refused(404, "no such invitation");
		}
		JsonObject venue = Backend.find("venues", "pid", Accounts.str(row, "venue"));
		JsonObject creater = Backend.find("users", "id", Accounts.str(row, "user_id"));
		JsonObject d = new JsonObject();
		d.addProperty("created_time", Accounts.str(row, "created"));
		d.addProperty("wel_message", Accounts.str(row, "wel_message"));
		d.addProperty("gender", Accounts.str(row, "sex"));
		d.addProperty("venue", venue != null ? Accounts.str(venue, "name") : Accounts.str(row, "place"));
		d.addProperty("place", venue != null ? Accounts.str(venue, "address") : Accounts.str(row, "place"));
		d.addProperty("tagname", Invites.sport(row));
		d.addProperty("creater", creater == null ? "" : Accounts.str(creater, "username"));
		d.addProperty("creater_avatar", creater == null ? "" : Accounts.str(creater, "avatar"));
		JsonArray photos = new JsonArray();
		for (String url : Accounts.str(row, "photos").split(",")) {
			if (url.length() > 0) {
				JsonObject p = new JsonObject();
				p.addProperty("url", url);
				photos.add(p);
			}
		}
		d.add("photos", photos);
		JsonArray participator = new JsonArray();
		for (String id : Invites.members(row)) {
			JsonObject u = Backend.find("users", "id", id);
			JsonObject p = new JsonObject();
			p.addProperty("avatar", u == null ? "" : Accounts.str(u, "avatar"));
			participator.add(p);
		}
		d.add("participator", participator);
		JsonObject o = Backend.ok(new JsonObject());
		o.add("detail", d);
		return o;
	}
}
