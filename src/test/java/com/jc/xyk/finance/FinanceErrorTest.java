/*
 * Makes chosen Finance endpoints fail through backend.on and checks what each screen then shows: a
 * toast, failure text in the list, nothing at all, or a shorter list. failing() fails every call
 * to a path. failingAfterFirstPage() serves page one and fails later pages, so only load-more
 * meets the failure. A test that changes a handler midway launches or starts the screen again so
 * it requests data under the new reply.
 */
package com.jc.xyk.finance;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jc.xyk.activity.FundActivity;
import com.jc.xyk.activity.JewelryActivity;
import com.jc.xyk.activity.MetalStoreActivity;
import com.jc.xyk.activity.PersonalManageMoneyActivity;
import com.jc.xyk.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Area E: failures and empty replies of the Finance screens; each test breaks its own paths. */
public class FinanceErrorTest extends FinanceAppTest {

    private void failing(String path) {
        // Every call to the path answers with a failure carrying "网络繁忙", the text the tests then
        // look for in toasts or on screen.
        backend.on(path, c -> Backend.fail("网络繁忙"));
    }

    /** A path that serves the first page of `table` and fails on later pages. */
    private void failingAfterFirstPage(String path, String table) {
        // The page parameter defaults to 1, so a request without it still gets data; page 2 or
        // higher gets the "加载失败" failure.
        backend.on(path, c -> c.getInt("page", 1) > 1 ? Backend.fail("加载失败") : Backend.page(backend.table(table), 1));
    }

    @Test
    public void feedFailureToastsAndAnEmptyBannerLeavesNoBannerRow() {
        failing("finance/getcardfinancedata");
        app.launch().tap("理财").waitIdle();
        assertEquals("网络繁忙", ShadowToast.getTextOfLatestToast());
        JsonObject feed = new JsonObject();
        JsonArray metals = new JsonArray();
        // Four named metal items fill the flagship grid, while the banner list is left empty.
        for (int i = 0; i < 4; i++) {
            JsonObject metal = new JsonObject();
            metal.addProperty("name", "金品" + i);
            metals.add(metal);
        }
        feed.add("noblemetaldata", metals);
        feed.add("bannerdata", new JsonArray());
        backend.on("finance/getcardfinancedata", c -> Backend.ok(feed));
        // Launched again after the handler swap so the tab requests the feed with the new reply.
        app.launch().tap("理财").waitIdle();
        // header, loan title, flagship grid, card services and fund title: no banner row
        assertEquals(5, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void wealthListToastsOnFirstPageAndShowsADialogOnLoadMore() {
        failing("finance/getfinancialdata");
        // When page one fails, the failure text arrives as a toast.
        app.launch().start(PersonalManageMoneyActivity.class.getName(), null).waitIdle();
        assertEquals("网络繁忙", ShadowToast.getTextOfLatestToast());
        failingAfterFirstPage("finance/getfinancialdata", "financeproducts");
        // Page one loads this time; scrolling the list asks for page 2, which fails, and its text
        // shows on screen.
        app.start(PersonalManageMoneyActivity.class.getName(), null).waitIdle().scroll("recycler_view").waitIdle();
        assertShows("加载失败");
    }

    @Test
    public void fundListAndBannerFailuresToast() {
        failing("finance/getfundservice");
        backend.on("finance/getfundbanner", c -> Backend.fail("轮播图加载失败"));
        app.launch().start(FundActivity.class.getName(), null).waitIdle();
        // Both requests fail, and showedToast checks each text among all toasts, not just the
        // latest one.
        assertTrue(ShadowToast.showedToast("网络繁忙") && ShadowToast.showedToast("轮播图加载失败"));
    }

    @Test
    public void metalStoreFailuresToast() {
        failing("finance/getnoblemetalrecommend");
        backend.on("finance/getnoblemetalad", c -> Backend.fail("广告加载失败"));
        app.launch().start(MetalStoreActivity.class.getName(), null).waitIdle();
        assertTrue(ShadowToast.showedToast("网络繁忙") && ShadowToast.showedToast("广告加载失败"));
    }

    @Test
    public void jewelleryBannerToastsDataFailureDialogsAndNoDataEmptiesTheList() {
        failing("finance/getornamentbanner");
        failing("finance/getornamentdata");
        app.launch().start(JewelryActivity.class.getName(), null).waitIdle();
        assertEquals("网络繁忙", ShadowToast.getTextOfLatestToast());
        // The data failure text also shows on screen, besides the toast.
        assertShows("网络繁忙");
        app.back();
        // Requests with type "5" get code 0, a message and an empty array; any other type gets
        // page one of the ornaments table.
        backend.on("finance/getornamentdata", c -> "5".equals(c.get("type"))
                ? Backend.reply(0, "暂无数据", new JsonArray()) : Backend.page(backend.table("ornaments"), 1));
        app.start(JewelryActivity.class.getName(), null).waitIdle();
        assertShows("足金项链");
        app.tap("其他").waitIdle();
        assertFalse(screen().contains("足金项链"));
    }

    @Test
    public void pointsGoodsFirstPageFailureIsSilentAndLoadMoreFailureDialogs() {
        failing("pointmall/getpointgoods");
        app.launch().start(ProductActivity.class.getName(), Arrays.asList("美食", "c0")).waitIdle();
        // A failed first page of points goods raises no toast and puts no failure text on screen.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen().contains("网络繁忙"));
        failingAfterFirstPage("pointmall/getpointgoods", "pointgoods");
        // Restarted under another category after the handler swap; the load-more request for page
        // 2 fails and its text appears.
        app.back().start(ProductActivity.class.getName(), Arrays.asList("全部", "c0")).waitIdle().scroll("recycler_view").waitIdle();
        assertShows("加载失败");
    }
}
