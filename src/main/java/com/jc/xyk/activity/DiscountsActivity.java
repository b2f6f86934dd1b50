/*
 * Shows a paged list of half-price deals with pull-to-refresh and load-more. getData fetches the
 * page held in page and replaces the whole list. refresh resets page to 1 and turns load-more off
 * until that fetch returns. onLoadMoreRequested moves page forward and appends the results, then
 * moves it back on failure or an empty page, so the next scroll retries the same page. The list is
 * the adapter's own backing list, so it is changed in place and the adapter is then told.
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
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.DiscountAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.DiscountBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class DiscountsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    ImageView back;
    TextView rightHint;
    TextView title;
    RecyclerView recyclerView;
    /**
     * This is the adapter's data list. Replace its contents rather than the reference, or the
     * adapter would keep showing the old list.
     */
    List<DiscountBean> list = new ArrayList<>();
    /**
     * page is the 1-based page last loaded. For example, after the first load it is 1. Scrolling
     * to the end makes it 2, and an empty reply sets it back to 1.
     */
    int page = 1;
    DiscountAdapter adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, DiscountsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = findViewById(R.id.back);
        rightHint = findViewById(R.id.right_hint);
        title = findViewById(R.id.title);
        title.setText("五折特惠");
        recyclerView = findViewById(R.id.recycler_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows until the first getData callback turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        adapter = new DiscountAdapter(R.layout.discount_item, list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        //查看往期活动
        rightHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiscountsActivity.this, PastDiscountsActivity.class);
                startActivity(intent);
            }
        });
        getData();
        initRefreshLayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_discounts;
    }


    //      获取五折特惠数据
    private void getData() {
        // getData always sends the current page. It runs from onCreate with page 1 and from
        // refresh after the reset.
        OkGo.post(Api.GetBuyData()).params("page", page).execute(new MyCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<DiscountBean> datas = JsonUtil.stringToList(response, DiscountBean.class);
                // Clearing first makes a refresh replace what was shown instead of adding to it.
                list.clear();
                list.addAll(datas);
                adapter.notifyDataSetChanged();
                // This turns load-more back on after refresh turned it off. It runs in both
                // callbacks, so a failed refresh does not leave paging stuck.
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(CodeBean fail) {
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtil.onError(fail.getMsg());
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

    private void refresh() {
        page = 1;
        // With load-more off, a scroll-triggered request cannot append a page while the list is
        // being reloaded from page 1.
        adapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request is sent, so the callbacks below must undo it when
        // nothing was added.
        page++;
        OkGo.post(Api.GetBuyData()).params("page", page).execute(new LoadMoreCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<DiscountBean> datas = JsonUtil.stringToList(response, DiscountBean.class);
                list.addAll(datas);
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(CodeBean fail) {
                page -= 1;
                adapter.loadMoreFail();
            }

            @Override
            public void onNoData(String response) {
                page -= 1;
                // loadMoreEnd marks the end of the list, so the adapter stops asking for more
                // pages.
                adapter.loadMoreEnd();
            }
        });
    }
}
