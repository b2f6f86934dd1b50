/*
 * Part of the stand-in backend (see Backend): accounts, SMS codes and daily sign-in. The SMS
 * service is outside code: a code is made per phone and printed on the log in place of a text.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Random;

import static backend.Backend.fail;
import static backend.Backend.ok;

/**
 * Registers the account routes on the given Backend. Each handler reads form fields from a
 * Backend.Call, looks users up in the "users" table and answers through ok, fail or reply. SMS
 * codes are kept per phone under the db's "smscodes" object, and a successful check removes the
 * code, so register, forgetpwd and quicklogin each need a fresh getverifycode call. login,
 * quicklogin and setpwd return the user's public fields plus a token from Backend.login, and
 * sign-in adds SIGN_POINTS at most once per calendar day.
 */
class Account {
    static final int SIGN_POINTS = 10;
    private static final Random random = new Random();

    static void install(Backend b) {
        b.on("user/getverifycode", c -> {
            if (!c.get("phone").matches("1\\d{10}")) return fail("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            codes(b).addProperty(c.get("phone"), code);
            System.out.println("backend: SMS to " + c.get("phone") + ": 验证码 " + code);
            return ok("");
        });
        b.on("user/login", c -> {
            JsonObject user = b.find("users", "phone", c.get("phone"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(c.get("password"))) {
                return fail("账号或密码错误");
            }
            return ok(withToken(b, user));
        });
        b.on("user/register", c -> {
            if (!codeMatches(b, c)) return fail("验证码错误");
            if (b.find("users", "phone", c.get("phone")) != null) return fail("该手机号已注册");
            JsonObject user = newUser(b, c.get("phone"));
            user.addProperty("password", c.get("password"));
            return ok("");
        });
        b.on("user/forgetpwd", c -> {
            JsonObject user = b.find("users", "phone", c.get("phone"));
            if (!codeMatches(b, c)) return fail("验证码错误");
            if (user == null) return fail("该手机号未注册");
            user.addProperty("password", c.get("password"));
            return ok("");
        });
        b.on("user/quicklogin", c -> {
            if (!codeMatches(b, c)) return fail("验证码错误");
            JsonObject user = b.find("users", "phone", c.get("phone"));
            if (user == null) user = newUser(b, c.get("phone"));
            if (!user.has("password")) return Backend.reply(2, "请设置密码", withToken(b, user));
            return ok(withToken(b, user));
        });
        b.on("user/setpwd", c -> {
            JsonObject user = b.find("users", "userid", c.get("userid"));
            if (user == null || !user.get("phone").getAsString().equals(c.get("phone"))) return fail("用户不存在");
            user.addProperty("password", c.get("password"));
            return ok(withToken(b, user));
        });
        b.onLogin("user/modifypwd", c -> {
            if (!c.user.get("password").getAsString().equals(c.get("oldpassword"))) return fail("原密码错误");
            c.user.addProperty("password", c.get("newpassword"));
            return ok("");
        });
        b.onLogin("usercenter/updatename", c -> {
            if (c.get("name").trim().isEmpty()) return fail("昵称不能为空");
            c.user.addProperty("name", c.get("name"));
            return ok("");
        });
        b.onLogin("usercenter/sign", c -> {
            String today = LocalDate.now().toString();
            if (today.equals(text(c.user, "signed"))) return fail("今天已经签到过了");
            c.user.addProperty("signed", today);
            c.user.addProperty("point", c.user.get("point").getAsInt() + SIGN_POINTS);
            Points.record(b, c.user, "签到", SIGN_POINTS);
            return ok("签到成功，获得" + SIGN_POINTS + "积分", "");
        });
        b.onLogin("usercenter/issigned", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("issigned", LocalDate.now().toString().equals(text(c.user, "signed")) ? 1 : 0);
            return ok(out);
        });
    }

    static String text(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    /** The last code sent to each phone, kept with this backend's state. */
    private static JsonObject codes(Backend b) {
        if (!b.db.has("smscodes")) b.db.add("smscodes", new JsonObject());
        return b.db.getAsJsonObject("smscodes");
    }

    /** A used code is spent. */
    private static boolean codeMatches(Backend b, Backend.Call c) {
        String code = text(codes(b), c.get("phone"));
        if (code.isEmpty() || !code.equals(c.get("verifycode"))) return false;
        codes(b).remove(c.get("phone"));
        return true;
    }

    private static JsonObject newUser(Backend b, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("userid", String.valueOf(b.nextId()));
        user.addProperty("phone", phone);
        user.addProperty("name", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("point", 0);
        b.table("users").add(user);
        return user;
    }

    /** The user as the app's UserBean reads it, with a new session token. */
    private static JsonObject withToken(Backend b, JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"userid", "name", "phone", "avatar"}) out.add(key, user.get(key));
        out.addProperty("token", b.login(user));
        return out;
    }
}
