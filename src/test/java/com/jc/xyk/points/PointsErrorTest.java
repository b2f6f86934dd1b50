/*
 * Checks refusals and failures in the points area. These are too few points or too little stock
 * when redeeming, a bad transfer target, an unknown gift, and screens whose backend call is made
 * to fail. failing makes a backend path answer with an error message, and the screen opened next
 * must show that message. The refusal tests also compare the user's balance before and after, to
 * prove nothing was spent.
 */
package com.jc.xyk.points;

import com.jc.xyk.activity.ExchangeActivity;
import com.jc.xyk.activity.IntegralBillActivity;
import com.jc.xyk.activity.IntegralGainActivity;
import com.jc.xyk.activity.IntegralIndentActivity;
import com.jc.xyk.activity.IntegralTransferActivity;
import com.jc.xyk.ui.integral.ProductDetailActivity;
import com.jc.xyk.ui.self.MyIntegralActivity;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Area F: what the backend refuses, and failures of the points screens; tests break their own paths. */
public class PointsErrorTest extends PointsAppTest {

    private void failing(String path) {
        // The failing answer replaces the path's normal one. Each path is set to fail just before
        // the screen that calls it is opened.
        backend.on(path, c -> Backend.fail("网络繁忙"));
    }

    /**
     * Opens the gift by id, goes to the exchange screen and raises the count from 1 with one add
     * tap per extra item, then submits. A count of 3 means two taps.
     */
    private void redeem(String goodsid, int count) {
        open(ProductDetailActivity.class, goodsid);
        app.tap("tv_product_exchange").waitIdle();
        for (int i = 1; i < count; i++) app.tap("add");
        app.tap("exchange_btn").waitIdle();
    }

    @Test
    public void redeemingIsRefusedWithoutEnoughPointsOrStock() {
        int before = points(ME);
        login();
        redeem("3", 1);
        assertTrue(app.top() instanceof ExchangeActivity);
        assertShows("积分不足");
        // Asking for 3 of a gift with 2 left must be refused, and the message must carry the
        // remaining number.
        redeem("2", 3);
        assertShows("库存不足，剩余2张");
        assertEquals(before, points(ME));
    }

    @Test
    public void transferIsRefusedForUnknownPhoneSelfOrTooManyPoints() {
        int before = points(ME);
        login();
        open(IntegralTransferActivity.class);
        // Three refusals are tried in turn on one screen: an unknown number, the user's own
        // number, then a known number with one point more than the balance. The points field keeps
        // 10 until the last attempt.
        app.type("phone_edit", "13800009999").type("point_edit", "10").tap("ok_btn").waitIdle();
        assertShows("该手机号未注册");
        app.type("phone_edit", "13800000001").tap("ok_btn").waitIdle();
        assertShows("不能转给自己");
        app.type("phone_edit", "13800000602").type("point_edit", String.valueOf(before + 1)).tap("ok_btn").waitIdle();
        assertShows("积分不足");
        assertTrue(app.top() instanceof IntegralTransferActivity);
        assertEquals(before, points(ME));
    }

    @Test
    public void anUnknownGiftShowsTheErrorPanel() {
        open(ProductDetailActivity.class, "99");
        assertShows("礼品不存在");
        assertShows("ll_error_refresh");
    }

    @Test
    public void failuresToastOrShowADialog() {
        // The failure is set before launch, so the tab's first load fails even without a login.
        failing("pointmall/getpointmallad");
        app.launch().tap("积分").waitIdle();
        assertShows("网络繁忙");
        login();
        failing("pointmall/getmypointdata");
        open(MyIntegralActivity.class);
        assertShows("网络繁忙");
        failing("pointmall/getpointbill");
        open(IntegralBillActivity.class);
        assertShows("网络繁忙");
        failing("pointmall/earnpoint");
        open(IntegralGainActivity.class);
        assertShows("网络繁忙");
        failing("pointmall/getexchangerecord");
        open(IntegralIndentActivity.class);
        // This last screen reports the error through a message field rather than the plain text
        // the earlier screens show.
        assertShows("#message \"网络繁忙\"");
    }
}
