/*
 * Each endpoint method names its URL from DydInterfaceUtil and lists its fields as alternating key
 * and value arguments. get turns them into a query string, and post turns them into a urlencoded
 * body, both through form; share_userInfo sends JSON instead, and the DELETE calls send no body.
 * send makes one blocking HttpURLConnection request and returns the body as text. Picture fields
 * are read from files and Base64-encoded by image before they are added as fields.
 */
package com.synono.android.framework.utils;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The app's calls to its server. Each returns the response body, or "" when the request fails.
 * Callers run these on their own threads. A token is sent as "Authorization: Token <t>", whether
 * the caller passes it bare or with the prefix. Pictures travel as Base64 form fields.
 */
public class NetUtil {

	/** share pages have no DydInterfaceUtil constant; they sit beside the others */
	private static final String share = DydInterfaceUtil.http + DydInterfaceUtil.http_address + DydInterfaceUtil.http_edition + "share/";

	/**
	 * A null current_version is left out of the query.
	 */
	public static String update(String platform, String current_version) {
		return get(DydInterfaceUtil.update, null, "platform", platform, "current_version", current_version);
	}

	public static String loginByPost(String username, String password) {
		return post(DydInterfaceUtil.spec, null, "username", username, "password", password);
	}

	public static String logintoByPost(String token) {
		// A GET carrying only the token.
		return get(DydInterfaceUtil.specto, token);
	}

	public static String login(String openid, String access_token, String type) {
		return post(DydInterfaceUtil.login, null, "openid", openid, "access_token", access_token, "type", type);
	}

	public static String register(String phone) {
		return post(DydInterfaceUtil.register, null, "phone", phone);
	}

	public static String Registrationcompleted(String phone, String code, String password) {
		return post(DydInterfaceUtil.Registrationcompleted, null, "phone", phone, "code", code, "password", password);
	}

	public static String forgets(String phone) {
		return post(DydInterfaceUtil.forgets, null, "phone", phone);
	}

	public static String Nonlandingreset(String phone, String code, String password) {
		return post(DydInterfaceUtil.Nonlandingreset, null, "phone", phone, "code", code, "password", password);
	}

	public static String forget(String token) {
		// post with no fields still sends an empty urlencoded body.
		return post(DydInterfaceUtil.forget, token);
	}

	public static String Loginreset(String token, String code, String password) {
		return post(DydInterfaceUtil.Loginreset, token, "code", code, "password", password);
	}

	public static String share_userInfo(Object share) {
		// The object is serialized to JSON with Gson and posted without a token.
		return send("POST", NetUtil.share, null, new Gson().toJson(share), "application/json; charset=UTF-8");
	}

	public static String leancloudjoin(String key, String value, String token) {
		// The caller chooses the field name as well as its value.
		return post(DydInterfaceUtil.leancloud, token, key, value);
	}

	public static String LeanCloudID(String key, String value, String token) {
		// Same request as leancloudjoin.
		return leancloudjoin(key, value, token);
	}

	public static String chatroom(String friend_id, String conv_id, String token) {
		return post(DydInterfaceUtil.chats, token, "friend_id", friend_id, "conv_id", conv_id);
	}

	public static String getchatroom(String pid, String token) {
		return get(DydInterfaceUtil.users, token, "pid", pid);
	}

	public static String invitation_quit(String pid, String token) {
		return post(DydInterfaceUtil.invitation_quit, token, "pid", pid);
	}

	public static String new_yaoyue(String token) {
		return get(DydInterfaceUtil.new_yaoyue, token);
	}

	public static String informationList(Map<String, Object> map) {
		// pairs flattens the map, so the map's iteration order fixes the parameter order.
		return get(DydInterfaceUtil.intresting, null, pairs(map));
	}

	public static String Fabulous(Map<String, Object> map) {
		return post(DydInterfaceUtil.gallery_favorstar, null, pairs(map));
	}

	public static String free_comment(Map<String, Object> map) {
		return get(DydInterfaceUtil.gallery_comment, null, pairs(map));
	}

	public static String comment(Map<String, Object> map) {
		return post(DydInterfaceUtil.gallery_comment, null, pairs(map));
	}

	public static String comment(String id, String comment, String reply_user_id, String token) {
		// Comment on a friends-feed post, unlike the map-based overload above.
		return post(DydInterfaceUtil.dydfriends_comment, token, "id", id, "comment", comment, "reply_user_id", reply_user_id);
	}

	public static String dydfridends(String token, int page) {
		// An int page becomes its decimal string through String.valueOf in form.
		return get(DydInterfaceUtil.dydfriends, token, "page", page);
	}

	public static String userlist(String token, String user_id, int page) {
		return get(DydInterfaceUtil.userlist, token, "user_id", user_id, "page", page);
	}

	public static String favorstar(String id, String cancel, String token) {
		return post(DydInterfaceUtil.favorstar, token, "id", id, "cancel", cancel);
	}

	public static String deletefriend(String token, String id) {
		// The id is appended to the path with a trailing slash, e.g. "12" gives deletefriend +
		// "12/".
		return send("DELETE", DydInterfaceUtil.deletefriend + id + "/", token, null, null);
	}

	public static String createsay(List<String> photos, String comment, String token, String isnew, String district) {
		// Only the first photo path is sent; a missing list or an unreadable file leaves the photo
		// field out.
		String photo = photos == null || photos.isEmpty() ? null : image(photos.get(0));
		return post(DydInterfaceUtil.create_saysay, token, "comment", comment, "isnew", isnew, "district", district, "photo", photo);
	}

	public static String createsaysay(String photo, String token, String isnew, String comment_id) {
		// If the file can't be read, image returns null and the photo field is omitted.
		return post(DydInterfaceUtil.create_saysay, token, "photo", image(photo), "isnew", isnew, "comment_id", comment_id);
	}

	public static String imageupdata(String path, String token) {
		return post(DydInterfaceUtil.avatar, token, "avatar", image(path));
	}

	public static String imagebackground(String path, String token) {
		return post(DydInterfaceUtil.background, token, "background", image(path));
	}

	public static String create_sex(String token, String sex) {
		return post(DydInterfaceUtil.sex, token, "gender", sex);
	}

	public static String hobby(String hobby, String token) {
		return post(DydInterfaceUtil.hobby, token, "hobby", hobby);
	}

	public static String sign(String sign, String token) {
		return post(DydInterfaceUtil.sign, token, "sign", sign);
	}

	public static String province(String province, String token) {
		return post(DydInterfaceUtil.province, token, "province", province);
	}

	public static String city(String city, String token) {
		return post(DydInterfaceUtil.city, token, "city", city);
	}

	public static String uploadposition(String longitude, String latitude, String token) {
		return post(DydInterfaceUtil.coordinate, token, "longitude", longitude, "latitude", latitude);
	}

	public static String person_nearby(String coordinates, String gender, String page, String token) {
		return get(DydInterfaceUtil.person_nearby, token, "coordinates", coordinates, "gender", gender, "page", page);
	}

	public static String complaint(String type, String content, String token) {
		return post(DydInterfaceUtil.complaint, token, "type", type, "content", content);
	}

	public static String create_invent(String token, int page, String tag, String productid, String sortid, String activityid) {
		// A null or empty token selects the nelayno endpoint and sends no Authorization header;
		// any other token uses nelay.
		String url = token == null || token.length() == 0 ? DydInterfaceUtil.nelayno : DydInterfaceUtil.nelay;
		return get(url, token, "page", page, "tag", tag, "productid", productid, "sortid", sortid, "activityid", activityid);
	}

	public static String invitecreate(String type, String coordinates, int page) {
		return get(DydInterfaceUtil.recommand, null, "type", type, "coordinates", coordinates, "page", page);
	}

	public static String launch(List<String> photos, String token, String venue, String conv_id, String pid, String upload_photo,
			String content, String timeDate, String start_time, String number, String sex) {
		// Only the first photo is uploaded; content travels as "wel_message".
		String photo = photos == null || photos.isEmpty() ? null : image(photos.get(0));
		return post(DydInterfaceUtil.launch, token, "venue", venue, "conv_id", conv_id, "pid", pid, "upload_photo", upload_photo,
				"wel_message", content, "timeDate", timeDate, "start_time", start_time, "number", number, "sex", sex, "photo", photo);
	}

	public static String launchplann(List<String> photos, String token, String venue, String conv_id, String upload_photo, String content,
			String timeDate, String start_time, String number, String sex, String coordinate, String address, String type,
			String track_points, String start_location, String end_location) {
		String photo = photos == null || photos.isEmpty() ? null : image(photos.get(0));
		// The address is sent as "place" and the type as "tagname".
		return post(DydInterfaceUtil.launch, token, "venue", venue, "conv_id", conv_id, "upload_photo", upload_photo, "wel_message", content,
				"timeDate", timeDate, "start_time", start_time, "number", number, "sex", sex, "coordinate", coordinate,
				"place", address, "tagname", type, "track_points", track_points, "start_location", start_location,
				"end_location", end_location, "photo", photo);
	}

	public static String ziqi(String token, String venue, String conv_id, String place, String coordinate, String upload_photo,
			String wel_message, String tagname, String timeDate, String number, String sex) {
		// Sends no photo file, only the upload_photo field.
		return post(DydInterfaceUtil.launch, token, "venue", venue, "conv_id", conv_id, "place", place, "coordinate", coordinate,
				"upload_photo", upload_photo, "wel_message", wel_message, "tagname", tagname, "timeDate", timeDate,
				"number", number, "sex", sex);
	}

	public static String photo(String path, String token, String invitesport_id) {
		return post(DydInterfaceUtil.photo, token, "photo", image(path), "invitesport_id", invitesport_id);
	}

	public static String cdetail(String conv_id, String token) {
		return get(DydInterfaceUtil.cdetail, token, "conv_id", conv_id);
	}

	public static String detail(String pid) {
		return get(DydInterfaceUtil.detail, null, "pid", pid);
	}

	public static String Stadium_coordinates(String pid) {
		return get(DydInterfaceUtil.Stadium_coordinates, null, "pid", pid);
	}

	public static String Stadium_coordinatesu(String token, String pid, int page) {
		// Same endpoint as Stadium_coordinates, adding the token and a page number.
		return get(DydInterfaceUtil.Stadium_coordinates, token, "pid", pid, "page", page);
	}

	public static String pick_star() {
		return get(DydInterfaceUtil.pick_star, null);
	}

	public static String satrtlist(String id, String token, int kind) {
		// kind 2 uses find_activitylist, any other value star_introduction; satrtlist("7", t, 2)
		// requests find_activitylist + "7/?kind=2".
		String url = kind == 2 ? DydInterfaceUtil.find_activitylist : DydInterfaceUtil.star_introduction;
		return get(url + id + "/", token, "kind", kind);
	}

	public static String star_works(String star_id) {
		return get(DydInterfaceUtil.concern_works, null, "star_id", star_id);
	}

	public static String Training(String id) {
		return get(DydInterfaceUtil.Stand_starts + id + "/materials/", null);
	}

	public static String Student(String id) {
		return get(DydInterfaceUtil.Stand_starts + id + "/students/", null);
	}

	public static String find_activity(String id, String type) {
		return get(DydInterfaceUtil.find_activity + id + "/events/", null, "type", type);
	}

	public static String Registration_details(String token, String details, String start_id) {
		// Path order is start_id, then "events", then details.
		return get(DydInterfaceUtil.Registration_details + start_id + "/events/" + details + "/", token);
	}

	public static String signup(String type, String token, String event_id) {
		return post(DydInterfaceUtil.Registration_details + "signup/", token, "type", type, "event_id", event_id);
	}

	public static String mix_info() {
		return get(DydInterfaceUtil.mix_info, null);
	}

	public static String goods_star(String star_id) {
		return get(DydInterfaceUtil.goods_star, null, "star_id", star_id);
	}

	public static String goods_categorys(int id, String goods) {
		return get(DydInterfaceUtil.goods_categorys + id + "/", null, "goods", goods);
	}

	public static String order(String goods, String consignee, String phone, String address, String token) {
		return post(DydInterfaceUtil.charge_orders, token, "goods", goods, "consignee", consignee, "phone", phone, "address", address);
	}

	public static String order(String order_no, String token) {
		// Posts to a path holding the order number, with an empty body.
		return post(DydInterfaceUtil.goods_order + order_no + "/", token);
	}

	public static String quxiaodingdan(String order_no, String token) {
		return send("DELETE", DydInterfaceUtil.quxiao_orders + order_no + "/", token, null, null);
	}

	public static String ordersUser(String state, String token) {
		return get(DydInterfaceUtil.user_orders, token, "state", state);
	}

	public static String tongxunlu(String token) {
		return get(DydInterfaceUtil.maillist, token);
	}

	public static String friends_delete(String token, String friend_id) {
		return post(DydInterfaceUtil.reject, token, "friend_id", friend_id);
	}

	public static String add(String key, String value, String token) {
		return post(DydInterfaceUtil.add, token, key, value);
	}

	public static String search(String keyword, String token) {
		return get(DydInterfaceUtil.search, token, "keyword", keyword);
	}

	/** the phone numbers, comma separated */
	public static String upload(String phones, String token) {
		return post(DydInterfaceUtil.upload, token, "phones", phones);
	}

	private static String get(String url, String token, Object... kv) {
		String q = form(kv);
		// The "?" is added only when at least one pair has a non-null value: get(u, null, "a", "x
		// y", "b", null) requests u + "?a=x+y".
		return send("GET", q.length() == 0 ? url : url + "?" + q, token, null, null);
	}

	private static String post(String url, String token, Object... kv) {
		// The body is sent even when no field remains, as an empty string.
		return send("POST", url, token, form(kv), "application/x-www-form-urlencoded; charset=UTF-8");
	}

	/**
	 * The map must not be null; entrySet would throw.
	 */
	private static Object[] pairs(Map<String, Object> map) {
		List<Object> kv = new ArrayList<Object>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			kv.add(e.getKey());
			kv.add(e.getValue());
		}
		return kv.toArray();
	}

	/** key/value pairs as a urlencoded string; null values are left out */
	private static String form(Object... kv) {
		StringBuilder sb = new StringBuilder();
		try {
			// The test i + 1 < kv.length drops a trailing key with no value: ("a", "1", "b") gives
			// "a=1".
			for (int i = 0; i + 1 < kv.length; i += 2) {
				if (kv[i + 1] == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder writes a space as "+" and escapes "&" and "=", so values can't split
				// into extra fields.
				sb.append(URLEncoder.encode(String.valueOf(kv[i]), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
			}
		} catch (Exception e) {
			// UTF-8 is always there
		}
		return sb.toString();
	}

	/** a picture file as Base64, null when it can't be read */
	private static String image(String path) {
		try {
			// Reads the whole file into memory; any failure, such as a missing file, returns null.
			return Base64.getEncoder().encodeToString(StreamTools.ReadInputStream(new FileInputStream(path)));
		} catch (Exception e) {
			return null;
		}
	}

	private static String send(String method, String url, String token, String body, String type) {
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod(method);
			// 10 s to connect and 30 s to read before a timeout exception ends in "".
			c.setConnectTimeout(10000);
			c.setReadTimeout(30000);
			if (token != null && token.length() > 0) {
				// "abc" is sent as "Token abc"; "Token abc" is sent unchanged.
				c.setRequestProperty("Authorization", token.startsWith("Token ") ? token : "Token " + token);
			}
			if (body != null) {
				// Content-Type is set only when there is a body, so GET and DELETE requests carry
				// none.
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", type);
				OutputStream out = c.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any status outside 200–299 returns "", so callers can't tell a failed request from a
			// 2xx with an empty body.
			if (c.getResponseCode() / 100 != 2) {
				return "";
			}
			InputStream in = c.getInputStream();
			// The body is decoded as UTF-8 whatever charset the response declares.
			return new String(StreamTools.ReadInputStream(in), "UTF-8");
		} catch (Exception e) {
			// A bad URL, a timeout or any I/O error also returns "".
			return "";
		} finally {
			if (c != null) {
				// Runs on every path, including the early return for a non-2xx status.
				c.disconnect();
			}
		}
	}
}
