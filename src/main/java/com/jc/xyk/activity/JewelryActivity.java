/*
 * Shows ornament products in a two-column grid under a clickable image banner, filtered by three
 * tabs that map to type codes sent to the server. getJewelryBanner loads the banner once.
 * getJewelryData loads page 1 of the current type and replaces the list; it is called at startup,
 * on a tab change and on pull-to-refresh. onLoadMoreRequested appends later pages. All these
 * requests share the type and page fields, and a load-more reply is ignored if page no longer
 * equals the number it asked for.
 */
package com.jc.xyk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.CollectAdapter;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.BannerBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.CollectBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 饰品
 */
public class JewelryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Type codes sent as the type parameter; tabs 0, 1 and 2 map to these three in order.
     */
    static String NECKLACE = "3";
    static String JEWELRY = "4";
    static String ELSE = "5";

    TextView title;
    ImageView back;
    TabLayout tabLayout;
    Banner banner;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    AppBarLayout appBarLayout;
    CollectAdapter adapter;
    /**
     * Tab 0 is selected first and maps to NECKLACE, so the initial load matches the first tab.
     */
    String type = NECKLACE;
    /**
     * Page last requested for the current type; it is reset to 1 whenever the tab changes or the
     * list is refreshed.
     */
    int page = 1;
    List<CollectBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is turned on before the first load and turned off in every callback of
        // getJewelryData.
        mSwipeRefreshLayout.setRefreshing(true);
        title.setText("饰品");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        adapter = new CollectAdapter(R.layout.collect_item, list);
        // Each item takes one of the two columns set on the grid layout manager below.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        // Makes reaching the end of the grid call onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // TabLayout selects the first tab added on its own. The listener is attached only
        // afterwards, so that selection sends no request, and the explicit getJewelryData call
        // below does the first load.
        tabLayout.addTab(tabLayout.newTab().setText("项链"));
        tabLayout.addTab(tabLayout.newTab().setText("首饰"));
        tabLayout.addTab(tabLayout.newTab().setText("其他"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // With the indicator hidden, the selected tab is shown only by its text changing from the
        // normal colour to the selected one.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabTextColors(obtainColor(R.color.black_light), obtainColor(R.color.yellow_light));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        type=NECKLACE;
                        break;
                    case 1:
                        type=JEWELRY;
                        break;
                    case 2:
                        type=ELSE;
                        break;
                }
                // A new type starts again at page 1 with load-more off until the replacement data
                // arrives, so the end of the old list cannot ask for page 2 of the new type.
                page = 1;
                adapter.setEnableLoadMore(false);
                getJewelryData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing; only a change of tab reloads.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getJewelryBanner();
        getJewelryData();
        initRefreshLayout();
    }

    /**
     * 获取饰品Banner数据
     */
    public void getJewelryBanner() {
        OkGo.<String>post(Api.GetOrnamentBanner())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String data) {
                        // This local list hides the product list field, so the click handler below
                        // indexes banner entries, whose positions follow their order in the
                        // response.
                        List<BannerBean> list = JsonUtil.stringToList(data, BannerBean.class);
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            images.add(list.get(i).getImgurl());
                        }
                        banner.setImages(images);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                WebActivity.StartActivity(JewelryActivity.this, list.get(position).getDetailurl(), "详情");
                            }
                        });
                        // Started only after the images and click listener are set, so the banner
                        // runs with the loaded images.
                        banner.start();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }

    /**
     * 获取饰品内容数据
     */
    public void getJewelryData() {
        OkGo.<String>post(Api.GetOrNamentData())
                .params("type", type)
                .params("page", page)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String data) {
                        List<CollectBean> beans = JsonUtil.stringToList(data, CollectBean.class);
                        // Replaces the grid contents because this method only ever runs with page
                        // at 1: at startup, after a tab change or on refresh.
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        AlertDialog.showDialog(JewelryActivity.this,fail.getMsg());
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNoData(String data) {
                        // A no-data reply is parsed and shown the same way as a success, so the
                        // grid shows that reply instead of keeping the previous type's items.
                        List<CollectBean> beans = JsonUtil.stringToList(data, CollectBean.class);
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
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
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses. Pull-to-refresh is enabled only while the banner and tabs are fully
                // shown, so downward drags first scroll the header back into view.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void refresh() {
        // The same reset as a tab switch, but the current type is kept.
        this.page = 1;
        adapter.setEnableLoadMore(false);
        getJewelryData();
    }

    @Override
    public void onLoadMoreRequested() {
        this.page++;
        // Records the page this request asks for; each callback compares it with the current page
        // field.
        final int requested = page;
        OkGo.<String>post(Api.GetOrNamentData())
                .params("type", type)
                .params("page", page)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String data) {
                        // Drops a late reply. If load-more asked for page 3 and a tab switch then
                        // reset page to 1, appending that page 3 would mix the old type into the
                        // new list.
                        if (page != requested) return;
                        List<CollectBean> beans = JsonUtil.stringToList(data, CollectBean.class);
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        AlertDialog.showDialog(JewelryActivity.this,fail.getMsg());
                        // Undoes the increment so the next load-more asks for the same page again.
                        page--;
                        adapter.loadMoreFail();
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onNoData(String data) {
                        if (page != requested) return;
                        // No more pages: undo the increment and tell the adapter the list has
                        // ended so it stops asking.
                        page--;
                        adapter.loadMoreEnd();
                    }
                });
    }
}
