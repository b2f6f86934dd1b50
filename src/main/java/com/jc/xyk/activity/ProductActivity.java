/*
 * Shows a paged product list for the title and type that StartActivity passes, with
 * pull-to-refresh and load-more. getPointGoods loads page 1 and replaces the list.
 * onLoadMoreRequested raises page, appends the next page, and ignores any reply that arrives after
 * page has changed. Every request on a screen sends the same static type, so all pages are
 * filtered the same way.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.xyk.R;
import com.jc.xyk.adapter.ProductAdapter;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.ProductBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set by onCreate from the Intent's extras that StartActivity puts, so a screen the system
     * recreates gets them back.
     */
    private static String titleText;
    /**
     * Sent as the type parameter in every request; set once in onCreate from the Intent.
     */
    private static String type;
    ImageView back;
    TextView title;
    RecyclerView recyclerView;
    ProductAdapter adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Last page requested. Load-more raises it and refresh sets it back to 1. It is lowered again
     * when a load-more fails or finds no data.
     */
    int page = 1;

    List<ProductBean> list = new ArrayList<>();

    public static void StartActivity(Context context,String title,String type){
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        back = (ImageView)findViewById(R.id.back);
        title = (TextView)findViewById(R.id.title);
        title.setText(titleText);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner stays on until the first reply, whether it succeeds or fails.
        mSwipeRefreshLayout.setRefreshing(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter =  new ProductAdapter(R.layout.product_item,list);
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        recyclerView.setAdapter(adapter);
        // The first request starts before the load-more listener is attached; getPointGoods
        // enables load-more once its reply arrives.
        getPointGoods();
        adapter.setOnLoadMoreListener(this,recyclerView);
        initRefreshLayout();
    }

    /**
     * Replaces the list with the page held in page (1 on first load and on refresh), and keeps the
     * old rows on failure. Both branches re-enable load-more and stop the spinner.
     */
    private void getPointGoods() {
        OkGo.<String>post(Api.GetPointgGoods())
                .params("page",page)
                .params("type",type)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String result) {
                        List<ProductBean> beans = JsonUtil.stringToList(result,ProductBean.class);
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Load-more is off during the reload so no append can race the list replacement; getPointGoods
     * turns it back on.
     */
    private void refresh() {
        page = 1;
        adapter.setEnableLoadMore(false);
        getPointGoods();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: pages 1 and 2 are shown, page becomes 3 and 3 is captured. If a pull-to-refresh
        // resets page to 1 before the reply, each callback sees 1 != 3 and returns, so page 3 is
        // not appended to the fresh list.
        page++;
        final int requested = page;
        OkGo.<String>post(Api.GetPointgGoods())
                .params("page",page)
                .params("type",type)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String result) {
                        if (page != requested) return;
                        List<ProductBean> beans = JsonUtil.stringToList(result,ProductBean.class);
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        AlertDialog.showDialog(ProductActivity.this,fail.getMsg());
                        // Go back one page so the next retry asks for the same page number.
                        page = page - 1;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String result) {
                        if (page != requested) return;
                        // Restore the last page that returned rows. loadMoreEnd marks the list
                        // finished, so the adapter stops asking.
                        page = page - 1;
                        adapter.loadMoreEnd();
                    }
                });
    }
}
