/*
 * Checks the nickname screens, the profile screen reached from the avatar and the daily sign-in,
 * logging in the seed user where needed. The backend is started once for the class, so tests that
 * depend on the sign-in state first clear it in the backend's user record. Results are read from
 * screen() after waitIdle(), and from MApplication.user after a fresh login, which shows the
 * backend kept the change.
 */
package com.jc.xyk.account;

import android.os.Looper;

import com.jc.xyk.activity.DataSettingActivity;
import com.jc.xyk.activity.UpdatePasswordActivity;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.ui.TabActivity;
import com.jc.xyk.ui.login.LoginActivity;
import com.jc.xyk.ui.self.NickNameSettingActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area B: nickname twins, the profile screen and the daily sign-in (B10-B14). */
public class ProfileTest extends AccountTest {

    @Test
    public void changeTheNickname() {
        app.launch();
        login();
        // Saving with no nickname is refused before any request.
        app.start(NickNameSettingActivity.class.getName(), null).tap("right_hint");
        assertShows("请输入昵称");
        // A single space passes that first check but is refused once the request has been
        // answered.
        app.back().type("edit_nick_name", " ").tap("right_hint").waitIdle();
        assertShows("昵称不能为空");
        app.back().type("edit_nick_name", "大王").tap("right_hint").waitIdle();
        assertShows("修改昵称成功");
        app.tap("确定");
        // Confirming the success message closes the nickname screen and returns to the tabs, where
        // the profile tab shows the new name.
        assertTrue(app.top() instanceof TabActivity);
        app.tap("我的");
        assertShows("大王");
        // Logging in again after dropping the user reloads the name from the backend, showing it
        // was saved there.
        MApplication.user = null;
        login();
        assertEquals("大王", MApplication.user.getName());
    }

    @Test
    public void profileShowsTheUserAndOpensItsOwnPackagesScreens() {
        // Tapping the avatar while logged out opens the login screen; once logged in, the same tap
        // opens the profile screen.
        app.launch().tap("我的").tap("avatar");
        assertTrue(app.top() instanceof LoginActivity);
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        assertTrue(app.top() instanceof TabActivity);
        app.tap("avatar");
        assertTrue(app.top() instanceof DataSettingActivity);
        assertShows("个人资料");
        assertShows("13800000001");
        // The profile screen's rows open the com.jc.xyk.activity password and nickname screens,
        // not the ui.self ones.
        app.tap("ll_update_password");
        assertTrue(app.top() instanceof UpdatePasswordActivity);
        app.back().tap("ll_nick_name");
        assertTrue(app.top() instanceof com.jc.xyk.activity.NickNameSettingActivity);
    }

    // B11
    @Test
    public void oldTwinChangesTheNickname() {
        app.launch();
        login();
        // This reaches the com.jc.xyk.activity nickname screen through the profile screen, so
        // confirming returns there with the new name.
        app.tap("我的").tap("avatar").tap("ll_nick_name");
        app.tap("right_hint");
        assertShows("请输入昵称");
        app.back().type("edit_nick_name", "老王").tap("right_hint").waitIdle().tap("确定");
        assertTrue(app.top() instanceof DataSettingActivity);
        assertShows("老王");
    }

    @Test
    public void signInOncePerDay() throws Exception {
        // The seed user with userid 1 may have signed in during an earlier test of this class, so
        // the flag is removed from its backend record to start unsigned.
        backend.find("users", "userid", "1").remove("signed");
        app.launch();
        login();
        // the day's sign-in state is in before the tap, as the user sees the label first
        app.tap("我的").waitIdle().tap("sign").waitIdle();
        assertShows("签到成功，获得10积分");
        // The success message is gone after two seconds of looper time, and the label then reads
        // signed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(screen().contains("签到成功，获得10积分"));
        assertShows("\"已签到\"");
        // A second sign-in on the same day is refused, and the backend's message shows in the
        // message view.
        app.tap("sign").waitIdle();
        assertShows("#message \"已签到\"");
    }

    // B14: the label follows the day's sign-in each time the header is refreshed
    @Test
    public void signedStateShowsOnTheLabel() {
        // Cleared again here, as the other sign-in test may have run first against the same
        // backend.
        backend.find("users", "userid", "1").remove("signed");
        app.launch().tap("我的").tap("登录/注册");
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        assertShows("签到有礼");
        app.tap("sign").waitIdle();
        assertShows("签到成功，获得10积分");
        // Opening the profile screen and coming back refreshes the header, which must then show
        // the signed label.
        app.back().tap("avatar").back().waitIdle();
        assertShows("已签到");
        app.tap("sign");
        assertShows("#message \"已签到\"");
    }
}
