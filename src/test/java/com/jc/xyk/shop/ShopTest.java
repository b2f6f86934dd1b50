/*
 * Drives the Shop tab, search, category screens, seller pages and the pay-a-bill flow through the
 * app harness against the test backend. It checks the seller names the lists hold, what the
 * screens show, and the rows the backend's tables gain. The names helper reads a list's adapter
 * data, so rows scrolled off screen still count. The paging checks expect a first load of 10
 * sellers, with more after each scroll up to 13 in all. Tests that claim or pay log in before the
 * step that sends the request.
 */
package com.jc.xyk.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jc.xyk.AppTest;
import com.jc.xyk.activity.DiscountDetailActivity;
import com.jc.xyk.activity.MapActivity;
import com.jc.xyk.entity.ShopBean;
import com.jc.xyk.helper.event.WxPayEvent;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.SelfOrderActivity;
import com.jc.xyk.ui.shop.PaySuccessActivity;
import com.jc.xyk.ui.shop.SearchActivity;
import com.jc.xyk.ui.shop.SelfBuyActivity;
import com.jc.xyk.ui.shop.SelfTicketActivity;
import com.jc.xyk.ui.shop.ShopActivity;
import com.jc.xyk.ui.shop.ShopListActivity;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area D: the Shop tab, seller pages and paying a bill. */
public class ShopTest extends AppTest {

    /**
     * Every row is cast to ShopBean, so the helper fits only lists whose adapter holds sellers.
     * The result keeps the adapter's order, which the list-equality checks depend on.
     */
    private List<String> names(String list) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.find(list)).getAdapter()).getData()) {
            out.add(((ShopBean) row).getSellername());
        }
        return out;
    }

    @Test
    public void shopTabPagesEachSellerOnceAndOpensItsPage() throws Exception {
        app.launch().tap("商家").waitIdle();
        assertShowsServedImage("item_img");
        app.tap("川味小馆").waitIdle();
        assertTrue(app.top() instanceof ShopMainDetailActivity);
        assertShows("福田区福华路1号\\n （距您0.2km）");
        app.back();
        assertEquals(10, names("recycler_view").size());
        // The first page holds 10 sellers and two scrolls bring the rest, 13 in all. The distinct
        // count shows that no page was appended twice.
        app.scroll("recycler_view").waitIdle().scroll("recycler_view").waitIdle();
        List<String> all = names("recycler_view");
        assertEquals(13, all.size());
        assertEquals(13, all.stream().distinct().count());
    }

    @Test
    public void refreshAndFiltersReplaceTheList() {
        app.launch().tap("商家").waitIdle();
        // The filters stack: 美食 narrows the list to four sellers, then 罗湖区 to one, then 1km to
        // none.
        app.tap("全部分类").tap("美食").waitIdle();
        assertEquals(Arrays.asList("川味小馆", "粤式茶楼", "老街面馆", "湘味人家"), names("recycler_view"));
        app.tap("全部地区").tap("罗湖区").waitIdle();
        assertEquals(Arrays.asList("老街面馆"), names("recycler_view"));
        app.tap("离我最近").tap("1km").waitIdle();
        assertEquals(new ArrayList<String>(), names("recycler_view"));
        assertShows("暂无数据");
        // A filter's header shows its current choice, so 罗湖区 and 1km are tapped to reopen those
        // menus. Clearing the district and choosing 附近 brings back the two nearby 美食 sellers.
        app.tap("罗湖区").tap("全部地区").waitIdle().tap("1km").tap("附近").waitIdle();
        assertEquals(Arrays.asList("川味小馆", "粤式茶楼"), names("recycler_view"));
    }

    @Test
    public void searchCategoryAndSubCategoryListSellers() {
        app.launch().tap("商家").tap("search");
        assertTrue(app.top() instanceof SearchActivity);
        app.type("search_edit", "面").tap("right_hint").waitIdle();
        assertEquals(Arrays.asList("老街面馆"), names("recycler_view"));
        // After going back, the category icon img_item opens the category screen, whose
        // sub-category 火锅 lists its own sellers.
        app.back().tap("img_item").waitIdle();
        assertTrue(app.top() instanceof ShopActivity);
        assertShows("火锅");
        assertShows("川味小馆");
        app.tap("火锅").waitIdle();
        assertTrue(app.top() instanceof ShopListActivity);
        assertEquals(Arrays.asList("川味小馆", "湘味人家"), names("recycler_view"));
    }

    // D5
    @Test
    public void aNewSearchPagesAgainAfterAnEarlierOneEnded() {
        app.launch().tap("商家").tap("search");
        app.type("search_edit", "面").tap("right_hint").waitIdle().scroll("recycler_view").waitIdle();
        // An empty search text brings 10 sellers on the first page plus the 3 the scroll adds.
        // That can only happen if paging restarts after the one-row 面 search reached its end.
        app.type("search_edit", "").tap("right_hint").waitIdle().scroll("recycler_view").waitIdle();
        assertEquals(13, names("recycler_view").size());
    }

    @Test
    public void sellerPageNeedsAnIdAndShowsTheSellersOffers() {
        // Extras are passed as key=value strings. Without shop_detail_id the page shows a retry
        // prompt instead of a seller.
        app.launch().start(ShopMainDetailActivity.class.getName(), null);
        assertShows("请重试");
        app.start(ShopMainDetailActivity.class.getName(), Arrays.asList("shop_detail_id=104")).waitIdle();
        assertShows("海景酒店");
        assertShows("豪华房一晚");
        app.tap("item_address");
        assertTrue(app.top() instanceof MapActivity);
        assertShows("罗湖区人民南路3号");
    }

    @Test
    public void claimingACouponNeedsLoginAndIsShownClaimed() {
        app.launch().start(ShopMainDetailActivity.class.getName(), Arrays.asList("shop_detail_id=103")).waitIdle().scroll("recycler_view");
        app.tap("item_get");
        // The screen is compared by simple name, so any class called LoginActivity passes.
        assertTrue(app.top().getClass().getSimpleName().equals("LoginActivity"));
        login();
        app.start(ShopMainDetailActivity.class.getName(), Arrays.asList("shop_detail_id=103")).waitIdle().scroll("recycler_view");
        // backend.table returns the live JSON array. Its size before and after the tap therefore
        // counts the rows the claim added, and the new row sits at index before.
        int before = backend.table("usercoupons").size();
        app.tap("item_get").waitIdle();
        assertShows("领取成功");
        assertShows("已领取");
        assertEquals(before + 1, backend.table("usercoupons").size());
        JsonObject claimed = backend.table("usercoupons").get(before).getAsJsonObject();
        assertEquals("欢唱KTV", claimed.get("sellername").getAsString());
        // the claimed row claims nothing again
        app.back().tap("已领取").waitIdle();
        assertFalse(screen().contains("您已领取过该优惠券"));
    }

    @Test
    public void payingABillWithACouponRecordsTheOrder() {
        app.launch();
        login();
        app.start(ShopMainDetailActivity.class.getName(), Arrays.asList("shop_detail_id=101")).waitIdle().tap("item_buy");
        assertTrue(app.top() instanceof SelfBuyActivity);
        // With no amount entered, the ticket picker does not open and a prompt is shown.
        app.tap("ll_ticker");
        assertShows("请输入消费金额");
        // When all 200 are not eligible for discount, nothing is left for a coupon to apply to.
        app.type("et_total", "200").type("et_nodiscount", "200").tap("ll_ticker");
        assertShows("不能使用优惠券/团购券");
        // 50 not eligible out of 200 leaves 150 eligible, so this time the picker opens.
        app.type("et_nodiscount", "50").type("et_remark", "两位").tap("ll_ticker").waitIdle();
        assertTrue(app.top() instanceof SelfTicketActivity);
        app.tap("ck_ticket");
        app.up();
        app.waitIdle();
        // 150 eligible, 20 off at 100 or more, plus the 50 not eligible
        assertShows("180.0元,确认买单");
        assertShows("已选择：￥代金券:20.0");
        int coupons = backend.table("usercoupons").size();
        app.tap("tv_buy").waitIdle();
        // The newest order is the last row of the live orders table.
        JsonObject order = backend.table("orders").get(backend.table("orders").size() - 1).getAsJsonObject();
        assertEquals("2", order.get("ordertype").getAsString());
        assertEquals("180.00", order.getAsJsonObject("paydata").get("actualmoney").getAsString());
        // WeChat has not answered yet: the coupon is not spent
        assertEquals(coupons, backend.table("usercoupons").size());
        assertTrue(app.top() instanceof SelfBuyActivity);
        // WeChat answers "paid" the way its result screen does
        EventBus.getDefault().post(new WxPayEvent(0));
        app.settle();
        assertTrue(app.top() instanceof PaySuccessActivity);
        assertShows("180.0元");
        app.tap("btn_paysuccess_order").waitIdle();
        assertTrue(app.top() instanceof SelfOrderActivity);
        assertShows("川味小馆");
        // the newest order, this bill, is not shown as spent ("已消费")
        assertEquals("", ((TextView) app.find("tv_selforder_item_status")).getText().toString());
    }

    @Test
    public void groupVouchersComeOffTheBill() {
        app.launch();
        login();
        app.start(SelfBuyActivity.class.getName(), Arrays.asList("self_buy_id=101", "self_buy_name=川味小馆"));
        app.type("et_total", "100").tap("ll_ticker").waitIdle().tap("团购券").tap("cb_ticket_group");
        app.up();
        app.waitIdle();
        assertShows("12.0元,确认买单");
        assertShows("已选择  1张团购券");
        // D19: unchecking the last voucher takes it off the bill
        app.tap("ll_ticker").waitIdle().tap("团购券").tap("cb_ticket_group").tap("cb_ticket_group");
        app.up();
        app.waitIdle();
        assertShows("100.0元,确认买单");
        assertFalse(screen().contains("已选择"));
        // Ticking again restores the 12.0 total, which shows that the earlier untick left the
        // voucher free to choose.
        app.tap("ll_ticker").waitIdle().tap("团购券").tap("cb_ticket_group");
        app.up();
        app.waitIdle();
        assertShows("12.0元,确认买单");
        app.tap("tv_buy").waitIdle();
        // After the bill is sent, the voucher data of order 900001 in the backend carries status
        // 2.
        JsonObject voucher = backend.find("orders", "orderid", "900001").getAsJsonObject("groupvoucherdata");
        assertEquals(2, voucher.get("status").getAsInt());
    }

    @Test
    public void returningWithoutATicketChoosesNothing() {
        app.launch();
        login();
        app.start(SelfBuyActivity.class.getName(), Arrays.asList("self_buy_id=103"));
        app.type("et_total", "80").tap("ll_ticker").waitIdle();
        // Leaving the picker with nothing ticked must keep the full 80 and show no selection line.
        app.up();
        app.waitIdle();
        assertShows("80.0元,确认买单");
        assertFalse(screen().contains("已选择"));
    }

    // D16
    @Test
    public void aLonePointIsNoAmount() {
        app.launch();
        login();
        app.start(SelfBuyActivity.class.getName(), Arrays.asList("self_buy_id=103"));
        // A lone "." is no number, so buying prompts for an amount, and the ticket button below
        // leaves the bill screen on top.
        app.type("et_total", ".").tap("tv_buy");
        assertShows("请输入消费金额");
        app.tap("ll_ticker");
        assertTrue(app.top() instanceof SelfBuyActivity);
    }

    // D17
    @Test
    public void ticketPickerTakesTheAmountsItIsGiven() {
        app.launch();
        login();
        // The positional extras match the bill above: seller 101, 50 not eligible, 200 in total.
        app.start(SelfTicketActivity.class.getName(), Arrays.asList("101", "50", "200")).waitIdle();
        // 150 eligible reaches the coupon's 100, so it can be ticked
        assertShows("ck_ticket");
    }

    // D18
    @Test
    public void ticketRefreshThatFindsNoCouponEmptiesTheList() {
        app.launch();
        login();
        app.start(SelfTicketActivity.class.getName(), Arrays.asList("101", "50", "200")).waitIdle();
        assertShows("ck_ticket");
        // the seller's coupons are spent elsewhere meanwhile
        List<JsonElement> spent = new ArrayList<>();
        for (JsonElement row : backend.table("usercoupons")) {
            if (row.getAsJsonObject().get("sellerid").getAsString().equals("101")) spent.add(row);
        }
        // JsonArray.remove(JsonElement) drops the first equal element, which here is the gathered
        // row itself.
        spent.forEach(backend.table("usercoupons")::remove);
        try {
            app.refresh("srl_ticket").waitIdle();
            assertFalse(screen().contains("ck_ticket"));
        } finally {
            // The rows are put back even when the check fails. They return at the end of the
            // table, not in their old places.
            spent.forEach(backend.table("usercoupons")::add);
        }
    }

    @Test
    public void oldScreensRunFromTheirIntents() {
        // The screens under com.jc.xyk.activity take plain positional extras here, not key=value
        // ones.
        app.launch().start("com.jc.xyk.activity.ShopActivity", Arrays.asList("美食", "10000")).waitIdle();
        assertShows("川味小馆");
        app.start("com.jc.xyk.activity.ShopListActivity", Arrays.asList("面馆", "10002")).waitIdle();
        assertShows("老街面馆");
        app.start("com.jc.xyk.activity.ShopMainDetailActivity", Arrays.asList("102")).waitIdle();
        assertShows("悦色美发");
        app.start("com.jc.xyk.activity.SpeciallyShopActivity", null).waitIdle();
        assertShows("特约商户");
        app.start("com.jc.xyk.ui.shop.SelfHelpPayActivity", null);
        assertEquals("SelfHelpPayActivity", app.top().getClass().getSimpleName());
    }

    /** Pulls the shown list down to refresh it, as the refresh layout does at the end of the gesture. */
    private void pullToRefresh() throws Exception {
        app.refresh("swipeLayout").waitIdle();
    }

    /** Scrolls the seller page down until the row showing `text` is on screen. */
    private void scrollTo(String text) {
        RecyclerView list = (RecyclerView) app.find("recycler_view");
        // The loop stops once the text shows as a whole view text, or after 40 steps of 100 px. If
        // the row never appears it does not fail, and leaves that to the caller's next step.
        for (int i = 0; i < 40 && !screen().contains("\"" + text + "\""); i++) {
            list.scrollBy(0, 100);
            app.settle();
        }
    }

    // D2
    @Test
    public void pullingDownReloadsTheFirstPageAndPagingGoesOn() throws Exception {
        app.launch().tap("商家").waitIdle().scroll("recycler_view").waitIdle();
        assertEquals(13, names("recycler_view").size());
        // A refresh goes back to the first page and drops the 3 rows paged in before.
        pullToRefresh();
        assertEquals(10, names("recycler_view").size());
        // The next scroll brings the list back to 13 distinct names, as it was before the refresh.
        app.scroll("recycler_view").waitIdle();
        assertEquals(13, names("recycler_view").stream().distinct().count());
    }

    // D8
    @Test
    public void categoryScreenFiltersBySubCategoryAndDistrict() {
        // The category screen filters by sub-category and then by district, stacking the two as
        // the Shop tab does.
        app.launch().start(ShopActivity.class.getName(), Arrays.asList("美食", "10000")).waitIdle();
        app.tap("全部分类").tap("面馆").waitIdle();
        assertEquals(Arrays.asList("粤式茶楼", "老街面馆"), names("recycler_view"));
        app.tap("全部地区").tap("罗湖区").waitIdle();
        assertEquals(Arrays.asList("老街面馆"), names("recycler_view"));
    }

    // D12
    @Test
    public void claimingAMemberCardIsRecorded() {
        app.launch();
        login();
        app.start(ShopMainDetailActivity.class.getName(), Arrays.asList("shop_detail_id=105")).waitIdle();
        scrollTo("全场九五折");
        int before = backend.table("usermembercards").size();
        // the card's button is the last one shown, below the seller's coupon
        app.tap("item_get", screen().split("#item_get", -1).length - 1).waitIdle();
        assertShows("领取成功");
        assertEquals(before + 1, backend.table("usermembercards").size());
        app.back();
        assertShows("已领取");
        // the claimed card's button claims nothing again
        app.tap("item_get", screen().split("#item_get", -1).length - 1).waitIdle();
        assertFalse(screen().contains("您已领取过该会员卡"));
    }

    // D13
    @Test
    public void sellerPageRowsOpenGroupCouponRecommendationAndNearbySeller() {
        app.launch().start(ShopMainDetailActivity.class.getName(), Arrays.asList("shop_detail_id=101")).waitIdle();
        // scrollTo brings the group offer into view before it is tapped by its text.
        scrollTo("双人套餐");
        app.tap("双人套餐").waitIdle();
        assertTrue(app.top() instanceof DiscountDetailActivity);
        assertShows("福田区福华路1号");
        app.back();
        scrollTo("招牌水煮鱼");
        app.tap("招牌水煮鱼").waitIdle();
        // The recommended dish opens a web page rather than a native screen.
        assertTrue(app.top() instanceof WebActivity);
        // A further scroll reaches the nearby sellers, and that row opens the seller's own page.
        app.back().scroll("recycler_view").tap("粤式茶楼").waitIdle();
        assertTrue(app.top() instanceof ShopMainDetailActivity);
        assertShows("福田区路0号");
    }

    // D14
    @Test
    public void callingASellerOpensTheDialerWithItsNumber() {
        app.launch().start(ShopMainDetailActivity.class.getName(), Arrays.asList("shop_detail_id=102")).waitIdle();
        app.tap("item_call");
        // The dial request is checked in the text the harness gathered in app.out, as a DIAL
        // action with a tel: URI.
        assertTrue(app.out.toString(), app.out.toString().contains("android.intent.action.DIAL tel:075500000102"));
    }

    // D14
    @Test
    public void headerTapsOfAPageThatFailedToLoadDoNothing() {
        app.launch().start(ShopMainDetailActivity.class.getName(), Arrays.asList("shop_detail_id=999")).waitIdle();
        assertShows("商家不存在");
        // With the load failed, the call, address and buy taps must open nothing, so the page
        // stays on top.
        app.tap("item_call").tap("item_address").tap("item_buy");
        assertTrue(app.top() instanceof ShopMainDetailActivity);
    }

    // D25
    @Test
    public void oldCategoryScreenOpensItsSubCategory() {
        app.launch().start("com.jc.xyk.activity.ShopActivity", Arrays.asList("美食", "10000")).waitIdle();
        app.tap("火锅").waitIdle();
        // The check uses the full class name because both packages hold a class named
        // ShopListActivity.
        assertEquals("com.jc.xyk.activity.ShopListActivity", app.top().getClass().getName());
        assertShows("湘味人家");
    }

    // D29
    @Test
    public void oldSellerPagePaysCallsAndMaps() {
        // The old seller page takes the seller id as a plain extra, and its call, map and buy
        // buttons are checked as the new page's are.
        app.launch().start("com.jc.xyk.activity.ShopMainDetailActivity", Arrays.asList("104")).waitIdle();
        app.tap("item_call");
        assertTrue(app.out.toString(), app.out.toString().contains("tel:075500000104"));
        app.tap("item_address");
        assertTrue(app.top() instanceof MapActivity);
        app.back().tap("item_buy");
        assertTrue(app.top() instanceof SelfBuyActivity);
        assertShows("海景酒店");
    }
}
