/*
 * Drives the launched app through its main screen and checks what start-up leaves behind: the
 * shared HTTP client, the reception activity, a location fix, the upgrade dialog settings, each
 * tab's first content and the login guards. Each test starts from app.launch(). The login tests
 * then follow the screen stack through app.top() as taps open and close screens.
 */
package com.jc.xyk.app;

import android.view.LayoutInflater;
import android.view.View;

import com.jc.model_common.CommonApplication;
import com.jc.xyk.AppTest;
import com.jc.xyk.R;
import com.jc.xyk.ui.TabActivity;
import com.jc.xyk.ui.login.LoginActivity;
import com.jc.xyk.ui.self.NickNameSettingActivity;
import com.jc.xyk.ui.self.SelfOrderActivity;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Area A: start, location, upgrade prompt, main screen, tabs and the login guards. */
public class MainScreenTest extends AppTest {

    @Test
    public void startSetsUpTheSdksAndOpensTheTabs() {
        app.launch();
        assertTrue(app.top() instanceof TabActivity);
        // assertSame needs OkGo to hold the very client object kept in CommonApplication, so an
        // equal but separate client fails.
        assertSame(CommonApplication.okHttpClient, OkGo.getInstance().getOkHttpClient());
        assertSame(app.top(), MApplication.APP.mReceptionActivity);
        String screen = screen();
        // The whole screen dump is the failure message, so a missing tab label shows what was on
        // screen instead.
        for (String tab : new String[]{"生活", "商家", "理财", "积分", "我的"}) assertTrue(screen, screen.contains(tab));
    }

    @Test
    public void locationFixIsKeptWithTheCityShortened() {
        // A fresh MApplication reports latitude "0" before any launch; the launch then replaces it
        // with the fix values checked below.
        assertEquals("0", new MApplication().getLatitude());
        app.launch();
        assertEquals("22.5431", MApplication.APP.getLatitude());
        assertEquals("114.0579", MApplication.APP.getLongitude());
        assertEquals("深圳", MApplication.APP.getCity());
    }

    @Test
    public void upgradePromptIsLimitedToTheMainScreenAndSurvivesMissingInfo() {
        app.launch();
        assertTrue(Beta.canShowUpgradeActs.contains(TabActivity.class));
        assertEquals(R.layout.upgrade_dialog, Beta.upgradeDialogLayoutId);
        View dialog = LayoutInflater.from(app.top()).inflate(R.layout.upgrade_dialog, null);
        // The third argument is null and no assertion follows, so the test passes as long as the
        // listener does not throw on missing upgrade info.
        Beta.upgradeDialogLifecycleListener.onResume(app.top(), dialog, null);
    }

    @Test
    public void eachTabLoadsItsContentWhenFirstShown() {
        // waitIdle after each tap lets the tab's first load finish before assertShows reads the
        // screen.
        app.launch().waitIdle();
        assertShows("新人注册送好礼");
        app.tap("商家").waitIdle();
        assertShows("川味小馆");
        app.tap("理财").waitIdle();
        assertShows("邮享贷");
        app.tap("我的").waitIdle();
        assertShows("登录/注册");
    }

    @Test
    public void loginOnlyScreenOpensAfterLogin() {
        app.launch().tap("我的").tap("我的订单");
        assertTrue(app.top() instanceof LoginActivity);
        // After logging in on the guard screen, the app should go on to the screen first asked
        // for, not back to the tabs.
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        assertTrue(app.top() instanceof SelfOrderActivity);
    }

    @Test
    public void loginOnlyActionIsDroppedForLogin() {
        app.launch().tap("我的").tap("sign");
        assertTrue(app.top() instanceof LoginActivity);
        // Backing out of login shows the tabs again, with no other screen opened by the dropped
        // action.
        app.back();
        assertTrue(app.top() instanceof TabActivity);
    }

    @Test
    public void expiredSessionSendsToLogin() {
        app.launch();
        login();
        // Set after login() so the next request carries a stale token; saving the nickname is then
        // expected to clear MApplication.user and open login.
        CommonApplication.TOKEN = "expired";
        app.start(NickNameSettingActivity.class.getName(), null).type("edit_nick_name", "新名字").tap("right_hint").waitIdle();
        assertNull(MApplication.user);
        assertTrue(app.top() instanceof LoginActivity);
    }
}
