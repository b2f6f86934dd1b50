/*
 * Exercises the order list reached from the My tab and the details of its group-voucher and pay
 * orders. It also covers the use, refund and delete actions, plus the older order list and detail
 * screens started by class. Tests that change seed rows undo the change: refund sets the voucher
 * status back to 2, and the expired-voucher delete re-adds a deep copy saved first.
 * deleteAPayOrder works only on a copy made by copy(). Results are read back from the orders table
 * with backend.find, and status reads a row's nested groupvoucherdata.
 */
package com.jc.xyk.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jc.xyk.AppTest;
import com.jc.xyk.R;
import com.jc.xyk.activity.MyOrderActivity;
import com.jc.xyk.activity.OrderDetailActivity;
import com.jc.xyk.activity.WebActivity;
import com.jc.xyk.entity.MyOrderBean;
import com.jc.xyk.ui.self.SelfOrderActivity;
import com.jc.xyk.ui.self.SelfOrderCouponDetailActivity;
import com.jc.xyk.ui.self.SelfOrderGroupDetailActivity;
import com.jc.xyk.ui.self.fragment.OrderPageFragment;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;
import com.jc.xyk.util.JsonUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Area G: my orders, their details, use, refund and delete, and the old twins (G15-G23). */
public class OrdersTest extends AppTest {

    /**
     * The cast fails if tapping the shortcut leaves another screen on top.
     */
    private SelfOrderActivity orders() {
        app.launch().tap("我的");
        login();
        app.tap("我的订单").waitIdle();
        return (SelfOrderActivity) app.top();
    }

    @Test
    public void ordersAreListedByTab() {
        orders();
        assertShows("川味双人套餐");
        assertShows("悦色美发");
        assertShows("已过期");
        // Both seeded orders and the empty-data placeholder are shown, so at least one tab lists
        // no orders.
        assertShows("暂无数据");
        assertShows("购买日期：2026-06-30");
    }

    @Test
    public void groupOrderDetail() {
        orders();
        app.tap("川味双人套餐").waitIdle();
        assertTrue(app.top() instanceof SelfOrderGroupDetailActivity);
        assertShows("5201314001");
        assertShows("微信支付");
        // The view-code control is tapped twice, with a back step between, and the code label must
        // be showing after each tap.
        app.tap("ll_order_detail_see");
        assertShows("券码：");
        app.back().tap("ll_order_detail_see");
        assertShows("券码：");
    }

    @Test
    public void payOrderDetail() {
        orders();
        app.tap("悦色美发").waitIdle();
        assertTrue(app.top() instanceof SelfOrderCouponDetailActivity);
        assertShows("剪发");
        assertShows("85");
    }

    @Test
    public void detailWithoutOrderCloses() {
        app.launch();
        login();
        // Started with no order, the group detail must show the retry message and must not stay on
        // top.
        app.start(SelfOrderGroupDetailActivity.class.getName(), null);
        assertShows("请重试");
        assertFalse(app.top() instanceof SelfOrderGroupDetailActivity);
        // The pay detail takes its order id as a key=value argument, and an unknown id must be
        // reported as missing.
        app.start(SelfOrderCouponDetailActivity.class.getName(), java.util.Arrays.asList("order_details_id=nosuch")).waitIdle();
        assertShows("订单不存在");
    }

    @Test
    public void useAGroupVoucherOpensItsShop() {
        orders();
        app.tap("btn_selforder_item_use");
        assertTrue(app.top() instanceof ShopMainDetailActivity);
    }

    @Test
    public void refundTurnsTheVoucherRefunded() {
        orders();
        app.tap("btn_selforder_item_refund");
        assertShows("退款后钱将退回您的支付账户，确认退款吗？");
        app.tap("取消");
        // Cancelling the confirmation leaves the voucher at status 2; confirming it moves the
        // voucher to 3.
        assertEquals(2, status("900001"));
        app.tap("btn_selforder_item_refund").tap("确定").waitIdle();
        assertEquals(3, status("900001"));
        assertShows("已退款/退款中");
        // put the seed order back for the other tests
        backend.find("orders", "orderid", "900001").getAsJsonObject("groupvoucherdata").addProperty("status", 2);
    }

    @Test
    public void deleteAPayOrder() {
        // Makes a copy of order 900004 under id 900104, with its paydata seller renamed. Deleting
        // the copy leaves the seed order untouched.
        JsonObject row = copy("900004", "900104", "paydata", "sellername", "删除测试店");
        SelfOrderActivity screen = orders();
        // The copy's delete is driven by calling onItemClick on the first fragment with a bean
        // parsed from the copied row, so the row never has to be found on screen.
        OrderPageFragment page = (OrderPageFragment) screen.getSupportFragmentManager().getFragments().get(0);
        MyOrderBean pay = JsonUtil.stringToObject(row.toString(), MyOrderBean.class);
        // Only the view's id is set, and onItemClick is relied on to pick its action from that id.
        View touch = new View(screen);
        touch.setId(R.id.ll_selforder_touch);
        page.onItemClick(touch, pay);
        app.tap("确定").waitIdle();
        assertNull(backend.find("orders", "orderid", "900104"));
        assertFalse(screen().contains("删除测试店"));
    }

    @Test
    public void deleteButtonOfAnExpiredVoucher() {
        // This seed row is removed by the delete below, so it is deep-copied first and added back
        // at the end for the other tests.
        JsonObject seed = backend.find("orders", "orderid", "900003").deepCopy();
        orders();
        // For the expired voucher, the first child of the touch area must read the delete label.
        assertEquals("删除", ((TextView) ((ViewGroup) app.find("ll_selforder_touch")).getChildAt(0)).getText().toString());
        app.tap("btn_selforder_item_delete");
        assertShows("确认删除？");
        app.tap("确定").waitIdle();
        assertNull(backend.find("orders", "orderid", "900003"));
        assertFalse(screen().contains("川味午市套餐"));
        backend.table("orders").add(seed);
    }

    @Test
    public void oldOrderListByTab() {
        app.launch();
        login();
        app.start(MyOrderActivity.class.getName(), null).waitIdle();
        assertShows("川味双人套餐");
        // On the old list, the expired tab shows the expired voucher and no longer shows the
        // active one.
        app.tap("已过期").waitIdle();
        assertShows("川味午市套餐");
        assertFalse(screen().contains("川味双人套餐"));
    }

    // G22
    @Test
    public void oldOrderHelpPage() {
        app.launch();
        login();
        app.start(MyOrderActivity.class.getName(), null).waitIdle();
        app.tap("right_search");
        assertTrue(app.top() instanceof WebActivity);
        assertShows("团购券说明");
    }

    // G23
    @Test
    public void oldOrderDetail() {
        app.launch();
        login();
        // The old detail takes the order id as a bare argument, unlike the key=value form used
        // above.
        app.start(OrderDetailActivity.class.getName(), java.util.Arrays.asList("900002")).waitIdle();
        assertShows("5201314002");
        assertShows("支付宝");
    }

    /** A new order of the seed user, a copy of another with a new id, oldest of all. */
    private JsonObject copy(String from, String orderid, String data, String key, String name) {
        // deepCopy keeps the edits away from the source row. The new id goes on the row and also
        // inside the nested object named by data, and key is a field of that nested object which
        // is set to name.
        JsonObject row = backend.find("orders", "orderid", from).deepCopy();
        row.addProperty("orderid", orderid);
        row.addProperty("time", "2000-01-01 00:00:00");
        row.getAsJsonObject(data).addProperty("orderid", orderid);
        row.getAsJsonObject(data).addProperty(key, name);
        backend.table("orders").add(row);
        return row;
    }

    private int status(String orderid) {
        // Status 2 and 3 are the values the refund test expects before and after refunding.
        return backend.find("orders", "orderid", orderid).getAsJsonObject("groupvoucherdata").get("status").getAsInt();
    }
}
