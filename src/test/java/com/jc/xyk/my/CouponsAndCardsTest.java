/*
 * Checks the member-card list, the member-card zone and the coupon screens. For coupons it covers
 * both the newer screen reached from the My tab and the older one started by class. Most tests
 * reach a screen with my(), then read the whole screen as text from screen() and find rows by
 * their coupon codes. count tallies how often a label appears in a slice of that text, so the rows
 * of one tab can be counted between one code and the next.
 */
package com.jc.xyk.my;

import android.view.View;
import android.widget.TextView;

import com.jc.xyk.AppTest;
import com.jc.xyk.activity.MemberRegionActivity;
import com.jc.xyk.ui.login.LoginActivity;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.CouponManageActivity;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area G: member cards, the member-card zone and coupons, new and old twins (G6-G14). */
public class CouponsAndCardsTest extends AppTest {

    /**
     * The shortcut is tapped only after login, because a shortcut tapped while logged out opens
     * the login screen instead.
     */
    private void my(String shortcut) {
        app.launch().tap("我的");
        login();
        app.tap(shortcut).waitIdle();
    }

    @Test
    public void memberCardsAreListed() {
        my("会员卡");
        assertShows("会员卡管理");
        assertShows("川味小馆会员卡");
        // Only cards the user holds are listed. The zone's card is absent here, and
        // claimACardInTheZone adds a card to this list.
        assertFalse(screen().contains("悦享生活会员卡"));
    }

    // G7
    @Test
    public void memberCardHelpPage() {
        my("会员卡");
        app.tap("right_search").waitIdle();
        assertTrue(app.top() instanceof WebActivity);
        assertShows("会员卡说明");
    }

    @Test
    public void memberCardsNeedASession() {
        app.launch();
        login();
        // After a normal login, the session token kept on the shared application class is
        // overwritten. The card list must then fall back to the login screen.
        com.jc.model_common.CommonApplication.TOKEN = "expired";
        app.tap("我的").tap("会员卡").waitIdle();
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void claimACardInTheZone() {
        // The zone is started without logging in, so tapping claim must first redirect to login.
        app.launch().start(MemberRegionActivity.class.getName(), null).waitIdle();
        assertShows("悦享生活会员卡");
        app.tap("立即领取");
        assertTrue(app.top() instanceof LoginActivity);
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        // Logging in from the claim button does not perform the claim by itself, so no success
        // message appears yet.
        assertFalse(screen().contains("领取成功"));
        app.start(MemberRegionActivity.class.getName(), null).waitIdle();
        assertShows("已领取");
        // The button view is kept so that, after it turns into the claimed label, it can be read
        // and clicked again.
        View claim = app.find("立即领取");
        app.tap("立即领取").waitIdle();
        assertShows("领取成功");
        // the claimed button claims nothing again
        app.back();
        assertEquals("已领取", ((TextView) claim).getText().toString());
        // A click on the already-claimed button must not show the already-claimed message, so the
        // button does nothing at all.
        claim.performClick();
        app.waitIdle();
        assertFalse(screen().contains("您已领取过该会员卡"));
        // The card claimed above must now appear in the member card list.
        app.back().start(com.jc.xyk.activity.MemberManageActivity.class.getName(), null).waitIdle();
        assertShows("欢唱KTV会员卡");
    }

    @Test
    public void couponsCountedOnTheTabs() {
        my("优惠券");
        // The tab titles carry their counts in parentheses: two usable coupons and one expired
        // one.
        assertShows("可使用(2)");
        assertShows("已失效(1)");
    }

    // G10 (the usable tab's rows come first on the screen, the expired tab's after them)
    @Test
    public void usableCouponsAreListed() {
        my("优惠券");
        String screen = screen();
        // These two coupon codes mark where the usable tab's rows end and the expired tab's rows
        // begin. Both must be found, in that order, and the text between them must hold one use
        // button per usable coupon.
        int usable = screen.indexOf("C601001"), expired = screen.indexOf("C603001");
        assertTrue(screen, usable > 0 && expired > usable);
        assertEquals(2, count(screen.substring(usable, expired), "去使用"));
    }

    // G11
    @Test
    public void expiredCouponsAreListedAsExpired() {
        my("优惠券");
        String screen = screen();
        int expired = screen.indexOf("C603001");
        assertTrue(screen, expired > 0);
        // The trailing quote makes a match end right at the label. Text where the label is
        // followed by its count, such as the tab title, is therefore not counted.
        assertEquals(1, count(screen.substring(expired), "已失效\""));
        assertEquals(0, count(screen.substring(expired), "去使用"));
    }

    @Test
    public void useACouponAtItsShop() {
        my("优惠券");
        app.tap("去使用");
        assertTrue(app.top() instanceof ShopMainDetailActivity);
    }

    @Test
    public void oldCouponScreenSwitchesTabs() {
        app.launch();
        login();
        // The class name is fully qualified because the imported CouponManageActivity is the newer
        // screen of the same simple name.
        app.start(com.jc.xyk.activity.CouponManageActivity.class.getName(), null).waitIdle();
        assertShows("已失效(1)");
        assertEquals(2, count(screen(), "去使用"));
        app.tap("已失效(1)").waitIdle();
        assertShows("C603001");
        assertFalse(screen().contains("去使用"));
        app.tap("可使用(2)").waitIdle();
        assertEquals(2, count(screen(), "去使用"));
    }

    // G13: opened again after the expired tab, it lists the usable coupons; pulling down reloads them
    @Test
    public void oldCouponScreenOpensOnUsableAgainAndRefreshes() {
        app.launch();
        login();
        app.start(com.jc.xyk.activity.CouponManageActivity.class.getName(), null).waitIdle();
        app.tap("已失效(1)").waitIdle();
        // Started again after the expired tab was chosen, the screen must open on the usable tab;
        // the expired coupon's code being absent shows this.
        app.back().start(com.jc.xyk.activity.CouponManageActivity.class.getName(), null).waitIdle();
        assertFalse(screen().contains("C603001"));
        // Pull-to-refresh must reload the same two usable coupons and leave the refresh spinner
        // stopped.
        app.refresh("swipeLayout").waitIdle();
        assertEquals(2, count(screen(), "去使用"));
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) app.find("swipeLayout")).isRefreshing());
    }

    // G14
    @Test
    public void oldCouponHelpPage() {
        app.launch();
        login();
        app.start(com.jc.xyk.activity.CouponManageActivity.class.getName(), null).waitIdle();
        app.tap("right_search");
        assertTrue(app.top() instanceof com.jc.xyk.activity.WebActivity);
        assertShows("优惠券说明");
    }

    /**
     * Overlapping matches are counted, because each search restarts one character after the last
     * match. For example, "aa" in "aaa" counts 2: it matches at 0, then at 1, then finds nothing
     * from 2.
     */
    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }
}
