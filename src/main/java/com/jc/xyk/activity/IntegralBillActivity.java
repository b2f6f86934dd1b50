/*
 * Shows the user's points bill as a paged list with pull-to-refresh and load-more at the end. The
 * shared page field drives paging: getOrderBill fetches the current page and replaces the list,
 * refresh resets page to 1 and pauses load-more while it reloads, and onLoadMoreRequested advances
 * page and appends the results. Each load-more callback compares page with the value it requested,
 * so replies that are outdated by a refresh or a later load are discarded. On failure or an empty
 * reply, page steps back by one.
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
import com.jc.xyk.adapter.IntegralBillAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.IntegralBillBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * As the load-more listener, the adapter calls onLoadMoreRequested when the list is scrolled to
 * its end.
 */
public class IntegralBillActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    IntegralBillAdapter adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView title;
    ImageView back;
    /**
     * page is the last page requested: it starts at 1, refresh resets it to 1, and load-more moves
     * it forward, stepping back on a failed or empty reply.
     */
    int page = 1;
    /**
     * The adapter shares this instance, so edits to it followed by notifyDataSetChanged update the
     * screen.
     */
    List<IntegralBillBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        title.setText("积分账单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is shown for the first load, and both getOrderBill callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        adapter = new IntegralBillAdapter(R.layout.integral_bill_item, list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);


        getOrderBill();
        initRefreshLayout();
    }

    /**
     * This is only called while page is 1, from onCreate or after refresh, so each reply is
     * treated as a fresh first page.
     */
    private void getOrderBill() {
        OkGo.<String>post(Api.GetPointBill())
                .params("page", page)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        List<IntegralBillBean> beans = JsonUtil.stringToList(response, IntegralBillBean.class);
                        // Clearing before adding drops every previously loaded page, leaving only
                        // the reloaded first page.
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        // This re-enables the load-more that refresh turned off; the failure path
                        // does the same.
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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_integral_bill;
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        page = 1;
        // Turning load-more off during the reload keeps a load-more request from running against
        // page while it is reset.
        adapter.setEnableLoadMore(false);
        getOrderBill();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        // The snapshot lets each callback detect a stale reply. For example, if page 2 is
        // requested and the user then refreshes, page becomes 1 and the page 2 reply is ignored.
        final int requested = page;
        OkGo.<String>post(Api.GetPointBill())
                .params("page", page)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        if (page != requested) return;
                        List<IntegralBillBean> beans = JsonUtil.stringToList(response, IntegralBillBean.class);
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        AlertDialog.showDialog(IntegralBillActivity.this, fail.getMsg());
                        // Rolling page back makes the next load-more retry the same page. For
                        // example, a failure on page 4 sets page to 3, and the retry requests 4.
                        page = page - 1;
                        adapter.loadMoreFail();
                        // Load-more is switched back on explicitly after reporting the failure, so
                        // scrolling to the end can try again.
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onNoData(String response) {
                        if (page != requested) return;
                        // An empty page rolls page back, and loadMoreEnd marks the end of the list
                        // so no more pages are requested.
                        page = page - 1;
                        adapter.loadMoreEnd();
                    }
                });
    }
}
