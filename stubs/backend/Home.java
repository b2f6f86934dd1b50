/*
 * Part of the stand-in backend (see Backend): the Home tab. Coupons for sale (catalog
 * "groupcoupons": half-price deals, kind "buy", and group-buy coupons, kind "group"; a seller
 * page's "sellergroupcoupons" open and sell the same way), the coupon centre (Shop.java's
 * "sellercoupons" by the seller's category; claimed through Shop's seller/receivecoupon),
 * group-buy orders (table "orders", ordertype "1"), expert recommendations, offers,
 * smart-service replies and loan products.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;

class Home {
    static void install(Backend b) {
        b.on("home/isincludecode", c -> b.find("sellers", "sellerid", c.get("sellerid")) == null
                ? fail("该二维码不是本平台商家") : ok(""));
        b.on("home/getvoucherbanner", c -> ok(b.table("voucherbanner")));
        b.on("home/getcouponcenterbanner", c -> ok(b.table("couponcenterbanner")));
        b.on("home/getgroupcouponbanner", c -> ok(b.table("groupcouponbanner")));
        b.on("home/getrecommendgift", c -> ok(b.table("recommendgift")));
        b.on("home/getenjoydiscount", c -> ok(b.table("enjoydiscount")));
        b.on("finance/getcreditdata", c -> ok(b.table("creditproducts")));
        b.on("home/getvoucherrecommend", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject coupon : groupCoupons(b, null, null, null)) {
                if (coupon.has("recommend") && coupon.get("recommend").getAsBoolean()) out.add(pick(coupon, "imgurl", "couponid"));
            }
            return ok(out);
        });
        b.on("home/getmasterrecommend", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("masterrecommends")) {
                if (c.get("type").equals("1") == e.getAsJsonObject().get("past").getAsBoolean()) {
                    out.add(pick(e.getAsJsonObject(), "recommendid", "title", "imgurl", "detailurl", "sellerid", "sellername"));
                }
            }
            return page(out, c.getInt("page", 1));
        });
        b.on("home/getbuydata", c -> page(list(groupCoupons(b, "buy", false, ""), "imgurl", "couponid"), c.getInt("page", 1)));
        b.on("home/getpastbuydata", c -> page(list(groupCoupons(b, "buy", true, c.get("type")), "imgurl", "couponid"), c.getInt("page", 1)));
        b.on("home/getgroupcoupondata", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject coupon : groupCoupons(b, "group", false, c.get("type"))) {
                JsonObject row = pick(coupon, "couponid", "couponname", "imgurl", "marketprice");
                row.addProperty("factprice", coupon.get("price").getAsString());
                row.addProperty("category", sellerOf(b, coupon).get("category").getAsString());
                out.add(row);
            }
            return page(out, c.getInt("page", 1));
        });
        b.on("home/getgroupcoupondetail", c -> {
            JsonObject coupon = groupCoupon(b, c.get("couponid"));
            if (coupon == null) return fail("该券不存在");
            JsonObject seller = sellerOf(b, coupon);
            JsonObject out = pick(coupon, "imgurl", "couponname", "starttime", "endtime", "price", "islimit", "rest", "notice");
            out.addProperty("sellername", seller.get("sellername").getAsString());
            out.addProperty("address", seller.get("address").getAsString());
            out.addProperty("phone", seller.get("telephone").getAsString());
            return ok(out);
        });
        b.on("home/getapplicationstore", c -> {
            JsonObject coupon = groupCoupon(b, c.get("couponid"));
            if (coupon == null) return fail("该券不存在");
            double lat = Routes.number(c.get("latitude"), 0), lng = Routes.number(c.get("longitude"), 0);
            JsonArray out = new JsonArray();
            for (JsonElement id : coupon.getAsJsonArray("stores")) {
                JsonObject seller = b.find("sellers", "sellerid", id.getAsString());
                JsonObject row = pick(seller, "sellerid", "sellername", "address");
                double km = Routes.distance(lat, lng, seller.get("lat").getAsDouble(), seller.get("lng").getAsDouble());
                row.addProperty("distance", String.format("%.1fkm", km));
                out.add(row);
            }
            return page(out, c.getInt("page", 1));
        });
        b.on("home/getcouponcenterdata", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("sellercoupons")) {
                JsonObject coupon = e.getAsJsonObject();
                JsonObject seller = b.find("sellers", "sellerid", coupon.get("sellerid").getAsString());
                if (seller == null || !seller.get("menuid").getAsString().equals(c.get("type"))) continue;
                JsonObject row = pick(coupon, "couponid", "couponcontent", "fullprice", "starttime", "endtime");
                row.addProperty("coupontype", coupon.get("type").getAsInt());
                row.addProperty("sellername", seller.get("sellername").getAsString());
                row.addProperty("isreceived", c.user != null && claimed(b, c.user, coupon) ? 1 : 0);
                out.add(row);
            }
            return page(out, c.getInt("page", 1));
        });
        b.onLogin("home/buygroupcoupon", c -> buy(b, c));
        b.on("usercenter/getsmartservicereply", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("smartservice")) {
                JsonObject row = e.getAsJsonObject();
                if ((row.get("title").getAsString() + row.get("content").getAsString()).contains(c.get("keyword"))) out.add(row);
            }
            return ok(out);
        });
    }

    /**
     * Orders a group-buy coupon: the order is kept as unpaid (status 0) and the reply carries the
     * WeChat pay request. WeChat's answer never reaches this server, so the order stays unpaid.
     */
    private static Backend.Reply buy(Backend b, Backend.Call c) {
        JsonObject coupon = groupCoupon(b, c.get("couponid"));
        if (coupon == null) return fail("该券不存在");
        int number = c.getInt("number", 0);
        if (number < 1) return fail("请选择购买数量");
        boolean limited = coupon.get("islimit").getAsInt() == 1;
        int rest = coupon.get("rest").getAsInt();
        if (limited && rest < number) return fail("库存不足");
        if (!c.get("paytype").equals("1") && !c.get("paytype").equals("2")) return fail("请选择支付方式");
        if (limited) coupon.addProperty("rest", rest - number);
        BigDecimal total = new BigDecimal(coupon.get("price").getAsString()).multiply(BigDecimal.valueOf(number));
        String orderid = "G" + b.nextId();
        JsonObject group = pick(coupon, "imgurl", "couponname");
        group.addProperty("orderid", orderid);
        group.addProperty("sellerid", sellerOf(b, coupon).get("sellerid").getAsString());
        group.addProperty("number", number);
        group.addProperty("price", total.toPlainString());
        group.addProperty("valid", coupon.get("endtime").getAsString());
        group.addProperty("status", 0);
        group.addProperty("refund", 0);
        group.addProperty("paytype", c.get("paytype"));
        group.addProperty("phone", c.get("phone"));
        JsonObject order = new JsonObject();
        order.addProperty("userid", c.user.get("userid").getAsString());
        order.addProperty("orderid", orderid);
        order.addProperty("ordertype", "1");
        order.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        order.add("groupvoucherdata", group);
        b.table("orders").add(order);

        JsonObject request = new JsonObject();
        request.addProperty("appid", b.db.get("wechatappid").getAsString());
        request.addProperty("partnerid", b.db.get("wechatpartnerid").getAsString());
        // The prepay id is built here from the order id; WeChat Pay hands out prepay ids from its
        // own unified-order call instead.
        request.addProperty("prepayid", "wx" + orderid);
        request.addProperty("package", "Sign=WXPay");
        request.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // This sign is only a hex hash of the order id and the nonce. WeChat Pay expects a
        // signature computed over all the request fields with the merchant's key.
        request.addProperty("sign", Integer.toHexString((orderid + request.get("noncestr").getAsString()).hashCode()).toUpperCase());
        JsonObject out = new JsonObject();
        out.addProperty("payresponse", request.toString());
        out.addProperty("orderprice", total.toPlainString());
        out.addProperty("point", total.intValue());
        return ok(out);
    }

    /** Coupons for sale of one kind ("buy"/"group", null for all), past or current, in a category ("" for all). */
    private static List<JsonObject> groupCoupons(Backend b, String kind, Boolean past, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("groupcoupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (kind != null && !kind.equals(coupon.get("kind").getAsString())) continue;
            if (past != null && past != coupon.get("past").getAsBoolean()) continue;
            if (category != null && !category.isEmpty() && !category.equals(coupon.get("category").getAsString())) continue;
            out.add(coupon);
        }
        return out;
    }

    /** A coupon for sale by id: from "groupcoupons", or a seller page's group coupon in the same shape. */
    private static JsonObject groupCoupon(Backend b, String id) {
        JsonObject coupon = b.find("groupcoupons", "couponid", id);
        JsonObject gc = b.find("sellergroupcoupons", "gcid", id);
        if (coupon != null || gc == null) return coupon;
        JsonObject seller = b.find("sellers", "sellerid", gc.get("sellerid").getAsString());
        coupon = pick(gc, "price");
        coupon.addProperty("couponid", id);
        coupon.addProperty("couponname", gc.get("gcname").getAsString());
        coupon.addProperty("notice", gc.get("rule").getAsString());
        coupon.addProperty("imgurl", seller.get("imgurl").getAsString());
        coupon.addProperty("starttime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        coupon.addProperty("endtime", LocalDateTime.now().plusYears(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        coupon.addProperty("islimit", 0);
        coupon.addProperty("rest", "0");
        JsonArray stores = new JsonArray();
        stores.add(gc.get("sellerid").getAsString());
        coupon.add("stores", stores);
        return coupon;
    }

    private static JsonObject sellerOf(Backend b, JsonObject coupon) {
        return b.find("sellers", "sellerid", coupon.getAsJsonArray("stores").get(0).getAsString());
    }

    private static boolean claimed(Backend b, JsonObject user, JsonObject coupon) {
        for (JsonElement e : b.table("usercoupons")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userid").getAsString().equals(user.get("userid").getAsString())
                    && row.get("couponid").getAsString().equals(coupon.get("couponid").getAsString())) return true;
        }
        return false;
    }

    private static JsonArray list(List<JsonObject> rows, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(pick(row, keys));
        return out;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) out.add(key, row.get(key).deepCopy());
        }
        return out;
    }
}
