/*
 * Opens the Finance tab and each screen it leads to, checking the rows and labels shown and where
 * taps go. The base class helpers scroll a feed row to the top before its grid is tapped, since
 * RecyclerView lays out only rows near the screen. assertWebPage checks the opened page and then
 * goes back, so one test can tap several targets in turn. The paged lists are scrolled to load the
 * next page, then pulled to refresh, and their adapter items are counted each time.
 */
package com.jc.xyk.finance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.activity.CardManageActivity;
import com.jc.xyk.activity.CollectActivity;
import com.jc.xyk.activity.CreditLoanActivity;
import com.jc.xyk.activity.FundActivity;
import com.jc.xyk.activity.JewelryActivity;
import com.jc.xyk.activity.MetalStoreActivity;
import com.jc.xyk.activity.PersonalManageMoneyActivity;
import com.jc.xyk.activity.ProductActivity;
import com.jc.xyk.ui.integral.ProductDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area E: the Finance tab and the screens it opens. */
public class FinanceTest extends FinanceAppTest {
    /**
     * The bank list page that both wealth products and funds are expected to open.
     */
    static final String PSBC_LIST = "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P";

    /** Rows of the finance feed (after the header): loan title, loan, flagship grid, card services, banner. */
    static final int FLAGSHIP = 3, CREDIT = 4, BANNER = 5;

    /**
     * Launches and switches to the Finance tab, waiting until the feed reply is shown.
     */
    private void openFinanceTab() {
        app.launch().tap("理财").waitIdle();
    }

    /**
     * Without words the screen gets null arguments; otherwise the words are passed in order.
     */
    private void start(Class<?> screen, String... words) {
        app.launch().start(screen.getName(), words.length == 0 ? null : Arrays.asList(words)).waitIdle();
    }

    /**
     * Counts adapter items, header and footer rows included, not only data rows.
     */
    private int rows() {
        return ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount();
    }

    @Test
    public void feedShowsLoansMetalsCardServicesBannerAndFunds() {
        openFinanceTab();
        assertShows("邮享贷");
        assertShows("最快当天放款");
        // Each row is scrolled into view first so its child views exist when assertShows reads the
        // screen.
        showRow(FLAGSHIP);
        assertShows("金条50g");
        assertShows("金手镯");
        showRow(CREDIT);
        assertShows("信用卡服务");
        showRow(BANNER);
        // isShown needs the banner and all its parents to be visible, not only for the view to
        // exist.
        assertTrue(app.find("banner").isShown());
        assertShows("稳健增利债券");
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        openFinanceTab();
        // Index i of screens and titles stands for cell i of the eight-cell grid: a class means
        // that app screen opens, and null means the expect page opens with titles[i].
        Class<?>[] screens = {PersonalManageMoneyActivity.class, CreditLoanActivity.class, FundActivity.class, null,
                MetalStoreActivity.class, null, null, null};
        String[] titles = {null, null, null, "国债", null, "资管计划", "代理保险", "大额存单"};
        for (int i = 0; i < 8; i++) {
            tapCell(R.id.financial_grid, 8, i);
            if (screens[i] != null) {
                assertEquals(screens[i], app.top().getClass());
                // waitIdle after back lets the Finance tab settle before the next cell is tapped.
                app.back().waitIdle();
            } else {
                assertWebPage(Api.base_url + "page/expect", titles[i]);
            }
        }
    }

    @Test
    public void loanRowOpensItsPage() {
        openFinanceTab();
        app.tap("item_select");
        assertWebPage(Api.base_url + "page/expect", "详情");
    }

    @Test
    public void flagshipGridOpensShelvesAndProducts() {
        openFinanceTab();
        showRow(FLAGSHIP);
        // Asking for 6 cells picks the flagship grid over other grids that share the item_grid id.
        tapCell(R.id.item_grid, 6, 0);
        assertTrue(app.top() instanceof CollectActivity);
        app.back();
        tapCell(R.id.item_grid, 6, 3);
        assertTrue(app.top() instanceof JewelryActivity);
        app.back();
        tapCell(R.id.item_grid, 6, 1);
        assertWebPage(Api.base_url + "page/expect", "详情");
    }

    @Test
    public void cardServicesOpenPagesOrTheCardManager() {
        openFinanceTab();
        showRow(CREDIT);
        // The card service grid has 10 cells: cell 1 opens the bank's repayment page and cell 7
        // the card manager.
        tapCell(R.id.item_grid, 10, 1);
        assertWebPage("https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2CreditCardPayPro.do&clientVersion=P", "快速还款");
        tapCell(R.id.item_grid, 10, 7);
        assertTrue(app.top() instanceof CardManageActivity);
    }

    @Test
    public void bannerAndFundsOpenTheirPagesAndFundsShowTypeAndRisk() {
        openFinanceTab();
        showRow(BANNER);
        assertShows("指数型基金 低风险");
        assertShows("股票型基金 高风险");
        app.tap("banner");
        assertWebPage(Api.base_url + "page/expect", "详情");
        app.tap("成长精选混合");
        assertWebPage(Api.base_url + "page/expect", "详情");
    }

    @Test
    public void wealthProductsPageAndRefreshWithTermDatesAndStatus() throws Exception {
        start(PersonalManageMoneyActivity.class);
        assertShows("个人理财");
        assertShows("¥1000");
        assertShows("30天");
        // Term dates are shown with dots, with the start and end joined by a dash.
        assertShows("2018.01.01-2018.03.31");
        RecyclerView list = (RecyclerView) app.find("recycler_view");
        // Expected status badges for rows 0, 1 and 2, in that order.
        int[] badges = {R.drawable.money_manage_end, R.drawable.money_manage_ing, R.drawable.money_manage_shall};
        for (int i = 0; i < 3; i++) {
            showRow(i);
            // findViewByPosition finds only laid-out rows, hence showRow(i) just before it.
            View status = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.item_status);
            assertEquals(badges[i], shadowOf(status.getBackground()).getCreatedFromResId());
        }
        app.scroll("recycler_view").waitIdle();
        // The first page holds 10 rows and load-more adds 2, so 12 data rows plus the footer make
        // 13; refresh goes back to page one, 10 + 1 = 11.
        assertEquals(12 + 1, rows()); // and the load-more footer
        pullToRefresh();
        assertEquals(10 + 1, rows());
        app.tap("邮银财富·稳健");
        assertWebPage(PSBC_LIST, "详情");
    }

    @Test
    public void fundsPageWithTypeAndRiskLabels() throws Exception {
        start(FundActivity.class);
        assertShows("基金");
        showRow(3);
        assertShows("基金代码:100003");
        assertShows("股票型基金");
        assertShows("较高风险");
        app.scroll("recycler_view").waitIdle();
        // Same paging as the wealth list, with a banner header in front: 1 + 12 + 1 = 14 before
        // refresh, 1 + 10 + 1 = 12 after.
        assertEquals(1 + 12 + 1, rows()); // banner header and load-more footer
        pullToRefresh();
        assertEquals(1 + 10 + 1, rows());
        app.tap("核心成长混合");
        assertWebPage(PSBC_LIST, "详情");
    }

    @Test
    public void fundBannerOpensItsPage() {
        start(FundActivity.class);
        app.tap("banner");
        assertWebPage(Api.base_url + "page/finance/fundbanner1", "详情");
    }

    @Test
    public void metalStoreRecommendsFlaggedItems() {
        start(MetalStoreActivity.class);
        assertShows("贵金属小店");
        assertShows("熊猫银币1盎司");
        assertShows("足金戒指");
        // Only flagged items are recommended; this unflagged one must stay off the screen.
        assertFalse(screen().contains("熊猫金币8克"));
        app.tap("item_img");
        assertWebPage(Api.base_url + "page/finance/panda30g", "详情");
    }

    @Test
    public void metalStoreBannerAdsAndShelves() {
        start(MetalStoreActivity.class);
        // The ad row holds exactly two children, one for each ad.
        assertEquals(2, ((LinearLayout) app.find("ll_ad")).getChildCount());
        app.tap("banner");
        assertWebPage(Api.base_url + "page/finance/metalbanner1", "详情");
        app.tap("collect_rl");
        assertTrue(app.top() instanceof CollectActivity);
        app.back().tap("jewelry_rl");
        assertTrue(app.top() instanceof JewelryActivity);
    }

    @Test
    public void jewelleryBannerOpensItsPage() {
        start(JewelryActivity.class);
        assertShows("饰品");
        app.tap("banner");
        assertWebPage(Api.base_url + "page/finance/ornamentbanner1", "详情");
    }

    @Test
    public void jewelleryTabsListTheirTypes() throws Exception {
        start(JewelryActivity.class);
        assertShows("足金转运珠项链");
        app.tap("首饰").waitIdle();
        assertShows("足金手镯");
        assertFalse(screen().contains("足金项链"));
        app.tap("其他").waitIdle();
        assertShows("生肖金吊坠");
        pullToRefresh();
        // After refresh, the list still shows the 其他 tab's items and not the first tab's.
        assertShows("生肖金吊坠");
        assertFalse(screen().contains("足金项链"));
    }

    @Test
    public void collectiblesTabsAndBanner() {
        start(CollectActivity.class);
        assertShows("熊猫金币3克");
        app.tap("其他").waitIdle();
        assertShows("传世金条100克");
        assertFalse(screen().contains("熊猫金币3克"));
        app.tap("banner");
        assertWebPage(Api.base_url + "page/finance/collectbanner1", "详情");
    }

    @Test
    public void pointsGoodsListByCategoryAndRangeAndOpenDetail() {
        start(ProductActivity.class, "美食", "c0");
        assertShows("美食");
        assertShows("中式早餐券");
        // Goods from other categories are left out of the 美食 list.
        assertFalse(screen().contains("视频会员月卡"));
        app.back().start(ProductActivity.class.getName(), Arrays.asList("1000分以下", "r0")).waitIdle();
        assertShows("打车出行券");
        assertFalse(screen().contains("西餐双人套餐"));
        app.tap("打车出行券").waitIdle();
        assertTrue(app.top() instanceof ProductDetailActivity);
    }
}
