package com.jc.xyk.account;

import com.jc.xyk.AppTest;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.ui.login.LoginActivity;
import com.jc.xyk.ui.login.RegisterActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/**
 * Area B tests: a test reads the SMS code the backend "sends" from its log, as the user reads the
 * text.
 */
abstract class AccountTest extends AppTest {
    /** The last code the backend sent to phone. */
    protected String smsCode(String phone) {
        Matcher m = Pattern.compile("SMS to " + phone + ": 验证码 (\\d+)").matcher(log());
        String code = null;
        while (m.find()) code = m.group(1);
        assertTrue("no SMS to " + phone, code != null);
        return code;
    }

    /** Logs in with phone and password through the login screen. */
    protected void login(String phone, String password) {
        app.start(LoginActivity.class.getName(), null)
                .type("edit_account", phone).type("edit_password", password).tap("login_btn").waitIdle();
        assertTrue(MApplication.user != null);
    }

    /** Registers phone with password through the register screen. */
    protected void register(String phone, String password) {
        app.start(RegisterActivity.class.getName(), null).type("edit_account", phone).tap("get_code").waitIdle()
                .type("edit_password", password).type("edit_code", smsCode(phone)).tap("register_btn").waitIdle()
                .tap("确定");
    }
}
