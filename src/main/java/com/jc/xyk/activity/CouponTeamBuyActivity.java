/*
 * Shows group-buy coupons in category tabs, with a banner over a single-column list that supports
 * pull-to-refresh and paging on scroll. onCreate builds the tabs, then requests the first page and
 * the banner, and both fill in asynchronously. A tab switch or refresh sets page to 1 and calls
 * getData, which replaces the shared list. onLoadMoreRequested increments page and appends to the
 * list, and it drops its response if the paging has been reset while the request was in flight.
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
import com.jc.xyk.adapter.CouponTeamBuyAdapter;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.BannerBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.CouponTeamBuyBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CouponTeamBuyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    TextView title;
    ImageView back;
    TabLayout tabLayout;

    RecyclerView recyclerView;
    Banner banner;
    SwipeRefreshLayout mSwipeRefreshLayout;
    AppBarLayout appBarLayout;

    CouponTeamBuyAdapter adapter;
    /**
     * Default category; it equals strings[0], the first tab's entry, so the load from onCreate
     * matches the first tab.
     */
    String type="10000";
    /**
     * One-based page counter shared by every request. It goes back to 1 on a tab switch or refresh
     * and down by one when a load-more fails or comes back empty.
     */
    int page=1;
    /**
     * Indexed by tab position in onTabSelected, so entry i is the type sent for the i-th tab added
     * below. A tab added without a matching entry throws ArrayIndexOutOfBoundsException when
     * selected.
     */
    String strings[]=new String[]{"10000","20000","30000","40000","50000","60000","70000","80000"};
    /**
     * Handed to the adapter in onCreate and mutated in place, never reassigned, so the adapter
     * keeps seeing the same list instance.
     */
    List<CouponTeamBuyBean>list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title=findViewById(R.id.title);
        back=findViewById(R.id.back);
        tabLayout=findViewById(R.id.tab_layout);
        recyclerView=findViewById(R.id.recycler_view);
        banner=findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        mSwipeRefreshLayout=findViewById(R.id.swipeLayout);
        appBarLayout=findViewById(R.id.appbar_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is shown for the initial load and is cleared by whichever getData callback
        // runs.
        mSwipeRefreshLayout.setRefreshing(true);
        title.setText("团购券专区");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter=new CouponTeamBuyAdapter(R.layout.coupon_teambuy_item,list);
        // Load-more triggers when the RecyclerView reaches its last item while the adapter has
        // load-more enabled.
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
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabTextColors(obtainColor(R.color.black_dark), obtainColor(R.color.yellow_light));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches the request category, then reloads from the first page with load-more
                // off until getData's callback turns it back on.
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
        // The list and banner requests are independent; the order here does not decide which
        // response is handled first.
        getData();
        getbanner();
        initRefreshLayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_teambuy_coupon;
    }

    /**
     * Always fetches a first page, because every caller resets page to 1 beforehand. Success and
     * no-data both replace the list, so a category with no coupons ends up empty instead of
     * keeping the previous category's items.
     */
    private void getData(){
        OkGo.<String>post(Api.GetGroupCouponData()).params("page",page).params("type",type).execute(new LoadMoreCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<CouponTeamBuyBean> datas = JsonUtil.stringToList(response, CouponTeamBuyBean.class);
                list.clear();
                list.addAll(datas);
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(CodeBean fail) {
                AlertDialog.showDialog(CouponTeamBuyActivity.this,fail.getMsg());
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNoData(String response) {
                List<CouponTeamBuyBean> datas = JsonUtil.stringToList(response, CouponTeamBuyBean.class);
                list.clear();
                list.addAll(datas);
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getbanner(){
        OkGo.<String>post(Api.GetGroupCouponBanner()).execute(new MyCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<BannerBean> beans = JsonUtil.stringToList(response, BannerBean.class);
                List<String> images=new ArrayList<>();
                for (int i=0;i<beans.size();i++){
                    images.add(beans.get(i).getImgurl());
                }
                banner.setImages(images);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // beans and the image list share the same order, so position picks the
                        // detail URL of the tapped image.
                        WebActivity.StartActivity(CouponTeamBuyActivity.this, beans.get(position).getDetailurl(), "详情");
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
                // Refresh is allowed only while the app bar is fully expanded (offset 0). When it
                // is partly collapsed, a downward drag expands the header instead of refreshing.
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
        // Reloads the current category; type is left unchanged, unlike a tab switch.
        page=1;
        adapter.setEnableLoadMore(false);
        getData();

    }
    @Override
    public void onLoadMoreRequested() {
        page++;
        // Captured so the callbacks can tell whether page has changed since this request was sent,
        // for example if a tab switch set it back to 1 while page 2 was loading.
        final int requested = page;
       OkGo.<String>post(Api.GetGroupCouponData()).params("page",page).params("type",type).execute(new LoadMoreCallback(this) {
           @Override
           public void onSuccess(String response) {
               // A mismatch means a tab switch or refresh has already replaced the list, so
               // appending this response would mix pages from different resets.
               if (page != requested) return;
               List<CouponTeamBuyBean> datas = JsonUtil.stringToList(response, CouponTeamBuyBean.class);
              list.addAll(datas);
               adapter.notifyDataSetChanged();
               adapter.loadMoreComplete();
           }

           @Override
           public void onFail(CodeBean fail) {
               if (page != requested) return;
               AlertDialog.showDialog(CouponTeamBuyActivity.this,fail.getMsg());
               // Going back one page means the retry from the failure footer asks for the same
               // page.
               page--;
               adapter.loadMoreFail();
               adapter.setEnableLoadMore(true);
           }

           @Override
           public void onNoData(String response) {
               if (page != requested) return;
               // An empty page ends paging: page returns to the last page with data, and
               // loadMoreEnd stops further requests until load-more is enabled again.
               page--;
               adapter.loadMoreEnd();
           }
       });
    }

}
