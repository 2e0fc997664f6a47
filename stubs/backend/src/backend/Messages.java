package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Stands in for the group chat part of the app's server: invitations to a sports invitation's group
 * ("invitations": user_id the sender, to_id the receiver, state 0 new, 1 accepted, 2 rejected),
 * their answers, and a group's members and leaving it. Groups are the "invites" rows: user_id the
 * creator, members the comma list of those who joined, conv_id the group chat.
 */
class Messages {

	static void add() {
		Backend.routes.put("invitation/received/", Messages::received);
		Backend.routes.put("invitation/accept/", c -> answer(c, "1"));
		Backend.routes.put("invitation/reject/", c -> answer(c, "2"));
		Backend.routes.put("invitation/addm/", Messages::addm);
		Backend.routes.put("invitesport/users/", Messages::users);
		Backend.routes.put("invitesport/quit/", Messages::quit);
	}

	private static void setMembers(JsonObject group, List<String> ids) {
		group.addProperty("members", String.join(",", ids.subList(1, ids.size())));
	}

	private static JsonObject group(String id) {
		JsonObject group = Backend.find("invites", "id", id);
		if (group == null) {
			throw new Backend.Refused(404, "no such invitation");
		}
		return group;
	}

	/** the invitations sent to me, with their sender and group */
	private static Object received(Backend.Call c) {
		String me = Accounts.str(c.user(), "id");
		JsonArray results = new JsonArray();
		for (JsonObject i : Backend.items("invitations")) {
			if (Accounts.str(i, "to_id").equals(me)) {
				results.add(show(i));
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", results.size());
		o.add("results", results);
		return o;
	}

	private static JsonObject show(JsonObject i) {
		JsonObject o = new JsonObject();
		for (String f : new String[] {"id", "created", "state", "message"}) {
			o.addProperty(f, Accounts.str(i, f));
		}
		o.addProperty("accepted", String.valueOf(Accounts.str(i, "state").equals("1")));
		o.addProperty("rejected", String.valueOf(Accounts.str(i, "state").equals("2")));
		o.addProperty("viewed", String.valueOf(!Accounts.str(i, "state").equals("0")));
		JsonObject u = Backend.find("users", "id", Accounts.str(i, "user_id"));
		JsonObject user = new JsonObject();
		for (String f : new String[] {"id", "username", "avatar", "category", "session_id", "gender"}) {
			user.addProperty(f, u == null ? "" : Accounts.str(u, f));
		}
		o.add("user_detail", user);
		JsonObject g = Backend.find("invites", "id", Accounts.str(i, "invitesport_id"));
		JsonObject venue = g == null ? null : Backend.find("venues", "pid", Accounts.str(g, "venue"));
		String tag = g == null ? "" : Invites.sport(g);
		JsonObject sport = Backend.find("sports", "tagname", tag);
		JsonObject detail = new JsonObject();
		detail.addProperty("id", Accounts.str(i, "invitesport_id"));
		detail.addProperty("conversation_id", g == null ? "" : Accounts.str(g, "conv_id"));
		detail.addProperty("tag", tag);
		detail.addProperty("tagc", sport == null ? "" : Accounts.str(sport, "name"));
		detail.addProperty("venue_name", venue != null ? Accounts.str(venue, "name") : g == null ? "" : Accounts.str(g, "place"));
		o.add("invitesport_detail", detail);
		return o;
	}

	/** accepting puts me in the group */
	private static Object answer(Backend.Call c, String state) {
		JsonObject me = c.user();
		JsonObject i = Backend.find("invitations", "id", c.p("invitation_id"));
		if (i == null || !Accounts.str(i, "to_id").equals(Accounts.str(me, "id"))) {
			throw new Backend.Refused(404, "no such invitation");
		}
		if (state.equals("1")) {
			JsonObject group = group(Accounts.str(i, "invitesport_id"));
			List<String> ids = Invites.members(group);
			if (!ids.contains(Accounts.str(me, "id"))) {
				ids.add(Accounts.str(me, "id"));
				setMembers(group, ids);
			}
			Im.member(Accounts.str(group, "conv_id"), Accounts.str(me, "id"), true);
		}
		i.addProperty("state", state);
		return Backend.ok(show(i));
	}

	/** a member invites user_id to the group invitesport_id */
	private static Object addm(Backend.Call c) {
		JsonObject me = c.user();
		JsonObject group = group(c.p("invitesport_id"));
		if (!Invites.members(group).contains(Accounts.str(me, "id"))) {
			return Backend.status("1", "不是群成员");
		}
		if (Backend.find("users", "id", c.p("user_id")) == null) {
			throw new Backend.Refused(404, "no such user");
		}
		JsonObject i = new JsonObject();
		i.addProperty("invitesport_id", c.p("invitesport_id"));
		i.addProperty("user_id", Accounts.str(me, "id"));
		i.addProperty("to_id", c.p("user_id"));
		i.addProperty("state", "0");
		i.addProperty("message", c.p("message"));
		i.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		return Backend.ok(show(Backend.add("invitations", i)));
	}

	/** the group's members as the chat settings read them */
	private static Object users(Backend.Call c) {
		c.user();
		JsonArray results = new JsonArray();
		for (String id : Invites.members(group(c.p("pid")))) {
			JsonObject u = Backend.find("users", "id", id);
			JsonObject user = new JsonObject();
			for (String f : new String[] {"id", "username", "avatar"}) {
				user.addProperty(f, u == null ? "" : Accounts.str(u, f));
			}
			JsonObject o = new JsonObject();
			o.add("user_detail", user);
			results.add(o);
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", results.size());
		o.add("results", results);
		return o;
	}

	/** one who joined leaves the group; its creator can't */
	private static Object quit(Backend.Call c) {
		String me = Accounts.str(c.user(), "id");
		JsonObject group = group(c.p("pid"));
		List<String> ids = Invites.members(group);
		if (!ids.contains(me) || ids.get(0).equals(me)) {
			return Backend.status("1", "不能退出");
		}
		ids.remove(me);
		setMembers(group, ids);
		Im.member(Accounts.str(group, "conv_id"), me, false);
		return Backend.status("0", "ok");
	}
}
