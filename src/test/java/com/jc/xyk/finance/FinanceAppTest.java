package com.jc.xyk.finance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.jc.xyk.AppTest;
import com.jc.xyk.R;
import com.jc.xyk.ui.other.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area E: taps on grid cells and banners, pull-to-refresh and the opened web page. */
abstract class FinanceAppTest extends AppTest {

    /** Taps cell `i` of the shown grid `gridId` with `cells` cells, on its icon where the icon takes taps. */
    protected void tapCell(int gridId, int cells, int i) {
        GridView grid = find(app.top().getWindow().getDecorView(), GridView.class, gridId, cells);
        View cell = grid.getChildAt(i);
        View icon = cell.findViewById(R.id.img_item);
        (icon != null && icon.hasOnClickListeners() ? icon : cell).performClick();
        app.settle();
    }

    /** Scrolls the shown list so that row `position` is at its top. */
    protected void showRow(int position) {
        ((LinearLayoutManager) ((RecyclerView) app.find("recycler_view")).getLayoutManager()).scrollToPositionWithOffset(position, 0);
        app.settle();
    }

    /** Pulls the shown list down, from its top, to refresh it. */
    protected void pullToRefresh() throws Exception {
        showRow(0);
        app.refresh("swipeLayout").waitIdle();
    }

    /** The web page on top, with its title, is `url`; then goes back. */
    protected void assertWebPage(String url, String title) {
        assertTrue(String.valueOf(app.top()), app.top() instanceof WebActivity);
        WebView web = app.top().findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertShows(title);
        app.back();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, int id, int children) {
        if (type.isInstance(view) && view.getId() == id && ((ViewGroup) view).getChildCount() == children) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, id, children);
                if (found != null) return found;
            }
        }
        return null;
    }
}
