/*
 * Lists member cards under the title "会员卡", one page at a time. onCreate loads page 1, replacing
 * the list. After that, each load-more request from the adapter moves the page counter forward by
 * one and appends the result. A failure or an empty page moves the counter back, so the next
 * request asks for the same page again. The list and the page counter are shared by both paths.
 */
package com.jc.xyk.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.MemberRegionAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.MemberBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * "会员卡" zone: member cards from Api.GetMemberCardListData, page by page; a card is claimed from
 * its row (MemberRegionAdapter).
 */
public class MemberRegionActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    TextView title;
    ImageView back;
    RecyclerView recyclerView;
    MemberRegionAdapter adapter;
    List<MemberBean> list = new ArrayList<>();
    /**
     * This is the last page requested. It stays at 1 until the first load-more.
     */
    int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_title_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycler_view);
        title.setText("会员卡");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MemberRegionAdapter(R.layout.member_region_item, list);
        adapter.setEmptyView(getRecyleViewEmptyView());
        // The adapter calls onLoadMoreRequested when this RecyclerView scrolls near its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load uses page 1 and replaces the list contents, so rows already in the list
        // are dropped rather than duplicated.
        OkGo.<String>post(Api.GetMemberCardListData())
                .params("page", page)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        list.clear();
                        list.addAll(JsonUtil.stringToList(response, MemberBean.class));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter moves forward before the request is sent. Example: after page 1, a scroll
        // asks for page 2.
        page++;
        OkGo.<String>post(Api.GetMemberCardListData())
                .params("page", page)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        // The new page is appended after the rows already loaded.
                        list.addAll(JsonUtil.stringToList(response, MemberBean.class));
                        adapter.notifyDataSetChanged();
                        // Marks the load as finished, so the adapter can ask for the next page.
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        AlertDialog.showDialog(MemberRegionActivity.this, fail.getMsg());
                        // Moving the counter back means the next try asks for the same page.
                        // Example: page 2 fails, page returns to 1, and the next scroll asks for
                        // page 2 again.
                        page--;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String data) {
                        // There is no data for this page, so the counter goes back to the last
                        // page that was loaded.
                        page--;
                        // Tells the adapter there are no more pages, so it stops calling
                        // onLoadMoreRequested.
                        adapter.loadMoreEnd();
                    }
                });
    }
}
