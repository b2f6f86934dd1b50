/*
 * Exercises registration, password recovery and both password-change screens end to end, each test
 * using a phone of its own. Each flow first meets the local field checks, then a wrong SMS code or
 * password that the backend refuses, and finally the real code read from the backend log. The
 * tests end by logging in with the new credentials, which shows the backend stored them.
 */
package com.jc.xyk.account;

import com.jc.model_common.CommonApplication;
import com.jc.xyk.activity.FindPasswordActivity;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.ui.login.LoginActivity;
import com.jc.xyk.ui.login.RegisterActivity;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Area B: register, find a password, change it with either twin (B6-B9). */
public class PasswordTest extends AccountTest {

    @Test
    public void registerWithAnSmsCode() {
        app.launch().tap("我的").tap("登录/注册").tap("go_register");
        assertTrue(app.top() instanceof RegisterActivity);
        // The checks run in field order, phone, then password, then code, each answered by a toast
        // before any request, so no waitIdle() is needed.
        app.tap("register_btn");
        assertShows("toast: 请输入电话号码");
        app.type("edit_account", "13900000006").tap("register_btn");
        assertShows("toast: 请输入密码");
        app.type("edit_password", "pw6").tap("register_btn");
        assertShows("toast: 请输入验证码");
        // get_code must be tapped for a code to exist; the wrong code is refused by the backend
        // after the wait.
        app.tap("get_code").waitIdle().type("edit_code", "1").tap("register_btn").waitIdle();
        assertShows("验证码错误");
        // back() dismisses the error message; a fresh code is requested, and smsCode() returns the
        // last one sent.
        app.back().tap("get_code").waitIdle().type("edit_code", smsCode("13900000006")).tap("register_btn").waitIdle();
        assertShows("注册成功请登录");
        app.tap("确定");
        assertTrue(app.top() instanceof LoginActivity);
        app.type("edit_account", "13900000006").type("edit_password", "pw6").tap("login_btn").waitIdle();
        assertTrue(MApplication.user != null);
    }

    @Test
    public void resetAForgottenPassword() {
        register("13900000007", "old7");
        app.start(LoginActivity.class.getName(), null).tap("go_findpassword");
        assertTrue(app.top() instanceof FindPasswordActivity);
        app.tap("update_btn");
        assertShows("toast: 请输入电话号码");
        // The password is typed together with the phone here, so the next refusal is the missing
        // code.
        app.type("edit_account", "13900000007").type("edit_password", "new7").tap("update_btn");
        assertShows("toast: 请输入验证码");
        app.type("edit_code", "1").tap("update_btn").waitIdle();
        // Unlike the register screen, this screen reports a wrong code as a toast, so no back()
        // follows.
        assertShows("toast: 验证码错误");
        app.tap("get_code").waitIdle().type("edit_code", smsCode("13900000007")).tap("update_btn").waitIdle();
        assertShows("修改密码成功");
        app.tap("确定");
        assertTrue(app.top() instanceof LoginActivity);
        // The old password must now fail and the new one succeed.
        app.type("edit_account", "13900000007").type("edit_password", "old7").tap("login_btn").waitIdle();
        assertShows("账号或密码错误");
        app.back().type("edit_password", "new7").tap("login_btn").waitIdle();
        assertTrue(MApplication.user != null);
    }

    /** Fills the change-password screen on top and saves. */
    private void change(String old, String password, String again) {
        // waitIdle() lets any save request finish before the caller checks the screen.
        app.type("old_pwd", old).type("new_pwd", password).type("new_pwd_affirm", again).tap("right_hint").waitIdle();
    }

    @Test
    public void changePasswordThenLogInAgain() {
        register("13900000008", "old8");
        login("13900000008", "old8");
        app.start(com.jc.xyk.ui.self.UpdatePasswordActivity.class.getName(), null).tap("right_hint");
        // An empty form is refused with a message that back() must dismiss.
        assertShows("请输入原密码");
        app.back();
        change("old8", "new8", "new9");
        assertShows("两次输入密码错误");
        app.back();
        // A wrong old password is refused with a toast, which needs no back(), so the next
        // change() follows directly.
        change("bad", "new8", "new8");
        assertShows("toast: 原密码错误");
        change("old8", "new8", "new8");
        // Confirming a successful change logs the user out, clearing user and token, so only the
        // new password can log in.
        app.tap("确定");
        assertNull(MApplication.user);
        assertNull(CommonApplication.TOKEN);
        login("13900000008", "new8");
    }

    @Test
    public void oldTwinChangesThePasswordToo() {
        register("13900000009", "old9");
        login("13900000009", "old9");
        // The com.jc.xyk.activity twin uses the same field ids and ends the session the same way.
        app.start(com.jc.xyk.activity.UpdatePasswordActivity.class.getName(), null);
        change("old9", "new9", "new9");
        assertShows("修改密码成功，请重新登录");
        app.tap("确定");
        assertNull(MApplication.user);
        login("13900000009", "new9");
    }
}
