package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the shop part of the app's server: goods by category, brand, collocation or star,
 * orders made from goods and counts (prices in fen, taken from the goods, not the client), a
 * Ping++ charge for a pending order, cancelling one, and the user's orders.
 */
class Mall {
	static final String PENDING = "待支付";

	static void add() {
		Map<String, Backend.Handler> r = Backend.routes;
		for (String kind : new String[] {"category", "brand", "collocation"}) {
			r.put("mall/goods/" + kind + "/", c -> goods(c.p("goods").isEmpty() ? kind : c.p("goods"), c.rest(0)));
		}
		r.put("mall/goods/star/", c -> goods("star", c.p("star_id")));
		r.put("mall/order/", Mall::order);
		r.put("mall/user/orders/", Mall::orders);
	}

	/** the goods whose <kind>_id is the given id */
	private static Object goods(String kind, String id) {
		JsonArray goods = new JsonArray();
		for (JsonObject g : Backend.items("goods")) {
			if (Accounts.str(g, kind + "_id").equals(id)) {
				goods.add(g);
			}
		}
		JsonObject o = Backend.ok(new JsonObject());
		o.add("goods", goods);
		return o;
	}

	/** POST: a new order (and its charge); POST <order_no>/: a charge for it; DELETE <order_no>/: cancel it */
	private static Object order(Backend.Call c) {
		JsonObject user = c.user();
		if (!c.rest(0).isEmpty()) {
			JsonObject order = Backend.find("orders", "order_no", c.rest(0));
			if (order == null || !Accounts.str(order, "user_id").equals(Accounts.str(user, "id"))) {
				throw new Backend.Refused(404, "no such order");
			}
			if (!Accounts.str(order, "status").equals(PENDING)) {
				return Backend.status("1", "订单不是待支付");
			}
			if (c.method.equals("DELETE")) {
				order.addProperty("status", "取消");
				return Backend.status("0", "已取消");
			}
			return charge(order);
		}
		if (c.p("consignee").isEmpty() || c.p("phone").isEmpty() || c.p("address").isEmpty()) {
			return Backend.status("1", "请填写收货地址");
		}
		JsonArray list = new JsonArray();
		int pay = 0, original = 0;
		for (JsonElement e : new JsonParser().parse(c.p("goods")).getAsJsonArray()) {
			JsonObject g = Backend.find("goods", "id", e.getAsJsonObject().get("id").getAsString());
			int count = e.getAsJsonObject().get("count").getAsInt();
			if (g == null || count < 1) {
				return Backend.status("1", "商品不存在");
			}
			JsonObject item = new JsonObject();
			for (String f : new String[] {"id", "name", "photo"}) {
				item.add(f, g.get(f));
			}
			item.addProperty("goods_amount", g.get("amount").getAsInt());
			item.addProperty("count", count);
			list.add(item);
			pay += g.get("amount").getAsInt() * count;
			original += g.get("original_amount").getAsInt() * count;
		}
		if (list.size() == 0) {
			return Backend.status("1", "请选择商品");
		}
		JsonObject order = new JsonObject();
		order.addProperty("user_id", Accounts.str(user, "id"));
		order.addProperty("status", PENDING);
		order.addProperty("pay_amount", pay);
		order.addProperty("original_amount", original);
		order.add("goods_list", list);
		for (String f : new String[] {"consignee", "phone", "address"}) {
			order.addProperty(f, c.p(f));
		}
		Backend.add("orders", order);
		order.addProperty("order_no", new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.get("id").getAsString());
		return charge(order);
	}

	/** the charge the payment SDK is handed for the order, unpaid */
	private static JsonObject charge(JsonObject order) {
		JsonObject charge = new JsonObject();
		charge.addProperty("id", "ch_" + UUID.randomUUID().toString().replace("-", ""));
		charge.addProperty("object", "charge");
		charge.addProperty("order_no", Accounts.str(order, "order_no"));
		charge.addProperty("amount", order.get("pay_amount").getAsInt());
		charge.addProperty("currency", "cny");
		charge.addProperty("paid", false);
		JsonObject o = Backend.ok(new JsonObject());
		o.add("charge_obj", charge);
		return o;
	}

	/** the user's orders, newest first */
	private static Object orders(Backend.Call c) {
		String id = Accounts.str(c.user(), "id");
		JsonArray list = new JsonArray();
		for (int i = Backend.items("orders").size() - 1; i >= 0; i--) {
			JsonObject order = Backend.items("orders").get(i);
			if (Accounts.str(order, "user_id").equals(id)) {
				JsonObject o = new JsonObject();
				for (String f : new String[] {"order_no", "status", "pay_amount", "original_amount", "goods_list"}) {
					o.add(f, order.get(f));
				}
				list.add(o);
			}
		}
		JsonObject o = Backend.ok(new JsonObject());
		o.add("order_list", list);
		return o;
	}
}
