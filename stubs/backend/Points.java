/*
 * Part of the stand-in backend (see Backend): the points ledger of each user.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class Points {
    /** Adds a row to the user's points statement: {type, time, point}. */
    static void record(Backend b, JsonObject user, String type, int point) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", user.get("userid").getAsString());
        row.addProperty("type", type);
        row.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // Bare, as IntegralBillAdapter puts the "+" before a gain itself.
        row.addProperty("point", String.valueOf(point));
        b.table("pointbill").add(row);
    }
}
