/*
 * Part of the stand-in backend (see Backend): the Shop tab. Sub-categories ("secondcategories"),
 * seller pages ("sellerdetails" keyed by sellerid, "sellercoupons", "sellergroupcoupons"), claiming
 * coupons into the user's "usercoupons" (My.java's shape), the tickets a bill may use, the amount
 * to pay and the paid bill, recorded in "orders" as ordertype "2".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Account.text;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;

/**
 * Serves the Shop tab from the in-memory tables: sub-categories, seller lists and pages, claiming
 * coupons, and paying a bill. Seller lists and pages reuse Routes.sellers, so a seller page is
 * found only when the seller also passes the request's other filters and distance. Paying runs in
 * steps that share amount(): calamount prices the bill from coupon and voucher ids, and paybill
 * prices it again from their codes and refuses a money value more than half a cent off. For
 * example, take a total of 100 with 20 not eligible, one group voucher priced 30 and a cash coupon
 * of 10 that needs 50. The coupon passes since 80 ≥ 50, and 80 − 30 − 10 + 20 gives 60. paybill
 * only adds an unpaid order (status 0) to orders; nothing in this class marks a ticket spent or an
 * order paid.
 */
class Shop {
    static void install(Backend b) {
        b.on("seller/getsecondcategory", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("secondcategories")) {
                JsonObject row = e.getAsJsonObject();
                if (!text(row, "parent").equals(c.get("menuid"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("menuid", text(row, "menuid"));
                item.addProperty("menutitle", text(row, "menutitle"));
                out.add(item);
            }
            return ok(out);
        });
        b.on("seller/getsecondcategoryseller", c -> page(Routes.sellers(b, c), c.getInt("page", 1)));
        b.on("seller/search", c -> page(Routes.sellers(b, c), c.getInt("page", 1)));
        b.on("seller/getsellerdetail", c -> {
            JsonObject seller = null;
            for (JsonElement e : Routes.sellers(b, new Backend.Call(form(c, "menuid", ""), c.user))) {
                if (text(e.getAsJsonObject(), "sellerid").equals(c.get("sellerid"))) seller = e.getAsJsonObject();
            }
            if (seller == null) return fail("商家不存在");
            return ok(detail(b, c, seller));
        });
        b.onLogin("seller/receivecoupon", c -> {
            JsonObject coupon = b.find("sellercoupons", "couponid", c.get("couponid"));
            if (coupon == null) return fail("优惠券不存在");
            if (owned(b, c.user, c.get("couponid"))) return fail("您已领取过该优惠券");
            JsonObject seller = b.find("sellers", "sellerid", text(coupon, "sellerid"));
            JsonObject row = new JsonObject();
            row.addProperty("userid", text(c.user, "userid"));
            for (String key : new String[]{"couponid", "sellerid", "starttime", "endtime", "fullprice", "couponcontent"}) {
                row.addProperty(key, text(coupon, key));
            }
            row.addProperty("sellername", seller == null ? "" : text(seller, "sellername"));
            row.addProperty("coupontype", coupon.get("type").getAsInt());
            row.addProperty("couponcode", "C" + text(coupon, "couponid") + b.nextId());
            b.table("usercoupons").add(row);
            return ok("");
        });
        // paying a bill: tickets, amount, payment
        b.onLogin("seller/getcoupon", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject coupon : coupons(b, c)) {
                JsonObject row = coupon.deepCopy();
                row.remove("userid");
                row.addProperty("coupontype", text(coupon, "coupontype"));
                row.addProperty("available", usable(coupon, discountable(c)) ? 1 : 0);
                out.add(row);
            }
            return out.size() == 0 ? Backend.reply(0, "暂无数据", out) : ok(out);
        });
        b.onLogin("seller/getgroupvoucher", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject group : vouchers(b, c)) {
                JsonObject row = new JsonObject();
                row.addProperty("couponid", Integer.parseInt(text(group, "orderid")));
                for (String key : new String[]{"couponcode", "couponname", "imgurl", "price", "number", "valid"}) {
                    row.addProperty(key, text(group, key));
                }
                out.add(row);
            }
            return out.size() == 0 ? Backend.reply(0, "暂无数据", out) : ok(out);
        });
        b.onLogin("seller/selectgroupvoucher", c -> {
            Object error = chosenVouchers(b, c, "orderid", c.get("groupvouchers"));
            return error instanceof String ? fail((String) error) : ok("");
        });
        b.onLogin("seller/calamount", c -> {
            Object amount = amount(b, c, "couponid", c.get("couponid"), "orderid", c.get("groupvouchers"));
            return amount instanceof String ? fail((String) amount) : ok(String.format("%.2f", (Double) amount));
        });
        b.onLogin("seller/paybill", c -> {
            Object amount = amount(b, c, "couponcode", c.get("couponcode"), "couponcode", c.get("groupcode"));
            if (amount instanceof String) return fail((String) amount);
            if (Math.abs((Double) amount - Routes.number(c.get("money"), -1)) > 0.005) return fail("支付金额有误，请重新计算");
            JsonObject seller = b.find("sellers", "sellerid", c.get("sellerid"));
            double total = Routes.number(c.get("totalamount"), 0);
            // the bill stays unpaid (status 0) until WeChat Pay answers, so the chosen tickets are not spent
            List<JsonObject> groups = new ArrayList<>();
            chosenVouchers(b, c, "couponcode", c.get("groupcode"), groups);
            double groupDiscount = 0;
            for (JsonObject group : groups) groupDiscount += Routes.number(text(group, "price"), 0);
            String id = String.valueOf(b.nextId());
            String now = My.now();
            JsonObject pay = new JsonObject();
            pay.addProperty("orderid", id);
            pay.addProperty("sellerid", c.get("sellerid"));
            pay.addProperty("shopimg", text(seller, "imgurl"));
            pay.addProperty("sellername", text(seller, "sellername"));
            pay.addProperty("totalmoney", c.get("totalamount"));
            pay.addProperty("actualmoney", String.format("%.2f", (Double) amount));
            double shown = Math.min(groupDiscount, total);
            pay.addProperty("groupdiscount", String.format("%.2f", shown));
            pay.addProperty("coupondiscount", String.format("%.2f", Math.max(0, total - shown - (Double) amount)));
            pay.addProperty("discounttype", !c.get("couponcode").isEmpty() ? 1 : groups.isEmpty() ? 0 : 2);
            pay.addProperty("status", 0);
            pay.addProperty("time", now);
            pay.addProperty("paytype", c.getInt("paytype", 2));
            pay.addProperty("remark", c.get("remark"));
            pay.addProperty("tradeno", "WX" + id);
            JsonObject order = new JsonObject();
            order.addProperty("userid", text(c.user, "userid"));
            order.addProperty("orderid", id);
            order.addProperty("ordertype", "2");
            order.addProperty("time", now);
            order.add("paydata", pay);
            b.table("orders").add(order);
            // the request WeChat Pay gets; its answer comes from the WeChat app, not from here
            JsonObject request = new JsonObject();
            // These app-pay fields are all made up here. WeChat Pay, which a real server asks for
            // the prepayid, is never called. The sign is a Java hashCode of the order id and
            // money, not a signature WeChat Pay would accept.
            request.addProperty("appid", "wx-standin");
            request.addProperty("partnerid", "1900000001");
            request.addProperty("prepayid", "wx" + id);
            request.addProperty("package", "Sign=WXPay");
            request.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            request.addProperty("sign", Integer.toHexString((id + c.get("money")).hashCode()));
            JsonObject out = new JsonObject();
            out.addProperty("payresponse", request.toString());
            out.addProperty("orderprice", String.format("%.2f", (Double) amount));
            out.addProperty("point", "0");
            return ok(out);
        });
    }

    private static java.util.Map<String, String> form(Backend.Call c, String key, String value) {
        java.util.Map<String, String> form = new java.util.HashMap<>(c.form);
        form.put(key, value);
        return form;
    }

    /** A seller's page as ShopMainBean reads it. */
    private static JsonObject detail(Backend b, Backend.Call c, JsonObject seller) {
        JsonObject out = seller.deepCopy();
        JsonObject extra = b.db.has("sellerdetails") && b.db.getAsJsonObject("sellerdetails").has(text(seller, "sellerid"))
                ? b.db.getAsJsonObject("sellerdetails").getAsJsonObject(text(seller, "sellerid")) : new JsonObject();
        out.addProperty("avatar", extra.has("avatar") ? text(extra, "avatar") : text(seller, "imgurl"));
        JsonArray covers = new JsonArray();
        if (extra.has("sellercoverdata")) covers.addAll(extra.getAsJsonArray("sellercoverdata"));
        else covers.add(text(seller, "imgurl"));
        out.add("sellercoverdata", covers);
        out.add("recommenddata", extra.has("recommenddata") ? extra.getAsJsonArray("recommenddata") : new JsonArray());
        JsonArray coupons = new JsonArray();
        for (JsonElement e : b.table("sellercoupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!text(coupon, "sellerid").equals(text(seller, "sellerid"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("couponid", text(coupon, "couponid"));
            row.addProperty("couponname", text(coupon, "couponname"));
            row.addProperty("type", coupon.get("type").getAsInt());
            row.addProperty("isreceived", c.user != null && owned(b, c.user, text(coupon, "couponid")) ? 1 : 0);
            coupons.add(row);
        }
        out.add("coupon", coupons);
        JsonArray groups = new JsonArray();
        for (JsonElement e : b.table("sellergroupcoupons")) {
            if (text(e.getAsJsonObject(), "sellerid").equals(text(seller, "sellerid"))) groups.add(e);
        }
        out.add("groupcoupon", groups);
        JsonArray cards = new JsonArray();
        for (JsonElement e : b.table("membercards")) {
            JsonObject card = e.getAsJsonObject();
            if (!text(card, "sellerid").equals(text(seller, "sellerid"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("cardid", text(card, "cardid"));
            row.addProperty("rule", text(card, "rule"));
            row.addProperty("cardimgurl", text(card, "imgurl"));
            boolean claimed = false;
            if (c.user != null) {
                for (JsonElement m : My.mine(b, "usermembercards", c.user)) {
                    claimed |= text(m.getAsJsonObject(), "cardid").equals(text(card, "cardid"));
                }
            }
            row.addProperty("isreceived", claimed ? 1 : 0);
            cards.add(row);
        }
        out.add("membercard", cards);
        // sellers of the same category nearby
        JsonArray favor = new JsonArray();
        for (JsonElement e : Routes.sellers(b, new Backend.Call(form(c, "menuid", text(seller, "menuid")), c.user))) {
            if (!text(e.getAsJsonObject(), "sellerid").equals(text(seller, "sellerid")) && favor.size() < 3) favor.add(e);
        }
        out.add("favordata", favor);
        return out;
    }

    private static boolean owned(Backend b, JsonObject user, String couponid) {
        for (JsonElement e : My.mine(b, "usercoupons", user)) {
            if (text(e.getAsJsonObject(), "couponid").equals(couponid)) return true;
        }
        return false;
    }

    /** The part of the bill a ticket may discount: the total less the amount not eligible. */
    private static double discountable(Backend.Call c) {
        return Routes.number(c.get("totalamount"), 0) - Routes.number(c.get("nodiscount").isEmpty() ? "0" : c.get("nodiscount"), 0);
    }

    /** The user's unexpired coupons of the seller. */
    private static List<JsonObject> coupons(Backend b, Backend.Call c) {
        List<JsonObject> out = new ArrayList<>();
        String today = My.now().substring(0, 10);
        for (JsonElement e : My.mine(b, "usercoupons", c.user)) {
            JsonObject coupon = e.getAsJsonObject();
            if (text(coupon, "sellerid").equals(c.get("sellerid")) && text(coupon, "endtime").compareTo(today) >= 0) out.add(coupon);
        }
        return out;
    }

    private static boolean usable(JsonObject coupon, double discountable) {
        return discountable > 0 && discountable >= Routes.number(text(coupon, "fullprice"), 0);
    }

    private static JsonObject findCoupon(Backend b, Backend.Call c, String key, String value) {
        for (JsonObject coupon : coupons(b, c)) {
            if (text(coupon, key).equals(value)) return coupon;
        }
        return null;
    }

    /** The user's unused, unexpired group vouchers (paid group orders) of the seller. */
    private static List<JsonObject> vouchers(Backend b, Backend.Call c) {
        List<JsonObject> out = new ArrayList<>();
        String today = My.now().substring(0, 10);
        for (JsonElement e : My.mine(b, "orders", c.user)) {
            JsonObject order = e.getAsJsonObject();
            if (!order.has("groupvoucherdata")) continue;
            JsonObject group = order.getAsJsonObject("groupvoucherdata");
            if (text(group, "sellerid").equals(c.get("sellerid")) && group.get("status").getAsInt() == 2
                    && text(group, "valid").compareTo(today) >= 0) {
                out.add(group);
            }
        }
        return out;
    }

    private static Object chosenVouchers(Backend b, Backend.Call c, String key, String joined) {
        return chosenVouchers(b, c, key, joined, new ArrayList<>());
    }

    /** Fills chosen with the vouchers named in the comma-joined list; a message if one isn't usable. */
    private static Object chosenVouchers(Backend b, Backend.Call c, String key, String joined, List<JsonObject> chosen) {
        if (joined.isEmpty()) return chosen;
        for (String name : joined.split(",")) {
            JsonObject found = null;
            for (JsonObject group : vouchers(b, c)) {
                if (text(group, key).equals(name)) found = group;
            }
            if (found == null) return "团购券不可用";
            chosen.add(found);
        }
        return chosen;
    }

    /**
     * The amount to pay: the group vouchers' value and then the coupon come off the discountable
     * part (a cash coupon its amount once the threshold is met, a discount coupon its rate, an
     * exchange coupon nothing), the amount not eligible is added back. A message when the bill or a
     * ticket isn't valid.
     */
    private static Object amount(Backend b, Backend.Call c, String couponKey, String coupon, String groupKey, String groups) {
        double total = Routes.number(c.get("totalamount"), -1);
        double nodiscount = Routes.number(c.get("nodiscount").isEmpty() ? "0" : c.get("nodiscount"), -1);
        if (total <= 0) return "请输入消费金额";
        if (nodiscount < 0 || nodiscount > total) return "优惠金额不能大于消费金额";
        if (b.find("sellers", "sellerid", c.get("sellerid")) == null) return "商家不存在";
        double rest = total - nodiscount;
        List<JsonObject> chosen = new ArrayList<>();
        Object error = chosenVouchers(b, c, groupKey, groups, chosen);
        if (error instanceof String) return error;
        for (JsonObject group : chosen) rest -= Routes.number(text(group, "price"), 0);
        rest = Math.max(0, rest);
        if (!coupon.isEmpty()) {
            JsonObject row = findCoupon(b, c, couponKey, coupon);
            if (row == null || !usable(row, total - nodiscount)) return "优惠券不可用";
            double content = Routes.number(text(row, "couponcontent"), 0);
            if ("1".equals(text(row, "coupontype"))) rest = Math.max(0, rest - content);
            else if ("2".equals(text(row, "coupontype"))) rest = rest * content / 10;
        }
        return Math.round((rest + nodiscount) * 100) / 100.0;
    }
}
