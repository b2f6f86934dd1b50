/*
 * Shows a paged list of fund activities below a banner header, with pull-to-refresh and load-more
 * at the end. The shared page field drives paging: getFundData loads the current page and replaces
 * the list, refresh resets page to 1 before calling it, and onLoadMoreRequested advances page and
 * appends results. Each load-more callback checks a snapshot of page, so replies that are outdated
 * by a refresh or a later load are dropped. The banner images are fetched once, while the header
 * is built.
 */
package com.jc.xyk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.FundAdapter;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.BannerBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.FundBean;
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
 * 基金活动界面
 */
public class FundActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    FundAdapter adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView title;
    ImageView back;
    /**
     * page is the last page requested. Refresh resets it to 1, load-more raises it by one, and it
     * steps back by one when a page fails or comes back empty.
     */
    int page = 1;
    Banner banner;
    /**
     * This is the same list instance given to the adapter, so it is changed in place and then
     * followed by notifyDataSetChanged, never replaced.
     */
    List<FundBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        title.setText("基金");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is shown for the first load, and both getFundData callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        adapter = new FundAdapter(R.layout.fund_item, list);

        // Building the header also starts the banner request.
        adapter.addHeaderView(getHeadView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);

        getFundData();

        initRefreshLayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fund;
    }

    /**
     * 获取头部视图
     */
    private View getHeadView() {
        // Passing the parent with attachToRoot false gives the header correct layout params
        // without adding it to that parent.
        View view = getLayoutInflater().inflate(R.layout.fund_head, (ViewGroup) recyclerView.getParent(), false);
        banner = view.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // The banner is requested only here, so pull-to-refresh reloads the list but not the
        // banner.
        getFundBanner();
        return view;
    }

    /**
     * 获取基金活动列表
     */
    public void getFundData() {
        OkGo.<String>post(Api.GetFundService())
                .params("page", page)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        List<FundBean> beans = JsonUtil.stringToList(response, FundBean.class);
                        // getFundData always runs with page at 1, from onCreate or after refresh.
                        // Clearing first therefore drops all earlier pages and keeps only the
                        // fresh first page.
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        // This re-enables the load-more that refresh turned off, on both success
                        // and failure.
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

    /**
     * 获取基金活动的轮播图
     */
    public void getFundBanner() {
        OkGo.<String>post(Api.GetFundBanner())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        // This local list shadows the field. The click listener captures it, so a
                        // tapped position maps to the same entry whose image is shown.
                        final List<BannerBean> list = JsonUtil.stringToList(response, BannerBean.class);
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            images.add(list.get(i).getImgurl());
                        }
                        banner.setImages(images);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                WebActivity.StartActivity(FundActivity.this, list.get(position).getDetailurl(), "详情");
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
        // Turning load-more off keeps a load-more from starting while the list is being replaced
        // with page 1.
        adapter.setEnableLoadMore(false);
        getFundData();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        // Each callback compares this snapshot with the current page and ignores the reply if they
        // differ. For example, if the page 3 request is in flight and the user refreshes, page
        // becomes 1, so the page 3 reply sees 1 != 3 and is dropped.
        final int requested = page;
        OkGo.<String>post(Api.GetFundService())
                .params("page", page)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        if (page != requested) return;
                        List<FundBean> beans = JsonUtil.stringToList(response, FundBean.class);
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        AlertDialog.showDialog(FundActivity.this, fail.getMsg());
                        // Stepping back means the next load-more asks for the same page again. For
                        // example, a failure on page 3 sets page to 2, and the retry requests 3.
                        page = page - 1;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String response) {
                        if (page != requested) return;
                        // An empty page also rolls page back. loadMoreEnd then shows the end of
                        // the list and stops further load-more requests.
                        page = page - 1;
                        adapter.loadMoreEnd();
                    }
                });

    }
}
