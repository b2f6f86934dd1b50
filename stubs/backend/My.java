/*
 * Part of the stand-in backend (see Backend): the My tab. Orders (table "orders", one shape for all
 * areas: {userid, orderid, ordertype "1"|"2", time, groupvoucherdata | paydata}), the user's coupons
 * ("usercoupons"), member cards (catalog "membercards", claims "usermembercards" {userid, cardid}),
 * addresses ("addresses") and feedback ("suggestions").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static backend.Account.text;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;

/**
 * Registers the My tab's routes. Every route except home/getmembercarddata is registered with
 * onLogin, so c.user is set in them; that one may run with a null user, and then claimed marks
 * every card as unclaimed. Per-user lookups go through mine, which filters a table by the caller's
 * userid, so each route sees only the caller's own orders, coupons, cards and addresses. Listing
 * orders also changes them: an unused group voucher (status 2) whose valid day is before today is
 * rewritten to status 4 in the shared db. refunded sets status 3 with the current time, so later
 * lists and details see the new status. Dates are compared as ISO days taken from their first ten
 * characters, and a date that can't be parsed never counts as passed, so such a coupon stays
 * usable.
 */
class My {
    static void install(Backend b) {
        // orders
        b.onLogin("usercenter/getmyordermodify", c -> page(orders(b, c.user, c.get("type")), c.getInt("page", 1)));
        b.onLogin("usercenter/getmyorder", c -> page(orders(b, c.user, c.get("type")), c.getInt("page", 1)));
        b.onLogin("usercenter/getgrouporderdetail", c -> groupDetail(order(b, c), c.user));
        b.onLogin("usercenter/getorderdetail", c -> groupDetail(order(b, c), c.user));
        b.onLogin("usercenter/getpayorderdetail", c -> {
            JsonObject order = order(b, c);
            if (order == null || !order.has("paydata")) return fail("订单不存在");
            JsonObject pay = order.getAsJsonObject("paydata");
            JsonObject out = new JsonObject();
            out.addProperty("sellername", text(pay, "sellername"));
            out.addProperty("totalmoney", text(pay, "totalmoney"));
            out.addProperty("actualmoney", text(pay, "actualmoney"));
            out.addProperty("groupdiscount", or(pay, "groupdiscount", "0"));
            out.addProperty("coupondiscount", or(pay, "coupondiscount", "0"));
            out.addProperty("tradeno", or(pay, "tradeno", text(order, "orderid")));
            out.addProperty("time", or(pay, "time", text(order, "time")));
            out.addProperty("phone", or(pay, "phone", text(c.user, "phone")));
            out.addProperty("remark", text(pay, "remark"));
            out.addProperty("paytype", Integer.parseInt(or(pay, "paytype", "2")));
            out.addProperty("discounttype", Integer.parseInt(or(pay, "discounttype", "0")));
            return ok(out);
        });
        b.onLogin("usercenter/refunded", c -> {
            JsonObject order = order(b, c);
            if (order == null || !order.has("groupvoucherdata")) return fail("订单不存在");
            JsonObject group = order.getAsJsonObject("groupvoucherdata");
            if (group.get("status").getAsInt() != 2) return fail("该订单不可退款");
            // a refund shows its application time where the list shows a row's date
            group.addProperty("status", 3);
            group.addProperty("valid", now());
            return ok("");
        });
        b.onLogin("usercenter/deleteorder", c -> {
            JsonObject order = order(b, c);
            if (order == null) return fail("订单不存在");
            b.table("orders").remove(order);
            return ok("");
        });
        // coupons: usable until their end day has passed
        b.onLogin("usercenter/getcouponcount", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("available", String.valueOf(coupons(b, c.user, true).size()));
            out.addProperty("notavailable", String.valueOf(coupons(b, c.user, false).size()));
            return ok(out);
        });
        b.onLogin("usercenter/getcoupondata", c -> page(coupons(b, c.user, "1".equals(c.get("type"))), c.getInt("page", 1)));
        // member cards
        b.onLogin("usercenter/getmembercarddata", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("membercards")) {
                if (claimed(b, c.user, text(e.getAsJsonObject(), "cardid"))) out.add(e);
            }
            return page(out, c.getInt("page", 1));
        });
        b.on("home/getmembercarddata", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("membercards")) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.addProperty("isreceived", claimed(b, c.user, text(card, "cardid")) ? 1 : 0);
                out.add(card);
            }
            return page(out, c.getInt("page", 1));
        });
        b.onLogin("seller/receivemembercard", c -> {
            if (b.find("membercards", "cardid", c.get("cardid")) == null) return fail("会员卡不存在");
            if (claimed(b, c.user, c.get("cardid"))) return fail("您已领取过该会员卡");
            JsonObject row = new JsonObject();
            row.addProperty("userid", text(c.user, "userid"));
            row.addProperty("cardid", c.get("cardid"));
            b.table("usermembercards").add(row);
            return ok("");
        });
        // addresses
        b.onLogin("usercenter/getaddress", c -> ok(mine(b, "addresses", c.user)));
        b.onLogin("usercenter/addaddress", c -> {
            JsonObject row = new JsonObject();
            row.addProperty("userid", text(c.user, "userid"));
            row.addProperty("addressid", String.valueOf(b.nextId()));
            return saveAddress(b, c, row, true);
        });
        b.onLogin("usercenter/editaddress", c -> {
            JsonObject row = address(b, c);
            return row == null ? fail("地址不存在") : saveAddress(b, c, row, false);
        });
        b.onLogin("usercenter/deleteaddress", c -> {
            JsonObject row = address(b, c);
            if (row == null) return fail("地址不存在");
            b.table("addresses").remove(row);
            return ok("");
        });
        // feedback
        b.onLogin("usercenter/makesuggestion", c -> {
            if (c.get("describe").trim().isEmpty()) return fail("请详细描写您的意见");
            JsonObject row = new JsonObject();
            row.addProperty("userid", text(c.user, "userid"));
            row.addProperty("describe", c.get("describe"));
            row.addProperty("questiontype", c.getInt("questiontype", 0));
            row.addProperty("questionrelate", c.getInt("questionrelate", 0));
            row.addProperty("time", now());
            b.table("suggestions").add(row);
            return ok("");
        });
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String or(JsonObject row, String key, String fallback) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : fallback;
    }

    /** The day part of a "yyyy-MM-dd[ HH:mm:ss]" date, or null. */
    private static LocalDate day(String date) {
        try {
            return LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean passed(String date) {
        LocalDate d = day(date);
        return d != null && d.isBefore(LocalDate.now());
    }

    static JsonArray mine(Backend b, String table, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table(table)) {
            if (text(e.getAsJsonObject(), "userid").equals(text(user, "userid"))) out.add(e);
        }
        return out;
    }

    /** The caller's order named by the form's orderid. */
    private static JsonObject order(Backend b, Backend.Call c) {
        for (JsonElement e : mine(b, "orders", c.user)) {
            if (text(e.getAsJsonObject(), "orderid").equals(c.get("orderid"))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The user's orders, newest first, for list type "1" all, "2" unused, "3" refunds, "4" expired.
     * An unused voucher past its valid day turns expired.
     */
    static JsonArray orders(Backend b, JsonObject user, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : mine(b, "orders", user)) {
            JsonObject order = e.getAsJsonObject();
            boolean group = order.has("groupvoucherdata");
            JsonObject data = order.getAsJsonObject(group ? "groupvoucherdata" : "paydata");
            int status = data.get("status").getAsInt();
            if (group && status == 2 && passed(text(data, "valid"))) data.addProperty("status", status = 4);
            boolean keep;
            switch (type) {
                case "2":
                    keep = group && status == 2;
                    break;
                case "3":
                    keep = group ? status == 3 || status == 5 : status == 2 || status == 3;
                    break;
                case "4":
                    keep = group && status == 4;
                    break;
                default:
                    keep = true;
            }
            if (keep) rows.add(order);
        }
        rows.sort((x, y) -> text(y, "time").compareTo(text(x, "time")));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(row);
        return out;
    }

    /** A group-voucher order as OrderDetailBean reads it. */
    private static Backend.Reply groupDetail(JsonObject order, JsonObject user) {
        if (order == null || !order.has("groupvoucherdata")) return fail("订单不存在");
        JsonObject group = order.getAsJsonObject("groupvoucherdata");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"couponname", "imgurl", "valid", "price", "number"}) {
            out.addProperty(key, text(group, key));
        }
        out.addProperty("couponcode", or(group, "couponcode", text(order, "orderid")));
        out.addProperty("orderno", text(order, "orderid"));
        out.addProperty("time", text(order, "time"));
        out.addProperty("phone", or(group, "phone", text(user, "phone")));
        out.addProperty("totalprice", or(group, "totalprice", text(group, "price")));
        out.addProperty("paytype", Integer.parseInt(or(group, "paytype", "2")));
        out.addProperty("status", group.get("status").getAsInt());
        return ok(out);
    }

    private static JsonArray coupons(Backend b, JsonObject user, boolean usable) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(b, "usercoupons", user)) {
            if (passed(text(e.getAsJsonObject(), "endtime")) != usable) out.add(e);
        }
        return out;
    }

    private static boolean claimed(Backend b, JsonObject user, String cardid) {
        if (user == null) return false;
        for (JsonElement e : mine(b, "usermembercards", user)) {
            if (text(e.getAsJsonObject(), "cardid").equals(cardid)) return true;
        }
        return false;
    }

    private static JsonObject address(Backend b, Backend.Call c) {
        for (JsonElement e : mine(b, "addresses", c.user)) {
            if (text(e.getAsJsonObject(), "addressid").equals(c.get("addressid"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static Backend.Reply saveAddress(Backend b, Backend.Call c, JsonObject row, boolean add) {
        String[] keys = {"name", "phone", "region", "detailaddress"};
        for (String key : keys) {
            if (c.get(key).trim().isEmpty()) return fail("请填写完整的地址信息");
        }
        for (String key : keys) row.addProperty(key, c.get(key));
        if (add) b.table("addresses").add(row);
        return ok("");
    }
}
