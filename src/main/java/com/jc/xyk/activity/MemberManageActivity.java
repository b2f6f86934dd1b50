/*
 * Shows the user's member cards as a paged list that loads more rows on scroll and reloads on
 * swipe-down. onCreate binds the views and attaches the adapter to the shared `list`, then fetches
 * page 1 through getMemberCard. A swipe calls refresh, which resets `page` to 1 and refetches, and
 * getMemberCard replaces the whole list. Reaching the end of the list calls onLoadMoreRequested,
 * which requests the next page and appends it. Load-more callbacks compare the page they asked for
 * with the current `page`, so a reply that arrives after a refresh is dropped.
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
import com.jc.xyk.adapter.MemberManageAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.MemberBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class MemberManageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    ImageView back;
    RecyclerView recyclerView;
    TextView title;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView right_search;
    MemberManageAdapter adapter;
    /**
     * 1-based number of the last page requested; load-more raises it before sending and lowers it
     * again on failure or no data.
     */
    int page=1;
    /**
     * Backing list handed to the adapter; it is changed in place and then announced with
     * notifyDataSetChanged.
     */
    List<MemberBean> list=new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_member_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView=(RecyclerView) findViewById(R.id.recycler_view);
        title=(TextView) findViewById(R.id.title);
        back=(ImageView) findViewById(R.id.back);
        right_search=(ImageView) findViewById(R.id.right_search);
        mSwipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        title.setText("会员卡管理");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_search.setVisibility(View.VISIBLE);
        right_search.setBackgroundResource(R.drawable.ask_icon);
        right_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(MemberManageActivity.this, Api.base_url+"page/cardtouseDes","会员卡说明");
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Shows the spinner for the first load; both getMemberCard callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        adapter=new MemberManageAdapter(R.layout.member_manage_item,list);
        adapter.setEmptyView(getRecyleViewEmptyView());
        // Binds load-more to this RecyclerView, so the adapter calls onLoadMoreRequested when the
        // user scrolls to the last row.
        adapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        recyclerView.setAdapter(adapter);
        getMemberCard();
        initRefreshLayout();
    }
    /**
     * Sends the current `page`, which is 1 at start and after refresh, and replaces the list with
     * the result. Load-more is turned back on whether the call succeeds or fails, because refresh
     * turned it off.
     */
    private void getMemberCard(){
        OkGo.<String>post(Api.GetMemberCardData())
                .params("page",page)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        // Clearing first makes a refresh replace the rows instead of adding to
                        // them.
                        list.clear();
                        List<MemberBean> beans= JsonUtil.stringToList(response,MemberBean.class);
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

    /**
     * Worked case: `page` is 2, so this asks for 3 and `requested` is 3. If a refresh sets `page`
     * to 1 before the reply arrives, then 1 != 3 and every callback returns early, so old rows are
     * never appended to the refreshed list.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        final int requested = page;
        OkGo.<String>post(Api.GetMemberCardData())
                .params("page",page)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        if (page != requested) return;
                        List<MemberBean> beans= JsonUtil.stringToList(response,MemberBean.class);
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        AlertDialog.showDialog(MemberManageActivity.this,fail.getMsg());
                        // Lowering the counter makes the next load-more ask for the same page
                        // again. For example, page 3 fails, `page` returns to 2, and the retry
                        // sends 3.
                        page--;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String response) {
                        if (page != requested) return;
                        // With no data, the counter goes back to the last page that existed and
                        // loadMoreEnd marks the end of the list.
                        page--;
                        adapter.loadMoreEnd();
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
        // Turns off load-more while page 1 reloads, so scrolling cannot request page 2 against a
        // list that is about to be replaced.
        adapter.setEnableLoadMore(false);
        getMemberCard();
    }
}
