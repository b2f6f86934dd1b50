/*
 * Exercises the Home tab and what it opens: deals, coupon screens, group-buy ordering with a
 * WeChat pay result, the QR shop scan, the smart service and the old Home fragment. Backend tables
 * are read before and after an order to check the stock and the stored order. WeChat's answer is
 * delivered by calling onResp on a freshly built WXPayEntryActivity. The "camera.image" and
 * "permissions" system properties choose the scanned picture and the permission answers; the tests
 * that set them clear them again.
 */
package com.jc.xyk.home;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jc.xyk.AppTest;
import com.jc.xyk.activity.AffirmOrderActivity;
import com.jc.xyk.activity.DiscountDetailActivity;
import com.jc.xyk.ui.shop.PaySuccessActivity;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;
import com.jc.xyk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Area C: the Home tab, its deal and coupon screens, group-buy ordering with WeChat pay, the QR scan. */
public class HomeTest extends AppTest {

    @Test
    public void homeTabShowsBannerHeadlinesShortcutsAndTheGroupBuyModule() throws Exception {
        app.launch().waitIdle();
        for (String text : new String[]{"新人注册送好礼", "邮惠券", "领券中心", "信贷", "全部", "深圳市"}) {
            assertShows(text);
        }
        // The banner must show an image served by the backend, not only be present.
        assertShowsServedImage("banner");
        // The group-buy module lies below the first screen, so the list is scrolled to it first.
        app.scroll("recycler_view");
        assertShows("团购专区");
        assertShows("欢唱KTV");
        app.tap("item_ll3").waitIdle();
        assertTrue(app.top() instanceof DiscountDetailActivity);
        assertShows("欢唱三小时");
        assertShows("已售罄");
    }

    @Test
    public void scannedShopCodeOpensThatShopAndAnUnknownOneIsRefused() throws Exception {
        app.launch().waitIdle();
        // The scan reads its picture from the file named by camera.image; code "101" leads to a
        // known shop and "999" to none.
        System.setProperty("camera.image", qr("101"));
        app.tap("ic_life_qrcode_scan").waitIdle();
        assertTrue(app.top() instanceof ShopMainDetailActivity);
        assertShows("川味小馆");
        app.back().waitIdle();
        System.setProperty("camera.image", qr("999"));
        app.tap("ic_life_qrcode_scan").waitIdle();
        assertFalse(app.top() instanceof ShopMainDetailActivity);
        assertShows("该二维码不是本平台商家");
        System.clearProperty("camera.image");
    }

    @Test
    public void groupBuyOrderStaysUnpaidUntilWeChatAnswersPaid() {
        login();
        // Stock of coupon 501 is read before ordering so the check after ordering can subtract the
        // bought count.
        int rest = backend.find("groupcoupons", "couponid", "501").get("rest").getAsInt();
        app.launch().waitIdle().scroll("recycler_view").tap("item_ll1").waitIdle().tap("buy_btn").waitIdle();
        assertTrue(app.top() instanceof AffirmOrderActivity);
        // The count starts at one and two taps make three; the total shown is 264.0, and the order
        // stores price "264".
        app.tap("add").tap("add");
        assertShows("264.0元");
        // The order is placed before paying, so it is stored with status 0 while WeChat has not
        // answered.
        app.tap("buy_btn").tap("ll_wechatpay").waitIdle();
        // WeChat is not installed here: the request is not taken and the screen stays.
        assertShows("未能打开微信，支付未完成");
        assertTrue(app.top() instanceof AffirmOrderActivity);
        JsonObject group = lastOrder().getAsJsonObject("groupvoucherdata");
        assertEquals(0, group.get("status").getAsInt());
        assertEquals(3, group.get("number").getAsInt());
        assertEquals("264", group.get("price").getAsString());
        // Stock falls by the three units when the order is placed, before any payment answer.
        assertEquals(rest - 3, backend.find("groupcoupons", "couponid", "501").get("rest").getAsInt());

        // WeChat's answer "paid" comes back through the app's WeChat result activity.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 is WeChat's success code; delivering it should move the app to the success
        // screen showing the paid sum.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        app.waitIdle();
        assertTrue(app.top() instanceof PaySuccessActivity);
        assertShows("264");
    }

    @Test
    public void orderingNeedsACountAndStockAndCancelledPayKeepsTheOrderScreen() {
        login();
        app.launch().waitIdle().scroll("recycler_view").tap("item_ll1").waitIdle().tap("buy_btn").waitIdle();
        // Subtracting from one leaves zero, and ordering zero units is refused with a prompt.
        app.tap("subtract").tap("buy_btn").tap("ll_wechatpay").waitIdle();
        assertShows("请选择购买数量");
        app.tap("add").tap("buy_btn").tap("ll_wechatpay").waitIdle();
        PayResp cancelled = new PayResp();
        // -2 is WeChat's user-cancel code; the order screen must stay on top.
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(cancelled);
        app.waitIdle();
        assertTrue(app.top() instanceof AffirmOrderActivity);
    }

    @Test
    public void pastDealsShowUnderTheChosenCategory() {
        app.launch().waitIdle().tap("五折特惠").waitIdle().tap("right_hint").waitIdle();
        assertShows("美食");
        app.tap("类型").waitIdle().tap("丽人").waitIdle();
        // The chosen category appears quoted on screen, and the list holds its two deals.
        assertShows("\"丽人\"");
        assertEquals(2, ((android.support.v7.widget.RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void couponCentreClaimIsKeptAndRefusedTheSecondTime() {
        app.launch().waitIdle().tap("领券中心").waitIdle();
        // With no session the first claim leads to login; the claim is tapped again after logging
        // in.
        app.tap("马上抢").waitIdle();
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        app.tap("马上抢").waitIdle();
        assertShows("领取成功");
        assertNotNull(backend.find("usercoupons", "couponid", "701"));
        // Going back and claiming the same coupon once more is refused.
        app.back().tap("马上抢").waitIdle();
        assertShows("您已领取过该优惠券");
    }

    @Test
    public void smartServiceAnswersTheTypedQuestion() {
        app.start("com.jc.xyk.activity.AiServiceActivity", null).waitIdle();
        assertShows("积分有什么用？");
        // Sending a keyword replaces the default questions with ones that match it.
        app.type("item_keyword", "退款").tap("item_send").waitIdle();
        assertFalse(screen().contains("积分有什么用？"));
        app.tap("团购券如何退款？").waitIdle();
        assertShows("点击“退款”即可申请");
    }

    @Test
    public void creditShortcutListsLoanProducts() {
        app.launch().waitIdle().tap("信贷").waitIdle();
        assertShows("邮薪贷");
        assertShows("¥300000");
    }

    @Test
    public void bannerAndHeadlineOpenTheirPages() {
        // C1, C2
        login();
        // Logs in first because the banner and headline pages need a session.
        app.launch().waitIdle().tap("banner").waitIdle();
        assertShows("page/activeInvite/nestActCenter");
        app.back().tap("新人注册送好礼").waitIdle();
        assertShows("page/appRegister");
    }

    @Test
    public void myPointsShortcutOpensAfterLogin() {
        // C3
        app.launch().waitIdle().tap("我的积分").waitIdle();
        app.type("edit_account", "13800000001").type("edit_password", "123456").tap("login_btn").waitIdle();
        assertTrue(app.top() instanceof com.jc.xyk.ui.self.MyIntegralActivity);
    }

    @Test
    public void financialHotSaleOpensTheProductPage() {
        // C4
        app.launch().waitIdle().scroll("recycler_view").tap("item_img1").waitIdle();
        assertTrue(app.top() instanceof com.jc.xyk.ui.other.WebActivity);
        assertShows("page/expect");
    }

    @Test
    public void pullDownReloadsWithoutLosingShortcutsOrDoublingSections() throws Exception {
        // C5
        app.launch().waitIdle();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) app.find("recycler_view");
        int items = list.getAdapter().getItemCount();
        // Kept to check afterwards that the refresh spinner has stopped.
        android.support.v4.widget.SwipeRefreshLayout srl = (android.support.v4.widget.SwipeRefreshLayout) app.find("srl_home");
        app.refresh("srl_home").waitIdle();
        // The same item count after reload means the sections were replaced, not added a second
        // time.
        assertEquals(items, list.getAdapter().getItemCount());
        assertShows("邮惠券");
        assertFalse(srl.isRefreshing());
    }

    @Test
    public void deniedPermissionsAreToldUnauthorised() {
        // C7
        System.setProperty("permissions", "deny");
        // try/finally clears the deny setting even when the assertion fails.
        try {
            app.launch().waitIdle();
            assertShows("未授权");
        } finally {
            System.clearProperty("permissions");
        }
    }

    @Test
    public void oldHomeFragmentShowsHeadlinesAndOpensShortcuts() {
        // C9, C10, C11 (no route: hosted in the main screen's tab frame)
        app.launch().waitIdle();
        ((android.support.v4.app.FragmentActivity) app.top()).getSupportFragmentManager().beginTransaction()
                .replace(com.jc.xyk.R.id.fl_tab_content, com.jc.xyk.fragment.HomeFragment.newInstance()).commitNow();
        // The old fragment is swapped into the tab frame by hand with commitNow, so it is attached
        // before the checks run.
        app.waitIdle();
        assertShows("新人注册送好礼");
        app.tap("我的积分").waitIdle();
        // With no session, the points shortcut leads to login.
        assertTrue(app.top() instanceof com.jc.xyk.ui.login.LoginActivity);
        app.back().tap("五折特惠").waitIdle();
        assertTrue(app.top() instanceof com.jc.xyk.activity.DiscountsActivity);
    }

    @Test
    public void couponHomeBannerOpensTheShopAndRecommendedCouponItsDetail() {
        // C12, C13
        app.launch().waitIdle().tap("邮惠券").waitIdle().tap("banner").waitIdle();
        assertTrue(app.top() instanceof ShopMainDetailActivity);
        assertShows("川味小馆");
        app.back().tap("discount_item_img2").waitIdle();
        assertTrue(app.top() instanceof com.jc.xyk.activity.CouponTeamBuyActivity);
        app.back().tap("spread_ll").waitIdle();
        assertTrue(app.top() instanceof DiscountDetailActivity);
        assertShows("川味双人套餐");
    }

    @Test
    public void expertRecommendationsOpenTheirArticleAndPastOnesList() {
        // C14, C15
        app.launch().waitIdle().tap("邮惠券").waitIdle().tap("达人推荐").waitIdle();
        assertFalse(screen().contains("去年最火的面馆"));
        app.tap("深圳必吃川菜馆").waitIdle();
        assertShows("page/expect");
        app.back().tap("查看往期").waitIdle();
        assertShows("往期推文");
        assertShows("去年最火的面馆");
        assertShows("老街面馆");
    }

    @Test
    public void halfPriceDealOpensItsDetailWithDialAndStores() {
        // C16, C20, C21
        app.launch().waitIdle().tap("五折特惠").waitIdle().tap("rl").waitIdle();
        assertShows("招牌牛肉面五折");
        app.tap("item_call");
        // The dial must target the deal's phone number, seen in app.out as a tel: URI.
        assertTrue(app.out.toString().contains("tel:075500000105"));
        app.tap("select_main").waitIdle();
        assertShows("适用门店");
        assertShows("老街面馆");
        // "km" checks only that a distance with its unit is shown for a store.
        assertShows("km");
    }

    @Test
    public void detailWithoutItsDataDialsNothing() {
        // C20: the detail failed to load, so there is no phone to dial
        app.launch().start(DiscountDetailActivity.class.getName(), java.util.Arrays.asList("coupon_id=999")).waitIdle();
        // Coupon 999 does not exist, so the screen shows the error and has no phone number to
        // dial.
        assertShows("该券不存在");
        app.tap("item_call");
        assertFalse(app.out.toString().contains("tel:"));
    }

    @Test
    public void eachDetailScreenKeepsItsOwnCoupon() {
        // C19, C25: a detail started by its Intent alone, as the system restores it, shows its own
        // coupon, and the one below it still orders its own
        login();
        app.launch().waitIdle().tap("五折特惠").waitIdle().tap("rl").waitIdle();
        // A second detail for coupon 501 is started from its Intent alone, on top of the first
        // detail.
        app.start(DiscountDetailActivity.class.getName(), java.util.Arrays.asList("coupon_id=501")).waitIdle();
        assertShows("川味双人套餐");
        app.back().tap("buy_btn").waitIdle();
        assertTrue(app.top() instanceof AffirmOrderActivity);
        // The detail below must still order its own coupon, 511, not the 501 opened above it.
        assertEquals("511", app.top().getIntent().getStringExtra("coupon_id"));
    }

    @Test
    public void couponCentreListsTheChosenCategory() {
        // C22
        app.launch().waitIdle().tap("领券中心").waitIdle().tap("休闲娱乐").waitIdle();
        assertShows("欢唱KTV");
        String top = screen();
        // Only the text after the last "-- window" marker counts, so shops on screens further down
        // the stack are ignored.
        assertFalse(top.substring(top.lastIndexOf("-- window")).contains("川味小馆"));
    }

    @Test
    public void couponCentreRowsShowTheExchangeLineOnlyForExchangeCoupons() {
        // C22: the rows that showed an exchange coupon are bound again to other coupons
        app.launch().waitIdle().tap("领券中心").waitIdle().tap("休闲娱乐").waitIdle();
        // item_exchange shows while a row displays the exchange line; after switching to 美食, the
        // rebound rows must hide it.
        assertShows("item_exchange");
        app.tap("美食").waitIdle();
        assertShows("川味小馆");
        assertFalse(screen().contains("item_exchange"));
    }

    @Test
    public void groupBuyZoneFromTheModuleHeaderListsByCategory() {
        // C24
        app.launch().waitIdle().scroll("recycler_view").tap("item_h1_img").waitIdle();
        assertShows("团购券专区");
        assertShows("川味双人套餐");
        app.tap("丽人").waitIdle();
        assertShows("洗剪吹套餐");
        app.tap("洗剪吹套餐").waitIdle();
        assertTrue(app.top() instanceof DiscountDetailActivity);
        // The detail shows the group-buy price 39.9.
        assertShows("39.9");
    }

    @Test
    public void oldPaymentResultShowsTheSumAndLinksToPointBill() {
        // C27 (no route: its static StartActivity)
        login();
        // Arguments "10" and "20" show as 10 points earned on a 20 yuan purchase.
        app.start("com.jc.xyk.activity.BuyResultActivity", java.util.Arrays.asList("10", "20")).waitIdle();
        assertShows("该笔消费共计20元，获得10积分");
        app.tap("查看积分明细").waitIdle();
        // Compared by simple name because the class is not imported here.
        assertEquals("IntegralBillActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void recommendGiftAndEnjoyDiscountOffersOpenTheirPages() {
        // C28, C29
        app.launch().waitIdle().tap("推荐有礼").waitIdle().tap("item_img").waitIdle();
        assertShows("page/activeInvite/actIndex");
        app.back().back().tap("悦享优惠").waitIdle().tap("item_img", 2).waitIdle();
        assertShows("page/couponDes");
    }

    @Test
    public void allServicesOpenAppScreensAndBankPages() {
        // C30, C31
        app.launch().waitIdle().tap("全部").waitIdle().tap("团购券").waitIdle();
        assertTrue(app.top() instanceof com.jc.xyk.activity.CouponTeamBuyActivity);
        app.back().tap("积分转账").waitIdle();
        assertTrue(app.top() instanceof com.jc.xyk.ui.login.LoginActivity);
        app.back().tap("进度查询").waitIdle();
        // This service opens the bank's credit progress page instead of an app screen.
        assertShows("wap.psbc.com/credit");
        // 智能客服 lies further down the list, hence the scroll before the tap.
        app.back().scroll("recycler_view").tap("智能客服").waitIdle();
        assertTrue(app.top() instanceof com.jc.xyk.activity.AiServiceActivity);
    }

    /**
     * Scans the orders table in order and keeps the last entry holding groupvoucherdata; returns
     * null when there is none.
     */
    private JsonObject lastOrder() {
        JsonObject last = null;
        for (JsonElement e : backend.table("orders")) {
            if (e.getAsJsonObject().has("groupvoucherdata")) last = e.getAsJsonObject();
        }
        return last;
    }

    /**
     * Encodes the text as a 200 by 200 QR code, paints set modules black and the rest white, and
     * returns the path of the PNG for camera.image.
     */
    private static String qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        File file = File.createTempFile("areac-qr", ".png");
        // The temporary file is removed when the JVM exits, not at the end of the test.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }
}
