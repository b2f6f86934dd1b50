/*
 * Covers the Points tab and the screens that only read points: the tab's cells, banner and ads,
 * and the login redirects from its shortcuts. It also checks a goods shelf, a gift opened from a
 * web link, my-points with its balance, rank and grid, the older my-points screen, the statement
 * and the earning page. Grid cells are tapped with tapCell, and balances are read from the backend
 * with points, so on-screen figures are compared with stored ones.
 */
package com.jc.xyk.points;

import com.google.gson.JsonElement;
import com.jc.xyk.activity.IntegralBillActivity;
import com.jc.xyk.activity.IntegralGainActivity;
import com.jc.xyk.activity.IntegralIndentActivity;
import com.jc.xyk.activity.IntegralTransferActivity;
import com.jc.xyk.activity.ProductActivity;
import com.jc.xyk.ui.integral.ProductDetailActivity;
import com.jc.xyk.ui.login.LoginActivity;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.MyIntegralActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area F: the Points tab and the screens that only read points (F1-F4, F8-F13). */
public class PointsTest extends PointsAppTest {

    private void openPointsTab() {
        app.launch().tap("积分").waitIdle();
    }

    @Test
    public void pointsTabShowsBannerShortcutsGoodsCellsAndAds() {
        openPointsTab();
        for (String cell : new String[]{"我的积分", "积分转帐", "赚积分", "1000分以下", "高端专区"}) assertShows(cell);
        app.tap("banner");
        assertTrue(app.top() instanceof WebActivity);
        assertShows("page/integral?id=1");
        app.back().scroll("recycler_view");
        assertShows("运动休闲");
        assertShows("精选推荐");
        app.tap("item_img");
        assertShows("page/expect");
    }

    @Test
    public void shortcutsAskForLoginExceptEarningPoints() {
        openPointsTab();
        // Earning points opens without login. Transfer redirects to login, and after logging in
        // the app lands on my-points rather than on the transfer screen.
        tapCell("赚积分");
        assertTrue(app.top() instanceof IntegralGainActivity);
        app.back();
        tapCell("积分转帐");
        assertTrue(app.top() instanceof LoginActivity);
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        assertTrue(app.top() instanceof MyIntegralActivity);
    }

    @Test
    public void aGoodsCellListsItsShelf() {
        openPointsTab();
        // After scrolling, the shelf shows its own gift, while a gift from another shelf must not
        // appear.
        tapCell("新品专区");
        app.waitIdle();
        assertTrue(app.top() instanceof ProductActivity);
        assertShows("新品专区");
        app.scroll("recycler_view");
        assertShows("积分商城新春礼盒");
        assertFalse(screen().contains("精选红酒礼盒"));
    }

    @Test
    public void aWebLinkOpensTheGiftDetail() {
        openPointsTab();
        app.tap("banner");
        // The banner's web page is opened first, and following the integral link from it must open
        // the native gift detail with its price and stock.
        app.link("{base}page/integral?id=1").waitIdle();
        assertTrue(app.top() instanceof ProductDetailActivity);
        assertShows("积分商城新春礼盒");
        assertShows("500积分");
        assertShows("剩余100张");
    }

    @Test
    public void myPointsShowBalanceRankAndRecommendations() {
        login();
        open(MyIntegralActivity.class);
        // The rank is recomputed from the backend. fewer counts users with strictly fewer points,
        // all counts every user including this one, and the percent is the integer fewer*100/all.
        // For example, 3 of 8 users gives 300/8 = 37.
        int fewer = 0, all = 0;
        for (JsonElement user : backend.table("users")) {
            all++;
            if (user.getAsJsonObject().get("point").getAsInt() < points(ME)) fewer++;
        }
        // Quotes around the balance make it match a whole text, so it cannot match part of a
        // longer number.
        assertShows("\"" + points(ME) + "\"");
        assertShows("打败了" + fewer * 100 / all + "%的邮储权益用户");
        app.tap("item_img");
        assertShows("page/integral?id=1");
    }

    @Test
    public void helpIconOpensThePointsHelpPage() {
        login();
        open(MyIntegralActivity.class);
        app.tap("right_search");
        assertShows("积分说明");
        assertShows("page/integralDes");
    }

    @Test
    public void myPointsGridOpensBillTransferEarningAndOrders() {
        login();
        open(MyIntegralActivity.class);
        tapCell("积分账单");
        assertTrue(app.top() instanceof IntegralBillActivity);
        app.back();
        tapCell("积分转帐");
        assertTrue(app.top() instanceof IntegralTransferActivity);
        app.back();
        tapCell("赚积分");
        assertTrue(app.top() instanceof IntegralGainActivity);
        app.back();
        tapCell("查看订单");
        assertTrue(app.top() instanceof IntegralIndentActivity);
    }

    @Test
    public void oldMyPointsShowsTheSameDataAndItsOwnHelpPage() {
        login();
        // The class name is fully qualified because the older screen shares its simple name with
        // the imported MyIntegralActivity.
        open(com.jc.xyk.activity.MyIntegralActivity.class);
        assertShows("\"" + points(ME) + "\"");
        assertShows("的星河权益用户");
        app.tap("right_search");
        assertTrue(app.top() instanceof com.jc.xyk.activity.WebActivity);
        assertShows("page/integralDes");
    }

    @Test
    public void statementListsChangesNewestFirstWithTheirSign() {
        login();
        open(IntegralBillActivity.class);
        String screen = screen();
        // Each amount carries its sign in the shown text. The transfer-out entry must come before
        // the sign-up reward, so newer entries are listed first.
        assertTrue(screen, screen.contains("\"-250\"") && screen.contains("\"+1000\""));
        assertTrue(screen, screen.indexOf("积分转出") < screen.indexOf("注册奖励"));
    }

    @Test
    public void earningPageListsWaysThatOpenTheirPage() {
        open(IntegralGainActivity.class);
        app.tap("item_img");
        assertShows("page/appRegister");
        // the activity centre's page carries the user's id: logged out, login opens instead
        app.back().tap("item_img", 2);
        assertTrue(app.top() instanceof LoginActivity);
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        app.tap("item_img", 2);
        assertShows("page/activeInvite/nestActCenter?uid=1");
    }
}
