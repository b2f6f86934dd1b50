/*
 * Part of the stand-in backend (see Backend): the Finance tab's catalogues (wealth products, funds,
 * noble-metal collectibles and ornaments with their banners and ads) and the points-mall goods
 * that the goods lists page through.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static backend.Backend.ok;
import static backend.Backend.page;

class Finance {
    /** Points bounds of the goods ranges r0 (below 1000), r1 (1000 to 10000) and r2 (above 10000). */
    static final int LOW = 1000, HIGH = 10000;

    static void install(Backend b) {
        b.on("finance/getfinancialdata", c -> page(b.table("financeproducts"), c.getInt("page", 1)));
        b.on("finance/getfundservice", c -> page(b.table("funds"), c.getInt("page", 1)));
        b.on("finance/getfundbanner", c -> ok(b.table("fundbanner")));
        b.on("finance/getnoblemetalrecommend", c -> {
            JsonObject out = new JsonObject();
            out.add("collectiondata", recommended(b.table("collections")));
            out.add("ornamentdata", recommended(b.table("ornaments")));
            return ok(out);
        });
        b.on("finance/getnoblemetalad", c -> ok(b.db.get("noblemetalad")));
        b.on("finance/getcollectionbanner", c -> ok(b.table("collectionbanner")));
        b.on("finance/getcollectiondata", c -> page(ofType(b.table("collections"), c.get("type")), c.getInt("page", 1)));
        b.on("finance/getornamentbanner", c -> ok(b.table("ornamentbanner")));
        b.on("finance/getornamentdata", c -> page(ofType(b.table("ornaments"), c.get("type")), c.getInt("page", 1)));
        b.on("pointmall/getpointgoods", c -> page(goods(b, c.get("type")), c.getInt("page", 1)));
    }

    /** The rows flagged "recommend", without the flag. */
    static JsonArray recommended(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("recommend") && row.get("recommend").getAsBoolean()) {
                JsonObject copy = row.deepCopy();
                copy.remove("recommend");
                out.add(copy);
            }
        }
        return out;
    }

    static JsonArray ofType(JsonArray rows, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) out.add(e);
        }
        return out;
    }

    /**
     * Goods for a list code: r0..r2 by points range, any other code (r3 hot, r4 new,
     * r5 high-end, c0..c5 categories) by the codes a row lists under "types".
     */
    static JsonArray goods(Backend b, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("pointgoods")) {
            JsonObject row = e.getAsJsonObject();
            int point = row.get("point").getAsInt();
            boolean match;
            switch (type) {
                case "r0": match = point < LOW; break;
                case "r1": match = point >= LOW && point <= HIGH; break;
                case "r2": match = point > HIGH; break;
                default: match = row.has("types") && row.getAsJsonArray("types").contains(new JsonPrimitive(type));
            }
            if (match) out.add(row);
        }
        return out;
    }
}
