/*
 * Drives the login screens as a user would, through the shared Driver, and checks both the screen
 * and the session left in MApplication.user, CommonApplication.TOKEN and USERID. The backend is
 * started once for the class, so each waitIdle() lets a request finish before its result is
 * asserted. SMS codes are read back from the backend log with smsCode(). Two tests point
 * Api.base_url at a local port where the connection is expected to fail, to see how a failed login
 * call is handled. The tests cover both the ui.login LoginActivity and the com.jc.xyk.activity
 * one.
 */
package com.jc.xyk.account;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jc.model_common.CommonApplication;
import com.jc.model_common.base.Api;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.ui.TabActivity;
import com.jc.xyk.ui.login.LoginActivity;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.NickNameSettingActivity;
import com.jc.xyk.ui.self.SettingPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area B: logging in by password or SMS code, a first password, the agreement (B1-B5, B15, B16). */
public class LoginTest extends AccountTest {

    /**
     * Reaches the login screen from the launcher through the 我的 tab and its 登录/注册 entry, the path
     * a logged-out user takes.
     */
    private void openLogin() {
        app.launch().tap("我的").tap("登录/注册");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void passwordLoginKeepsTheSessionAndCloses() {
        openLogin();
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        // A successful login closes the login screen, leaving the tab screen on top, and stores
        // the user, id and token from the reply.
        assertTrue(app.top() instanceof TabActivity);
        assertEquals("小王", MApplication.user.getName());
        assertEquals("1", CommonApplication.USERID);
        assertNotNull(CommonApplication.TOKEN);
        assertShows("小王");
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        openLogin();
        app.type("edit_account", "13800000001").type("edit_password", "bad").tap("login_btn").waitIdle();
        // A refused login keeps the screen open, stores no user and shows the server's own message
        // text.
        assertTrue(app.top() instanceof LoginActivity);
        assertNull(MApplication.user);
        assertShows("账号或密码错误");
    }

    @Test
    public void codeButtonCountsDownAfterTheCodeIsSent() {
        openLogin();
        // The empty-phone check runs before any request, so its toast is there without waitIdle();
        // a too-short number is refused only after the wait.
        app.tap("rl_login_code").tap("get_code");
        assertShows("toast: 请输入电话号码");
        app.type("edit_account", "123").tap("get_code").waitIdle();
        assertShows("请输入正确的手机号");
        // Messages that screen() lists without the toast prefix are dismissed with back() before
        // the next input, while toasts need no dismissing.
        app.back().type("edit_account", "13800000001").tap("get_code").waitIdle();
        TextView button = (TextView) app.find("get_code");
        assertEquals("60秒后重新获取", button.getText().toString());
        assertFalse(button.isClickable());
        // Robolectric's main looper runs on a paused clock, so time is advanced by hand: 61
        // seconds is one past the 60-second countdown, enough for the last tick to restore the
        // label and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void smsLoginKeepsASessionForLoginOnlyPaths() {
        openLogin();
        app.tap("rl_login_code").type("edit_account", "13800000001").tap("get_code").waitIdle();
        // A wrong code leaves the user logged out; the real code is then taken from the backend
        // log.
        app.type("edit_code", "000000").tap("login_btn").waitIdle();
        assertShows("验证码错误");
        app.back().type("edit_code", smsCode("13800000001")).tap("login_btn").waitIdle();
        assertTrue(app.top() instanceof TabActivity);
        assertEquals("13800000001", MApplication.user.getPhone());
        // Saving a nickname needs a login, so this checks that the backend accepts the session
        // kept after SMS login and does not drop it as expired.
        app.start(NickNameSettingActivity.class.getName(), null).type("edit_nick_name", "小王").tap("right_hint").waitIdle();
        assertShows("修改昵称成功");
        assertNotNull(MApplication.user);
    }

    @Test
    public void smsLoginEndsItsLoadingWhenOffline() {
        openLogin();
        app.tap("rl_login_code").type("edit_account", "13800000001").tap("get_code").waitIdle();
        // The code was already sent, so only the login call goes to the failing address; the test
        // then checks that the loading text is cleared and the login screen stays.
        Api.base_url = "http://127.0.0.1:1/";
        app.type("edit_code", smsCode("13800000001")).tap("login_btn").waitIdle();
        assertFalse(screen().contains("加载中"));
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void newPhoneSetsAFirstPasswordAfterSmsLogin() {
        openLogin();
        // A phone new to the backend is sent to the first-password screen after SMS login rather
        // than to the tabs.
        app.tap("rl_login_code").type("edit_account", "13900000004").tap("get_code").waitIdle();
        app.type("edit_code", smsCode("13900000004")).tap("login_btn").waitIdle();
        assertTrue(app.top() instanceof SettingPasswordActivity);
        assertShows("设置密码");
        app.tap("setting_btn");
        assertShows("toast: 请输入密码");
        EditText password = (EditText) app.find("edit_password");
        // The first tap on select_password sets one input type and the second sets the other,
        // toggling the field between the two.
        app.tap("select_password");
        assertEquals(0x91, password.getInputType());
        app.tap("select_password");
        assertEquals(0x81, password.getInputType());
        app.type("edit_password", "abc123").tap("setting_btn").waitIdle();
        assertTrue(app.top() instanceof TabActivity);
        assertEquals("13900000004", MApplication.user.getPhone());
        assertNotNull(CommonApplication.TOKEN);
        // Dropping the user and logging in by password shows the first password was saved on the
        // backend.
        MApplication.user = null;
        login("13900000004", "abc123");
    }

    @Test
    public void agreementOpensInTheWebScreen() {
        openLogin();
        // The agreement link opens the web screen, and screen() lists its title and text
        // containing the page/privacyAgreement path.
        app.tap("text_agreement").waitIdle();
        assertTrue(app.top() instanceof WebActivity);
        assertShows("用户注册及使用APP隐私协议");
        assertShows("page/privacyAgreement");
    }

    @Test
    public void oldLoginLogsInByPassword() {
        // This login screen is started alone, so after a successful login it finishes and nothing
        // is left on top.
        app.start(com.jc.xyk.activity.LoginActivity.class.getName(), null)
                .type("edit_account", "13800000001").type("edit_password", "bad").tap("login_btn").waitIdle();
        assertShows("账号或密码错误");
        app.back().type("edit_password", "123456").tap("login_btn").waitIdle();
        assertNull(app.top());
        assertEquals("小王", MApplication.user.getName());
        assertNotNull(CommonApplication.TOKEN);
    }

    @Test
    public void oldLoginBySmsCode() {
        app.start(com.jc.xyk.activity.LoginActivity.class.getName(), null).tap("rl_login_code")
                .tap("get_code");
        assertShows("toast: 请输入电话号码");
        app.type("edit_account", "13900000016").tap("get_code").waitIdle();
        app.type("edit_code", "1").tap("login_btn").waitIdle();
        assertShows("验证码错误");
        app.back().type("edit_code", smsCode("13900000016")).tap("login_btn").waitIdle();
        // A phone new to the backend goes to the first-password screen from this login too.
        assertTrue(app.top() instanceof SettingPasswordActivity);
        app.type("edit_password", "abc123").tap("setting_btn").waitIdle();
        // both screens close: the old login was the only screen
        assertNull(app.top());
        assertEquals("13900000016", MApplication.user.getPhone());
        assertNotNull(CommonApplication.TOKEN);
    }

    @Test
    public void oldSmsLoginEndsItsLoadingWhenOfflineAndKeepsTheSession() {
        app.start(com.jc.xyk.activity.LoginActivity.class.getName(), null).tap("rl_login_code")
                .type("edit_account", "13800000001").tap("get_code").waitIdle();
        // The server address is kept so it can be put back after the failed attempt.
        String server = Api.base_url;
        Api.base_url = "http://127.0.0.1:1/";
        app.type("edit_code", smsCode("13800000001")).tap("login_btn").waitIdle();
        assertFalse(screen().contains("加载中"));
        assertTrue(ShadowToast.showedToast("无法连接主机"));
        Api.base_url = server;
        // Tapping again without retyping succeeds once the address is restored, so the failed
        // attempt neither used up the code nor cleared the typed input.
        app.tap("login_btn").waitIdle();
        assertNull(app.top());
        assertNotNull(CommonApplication.TOKEN);
    }
}
