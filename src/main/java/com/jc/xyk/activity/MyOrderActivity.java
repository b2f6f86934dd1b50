/*
 * Shows the user's orders in a four-tab, paged list with pull-to-refresh and load-more. getMyOrder
 * loads a first page and replaces the whole list, while onLoadMoreRequested fetches the next page
 * and appends it. Both send the shared page and type fields. A tab switch or a refresh therefore
 * resets page to 1 before reloading, and a load-more reply is dropped if page has changed since it
 * was sent. The right title-bar icon opens a web page with the coupon description.
 */
package com.jc.xyk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.xyk.R;
import com.jc.xyk.adapter.MyOrderAdapter;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.MyOrderBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity  extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    RecyclerView recyclerView;
    TabLayout tabLayout;
    TextView title;
    ImageView back;
    ImageView right_search;
    MyOrderAdapter adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Number of the last page requested, where 1 means only the first page is loaded or loading.
     * Load-more raises it before sending and lowers it again on failure or when no more data
     * comes.
     */
    int page = 1;
    /**
     * Order filter sent as the type parameter. The four values match the tabs in order, because
     * onTabSelected sends position + 1.
     */
    private static String ALL = "1";
    private static String UNUSED = "2";
    private static String REFUND = "3";
    private static String OVERDUE = "4";
    /**
     * Starts at ALL, so the first request from onCreate asks for the first tab's orders.
     */
    String type = ALL;

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    List<MyOrderBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        title = (TextView)findViewById(R.id.title);
        back = (ImageView)findViewById(R.id.back);
        right_search = (ImageView)findViewById(R.id.right_search);
        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
        right_search.setVisibility(View.VISIBLE);
        right_search.setBackgroundResource(R.drawable.ask_icon);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeLayout);
        right_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.StartActivity(MyOrderActivity.this, Api.base_url + "page/grouponDes","团购券说明");
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows until the first getMyOrder reply arrives; both of its callbacks turn
        // it off.
        mSwipeRefreshLayout.setRefreshing(true);
        title.setText("我的订单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new MyOrderAdapter(R.layout.my_order_item,list);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        adapter.setOnLoadMoreListener(this,recyclerView);
        // The adapter shows this view while the list holds no rows, for example before the first
        // reply or when the server returns an empty list.
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        recyclerView.setAdapter(adapter);


        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("未使用"));
        tabLayout.addTab(tabLayout.newTab().setText("退款"));
        tabLayout.addTab(tabLayout.newTab().setText("已过期"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabTextColors(obtainColor(R.color.black_light),obtainColor(R.color.yellow_light));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Registered after the tabs are added, so selecting the first tab during addTab triggers
        // no load. The initial load is the explicit call below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0..3 becomes "1".."4". For example, the third tab sends type "3", the
                // REFUND value.
                type = String.valueOf(tab.getPosition() + 1);
                // Reset so the new filter starts at its first page; getMyOrder then replaces the
                // old tab's rows.
                page = 1;
                getMyOrder();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getMyOrder();
        initRefreshLayout();
    }

    /**
     * Loads the page held in page (1 after a tab switch or refresh) for the current type and
     * replaces the list with it. On failure the old rows stay. In both cases load-more is
     * re-enabled and the spinner stops, which undoes what refresh set up.
     */
    private void getMyOrder() {
        OkGo.<String>post(Api.GetMyOrder())
                .params("page",page)
                .params("type",type)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String result) {
                        List<MyOrderBean> beans = JsonUtil.stringToList(result,MyOrderBean.class);
                        // Cleared before adding because this path always shows a fresh first page;
                        // appending would duplicate rows.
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
     * Load-more is switched off while page 1 reloads, so a page-2 request can't start against the
     * list that is about to be replaced. getMyOrder switches it back on.
     */
    private void refresh() {
        page = 1;
        adapter.setEnableLoadMore(false);
        getMyOrder();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raise page before sending and keep a copy. If a refresh, tab switch or another load
        // changes page before the reply, the callbacks see page != requested and ignore the reply.
        // Example: page 3 is in flight and the user switches tab, so page becomes 1; the page-3
        // reply then returns without appending old-tab rows or lowering page to 0.
        page++;
        final int requested = page;
        OkGo.<String>post(Api.GetMyOrder())
                .params("page",page)
                .params("type",type)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String result) {
                        if (page != requested) return;
                        List<MyOrderBean> beans = JsonUtil.stringToList(result,MyOrderBean.class);
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        AlertDialog.showDialog(MyOrderActivity.this,fail.getMsg());
                        // Step back so the next load-more asks for the same page again;
                        // loadMoreFail shows the retry state.
                        page = page - 1;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String result) {
                        if (page != requested) return;
                        // This page has no rows, so page returns to the last page that had data.
                        // loadMoreEnd tells the adapter the list has ended, so it stops
                        // requesting.
                        page = page - 1;
                        adapter.loadMoreEnd();
                    }
                });
    }
}
