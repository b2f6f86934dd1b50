/*
 * Lists point-exchange order records page by page. getOrderRecord loads the page held in the page
 * field and replaces the list. refresh resets page to 1 before calling it, and onLoadMoreRequested
 * advances page and appends the next page. The page counter, the list and the adapter's load-more
 * switch are shared by these paths, so each callback resets the refresh spinner or the load-more
 * state when it returns.
 */
package com.jc.xyk.activity;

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
import com.jc.xyk.adapter.IntegralIndentAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.IntegralIndentBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分订单
 */
public class IntegralIndentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    TextView title;
    ImageView back;
    ImageView right_search;
    SwipeRefreshLayout mSwipeRefreshLayout;
    IntegralIndentAdapter adapter;
    /**
     * Number of the last page requested. It is moved back by one when a load-more attempt fails or
     * returns no data, so the next scroll to the end asks for that same page again.
     */
    int page = 1;
    List<IntegralIndentBean> list = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_integral_indent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        right_search = (ImageView) findViewById(R.id.right_search);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is turned on before the first load and turned off in both callbacks of
        // getOrderRecord.
        mSwipeRefreshLayout.setRefreshing(true);
        right_search.setVisibility(View.GONE);
        right_search.setBackgroundResource(R.drawable.ask_icon);
        title.setText("兑换订单记录");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new IntegralIndentAdapter(R.layout.integral_indent_item, list);
        adapter.setEmptyView(getRecyleViewEmptyView());
        // Registers this activity as the listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        getOrderRecord();
        initRefreshLayout();
    }


    /**
     * 获取兑换订单记录
     */
    private void getOrderRecord() {
        OkGo.<String>post(Api.GetExchangeRecord())
                .params("page", page)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String data) {
                        List<IntegralIndentBean> bean = JsonUtil.stringToList(data, IntegralIndentBean.class);
                        // Replaces instead of appending because this path only runs with page at
                        // 1, either at startup or after refresh.
                        list.clear();
                        list.addAll(bean);
                        adapter.notifyDataSetChanged();
                        // Turns load-more back on, since refresh switched it off while page 1 was
                        // reloading.
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        AlertDialog.showDialog(IntegralIndentActivity.this,fail.getMsg());
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the call asks for the next page; with pages 1 and 2
        // shown, page becomes 3.
        this.page++;
        OkGo.<String>post(Api.GetExchangeRecord())
                .params("page", page)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String data) {
                        List<IntegralIndentBean> bean = JsonUtil.stringToList(data, IntegralIndentBean.class);
                        list.addAll(bean);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        AlertDialog.showDialog(IntegralIndentActivity.this,fail.getMsg());
                        // Rolls back the increment so a retry asks for the same page: page 3
                        // fails, page returns to 2, and the next attempt requests 3 again.
                        page--;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String data) {
                        // No more data: undo the increment and tell the adapter the list has ended
                        // so it stops asking for further pages.
                        page--;
                        adapter.loadMoreEnd();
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
        this.page = 1;
        // Load-more is off while page 1 reloads, so a scroll to the end cannot start a second
        // request while the page counter has just been reset.
        adapter.setEnableLoadMore(false);
        getOrderRecord();
    }
}
