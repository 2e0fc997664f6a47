package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

/**
 * Stands in for the IM service's server (LeanCloud's), on the host im.example: the conversations
 * ("rooms": id, name, members the IM client ids, attributes, messages), which the app's IM client
 * (stubs/leancloud) creates, joins, quits, sends to and reads. The rooms this server hands out are
 * made here from the seed, and its routes put users in and out of them (member()), as the real
 * server does through the IM service's API.
 */
class Im {

	static void add() {
		Backend.routes.put("im/rooms/", Im::rooms);
		for (JsonObject s : Backend.items("stars")) {
			room(str(s, "conv_id"), str(s, "name"));
		}
		for (JsonObject e : Backend.items("activities")) {
			room(str(e, "conv_id"), str(e, "title"));
			for (JsonElement id : e.getAsJsonArray("members")) {
				member(str(e, "conv_id"), id.getAsString(), true);
			}
		}
		for (JsonObject i : Backend.items("invites")) {
			JsonObject venue = Backend.find("venues", "pid", str(i, "venue"));
			room(str(i, "conv_id"), venue != null ? str(venue, "name") : str(i, "place"));
			for (String id : Invites.members(i)) {
				member(str(i, "conv_id"), id, true);
			}
		}
	}

	private static String str(JsonObject o, String field) {
		return Accounts.str(o, field);
	}

	/** the room of that id, made (with no members) where it isn't yet */
	static synchronized JsonObject room(String id, String name) {
		JsonObject room = Backend.find("rooms", "id", id);
		if (room == null) {
			room = new JsonObject();
			room.addProperty("id", id);
			room.addProperty("name", name);
			room.add("members", new JsonArray());
			room.add("attributes", new JsonObject());
			room.add("messages", new JsonArray());
			Backend.items("rooms").add(room);
		}
		return room;
	}

	/** puts the user (by id) in the room or takes them out, under their IM client id (session_id) */
	static synchronized void member(String roomId, String userId, boolean in) {
		JsonObject u = Backend.find("users", "id", userId);
		JsonObject room = Backend.find("rooms", "id", roomId);
		if (u != null && room != null) {
			client(room, str(u, "session_id"), in);
		}
	}

	/** puts the IM client in the room (once) or takes it out */
	private static void client(JsonObject room, String client, boolean in) {
		JsonArray members = room.getAsJsonArray("members");
		members.remove(new JsonPrimitive(client));
		if (in) {
			members.add(client);
		}
	}

	/**
	 * POST (name, members comma list, attributes JSON) makes a room; <id>/: GET the room;
	 * <id>/members/: POST client joins, DELETE <client>/ quits; <id>/messages/: POST from, text or
	 * latitude and longitude (members only), GET ?limit= the last messages, oldest first
	 */
	private static synchronized Object rooms(Backend.Call c) {
		if (c.rest(0).isEmpty()) {
			JsonObject room = room(UUID.randomUUID().toString().replace("-", ""), c.p("name"));
			for (String m : c.p("members").split(",")) {
				if (m.length() > 0) {
					client(room, m, true);
				}
			}
			if (!c.p("attributes").isEmpty()) {
				room.add("attributes", new JsonParser().parse(c.p("attributes")));
			}
			return shown(room);
		}
		JsonObject room = Backend.find("rooms", "id", c.rest(0));
		if (room == null) {
			throw new Backend.Refused(404, "conversation not found: " + c.rest(0));
		}
		if (c.rest(1).equals("members")) {
			client(room, c.method.equals("DELETE") ? c.rest(2) : c.p("client"), c.method.equals("POST"));
		} else if (c.rest(1).equals("messages")) {
			JsonArray messages = room.getAsJsonArray("messages");
			if (c.method.equals("GET")) {
				int limit = c.p("limit").isEmpty() ? 100 : Integer.parseInt(c.p("limit"));
				JsonArray last = new JsonArray();
				for (int i = Math.max(0, messages.size() - limit); i < messages.size(); i++) {
					last.add(messages.get(i));
				}
				JsonObject o = new JsonObject();
				o.add("results", last);
				return o;
			}
			if (!room.getAsJsonArray("members").contains(new JsonPrimitive(c.p("from")))) {
				throw new Backend.Refused(403, "not a member of " + c.rest(0));
			}
			JsonObject m = new JsonObject();
			for (String f : new String[] {"from", "text", "latitude", "longitude"}) {
				if (c.params.containsKey(f)) {
					m.addProperty(f, c.p(f));
				}
			}
			m.addProperty("timestamp", System.currentTimeMillis());
			messages.add(m);
			JsonObject o = shown(room);
			o.add("message", m);
			return o;
		}
		return shown(room);
	}

	/** a room without its messages */
	private static JsonObject shown(JsonObject room) {
		JsonObject o = room.deepCopy();
		o.remove("messages");
		return o;
	}
}
