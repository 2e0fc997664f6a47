package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the stars part of the app's server: the stars list, a star's or an activity's page
 * (fans, following, fan room, introduction), following and unfollowing, a coach's students and
 * teaching materials, a star's works and their likes.
 */
class Stars {

	static void add() {
		Map<String, Backend.Handler> r = Backend.routes;
		r.put("discovery/stars/", Stars::stars);
		r.put("discovery/stars/works/", Stars::works);
		// an activity's page and following; its events stay with the discover paths
		Backend.Handler events = r.get("discovery/activities/");
		r.put("discovery/activities/", c -> !c.rest(0).isEmpty() && c.rest(2).isEmpty() && (c.rest(1).isEmpty() || c.rest(1).equals("attentions"))
				? page("activities", c) : events.answer(c));
	}

	private static String str(JsonObject o, String field) {
		return Accounts.str(o, field);
	}

	/** the list; <id>/: a star's page; <id>/attentions/, <id>/students/, <id>/materials/ (and <id>/materials/<m>/, its page) */
	private static Object stars(Backend.Call c) {
		if (c.rest(0).isEmpty()) {
			JsonArray stars = new JsonArray();
			for (JsonObject s : Backend.items("stars")) {
				JsonObject item = new JsonObject();
				for (String f : new String[] {"id", "name", "photo", "brief"}) {
					item.addProperty(f, str(s, f));
				}
				item.addProperty("fans_num", String.valueOf(fans("stars", s)));
				stars.add(item);
			}
			JsonObject o = Backend.ok(new JsonObject());
			o.add("stars", stars);
			return o;
		}
		if (c.rest(1).equals("materials") && !c.rest(2).isEmpty()) {
			JsonObject m = found("materials", c.rest(2));
			return "<html><body><h1>" + str(m, "name") + "</h1><p>" + str(m, "text") + "</p></body></html>";
		}
		if (c.rest(1).equals("students") || c.rest(1).equals("materials")) {
			found("stars", c.rest(0));
			JsonArray list = new JsonArray();
			for (JsonObject m : Backend.items(c.rest(1))) {
				if (str(m, "star_id").equals(c.rest(0))) {
					list.add(m);
				}
			}
			JsonObject o = Backend.ok(new JsonObject());
			o.add(c.rest(1).equals("students") ? "members" : "materials", list);
			return o;
		}
		return page("stars", c);
	}

	private static JsonObject found(String kind, String id) {
		JsonObject s = Backend.find(kind, "id", id);
		if (s == null) {
			throw new Backend.Refused(404, "not found");
		}
		return s;
	}

	private static JsonObject attention(String userId, String kind, String id) {
		for (JsonObject a : Backend.items("attentions")) {
			if (str(a, "user_id").equals(userId) && str(a, "kind").equals(kind) && str(a, "target").equals(id)) {
				return a;
			}
		}
		return null;
	}

	/** the seed's fans and the app's followers */
	private static int fans(String kind, JsonObject s) {
		int n = s.has("fans") ? s.get("fans").getAsInt() : 0;
		for (JsonObject a : Backend.items("attentions")) {
			if (str(a, "kind").equals(kind) && str(a, "target").equals(str(s, "id"))) {
				n++;
			}
		}
		return n;
	}

	/** GET: the page of a star or activity (its room only for a follower); <id>/attentions/: POST follows, DELETE unfollows */
	private static Object page(String kind, Backend.Call c) {
		JsonObject s = found(kind, c.rest(0));
		if (c.rest(1).equals("attentions")) {
			String user = str(c.user(), "id");
			JsonObject a = attention(user, kind, str(s, "id"));
			JsonObject o = new JsonObject();
			if (c.method.equals("DELETE")) {
				if (a == null) {
					o.addProperty("message", "未关注");
					return o;
				}
				Backend.items("attentions").remove(a);
				Im.member(str(s, "conv_id"), user, false);
				o.addProperty("message", "success");
				o.add("conv_id", JsonNull.INSTANCE);
				return o;
			}
			if (a != null) {
				o.addProperty("message", "已关注");
				return o;
			}
			a = new JsonObject();
			a.addProperty("user_id", user);
			a.addProperty("kind", kind);
			a.addProperty("target", str(s, "id"));
			Backend.add("attentions", a);
			Im.member(str(s, "conv_id"), user, true);
			o.addProperty("message", "success");
			o.addProperty("conv_id", str(s, "conv_id"));
			return o;
		}
		JsonObject viewer = c.viewer();
		boolean followed = viewer != null && attention(str(viewer, "id"), kind, str(s, "id")) != null;
		JsonObject o = Backend.ok(new JsonObject());
		o.addProperty("conv_id", followed ? str(s, "conv_id") : "");
		o.addProperty("bg_photo", str(s, kind.equals("stars") ? "bg_photo" : "photo"));
		o.addProperty("fans", String.valueOf(fans(kind, s)));
		o.addProperty("followed", followed ? 1 : 0);
		o.addProperty("intro", str(s, "intro"));
		return o;
	}

	private static JsonObject like(String userId, String workId) {
		for (JsonObject l : Backend.items("work_likes")) {
			if (str(l, "user_id").equals(userId) && str(l, "work_id").equals(workId)) {
				return l;
			}
		}
		return null;
	}

	/** GET ?star_id=: the star's works with their likes; <id>/like/: POST likes, DELETE takes it back */
	private static Object works(Backend.Call c) {
		if (c.rest(0).isEmpty()) {
			JsonObject viewer = c.viewer();
			JsonArray works = new JsonArray();
			for (JsonObject w : Backend.items("works")) {
				if (str(w, "star_id").equals(c.p("star_id"))) {
					JsonObject item = w.deepCopy();
					item.addProperty("id", Integer.parseInt(str(w, "id")));
					int likes = 0;
					for (JsonObject l : Backend.items("work_likes")) {
						if (str(l, "work_id").equals(str(w, "id"))) {
							likes++;
						}
					}
					item.addProperty("like_count", likes);
					item.addProperty("liked", viewer != null && like(str(viewer, "id"), str(w, "id")) != null ? 1 : 0);
					works.add(item);
				}
			}
			JsonObject o = Backend.ok(new JsonObject());
			o.add("works", works);
			return o;
		}
		found("works", c.rest(0));
		String user = str(c.user(), "id");
		JsonObject l = like(user, c.rest(0));
		JsonObject o = new JsonObject();
		if (c.method.equals("DELETE")) {
			if (l == null) {
				o.addProperty("message", "还没有赞过");
				return o;
			}
			Backend.items("work_likes").remove(l);
		} else {
			if (l != null) {
				o.addProperty("message", "已经赞过了");
				return o;
			}
			l = new JsonObject();
			l.addProperty("user_id", user);
			l.addProperty("work_id", c.rest(0));
			Backend.add("work_likes", l);
		}
		o.addProperty("message", "success");
		return o;
	}
}
