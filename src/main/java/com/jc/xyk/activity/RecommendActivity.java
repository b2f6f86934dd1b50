/*
 * Lists expert recommendations from the GetMasterRecommend endpoint one page at a time, sending
 * the fixed type "2" with each page number. getData fetches page 1 and replaces the list; onCreate
 * calls it at startup and pull-to-refresh calls it later. onLoadMoreRequested appends the next
 * page when the adapter reaches the end of the list. Both paths share page: refresh sets it to 1,
 * and load-more raises it, then lowers it again after a failure or an empty result. The right-hand
 * title text opens PastRecommendActivity to show earlier recommendations.
 */
package com.jc.xyk.activity;

import android.content.Intent;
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
import com.jc.xyk.adapter.RecommendAdapter;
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

public class RecommendActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    int page = 1;
    RecommendAdapter adapter;
    /**
     * Sent as the type parameter on both the first-page request and every load-more request.
     */
    String type = "2";
    TextView title;
    TextView title_right;
    ImageView back;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title=findViewById(R.id.title);
        title_right=findViewById(R.id.right_hint);
        title.setText("达人推荐");
        title_right.setText("查看往期");
        // Made visible because this screen uses the right-hand title text as its link to past
        // recommendations.
        title_right.setVisibility(View.VISIBLE);
        back=findViewById(R.id.back);
        recyclerView=findViewById(R.id.recycler_view);
        adapter=new RecommendAdapter(R.layout.recommend_item,list);
        // Registers this activity so the adapter calls onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setLayoutManager(new GridLayoutManager(RecommendActivity.this, 1));
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Turned on by hand because the startup load is not triggered by a pull; getData's
        // callbacks switch it off.
        mSwipeRefreshLayout.setRefreshing(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecommendActivity.this, PastRecommendActivity.class);
                startActivity(intent);
            }
        });
        // getData runs before the refresh listener is set; the spinner is already showing from the
        // setRefreshing(true) call above.
        getData();
        initRefreshLayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recommend;
    }


    /**
     * Field initializer, so the list already exists when onCreate hands it to the adapter; it is
     * always changed in place.
     */
    List<RecommendBean> list = new ArrayList<>();
    private void getData() {
        OkGo.post(Api.GetMasterRecommend())
                .params("page",page)
                .params("type",type)
                .execute(new MyCallback(RecommendActivity.this){
                    @Override
                    public void onSuccess(String s) {
                        List<RecommendBean> recommendBeanList = JsonUtil.stringToList(s, RecommendBean.class);
                        // Clearing first makes a refresh replace every loaded page with page 1
                        // instead of adding page 1 again.
                        list.clear();
                        list.addAll(recommendBeanList);
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(CodeBean codeBean) {
                        // Load-more is switched back on even after a failure, since refresh had
                        // switched it off.
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastUtil.onError(codeBean.getMsg());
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
     * Page 1 is the first page; turning load-more off keeps the end of the list from requesting
     * page 2 before this request finishes.
     */
    private void refresh() {
        page = 1;
        adapter.setEnableLoadMore(false);
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before sending, so the request asks for the page after the last one shown; e.g.
        // after page 1 it sends 2. The callbacks below read page as it is when they run.
        page++;
        OkGo.post(Api.GetMasterRecommend())
                .params("page",page)
                .params("type",type)
                .execute(new LoadMoreCallback(RecommendActivity.this){
                    @Override
                    public void onSuccess(String s) {
                        List<RecommendBean> recommendBeanList = JsonUtil.stringToList(s, RecommendBean.class);
                        list.addAll(recommendBeanList);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean codeBean) {
                        AlertDialog.showDialog(RecommendActivity.this,codeBean.getMsg());
                        // Undoes the increment so the next attempt asks for the same page again;
                        // e.g. a failed page 3 leaves page at 2 and the retry sends 3.
                        page--;
                        adapter.loadMoreFail();
                        // Runs after loadMoreFail so load-more stays switched on for the next
                        // attempt.
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onNoData(String s) {
                        // With no data on the requested page, page steps back to the last page
                        // that had items and loadMoreEnd marks the end of the list.
                        page--;
                        adapter.loadMoreEnd();
                    }

                });
    }
}
