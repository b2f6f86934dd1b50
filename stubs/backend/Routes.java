/*
 * Part of the stand-in backend (see Backend): the paths it answers, each working on the in-memory
 * state. Field names follow what the app's beans read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.ok;
import static backend.Backend.page;

class Routes {
    /** Upper distance in km for each distancetype the Shop tab sends; the last is the whole city. */
    static final double[] DISTANCE_KM = {0.5, 1, 3, 5, Double.MAX_VALUE};

    static void install(Backend b) {
        // home tab
        b.on("home/getbanner", c -> ok(b.db.get("homebanner")));
        b.on("home/getrecommend", c -> ok(b.db.get("homerecommend")));
        // shop tab
        b.on("seller/getdistrictbycity", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement d : b.table("districts")) {
                if (c.get("cityname").equals(d.getAsJsonObject().get("city").getAsString())) out.add(d);
            }
            return ok(out);
        });
        b.on("seller/sortseller", c -> page(sellers(b, c), c.getInt("page", 1)));
        // finance, points and my tabs
        b.on("finance/getcardfinancedata", c -> ok(b.db.get("financedata")));
        b.on("pointmall/getpointmallad", c -> ok(b.db.get("pointmallad")));
        b.on("usercenter/getusercenterad", c -> ok(b.db.get("usercenterad")));
    }

    /** km between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Sellers matching the filters a request carries (category menuid/firstmenuid/secondmenuid,
     * districtid, distancetype, keyword), nearest first, each with its distance from the caller.
     */
    static JsonArray sellers(Backend b, Backend.Call c) {
        double lat = number(c.get("latitude"), 0), lng = number(c.get("longitude"), 0);
        int type = c.getInt("distancetype", DISTANCE_KM.length - 1);
        double limit = DISTANCE_KM[Math.max(0, Math.min(type, DISTANCE_KM.length - 1))];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("sellers")) {
            JsonObject s = e.getAsJsonObject();
            if (!matches(c.get("menuid"), s, "menuid") || !matches(c.get("firstmenuid"), s, "menuid")
                    || !matches(c.get("secondmenuid"), s, "secondmenuid") || !matches(c.get("districtid"), s, "districtid")) {
                continue;
            }
            if (!c.get("keyword").isEmpty() && !(s.get("sellername").getAsString() + s.get("category").getAsString()).contains(c.get("keyword"))) {
                continue;
            }
            double km = lat == 0 && lng == 0 ? 0 : distance(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
            if (km > limit) continue;
            JsonObject row = s.deepCopy();
            row.addProperty("distance", String.format("%.1fkm", km));
            row.addProperty("km", km);
            rows.add(row);
        }
        rows.sort((x, y) -> Double.compare(x.get("km").getAsDouble(), y.get("km").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("km");
            out.add(row);
        }
        return out;
    }

    private static boolean matches(String wanted, JsonObject row, String key) {
        return wanted.isEmpty() || (row.has(key) && wanted.equals(row.get(key).getAsString()));
    }
}
