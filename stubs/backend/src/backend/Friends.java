package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stands in for the friends-circle part of the app's server: the feed and one user's posts, a new
 * post and its photos, comments, stars, deleting one's own post, and complaints.
 */
class Friends {

	static void add() {
		Backend.routes.put("friendscycle/list/", c -> page(c, null));
		Backend.routes.put("friendscycle/user-list/", c -> page(c, c.p("user_id")));
		Backend.routes.put("friendscycle/comment/", Friends::comment);
		Backend.routes.put("friendscycle/star/", Friends::star);
		Backend.routes.put("friendscycle/", Friends::post);
		Backend.routes.put("user/complaint/", c -> {
			JsonObject o = new JsonObject();
			o.addProperty("user_id", Accounts.str(c.user(), "id"));
			o.addProperty("type", c.p("type"));
			o.addProperty("content", c.p("content"));
			Backend.add("complaints", o);
			return Backend.status("0", "投诉成功");
		});
	}

	/** the posts (of one user, or all), newest first, ten a page, each with its author */
	private static Object page(Backend.Call c, String userId) {
		c.user();
		List<JsonObject> posts = new ArrayList<>();
		for (JsonObject p : Backend.items("friendscycle")) {
			if (userId == null || Accounts.str(p, "user_id").equals(userId)) {
				posts.add(p);
			}
		}
		posts.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
		int page = c.p("page").isEmpty() ? 1 : Integer.parseInt(c.p("page"));
		JsonArray results = new JsonArray();
		for (int i = (page - 1) * 10; i < Math.min(posts.size(), page * 10); i++) {
			JsonObject p;
			synchronized (posts.get(i)) {
				p = posts.get(i).deepCopy();
			}
			JsonObject u = Backend.find("users", "id", Accounts.str(p, "user_id"));
			JsonObject detail = new JsonObject();
			for (String f : new String[] {"id", "username", "avatar", "category", "session_id", "gender"}) {
				detail.addProperty(f, u == null ? "" : Accounts.str(u, f));
			}
			p.add("user_detail", detail);
			results.add(p);
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", posts.size());
		o.add("results", results);
		return o;
	}

	private static JsonObject find(String id) {
		JsonObject p = Backend.find("friendscycle", "id", id);
		if (p == null) {
			throw new Backend.Refused(404, "no such post");
		}
		return p;
	}

	private static Object comment(Backend.Call c) {
		JsonObject u = c.user();
		JsonObject p = find(c.p("id"));
		if (c.p("comment").isEmpty()) {
			return Backend.status("1", "评论内容不能为空");
		}
		JsonObject o = new JsonObject();
		o.addProperty("comment", c.p("comment"));
		o.addProperty("reply_user_id", c.p("reply_user_id"));
		o.addProperty("username", Accounts.str(u, "username"));
		o.addProperty("user_id", Accounts.str(u, "id"));
		synchronized (p) {
			p.getAsJsonArray("user_comments").add(o);
		}
		return Backend.status("0", "ok");
	}

	/** cancel "1" takes the user's star back, anything else gives one */
	private static Object star(Backend.Call c) {
		JsonObject u = c.user();
		JsonObject p = find(c.p("id"));
		synchronized (p) {
			JsonArray stars = p.getAsJsonArray("user_stars");
			JsonElement mine = null;
			for (JsonElement s : stars) {
				if (Accounts.str(s.getAsJsonObject(), "user_id").equals(Accounts.str(u, "id"))) {
					mine = s;
				}
			}
			if (c.p("cancel").equals("1") && mine != null) {
				stars.remove(mine);
			} else if (!c.p("cancel").equals("1") && mine == null) {
				JsonObject s = new JsonObject();
				s.addProperty("user_id", Accounts.str(u, "id"));
				s.addProperty("username", Accounts.str(u, "username"));
				stars.add(s);
			}
		}
		return Backend.status("0", "ok");
	}

	/** POST makes a post (or adds a photo to post comment_id); DELETE friendscycle/<id>/ removes one's own */
	private static Object post(Backend.Call c) {
		JsonObject u = c.user();
		if (c.method.equals("DELETE")) {
			JsonObject p = find(c.rest(0));
			if (!Accounts.str(p, "user_id").equals(Accounts.str(u, "id"))) {
				throw new Backend.Refused(403, "not your post");
			}
			Backend.items("friendscycle").remove(p);
			return Backend.status("0", "ok");
		}
		JsonObject p;
		if (!c.p("comment_id").isEmpty()) {
			p = find(c.p("comment_id"));
			if (!Accounts.str(p, "user_id").equals(Accounts.str(u, "id"))) {
				throw new Backend.Refused(403, "not your post");
			}
		} else {
			p = new JsonObject();
			p.addProperty("user_id", Accounts.str(u, "id"));
			p.addProperty("comment", c.p("comment"));
			p.addProperty("district", c.p("district"));
			p.addProperty("date_created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			p.add("photos", new JsonArray());
			p.add("user_stars", new JsonArray());
			p.add("user_comments", new JsonArray());
			Backend.add("friendscycle", p);
		}
		if (!c.p("photo").isEmpty()) {
			JsonObject photo = new JsonObject();
			photo.addProperty("url", Backend.picture(c.p("photo")));
			synchronized (p) {
				p.getAsJsonArray("photos").add(photo);
			}
		}
		JsonObject o = Backend.ok(new JsonObject());
		o.addProperty("comment_id", p.get("id").getAsString());
		return o;
	}
}
