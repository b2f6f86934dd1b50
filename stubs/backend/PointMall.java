/*
 * Part of the stand-in backend (see Backend): the points mall. A gift ("pointgoods", listed by
 * Finance's pointmall/getpointgoods) is redeemed with points, each unit giving a redemption code
 * ("exchangerecords"); points move between users by phone number. Every change of a balance goes
 * on the statement through Points.record.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;

/**
 * Serves the points-mall paths from the in-memory tables: the balance and its rank among all
 * users, the statement and redemption records (newest first, paged), the ways to earn, gift
 * details, redeeming gifts and moving points to another user by phone. Redeeming and transferring
 * check the gift, stock and balance first. Only then do they change the user rows and the gift's
 * restcount and write the statement through Points.record. Nothing is stored beyond the Backend
 * object. A redemption code is the id counter modulo 10000 as four digits followed by eight random
 * digits.
 */
class PointMall {
    private static final Random random = new Random();

    static void install(Backend b) {
        b.onLogin("pointmall/getmypointdata", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("point", String.valueOf(points(c.user)));
            out.addProperty("percent", percent(b, c.user));
            out.add("recommenddata", b.table("pointrecommend"));
            return ok(out);
        });
        b.onLogin("pointmall/getpointbill", c -> page(newestFirst(mine(b, "pointbill", c.user), "time"), c.getInt("page", 1)));
        b.onLogin("pointmall/getexchangerecord", c -> page(newestFirst(mine(b, "exchangerecords", c.user), "starttime"), c.getInt("page", 1)));
        b.on("pointmall/earnpoint", c -> ok(b.table("earnpoint")));
        b.on("pointmall/getpointgoodsdetail", c -> {
            JsonObject row = b.find("pointgoods", "goodsid", c.get("goodsid"));
            return row == null ? fail("礼品不存在") : ok(goods(row));
        });
        b.onLogin("pointmall/exchangepoint", c -> {
            JsonObject row = b.find("pointgoods", "goodsid", c.get("goodsid"));
            int count = c.getInt("count", 0);
            if (row == null) return fail("礼品不存在");
            if (count < 1) return fail("兑换数量有误");
            int rest = row.get("restcount").getAsInt();
            if (rest < count) return fail("库存不足，剩余" + rest + "张");
            // The price is the gift's own, whatever total the form shows.
            int total = row.get("point").getAsInt() * count;
            if (points(c.user) < total) return fail("积分不足");
            c.user.addProperty("point", points(c.user) - total);
            row.addProperty("restcount", String.valueOf(rest - count));
            Points.record(b, c.user, "兑换" + row.get("goodsname").getAsString(), -total);
            for (int i = 0; i < count; i++) {
                JsonObject record = new JsonObject();
                record.addProperty("userid", c.user.get("userid").getAsString());
                record.addProperty("title", row.get("goodsname").getAsString());
                record.addProperty("code", String.format("%04d%08d", b.nextId() % 10000, random.nextInt(100000000)));
                record.addProperty("starttime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                record.addProperty("endtime", row.get("valid").getAsString() + " 23:59:59");
                b.table("exchangerecords").add(record);
            }
            return ok(rest(c.user));
        });
        b.onLogin("pointmall/pointtransfer", c -> {
            int point = c.getInt("point", 0);
            if (!c.get("phone").matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (point < 1) return fail("请输入要转出的积分");
            JsonObject to = b.find("users", "phone", c.get("phone"));
            if (to == null) return fail("该手机号未注册");
            if (to == c.user) return fail("不能转给自己");
            if (points(c.user) < point) return fail("积分不足");
            c.user.addProperty("point", points(c.user) - point);
            to.addProperty("point", points(to) + point);
            Points.record(b, c.user, "积分转出", -point);
            Points.record(b, to, "积分转入", point);
            return ok(rest(c.user));
        });
    }

    static int points(JsonObject user) {
        return user.has("point") ? user.get("point").getAsInt() : 0;
    }

    private static JsonObject rest(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("restpoint", String.valueOf(points(user)));
        return out;
    }

    /** The share of all users holding fewer points than this one, e.g. "50%". */
    static String percent(Backend b, JsonObject user) {
        JsonArray users = b.table("users");
        int fewer = 0;
        for (JsonElement e : users) {
            if (points(e.getAsJsonObject()) < points(user)) fewer++;
        }
        return fewer * 100 / users.size() + "%";
    }

    /** A gift as ProductBean reads it. */
    private static JsonObject goods(JsonObject row) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"goodsid", "goodsname", "imgurl", "point", "valid", "restcount"}) {
            out.add(key, row.get(key));
        }
        return out;
    }

    private static JsonArray mine(Backend b, String table, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table(table)) {
            if (user.get("userid").getAsString().equals(e.getAsJsonObject().get("userid").getAsString())) out.add(e);
        }
        return out;
    }

    /** Rows by their time ("yyyy-MM-dd HH:mm:ss" text) under key, the newest first. */
    private static JsonArray newestFirst(JsonArray rows, String key) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort((x, y) -> y.getAsJsonObject().get(key).getAsString().compareTo(x.getAsJsonObject().get(key).getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
