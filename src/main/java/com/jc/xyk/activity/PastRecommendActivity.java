/*
 * Shows past recommendation posts as a paged list with swipe-to-refresh and load-more on scroll.
 * onCreate sets up the adapter over the shared `list` and loads page 1 through getData, which
 * replaces the list. A swipe calls refresh, which resets `page` to 1. Reaching the end calls
 * onLoadMoreRequested, which asks for the next page and appends it. Each request also sends
 * `type`, and load-more replies for a page that no longer matches `page` are ignored.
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
import com.jc.xyk.adapter.PastRecommendAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.RecommendBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期推荐
 */
public class PastRecommendActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    ImageView back;
    TextView title;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    PastRecommendAdapter adapter;
    int page=1;
    /**
     * Sent with every request; nothing in this class changes it from "1".
     */
    String type="1";
    List<RecommendBean> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title=(TextView) findViewById(R.id.title);
        title.setText("往期推文");
        back=(ImageView) findViewById(R.id.back);
        recyclerView=(RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Shows the spinner for the first load; getData's callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        adapter=new PastRecommendAdapter(R.layout.recommend_past_item,list);
        // Binds load-more to this RecyclerView, so scrolling to the last row calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setAdapter(adapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
        initRefreshLayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_past_recommend;
    }
    /**
     * Asks for the current `page`, which is 1 at start and after refresh, and replaces the rows.
     * Load-more is turned back on in both outcomes because refresh turned it off.
     */
    private void getData(){
        OkGo.<String>post(Api.GetMasterRecommend())
                .params("page",page)
                .params("type",type)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        List<RecommendBean> beans=JsonUtil.stringToList(response,RecommendBean.class);
                        // Parsed before clearing, then the old rows are swapped for the new page
                        // in one step.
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
    private void  refresh() {
        page=1;
        // Stops load-more while page 1 reloads, so a scroll cannot fetch page 2 for a list about
        // to be replaced.
        adapter.setEnableLoadMore(false);
        getData();
    }
    @Override
    public void onLoadMoreRequested() {
        page++;
        // Worked case: `page` goes from 1 to 2 and `requested` is 2. If a refresh resets `page` to
        // 1 first, then 1 != 2 and the reply is dropped.
        final int requested = page;
        OkGo.<String>post(Api.GetMasterRecommend())
                .params("page",page)
                .params("type",type)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        if (page != requested) return;
                        List<RecommendBean> beans=JsonUtil.stringToList(response,RecommendBean.class);
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        AlertDialog.showDialog(PastRecommendActivity.this,fail.getMsg());
                        // Lowers the page counter so the retry asks for the same page, and turns
                        // load-more back on after loadMoreFail so a later scroll can try again.
                        page--;
                        adapter.loadMoreFail();
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onNoData(String response) {
                        if (page != requested) return;
                        // No more data: the counter returns to the last page that existed, and
                        // loadMoreEnd marks the end of the list.
                        page--;
                        adapter.loadMoreEnd();
                    }
                });
    }
}
