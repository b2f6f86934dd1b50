/*
 * Shows a page of coupon offers split into category tabs, with an image banner above a
 * single-column list that supports pull-to-refresh and paging when the user scrolls to the end.
 * The banner and the first page are requested separately in onCreate and fill in whenever their
 * responses arrive. Three paths share the fields page, type and list: a tab switch or a
 * pull-to-refresh resets page to 1 and getData replaces the list, while onLoadMoreRequested moves
 * page forward and appends to the list. Load-more is switched off before each first-page request
 * and switched back on by its callback, so scrolling cannot add a page while the list is being
 * replaced.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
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
import com.jc.xyk.adapter.CouponDiscountAdapter;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.BannerBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.DiscountCouponBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CouponDiscountActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    TabLayout tabLayout;
    ImageView back;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    Banner banner;
    AppBarLayout appBarLayout;
    TextView title;
    CouponDiscountAdapter adapter;
    /**
     * One-based number of the last page requested. Tab switches and refreshes set it to 1,
     * load-more adds 1, and a failed or empty load-more takes it back by 1.
     */
    int page=1;
    /**
     * onTabSelected indexes this by tab position, so entry i is the type sent for the i-th tab
     * added in onCreate. There are eight entries for eight tabs, and a tab added without a
     * matching entry would throw ArrayIndexOutOfBoundsException when selected.
     */
    String strings[]=new String[]{"10000","20000","30000","40000","50000","60000","70000","80000"};
    /**
     * Starts equal to strings[0], so the first request from onCreate loads the same category as
     * the first tab.
     */
    String type="10000";
    /**
     * Backing list shared with the adapter and changed in place: getData clears and refills it,
     * and load-more appends to it. The adapter only redraws after notifyDataSetChanged.
     */
    List<DiscountCouponBean> list=new ArrayList<>();

    /**
     * Starts this screen with no extras; all its state comes from the field defaults and the
     * network.
     */
    public static void newInstance(Context context){
        Intent intent=new Intent(context,CouponDiscountActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title=findViewById(R.id.title);
        back=findViewById(R.id.back);
        tabLayout=findViewById(R.id.tab_layout);
        recyclerView=findViewById(R.id.recycler_view);
        banner=findViewById(R.id.banner);
        /*
 * 设置图片加载器
 */
        banner.setImageLoader(new GlideImageLoader());
        mSwipeRefreshLayout=findViewById(R.id.swipeLayout);
        appBarLayout=findViewById(R.id.appbar_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner stays on until the first getData callback turns it off, whether that call
        // succeeds, fails or finds no data.
        mSwipeRefreshLayout.setRefreshing(true);
        title.setText("领券中心");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter=new CouponDiscountAdapter(R.layout.coupon_special_item,list);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end while
        // load-more is enabled.
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        recyclerView.setAdapter(adapter);

        tabLayout.addTab(tabLayout.newTab().setText("美食"));
        tabLayout.addTab(tabLayout.newTab().setText("丽人"));
        tabLayout.addTab(tabLayout.newTab().setText("休闲娱乐"));
        tabLayout.addTab(tabLayout.newTab().setText("购物"));
        tabLayout.addTab(tabLayout.newTab().setText("酒店"));
        tabLayout.addTab(tabLayout.newTab().setText("旅游"));
        tabLayout.addTab(tabLayout.newTab().setText("生活服务"));
        tabLayout.addTab(tabLayout.newTab().setText("其他"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab switches category and reloads from page 1. Load-more is disabled
                // first so that an append for the old category cannot run before getData replaces
                // the list.
                type=strings[tab.getPosition()];
                page=1;
                adapter.setEnableLoadMore(false);
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabTextColors(obtainColor(R.color.black_dark), obtainColor(R.color.yellow_light));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The banner and list requests run in parallel and do not depend on each other; a failed
        // banner only shows a toast.
        getBanner();
        getData();
        initRefreshLayout();
    }


    private void getBanner(){
        OkGo.<String>post(Api.GetCouponCenterBanner()).execute(new MyCallback(this){
            @Override
            public void onSuccess(String response) {
                List<BannerBean> bean = JsonUtil.stringToList(response, BannerBean.class);
                List<String> images=new ArrayList<>();
                for (int i=0;i<bean.size();i++){
                    images.add(bean.get(i).getImgurl());
                }
                banner.setImages(images);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes bean in the same order the image URLs were added, so a
                        // tap opens the detail page of the image shown.
                        WebActivity.StartActivity(CouponDiscountActivity.this, bean.get(position).getDetailurl(), "详情");
                    }
                });
                banner.start();
            }

            @Override
            public void onFail(CodeBean fail) {
                ToastUtil.onError(fail.getMsg());
            }
        });
    }
    /**
     * 初始化下拉刷新布局
     */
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
                // An offset of 0 means the app bar is fully expanded and negative values mean it
                // is partly collapsed. Pull-to-refresh is allowed only when fully expanded, so a
                // downward drag first re-expands the header instead of starting a refresh.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

    }

    /*
     * 刷新
     */
    private void refresh() {
        // Same reset as a tab switch, but type is kept, so the current category is reloaded from
        // its first page.
        page=1;
        adapter.setEnableLoadMore(false);
        getData();

    }

    /**
     * Every caller has just set page to 1, so this always fetches a first page and replaces the
     * list. onNoData also parses the response and replaces the list, so an empty category clears
     * the old items and lets the empty view show.
     */
    private void getData(){
        OkGo.<String>post(Api.GetCouponCenterData()).params("page",page).params("type",type).execute(new LoadMoreCallback(this){
            @Override
            public void onSuccess(String response) {
                list.clear();
                List<DiscountCouponBean> datas = JsonUtil.stringToList(response, DiscountCouponBean.class);
                list.addAll(datas);
                adapter.notifyDataSetChanged();
                // Turning load-more back on here, after the list is replaced, is what allows
                // paging again after a tab switch or refresh.
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(CodeBean fail) {
                AlertDialog.showDialog(CouponDiscountActivity.this,fail.getMsg());
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNoData(String response) {
                list.clear();
                List<DiscountCouponBean> datas = JsonUtil.stringToList(response, DiscountCouponBean.class);
                list.addAll(datas);
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        // The page this request was made for. The callbacks compare it with page to ignore a
        // response that arrives after a tab switch or refresh has reset the paging.
        final int requested = page;
        OkGo.<String>post(Api.GetCouponCenterData()).params("page",page).params("type",type).execute(new LoadMoreCallback(this){
            @Override
            public void onSuccess(String response) {
                // Example: page 3 is in flight, the user pulls to refresh, and page becomes 1.
                // When the page-3 response arrives, 1 != 3, so it is dropped instead of being
                // appended to the fresh list.
                if (page != requested) return;
                List<DiscountCouponBean> beans = JsonUtil.stringToList(response, DiscountCouponBean.class);
                list.addAll(beans);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }

            @Override
            public void onFail(CodeBean fail) {
                if (page != requested) return;
                AlertDialog.showDialog(CouponDiscountActivity.this,fail.getMsg());
                // Going back one page means the next scroll to the end asks for the same page
                // again.
                page--;
                adapter.loadMoreFail();
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onNoData(String response) {
                if (page != requested) return;
                // No more data: page goes back to the last page that had items, and loadMoreEnd
                // shows the end-of-list footer.
                page--;
                adapter.loadMoreEnd();
            }
        });
    }
}
