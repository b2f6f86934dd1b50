/*
 * Shows the user's coupons as a paged list split into two tabs, usable and expired, and puts a
 * count from the server into each tab's title. onCreate wires the views, then sends two separate
 * requests: one for the counts and one for the first page. Pull-to-refresh and tab switches reset
 * page to 1 and call getCoupon, which replaces the shared list. The adapter's load-more callback
 * appends the following pages instead. The fields page and type are shared by these paths and sent
 * as request parameters, so each path sets them before it sends a request.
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
import com.jc.xyk.adapter.CouponManageAdapter;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.CouponBean;
import com.jc.xyk.entity.CouponCountBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's load-more listener, so the adapter calls onLoadMoreRequested when the
 * list is scrolled to its end.
 */
public class CouponManageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    RecyclerView recyclerView;
    TabLayout tabLayout;
    CouponManageAdapter adapter;
    /**
     * One-based number of the last page requested. Load more raises it, and it is rolled back when
     * that load fails or returns no data.
     */
    int page = 1;
    /**
     * Set to 0 when the second tab is selected. It is sent as the "type" parameter and copied into
     * adapter.type.
     */
    public int type = 1;//1为可用
    TabLayout.Tab available_tab,notavailable_tab;
    TextView title;
    ImageView back;
    ImageView right_img;
    SwipeRefreshLayout mSwipeRefreshLayout;

    List<CouponBean> list=new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        recyclerView=findViewById(R.id.recycler_view);
        tabLayout=findViewById(R.id.tab_layout);
        title=findViewById(R.id.title);
        back=findViewById(R.id.back);
        right_img=findViewById(R.id.right_search);
        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);

        title.setText("优惠券管理");
        right_img.setBackgroundResource(R.drawable.ask_icon);
        right_img.setVisibility(View.VISIBLE);


        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner starts on because getCoupon is called at the end of onCreate. Every
        // getCoupon callback turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                // Load more is switched off while page 1 reloads, so no later page is requested
                // against stale contents. getCoupon's callbacks switch it back on.
                adapter.setEnableLoadMore(false);
                getCoupon();
            }
        });

        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(CouponManageActivity.this,Api.base_url+"page/couponDes","优惠券说明");
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A grid with a span count of 1 lays items out as a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        adapter=new CouponManageAdapter(R.layout.coupon_manage_item,list);
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setAdapter(adapter);


        available_tab =tabLayout.newTab().setText("可使用");
        notavailable_tab=tabLayout.newTab().setText("已失效");
        tabLayout.addTab(available_tab);
        tabLayout.addTab(notavailable_tab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabTextColors(obtainColor(R.color.black_light),obtainColor(R.color.yellow_light));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 gives type 1 and position 1 gives type 0. Only these two tabs are
                // added, so type is always one of these values.
                if(tab.getPosition()==0){
                    type=1;
                }
                if(tab.getPosition()==1){
                    type=0;
                }
                adapter.type = type;
                page=1;
                adapter.setEnableLoadMore(false);
                getCoupon();
                // Redraws the current items at once with the new adapter.type, before the new page
                // has arrived.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The two requests are independent, and either may complete first.
        getCouponCount();
        getCoupon();
    }

    /**
     * Fetches page `page` for `type` and replaces the list contents with the result. It is used
     * for the first load, refresh and tab switch, each of which leaves page at 1 before calling
     * it.
     */
    private void getCoupon() {
        OkGo.<String>post(Api.GetCouponData())
                .params("page",page)
                .params("type",type)
                .execute(new LoadMoreCallback(CouponManageActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        List<CouponBean> beans = JsonUtil.stringToList(response,CouponBean.class);
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // On failure the previous items stay in the list. Only the loading state is
                    // reset.
                    public void onFail(CodeBean fail) {
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    @Override
                    public void onNoData(String response) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void getCouponCount() {
        OkGo.<String>post(Api.GetCouponCount())
                .execute(new MyCallback(CouponManageActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        CouponCountBean bean = JsonUtil.stringToObject(response,CouponCountBean.class);
                        // The count goes in parentheses after the tab label. For example, 3 usable
                        // coupons shows the first label followed by "(3)".
                        available_tab.setText("可使用("+ bean.getAvailable()+")");
                        notavailable_tab.setText("已失效("+bean.getNotavailable()+")");
                    }
                    // On failure the tabs keep their plain labels with no counts.
                    public void onFail(CodeBean fail) {
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        // Captures the page number this request is for, so its callbacks can tell whether page has
        // changed since.
        final int requested = page;
        OkGo.<String>post(Api.GetCouponData())
                .params("page",page)
                .params("type",type)
                .execute(new LoadMoreCallback(CouponManageActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        // A refresh or tab switch while this request is in flight resets page. For
                        // example, load more sets page to 2, the user switches tab so page becomes
                        // 1, and when the response arrives 1 != 2, so it is dropped and no rows
                        // are appended to the new tab's list.
                        if (page != requested) return;
                        List<CouponBean> beans = JsonUtil.stringToList(response,CouponBean.class);
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        AlertDialog.showDialog(CouponManageActivity.this, fail.getMsg());
                        // Undoes the increment so that the next load-more attempt asks for the
                        // same page again.
                        page--;
                        adapter.loadMoreFail();
                        adapter.setEnableLoadMore(true);
                    }
                    public void onNoData(String response) {
                        if (page != requested) return;
                        // Undoes the increment so page stays at the last page actually loaded.
                        // loadMoreEnd tells the adapter there are no further pages.
                        page--;
                        adapter.loadMoreEnd();
                    }
                });
    }
}
