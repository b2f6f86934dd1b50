/*
 * Walks the My tab: the logged-out header and its login path, the shortcuts and tools that need a
 * session, and the banner and about entries reached by scrolling. It also covers the card manager,
 * add-card and collectibles screens started directly by class. Each step checks which activity is
 * on top with instanceof, so a redirect shows up as LoginActivity on top. Tests call login() after
 * any logged-out check and use back() to return to the tab between taps.
 */
package com.jc.xyk.my;


import com.jc.xyk.AppTest;
import com.jc.xyk.activity.CardManageActivity;
import com.jc.xyk.activity.CollectActivity;
import com.jc.xyk.activity.IntegralIndentActivity;
import com.jc.xyk.activity.MemberManageActivity;
import com.jc.xyk.ui.TabActivity;
import com.jc.xyk.ui.login.LoginActivity;
import com.jc.xyk.ui.other.AboutActivity;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.AddCardActivity;
import com.jc.xyk.ui.self.CouponManageActivity;
import com.jc.xyk.ui.self.MyIntegralActivity;
import com.jc.xyk.ui.self.SelfOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area G: the My tab's header, shortcuts, tools, banner, about, cards and collectibles (G1-G5, G24, G25, G30, G31). */
public class MyTabTest extends AppTest {

    @Test
    public void headerShowsWhoIsLoggedIn() throws Exception {
        app.launch().tap("我的");
        assertShows("登录/注册");
        // Logging in from the header must return to TabActivity rather than stay on the login
        // screen, with the user's name and avatar now shown.
        app.tap("登录/注册");
        assertTrue(app.top() instanceof LoginActivity);
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        assertTrue(app.top() instanceof TabActivity);
        assertShows("小王");
        assertShowsServedImage("avatar");
    }

    @Test
    public void headerShortcutsNeedLogin() {
        // A single shortcut tapped while logged out is enough to show the login redirect; the rest
        // are checked after login.
        app.launch().tap("我的").tap("会员卡");
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        login();
        // screens and names are parallel arrays: index i pairs a label with the class that must be
        // on top after tapping it. isInstance is used because the class is only known at run time,
        // and the label doubles as the failure message.
        Class<?>[] screens = {MemberManageActivity.class, CouponManageActivity.class, SelfOrderActivity.class, IntegralIndentActivity.class};
        String[] names = {"会员卡", "优惠券", "我的订单", "积分兑换"};
        for (int i = 0; i < names.length; i++) {
            app.tap(names[i]);
            assertTrue(names[i], screens[i].isInstance(app.top()));
            app.back();
        }
    }

    @Test
    public void toolsOpenTheirScreens() {
        app.launch().tap("我的").tap("我的资产");
        // The assets entry leaves TabActivity on top instead of opening another activity.
        assertTrue(app.top() instanceof TabActivity);
        app.tap("卡片管家");
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        login();
        // The same tool that redirected to login while logged out opens its own screen after
        // login.
        app.tap("卡片管家");
        assertTrue(app.top() instanceof CardManageActivity);
        app.back().tap("我的积分");
        assertTrue(app.top() instanceof MyIntegralActivity);
        app.back().tap("理财借贷");
        assertTrue(app.top() instanceof WebActivity);
        assertShows("理财借贷");
    }

    // G4
    @Test
    public void adBannerOpensItsPage() {
        // The banner and the about row sit low in the list, so the list is scrolled before tapping
        // them.
        app.launch().tap("我的").waitIdle().scroll("recycler_view");
        app.tap("banner");
        assertTrue(app.top() instanceof WebActivity);
        assertShows("详情");
        assertShows("page/expect");
    }

    // G5
    @Test
    public void aboutAtTheBottom() {
        app.launch().tap("我的").waitIdle().scroll("recycler_view");
        app.tap("item_h1");
        assertTrue(app.top() instanceof AboutActivity);
        assertShows("关于我们");
        assertShows("版本");
    }

    // G24
    @Test
    public void cardManagerOpensCardServices() {
        app.launch();
        login();
        app.start(CardManageActivity.class.getName(), null);
        assertShows("卡片管家");
        app.tap("积分查询");
        assertTrue(app.top() instanceof WebActivity);
    }

    // G25
    @Test
    public void addCardScreen() {
        app.launch();
        login();
        app.start(AddCardActivity.class.getName(), null);
        assertShows("添加卡片");
    }

    // G30
    @Test
    public void collectiblesBannerOpensItsDetail() {
        // Collectibles is started without logging in.
        app.launch().start(CollectActivity.class.getName(), null).waitIdle();
        app.tap("banner");
        assertTrue(app.top() instanceof WebActivity);
        assertShows("详情");
        assertShows("page/finance/collectbanner1");
    }

    // G31
    @Test
    public void collectiblesByTab() {
        app.launch().start(CollectActivity.class.getName(), null).waitIdle();
        assertShows("2018版熊猫金币30克");
        // Switching tabs keeps CollectActivity on top and replaces the list, so the first tab's
        // item is gone.
        app.tap("其他").waitIdle();
        assertTrue(app.top() instanceof CollectActivity);
        assertShows("生肖纪念银币");
        assertFalse(screen().contains("2018版熊猫金币30克"));
    }
}
