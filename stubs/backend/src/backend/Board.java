package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the friends list of the app's server (friends/), which the tactical board's player
 * picker reads: the users paired with me in "friends" (user_id, friend_id, either way round).
 */
class Board {

	static void add() {
		Backend.routes.put("friends/", Board::friends);
	}

	private static Object friends(Backend.Call c) {
		JsonObject me = c.user();
		JsonArray results = new JsonArray();
		for (JsonObject u : Backend.items("users")) {
			if (u != me && Accounts.pair("friends", me, u) != null) {
				JsonObject o = new JsonObject();
				for (String f : new String[] {"id", "username", "avatar", "session_id", "category"}) {
					o.addProperty(f, Accounts.str(u, f));
				}
				JsonObject chat = Accounts.pair("chats", me, u);
				o.addProperty("con_id", chat == null ? "" : Accounts.str(chat, "conv_id"));
				results.add(o);
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", results.size());
		o.add("results", results);
		return o;
	}
}
