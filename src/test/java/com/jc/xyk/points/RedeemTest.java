/*
 * Checks redeeming a points gift from start to finish. Most tests log in and reach the exchange
 * screen through openExchange. They then drive its buttons and compare the screen with the
 * backend's rows and its request log. Gift goodsid 1 costs 500 points a unit, so its totals are
 * the quantity times 500. Redeeming it is checked in the balance, the stock count, the order list
 * and the points statement. The last test covers the order list's copy buttons, including rows
 * that the recycler view binds again to another order.
 */
package com.jc.xyk.points;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.activity.ExchangeActivity;
import com.jc.xyk.activity.ExchangeResultActivity;
import com.jc.xyk.activity.IntegralBillActivity;
import com.jc.xyk.activity.IntegralIndentActivity;
import com.jc.xyk.ui.integral.ProductDetailActivity;
import com.jc.xyk.ui.self.MyIntegralActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area F: redeeming a gift and the redemption orders (F5-F7, F14, F15). */
public class RedeemTest extends PointsAppTest {

    /**
     * The exchange tests start here. The final check fails the test at once if tapping the
     * exchange button did not reach ExchangeActivity, so later lookups are never made on the wrong
     * screen.
     */
    private void openExchange(String goodsid) {
        login();
        open(ProductDetailActivity.class, goodsid);
        app.tap("tv_product_exchange").waitIdle();
        assertTrue(app.top() instanceof ExchangeActivity);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void redeemingSendsTheTotalPointsAsANumber() {
        // F6: read from the backend's log of the form it was sent
        openExchange("2");
        app.tap("exchange_btn").waitIdle();
        // Backend.serve logs each call as the path followed by the form map as {key=value, ...}.
        // The [^}]* part keeps the match inside that one form. The [,}] part requires the value to
        // end right after 50, so 500 or 50.0 would not match.
        assertTrue(log(), log().matches("(?s).*pointmall/exchangepoint \\{[^}]*point=50[,}].*"));
    }

    @Test
    public void exchangeShowsGiftBalanceAndQuantityFromOne() {
        openExchange("1");
        assertShows("积分商城新春礼盒");
        assertEquals(points(ME) + "积分", text("item_point"));
        // The test expects subtracting at 1 to leave 1, so the price stays at one unit, 500.
        app.tap("subtract");
        assertEquals("1", text("number"));
        assertEquals("500积分", text("item_price"));
        // Two adds take the quantity from 1 to 3, and the total follows as 3 × 500 = 1500.
        app.tap("add").tap("add");
        assertEquals("3", text("number"));
        assertEquals("1500积分", text("item_price"));
    }

    @Test
    public void redeemingTakesPointsOffAndShowsInBalanceStatementAndOrders() {
        int before = points(ME);
        // find returns the first live pointgoods row whose goodsid text is 1, so this reads the
        // stock as it stands now.
        int stock = backend.find("pointgoods", "goodsid", "1").get("restcount").getAsInt();
        openExchange("1");
        // One add makes the quantity 2, so the redemption costs 2 × 500 = 1000 points and takes 2
        // off the stock.
        app.tap("add").tap("exchange_btn").waitIdle();
        assertTrue(app.top() instanceof ExchangeResultActivity);
        assertShows("兑换成功");
        assertEquals(before - 1000, points(ME));
        assertEquals(stock - 2, backend.find("pointgoods", "goodsid", "1").get("restcount").getAsInt());
        app.tap("to_transfer_record").waitIdle();
        assertTrue(app.top() instanceof IntegralIndentActivity);
        String orders = screen();
        // Different first and last positions mean the gift's name appears at least twice in the
        // order list.
        assertTrue(orders, orders.indexOf("积分商城新春礼盒") != orders.lastIndexOf("积分商城新春礼盒"));
        app.back().tap("go_exchange");
        assertTrue(app.top() instanceof ProductDetailActivity);
        open(MyIntegralActivity.class);
        // The quotes make the check match a view's whole text, so the balance cannot be found
        // inside a longer number.
        assertShows("\"" + (before - 1000) + "\"");
        open(IntegralBillActivity.class);
        assertShows("兑换积分商城新春礼盒");
        assertShows("\"-1000\"");
    }

    @Test
    public void ordersCopyAValidCodeAndMarkExpiredOnes() {
        login();
        open(IntegralIndentActivity.class);
        assertShows("兑换码：700100020003");
        assertShows("有效期：2026.03.01-2026.06.30");
        ClipboardManager clipboard = (ClipboardManager) app.app().getSystemService(Context.CLIPBOARD_SERVICE);
        app.tap("已失效");
        assertFalse(screen().contains("复制成功"));
        View row = (View) app.find("复制").getParent();
        String code = ((TextView) row.findViewById(R.id.item_code)).getText().toString().replace("兑换码：", "");
        app.tap("复制");
        assertShows("复制成功");
        assertEquals(code, clipboard.getText().toString());
        // rows are recycled: a row bound again to another code takes that code's state
        app.back();
        // The clipboard is emptied so that any copy made by the rebound rows below would show up
        // in it.
        clipboard.setText("");
        RecyclerView list = (RecyclerView) app.find("recycler_view");
        RecyclerView.ViewHolder validRow = list.findContainingViewHolder(row);
        RecyclerView.ViewHolder expiredRow = list.findContainingViewHolder(app.find("已失效"));
        // The position is kept before the swap so that both rebinds use the rows' original
        // positions.
        int valid = validRow.getAdapterPosition();
        // Binding each holder to the other's position imitates recycling without scrolling. After
        // it, the holder that showed the valid code holds the expired one.
        list.getAdapter().onBindViewHolder(validRow, expiredRow.getAdapterPosition());
        list.getAdapter().onBindViewHolder(expiredRow, valid);
        TextView nowExpired = validRow.itemView.findViewById(R.id.item_copy);
        assertEquals("已失效", nowExpired.getText().toString());
        // The expired button is drawn grey, 0xFF999999 as an opaque ARGB colour.
        assertEquals(0xFF999999, nowExpired.getCurrentTextColor());
        nowExpired.performClick();
        app.settle();
        assertFalse(screen().contains("复制成功"));
        assertEquals("", clipboard.getText().toString());
        assertEquals("复制", ((TextView) expiredRow.itemView.findViewById(R.id.item_copy)).getText().toString());
    }
}
