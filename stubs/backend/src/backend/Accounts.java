package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the account part of the app's server: password and social login, the profile,
 * sign-up and password reset by a verification code (printed to the log, no SMS), profile fields
 * and the update check. A token is "Authorization: Token <t>".
 */
class Accounts {

	/** what user/info/ and user/oinfo/ show of a user */
	static final String[] PROFILE = {"id", "username", "status", "category", "intro", "avatar", "background", "hobby",
			"social_source", "is_social", "sign", "gender", "city", "province", "coordinate", "session_id"};
	/** phone -> the code last sent to it */
	static final Map<String, String> codes = new ConcurrentHashMap<>();
	private static final Random random = new Random();

	static void add() {
		Map<String, Backend.Handler> r = Backend.routes;
		r.put("user/login/", Accounts::login);
		r.put("social/login/", Accounts::social);
		r.put("user/info/", c -> profile(c.user()));
		r.put("user/oinfo/", Accounts::oinfo);
		r.put("user/account/", Accounts::account);
		r.put("smscode/register/", c -> code(c.p("phone"), false));
		r.put("smscode/forget-nl/", c -> code(c.p("phone"), true));
		r.put("smscode/forget/", c -> code(str(c.user(), "phone"), true));
		r.put("user/register/", Accounts::register);
		r.put("user/password-reset-fog-nl/", c -> reset(Backend.find("users", "phone", c.p("phone")), c));
		r.put("user/password-reset-fog/", c -> reset(c.user(), c));
		r.put("user/username-reset/", Accounts::rename);
		r.put("user/gender/", set("gender"));
		r.put("user/sign/", set("sign"));
		r.put("user/hobby/", set("hobby"));
		r.put("user/city/", set("city"));
		r.put("user/province/", set("province"));
		r.put("user/coordinate/", c -> {
			c.user().addProperty("coordinate", c.p("longitude") + "," + c.p("latitude"));
			return Backend.status("0", "ok");
		});
		r.put("user/avatar/", picture("avatar"));
		r.put("user/background/", picture("background"));
		r.put("system/update/", Accounts::update);
	}

	static String str(JsonObject o, String field) {
		return o.has(field) ? o.get(field).getAsString() : "";
	}

	static JsonObject profile(JsonObject u) {
		JsonObject o = new JsonObject();
		for (String f : PROFILE) {
			o.addProperty(f, str(u, f));
		}
		return o;
	}

	/** a new token for the user, with its session_id */
	private static JsonObject token(JsonObject u) {
		String t = UUID.randomUUID().toString().replace("-", "");
		Backend.tokens.put(t, str(u, "id"));
		JsonObject o = new JsonObject();
		o.addProperty("token", t);
		o.addProperty("session_id", str(u, "session_id"));
		o.addProperty("id", str(u, "id"));
		return Backend.ok(o);
	}

	private static JsonObject newUser() {
		JsonObject u = new JsonObject();
		for (String f : PROFILE) {
			u.addProperty(f, "");
		}
		u.addProperty("status", "0");
		u.addProperty("gender", "0");
		u.addProperty("is_social", "false");
		u.addProperty("avatar", Backend.MEDIA + "avatar.png");
		u.addProperty("background", Backend.MEDIA + "background.png");
		u.addProperty("session_id", UUID.randomUUID().toString().replace("-", ""));
		return u;
	}

	private static Object login(Backend.Call c) {
		JsonObject u = Backend.find("users", "username", c.p("username"));
		if (u == null) {
			u = Backend.find("users", "phone", c.p("username"));
		}
		if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(c.p("password"))) {
			return Backend.status("1", "用户名或密码错误");
		}
		return token(u);
	}

	private static Object social(Backend.Call c) {
		if (c.p("openid").isEmpty() || c.p("type").isEmpty() || c.p("access_token").isEmpty()) {
			return Backend.status("1", "登录失败");
		}
		for (JsonObject u : Backend.items("users")) {
			if (str(u, "social_source").equals(c.p("type")) && str(u, "openid").equals(c.p("openid"))) {
				return token(u);
			}
		}
		JsonObject u = newUser();
		u.addProperty("is_social", "true");
		u.addProperty("social_source", c.p("type"));
		u.addProperty("openid", c.p("openid"));
		Backend.add("users", u);
		u.addProperty("username", c.p("type") + u.get("id").getAsString());
		return token(u);
	}

	private static Object oinfo(Backend.Call c) {
		JsonObject u = Backend.find("users", "id", c.p("user_id"));
		if (u == null) {
			throw new Backend.Refused(404, "no such user");
		}
		JsonObject o = profile(u);
		JsonObject me = c.viewer();
		o.addProperty("friends", me != null && pair("friends", me, u) != null ? "1" : "0");
		JsonObject chat = me == null ? null : pair("chats", me, u);
		o.addProperty("conv_id", chat == null ? "" : str(chat, "conv_id"));
		return o;
	}

	/** the item of the collection that joins the two users (user_id, friend_id), either way round */
	static JsonObject pair(String name, JsonObject a, JsonObject b) {
		for (JsonObject o : Backend.items(name)) {
			String x = str(o, "user_id"), y = str(o, "friend_id");
			if (x.equals(str(a, "id")) && y.equals(str(b, "id")) || x.equals(str(b, "id")) && y.equals(str(a, "id"))) {
				return o;
			}
		}
		return null;
	}

	/** whether the phone (or the token's user) has an account, and one with a password */
	private static Object account(Backend.Call c) {
		JsonObject u = c.viewer() != null ? c.viewer() : Backend.find("users", "phone", c.p("phone"));
		JsonObject o = Backend.ok(new JsonObject());
		o.addProperty("registered", u == null ? "0" : "1");
		o.addProperty("has_password", u == null || str(u, "password").isEmpty() ? "0" : "1");
		return o;
	}

	/** sends a code to a phone that must (or must not) have an account */
	private static Object code(String phone, boolean registered) {
		if (phone.isEmpty()) {
			return Backend.status("1", "请输入手机号");
		}
		if ((Backend.find("users", "phone", phone) != null) != registered) {
			return Backend.status("1", registered ? "该手机号未注册" : "该手机号已注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("backend: verification code for " + phone + ": " + code);
		return Backend.status("0", "验证码已发送");
	}

	private static boolean codeOk(String phone, Backend.Call c) {
		return !c.p("code").isEmpty() && c.p("code").equals(codes.get(phone));
	}

	private static Object register(Backend.Call c) {
		String phone = c.p("phone");
		if (Backend.find("users", "phone", phone) != null) {
			return Backend.status("1", "该手机号已注册");
		}
		if (!codeOk(phone, c) || c.p("password").isEmpty()) {
			return Backend.status("1", "验证码错误");
		}
		codes.remove(phone);
		JsonObject u = newUser();
		u.addProperty("phone", phone);
		u.addProperty("password", c.p("password"));
		u.addProperty("username", c.p("username").isEmpty() ? phone : c.p("username"));
		return token(Backend.add("users", u));
	}

	private static Object reset(JsonObject u, Backend.Call c) {
		if (u == null) {
			return Backend.status("1", "该手机号未注册");
		}
		if (!codeOk(str(u, "phone"), c) || c.p("password").isEmpty()) {
			return Backend.status("1", "验证码错误");
		}
		codes.remove(str(u, "phone"));
		u.addProperty("password", c.p("password"));
		return Backend.status("0", "密码已修改");
	}

	private static Object rename(Backend.Call c) {
		JsonObject u = c.user();
		String name = c.p("new_username");
		JsonObject other = Backend.find("users", "username", name);
		if (name.isEmpty() || other != null && other != u) {
			return Backend.status("1", "用户名不可用");
		}
		u.addProperty("username", name);
		return Backend.status("0", "ok");
	}

	/** a path that sets the profile field of the same name */
	private static Backend.Handler set(String field) {
		return c -> {
			c.user().addProperty(field, c.p(field));
			return Backend.status("0", "ok");
		};
	}

	/** a path that takes a Base64 picture for the profile field of the same name */
	private static Backend.Handler picture(String field) {
		return c -> {
			JsonObject u = c.user();
			if (c.p(field).isEmpty()) {
				return Backend.status("1", "没有图片");
			}
			u.addProperty(field, Backend.picture(c.p(field)));
			JsonObject o = Backend.ok(new JsonObject());
			o.addProperty(field, str(u, field));
			return o;
		};
	}

	/** the newest release for the platform, and whether it is newer than current_version */
	private static Object update(Backend.Call c) {
		JsonObject latest = null;
		for (JsonObject r : Backend.items("releases")) {
			if (str(r, "platform").equals(c.p("platform")) && (latest == null || newer(str(r, "version"), str(latest, "version")))) {
				latest = r;
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("update", latest != null && newer(str(latest, "version"), c.p("current_version")) ? "1" : "0");
		data.addProperty("update_content", latest == null ? "" : str(latest, "update_content"));
		data.addProperty("need_confirm", latest == null ? "0" : str(latest, "need_confirm"));
		data.addProperty("update_url", latest == null ? "" : str(latest, "update_url"));
		JsonObject o = Backend.ok(new JsonObject());
		o.add("data", data);
		return o;
	}

	/** whether version a is above b, compared number by number ("1.10" > "1.9") */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
