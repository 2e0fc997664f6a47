package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the discover part of the app's server: the home mix (banners and the goods
 * groups), events (lists, details, sign-up into the event's chat room) and the information feed
 * with its likes and comments (camelCase parameters, status "1" for success and "msg").
 */
class Discover {

	static void add() {
		Map<String, Backend.Handler> r = Backend.routes;
		r.put("mall/mix_info/", c -> Backend.items("mix_info").get(0));
		r.put("discovery/activities/", Discover::events);
		r.put("discovery/activities/signup/", Discover::signup);
		r.put("gallery_moments/list/", Discover::infos);
		r.put("gallery_comment/", Discover::like);
		r.put("gallery_moments/comment/", c -> c.method.equals("POST") ? comment(c) : comments(c));
	}

	private static String str(JsonObject o, String field) {
		return Accounts.str(o, field);
	}

	/** <id>/events/?type=: type "1" the events of star <id>, otherwise all; <event>/events/<kind>/: one event's detail */
	private static Object events(Backend.Call c) {
		if (!c.rest(2).isEmpty()) {
			JsonObject e = Backend.find("activities", "id", c.rest(0));
			if (e == null) {
				throw new Backend.Refused(404, "no such event");
			}
			JsonObject d = e.deepCopy();
			JsonArray members = new JsonArray();
			for (JsonObject u : Backend.items("users")) {
				if (e.has("members") && e.getAsJsonArray("members").contains(u.get("id"))) {
					JsonObject m = new JsonObject();
					m.addProperty("avatar_url", str(u, "avatar"));
					members.add(m);
				}
			}
			d.add("members", members);
			JsonObject o = Backend.ok(new JsonObject());
			o.add("detail", d);
			return o;
		}
		JsonArray events = new JsonArray();
		for (JsonObject e : Backend.items("activities")) {
			if (!c.p("type").equals("1") || str(e, "star_id").equals(c.rest(0))) {
				JsonObject item = e.deepCopy();
				item.addProperty("count", String.valueOf(e.getAsJsonArray("members").size()));
				events.add(item);
			}
		}
		JsonObject o = Backend.ok(new JsonObject());
		o.add("events", events);
		return o;
	}

	/** the user joins the event: "0" with its room, or "40002" (with the room) when already in */
	private static Object signup(Backend.Call c) {
		JsonObject user = c.user();
		JsonObject e = Backend.find("activities", "id", c.p("event_id"));
		if (e == null) {
			return Backend.status("1", "活动不存在");
		}
		JsonArray members = e.getAsJsonArray("members");
		JsonObject o = members.contains(user.get("id")) ? Backend.status("40002", "已报名") : Backend.status("0", "报名成功");
		if (!members.contains(user.get("id"))) {
			members.add(user.get("id"));
		}
		Im.member(str(e, "conv_id"), str(user, "id"), true);
		o.addProperty("conv_id", str(e, "conv_id"));
		return o;
	}

	private static JsonObject answer(String status, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("msg", msg);
		return o;
	}

	private static int count(String name, String field, String value) {
		int n = 0;
		for (JsonObject o : Backend.items(name)) {
			if (str(o, field).equals(value)) {
				n++;
			}
		}
		return n;
	}

	/** the like of a user on an item ("" commentId) or on one of its comments */
	private static JsonObject findLike(String userId, String docId, String commentId) {
		for (JsonObject l : Backend.items("info_ups")) {
			if (str(l, "userId").equals(userId) && str(l, "docId").equals(docId) && str(l, "commentId").equals(commentId)) {
				return l;
			}
		}
		return null;
	}

	/** a page (pageNo, pageSize) of the feed, with the counts and the likes of userId */
	private static Object infos(Backend.Call c) {
		int page = Integer.parseInt(c.p("pageNo").isEmpty() ? "1" : c.p("pageNo"));
		int size = Integer.parseInt(c.p("pageSize").isEmpty() ? "10" : c.p("pageSize"));
		JsonArray list = new JsonArray();
		List<JsonObject> all = Backend.items("infos");
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) {
			JsonObject item = all.get(i).deepCopy();
			String id = str(item, "infoId");
			item.addProperty("reviewCount", count("info_comments", "docId", id));
			int ups = 0;
			for (JsonObject l : Backend.items("info_ups")) {
				if (str(l, "docId").equals(id) && str(l, "commentId").isEmpty()) {
					ups++;
				}
			}
			item.addProperty("ups", ups);
			item.addProperty("isUps", findLike(c.p("userId"), id, "") != null ? 1 : 0);
			list.add(item);
		}
		JsonObject o = new JsonObject();
		o.add("infoList", list);
		return o;
	}

	/** isUps 1 likes, 0 takes the like back; liking twice or taking back a missing like is refused */
	private static Object like(Backend.Call c) {
		String userId = c.p("userId"), docId = c.p("docId"), commentId = c.p("commentId");
		if (userId.isEmpty() || Backend.find("users", "id", userId) == null) {
			return answer("0", "请先登录");
		}
		if (Backend.find("infos", "infoId", docId) == null
				|| !commentId.isEmpty() && Backend.find("info_comments", "id", commentId) == null) {
			return answer("0", "内容不存在");
		}
		JsonObject like = findLike(userId, docId, commentId);
		if (c.p("isUps").equals("1")) {
			if (like != null) {
				return answer("0", "已经赞过了");
			}
			like = new JsonObject();
			like.addProperty("userId", userId);
			like.addProperty("docId", docId);
			like.addProperty("commentId", commentId);
			Backend.add("info_ups", like);
		} else {
			if (like == null) {
				return answer("0", "还没有赞过");
			}
			Backend.items("info_ups").remove(like);
		}
		return answer("1", "ok");
	}

	/** a page (pageNo, count) of an item's comments, each with its replies and the like of userId */
	private static Object comments(Backend.Call c) {
		int page = Integer.parseInt(c.p("pageNo").isEmpty() ? "1" : c.p("pageNo"));
		int size = Integer.parseInt(c.p("count").isEmpty() ? "10" : c.p("count"));
		JsonArray top = new JsonArray();
		for (JsonObject m : Backend.items("info_comments")) {
			if (str(m, "docId").equals(c.p("docId")) && str(m, "parentId").equals("0")) {
				top.add(m);
			}
		}
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(top.size(), page * size); i++) {
			JsonObject m = top.get(i).getAsJsonObject();
			JsonObject item = new JsonObject();
			item.addProperty("id", Integer.parseInt(str(m, "id")));
			for (String f : new String[] {"content", "userName", "createTime", "avatarImgUrl"}) {
				item.addProperty(f, str(m, f));
			}
			item.addProperty("isUps", findLike(c.p("userId"), c.p("docId"), str(m, "id")) != null);
			JsonArray children = new JsonArray();
			for (JsonObject r : Backend.items("info_comments")) {
				if (str(r, "parentId").equals(str(m, "id"))) {
					JsonObject child = new JsonObject();
					for (String f : new String[] {"content", "userName", "avatarImgUrl"}) {
						child.addProperty(f, str(r, f));
					}
					children.add(child);
				}
			}
			item.add("childComments", children);
			list.add(item);
		}
		JsonObject o = new JsonObject();
		o.add("commentList", list);
		return o;
	}

	/** a comment on an item (commentId 0) or a reply to one of its comments; answers the new id */
	private static Object comment(Backend.Call c) {
		String parent = c.p("commentId").isEmpty() ? "0" : c.p("commentId");
		if (c.p("userId").isEmpty() || Backend.find("users", "id", c.p("userId")) == null) {
			return answer("0", "请先登录");
		}
		if (c.p("content").trim().isEmpty()) {
			return answer("0", "评论不能为空");
		}
		if (Backend.find("infos", "infoId", c.p("docId")) == null
				|| !parent.equals("0") && Backend.find("info_comments", "id", parent) == null) {
			return answer("0", "内容不存在");
		}
		JsonObject m = new JsonObject();
		for (String f : new String[] {"docId", "userId", "userName", "avatarImgUrl", "content"}) {
			m.addProperty(f, c.p(f));
		}
		m.addProperty("parentId", parent);
		m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		Backend.add("info_comments", m);
		JsonObject o = answer("1", "ok");
		o.addProperty("commentId", Integer.parseInt(str(m, "id")));
		return o;
	}
}
