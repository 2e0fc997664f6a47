package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the contacts part of the app's server: finding users, friend requests
 * ("friend_requests": user_id the sender, to_id the receiver, state 0 new, 1 accepted, 2 rejected)
 * and their answers, and the users behind a phone book's numbers. Friends are the "friends" pairs
 * that friends/ lists.
 */
class Contacts {

	static void add() {
		Map<String, Backend.Handler> r = Backend.routes;
		r.put("user/search/", Contacts::search);
		r.put("friend/add/", Contacts::request);
		r.put("friend/requests-rcv/", Contacts::received);
		r.put("friend/accept/", c -> answer(c, c.p("request_id"), "1"));
		r.put("friend/reject/", Contacts::reject);
		r.put("contact/upload/", Contacts::upload);
	}

	private static JsonObject user(JsonObject u) {
		JsonObject o = new JsonObject();
		for (String f : new String[] {"id", "username", "avatar", "category", "session_id", "gender"}) {
			o.addProperty(f, Accounts.str(u, f));
		}
		return o;
	}

	private static JsonObject results(List<JsonObject> items) {
		JsonArray results = new JsonArray();
		for (JsonObject i : items) {
			results.add(i);
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", results.size());
		o.add("results", results);
		return o;
	}

	/** others whose name holds the keyword, or whose phone or id is the keyword */
	private static Object search(Backend.Call c) {
		JsonObject me = c.user();
		String k = c.p("keyword");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject u : Backend.items("users")) {
			if (u != me && !k.isEmpty() && (Accounts.str(u, "username").contains(k) || Accounts.str(u, "phone").equals(k)
					|| Accounts.str(u, "id").equals(k))) {
				found.add(user(u));
			}
		}
		return results(found);
	}

	private static JsonObject show(JsonObject i) {
		JsonObject o = new JsonObject();
		for (String f : new String[] {"id", "created", "state"}) {
			o.addProperty(f, Accounts.str(i, f));
		}
		o.addProperty("accepted", String.valueOf(Accounts.str(i, "state").equals("1")));
		o.addProperty("rejected", String.valueOf(Accounts.str(i, "state").equals("2")));
		o.addProperty("viewed", String.valueOf(!Accounts.str(i, "state").equals("0")));
		JsonObject u = Backend.find("users", "id", Accounts.str(i, "user_id"));
		o.add("user_detail", user(u == null ? new JsonObject() : u));
		return o;
	}

	/** I ask user_id to be my friend; a request still open is not made twice */
	private static Object request(Backend.Call c) {
		JsonObject me = c.user();
		JsonObject to = Backend.find("users", "id", c.p("user_id"));
		if (to == null) {
			throw new Backend.Refused(404, "no such user");
		}
		if (to == me || Accounts.pair("friends", me, to) != null) {
			return Backend.status("1", to == me ? "不能添加自己" : "已经是好友");
		}
		for (JsonObject i : Backend.items("friend_requests")) {
			if (Accounts.str(i, "user_id").equals(Accounts.str(me, "id")) && Accounts.str(i, "to_id").equals(Accounts.str(to, "id"))
					&& Accounts.str(i, "state").equals("0")) {
				return Backend.ok(show(i));
			}
		}
		JsonObject i = new JsonObject();
		i.addProperty("user_id", Accounts.str(me, "id"));
		i.addProperty("to_id", Accounts.str(to, "id"));
		i.addProperty("state", "0");
		i.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		return Backend.ok(show(Backend.add("friend_requests", i)));
	}

	private static Object received(Backend.Call c) {
		String me = Accounts.str(c.user(), "id");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject i : Backend.items("friend_requests")) {
			if (Accounts.str(i, "to_id").equals(me)) {
				found.add(show(i));
			}
		}
		return results(found);
	}

	private static JsonObject mine(Backend.Call c, String id) {
		JsonObject i = Backend.find("friend_requests", "id", id);
		if (i == null || !Accounts.str(i, "to_id").equals(Accounts.str(c.user(), "id"))) {
			throw new Backend.Refused(404, "no such request");
		}
		return i;
	}

	/** accepting makes the sender and me friends */
	private static Object answer(Backend.Call c, String id, String state) {
		JsonObject i = mine(c, id);
		JsonObject from = Backend.find("users", "id", Accounts.str(i, "user_id"));
		if (state.equals("1") && from != null && Accounts.pair("friends", from, c.user()) == null) {
			JsonObject f = new JsonObject();
			f.addProperty("user_id", Accounts.str(from, "id"));
			f.addProperty("friend_id", Accounts.str(c.user(), "id"));
			Backend.add("friends", f);
		}
		i.addProperty("state", state);
		return Backend.ok(show(i));
	}

	/** request_id rejects a request; friend_id (the new friends list's delete, which sends a request's id) removes it */
	private static Object reject(Backend.Call c) {
		if (!c.p("request_id").isEmpty()) {
			return answer(c, c.p("request_id"), "2");
		}
		Backend.items("friend_requests").remove(mine(c, c.p("friend_id")));
		return Backend.status("0", "ok");
	}

	/** the users, other than me, behind the comma separated phone numbers */
	private static Object upload(Backend.Call c) {
		JsonObject me = c.user();
		List<String> phones = Arrays.asList(c.p("phones").replace(" ", "").split(","));
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject u : Backend.items("users")) {
			if (u != me && phones.contains(Accounts.str(u, "phone"))) {
				found.add(user(u));
			}
		}
		return results(found);
	}
}
