/*
 * Shows a pageable list of personal finance items from the GetFinancialData endpoint, with
 * pull-to-refresh and loading more at the end of the list. The page field is shared by both paths:
 * refresh resets it to 1 and getManageMoney replaces the whole list, while onLoadMoreRequested
 * raises it and appends. Both paths change the one list the adapter was built on and then call
 * notifyDataSetChanged. Load-more is switched off during a refresh and switched back on when the
 * page-1 request ends, whether it succeeds or fails.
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
import com.jc.xyk.adapter.PersonalManageMoneyAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.PersonalManageMoneyBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class PersonalManageMoneyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    TextView title;
    ImageView back;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    PersonalManageMoneyAdapter adapter;
    /**
     * Number of the last page requested; load-more raises it before sending and lowers it again if
     * that page fails or comes back with no data.
     */
    int page = 1;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view);
        title=findViewById(R.id.title);
        back=findViewById(R.id.back);
        mSwipeRefreshLayout=findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is turned on by hand because the first request in onCreate does not come
        // from a pull gesture; getManageMoney's callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        title.setText("个人理财");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // BaseQuickAdapter keeps this list instance, so later code changes list in place rather
        // than assigning a new one.
        adapter = new PersonalManageMoneyAdapter(R.layout.personal_manage_money_item,list);
        adapter.setEmptyView(getRecyleViewEmptyView());
        // A single span, so the grid lays items out as one vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(PersonalManageMoneyActivity.this, 1));
        recyclerView.setAdapter(adapter);
        // From here on the adapter calls onLoadMoreRequested when the user scrolls to the end of
        // the list.
        adapter.setOnLoadMoreListener(this,recyclerView);
        getManageMoney();
        initRefreshLayout();
    }

    /**
     * It is declared below onCreate, but as a field initializer it already exists when onCreate
     * passes it to the adapter.
     */
    List<PersonalManageMoneyBean> list = new ArrayList<>();
    private void getManageMoney() {
        OkGo.post(Api.GetFinancialData())
                .params("page",page)
                .execute(new MyCallback(PersonalManageMoneyActivity.this){
                    @Override
                    public void onSuccess(String s) {
                        List<PersonalManageMoneyBean> personalManageMoneyBeans = JsonUtil.stringToList(s,PersonalManageMoneyBean.class);
                        // Clearing before adding makes a refresh drop every earlier page instead
                        // of appending page 1 again.
                        list.clear();
                        list.addAll(personalManageMoneyBeans);
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(CodeBean codeBean) {
                        // Load-more is turned back on after a failure too, because refresh
                        // switched it off and nothing else would restore it.
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastUtil.onError(codeBean.getMsg());
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        // Records which page this request is for; each callback compares it with page and drops a
        // response that is no longer current. Example: page 2 is in flight, the user refreshes and
        // page becomes 1; when page 2 returns, 1 != 2, so it neither appends to the refreshed list
        // nor lowers page.
        final int requested = page;
        OkGo.post(Api.GetFinancialData())
                .params("page",page)
                .execute(new LoadMoreCallback(PersonalManageMoneyActivity.this){
                    @Override
                    public void onSuccess(String s) {
                        if (page != requested) return;
                        List<PersonalManageMoneyBean> personalManageMoneyBeans = JsonUtil.stringToList(s,PersonalManageMoneyBean.class);
                        list.addAll(personalManageMoneyBeans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean codeBean) {
                        if (page != requested) return;
                        AlertDialog.showDialog(PersonalManageMoneyActivity.this,codeBean.getMsg());
                        // Undoes the increment so the next load-more asks for the same page; e.g.
                        // page 3 fails, page returns to 2 and the retry sends 3 again.
                        page--;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String s) {
                        if (page != requested) return;
                        // When LoadMoreCallback reports no data, page steps back to the last page
                        // that had items and loadMoreEnd shows the end of the list until a refresh
                        // turns load-more back on.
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

    private void refresh() {
        page = 1;
        // Stops a scroll to the bottom from starting a load-more while the page-1 request is
        // pending; getManageMoney's callbacks turn it back on.
        adapter.setEnableLoadMore(false);
        getManageMoney();
    }

}
