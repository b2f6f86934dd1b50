/*
 * Shows a collectibles screen: a top banner and a two-column grid of items split across two tabs,
 * with pull-to-refresh and paged load-more. The fields type and page are the shared request state
 * that both data requests post. Tab switches and refresh set page to 1 and replace the list
 * through getCollectData. onLoadMoreRequested increments page and appends. Load-more is turned off
 * while a reload is pending, and a load-more response is dropped if page has moved since it was
 * sent.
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

public class CollectActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    TextView title;
    ImageView back;
    TabLayout tabLayout;
    RecyclerView recyclerView;
    Banner banner;
    SwipeRefreshLayout mSwipeRefreshLayout;
    AppBarLayout appBarLayout;

    CollectAdapter adapter;
    /**
     * Sent as the type parameter; it starts with the value that tab 0 maps to, and tab 0 is the
     * first tab added.
     */
    String type = THEPANDACOIN;
    static String THEPANDACOIN = "6";//熊猫币
    static String ELSE = "7";//其他
    /**
     * One-based page number. Refresh and tab switches reset it to 1, load-more increments it, and
     * it is rolled back when a load-more fails or returns no data.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter. getCollectData clears and refills it, load-more
     * appends to it, and each change is followed by notifyDataSetChanged.
     */
    List<CollectBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Shows the spinner for the initial load; both of getCollectData's callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        title.setText("收藏品");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new CollectAdapter(R.layout.collect_item, list);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // every item takes one span
                return 1;
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(getRecyleViewEmptyView());
        // Two columns; because the lookup gives each item a span of 1, items sit two to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText("熊猫币"));
        tabLayout.addTab(tabLayout.newTab().setText("其他"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabTextColors(obtainColor(R.color.black_light), obtainColor(R.color.yellow_light));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab always starts from page 1. Position 0 maps to the first type value and
                // 1 to the second; any other position leaves type unchanged.
                page = 1;
                switch (tab.getPosition()) {
                    case 0:
                        type = THEPANDACOIN;
                        break;
                    case 1:
                        type = ELSE;
                        break;
                    default:
                        break;
                }
                // Load-more stays off until the replacement list arrives, and getCollectData's
                // callbacks switch it back on.
                adapter.setEnableLoadMore(false);
                getCollectData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getCollectBanner();
        getCollectData();
        initRefreshLayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collect;
    }

    /**
     * Image URLs are collected in the same order as the beans, so a clicked position indexes
     * straight back into the local list to find its detail URL.
     */
    public void getCollectBanner() {
        OkGo.<String>post(Api.GetCollectionBanner())
                .execute(new MyCallback(CollectActivity.this) {
                    @Override
                    public void onSuccess(String data) {
                        // This local list hides the activity's item list field inside the
                        // callback.
                        final List<BannerBean> list = JsonUtil.stringToList(data, BannerBean.class);
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            images.add(list.get(i).getImgurl());
                        }
                        banner.setImages(images);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                WebActivity.StartActivity(CollectActivity.this, list.get(position).getDetailurl(), "详情");
                            }
                        });
                        banner.start();
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        ToastUtil.onError(bean.getMsg());
                    }
                });
    }

    /**
     * Loads one page for the current type and page and replaces the whole list with it. It serves
     * the first load, pull-to-refresh and tab switches, and each of these leaves page at 1 first.
     */
    public void getCollectData() {
        OkGo.<String>post(Api.GetCollectionData())
                .params("type",type)
                .params("page",page)
                .execute(new MyCallback(CollectActivity.this) {
                    @Override
                    public void onSuccess(String data) {
                        List<CollectBean> beans = JsonUtil.stringToList(data, CollectBean.class);
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        // Load-more is turned back on here because refresh() and a tab switch turn
                        // it off while the reload is in flight.
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        // On failure the old list is kept, but load-more and the spinner are still
                        // reset so the screen is not left waiting.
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
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the app bar is fully expanded. Any negative offset means it
                // is partly collapsed, and pull-to-refresh is then disabled.
                if (i >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Resets to page 1 and disables load-more before reloading; getCollectData re-enables
     * load-more when the request ends, whether it succeeds or fails.
     */
    private void refresh() {
        page = 1;
        adapter.setEnableLoadMore(false);
        getCollectData();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        // Records which page this request is for. Suppose page 3 is in flight and a refresh resets
        // page to 1: the late response sees 1 != 3 and is ignored rather than appended to the new
        // list.
        final int requested = page;
        OkGo.<String>post(Api.GetCollectionData())
                .params("type",type)
                .params("page",page)
                .execute(new LoadMoreCallback(CollectActivity.this) {
                    @Override
                    public void onSuccess(String data) {
                        if (page != requested) return;
                        List<CollectBean> beans = JsonUtil.stringToList(data, CollectBean.class);
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        if (page != requested) return;
                        AlertDialog.showDialog(CollectActivity.this,bean.getMsg());
                        // Rolling page back makes the next load-more retry the same page instead
                        // of skipping it.
                        page--;
                        adapter.loadMoreFail();
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onNoData(String data) {
                        if (page != requested) return;
                        // With no more data, page returns to the last page that loaded, and
                        // loadMoreEnd stops further load-more requests.
                        page--;
                        adapter.loadMoreEnd();
                    }
                });
    }
}
