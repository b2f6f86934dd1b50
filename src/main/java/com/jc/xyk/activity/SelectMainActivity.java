/*
 * Lists the stores the GetApplicationStore endpoint returns for one coupon, sending the coupon id,
 * the device's latitude and longitude, and a page number with each request. onCreate reads the
 * coupon id from the Intent, then getData loads page 1 and replaces the list; pull-to-refresh runs
 * the same path. onLoadMoreRequested appends later pages and uses a snapshot of page to ignore
 * replies that are no longer current. Load-more is off during a refresh and comes back on when the
 * page-1 request ends either way.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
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
import com.jc.xyk.adapter.SelectMainAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.MainBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class SelectMainActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    ImageView back;
    RecyclerView recyclerView;
    TextView title;
    SelectMainAdapter adapter;
    /**
     * Number of the last page requested; refresh sets it to 1 and load-more raises it, or lowers
     * it again when the page fails or is empty.
     */
    int page=1;
    /**
     * Static, so its value is shared by every instance. onCreate takes it from the Intent's extras,
     * so a screen the system recreates gets it back; getData and onLoadMoreRequested read it.
     */
    static String couponid;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Puts couponid in the Intent before starting the activity, so onCreate finds it there before
     * it sends the first request.
     */
    public static void StartActivity(Context context,String couponid1){
        Intent intent = new Intent(context,SelectMainActivity.class);
        intent.putExtra("couponid",couponid1);
        context.startActivity(intent);
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_main_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every onCreate, so each launch replaces the value left in the static field by an
        // earlier screen.
        couponid = getIntent().getStringExtra("couponid");
        back=findViewById(R.id.back);
        recyclerView=findViewById(R.id.recycler_view);
        title=findViewById(R.id.title);
        title.setText("适用门店");
        mSwipeRefreshLayout=findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Turned on by hand for the startup load; getData's callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A single span, so stores appear in one vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(SelectMainActivity.this, 1));
        adapter = new SelectMainAdapter(R.layout.select_main_item,list);
        recyclerView.setAdapter(adapter);
        // Uses the no_data layout from getView instead of the base activity's empty view.
        adapter.setEmptyView(getView());
        adapter.setOnLoadMoreListener(this,recyclerView);
        getData();
        initRefreshLayout();
    }
    /**
     * Inflates against the RecyclerView's parent so the view's layout params are resolved, but
     * with attachToRoot false so only the adapter adds it, as its empty view.
     */
    private View getView(){
        return getLayoutInflater().inflate(R.layout.no_data, (ViewGroup)recyclerView.getParent(), false);
    }
    /**
     * Field initializer, so it exists before onCreate builds the adapter on it; the list is only
     * changed in place.
     */
    List<MainBean> list = new ArrayList<>();
    private void getData() {
        // The coordinates are read from MApplication.APP each time a request is built, so page 1
        // and later pages use whatever values it holds at that moment.
        OkGo.post(Api.GetApplicationStore())
                .params("couponid",couponid)
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("page",page)
                .execute(new MyCallback(SelectMainActivity.this){
                    @Override
                    public void onSuccess(String s) {
                        // Cleared before the new items are added, so a refresh replaces all loaded
                        // pages rather than appending page 1.
                        list.clear();
                        List<MainBean> mainBeans = JsonUtil.stringToList(s,MainBean.class);
                        list.addAll(mainBeans);
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(CodeBean codeBean) {
                        // Switched back on after a failure too, because refresh had switched it
                        // off.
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

    private void refresh() {
        page = 1;
        // Keeps the end of the list from requesting page 2 while the page-1 request is still
        // pending.
        adapter.setEnableLoadMore(false);
        getData();
    }
    @Override
    public void onLoadMoreRequested() {
        page++;
        // Page this request is for; if a refresh or another load-more changes page before the
        // reply, the callbacks return early. E.g. page 3 is requested, a refresh sets page to 1,
        // and the page-3 reply is dropped instead of being appended to page 1.
        final int requested = page;
        OkGo.post(Api.GetApplicationStore())
                .params("couponid",couponid)
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("page",page)
                .execute(new LoadMoreCallback(SelectMainActivity.this){
                    @Override
                    public void onSuccess(String s) {
                        if (page != requested) return;
                        List<MainBean> mainBeans = JsonUtil.stringToList(s,MainBean.class);
                        list.addAll(mainBeans);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(CodeBean codeBean) {
                        if (page != requested) return;
                        AlertDialog.showDialog(SelectMainActivity.this,codeBean.getMsg());
                        // Undoes the increment so the retry asks for the same page; e.g. a failed
                        // page 2 sets page back to 1 and the next load-more sends 2 again.
                        page--;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String s) {
                        if (page != requested) return;
                        // With no stores on the requested page, page returns to the last page that
                        // had some and loadMoreEnd marks the end of the list.
                        page--;
                        adapter.loadMoreEnd();
                    }
                });
    }
}
