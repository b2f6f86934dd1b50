/*
 * Lists the sellers of one second-level category with pull-to-refresh and load-more; it is opened
 * from the category grid with that category's title and id. onCreate reads the extras, sets up the
 * list and adapter, and requests page 1. getData replaces the list, and onLoad appends the next
 * page. The shared `page` field is reset to 1 by refresh, advanced by load-more, and stepped back
 * when a load fails or returns no data. Tapping a seller opens ShopMainDetailActivity with that
 * seller's id.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.xyk.R;
import com.jc.xyk.adapter.ShopAdapter;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.ShopBean;
import com.jc.xyk.util.JsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity {
    /**
     * Static and shared by all instances; each onCreate overwrites them. Here menuId holds a
     * second-level category id, sent as secondmenuid.
     */
    static String name;
    static String menuId;
    /**
     * One-based page number shared by getData, onLoad and refresh.
     */
    int page = 1;
    List<ShopBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private ShopAdapter shopAdapter;
    TextView title;
    ImageView back;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Title and menu id travel in the Intent's extras; onCreate copies them into the static
     * fields, so a screen the system recreates gets them back.
     */
    public static void StartActivity(Context context, String name, String menuid) {
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("menuid", menuid);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // Reuses the same layout as ShopActivity, but this class looks up only the list, title,
        // back button and swipe views.
        return R.layout.activity_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getIntent().getStringExtra("name");
        menuId = getIntent().getStringExtra("menuid");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is on from the start because getData is called later in this method, and its
        // callbacks switch it off.
        mSwipeRefreshLayout.setRefreshing(true);
        title.setText(name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Span count 1 makes the grid a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(ShopListActivity.this, 1));
        shopAdapter = new ShopAdapter(R.layout.shop_list_item, list);
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoad();
            }
        }, recyclerView);
        shopAdapter.setEmptyView(getRecyleViewEmptyView());
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes directly into `list`, the object the adapter shows.
                ShopMainDetailActivity.StartActivity(ShopListActivity.this, list.get(position).getSellerid());
            }
        });
        recyclerView.setAdapter(shopAdapter);
        getData();

        initRefreshLayout();
    }

    private void getData() {
        // Fetches page `page` of sellers for this second-level category using the stored
        // coordinates, then replaces the whole list.
        OkGo.<String>post(Api.GetSecondCategorySeller())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("secondmenuid", menuId)
                .params("page", page)
                .execute(new MyCallback(ShopListActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        List<ShopBean> beans = JsonUtil.stringToList(response, ShopBean.class);
                        list.clear();
                        list.addAll(beans);
                        shopAdapter.notifyDataSetChanged();
                        // Load-more is re-enabled in both branches, undoing the disable done by
                        // refresh.
                        shopAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        shopAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * `page` is advanced before the request, and `requested` keeps the number this call asked for.
     */
    private void onLoad() {
        page++;
        final int requested = page;
        OkGo.<String>post(Api.GetSecondCategorySeller())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("secondmenuid", menuId)
                .params("page", page)
                .execute(new LoadMoreCallback(ShopListActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        // A reply whose page was overtaken by a refresh or a later load is
                        // ignored, so page-1 data is not mixed with stale rows.
                        if (page != requested) return;
                        List<ShopBean> beans = JsonUtil.stringToList(response, ShopBean.class);
                        list.addAll(beans);
                        shopAdapter.loadMoreComplete();
                        shopAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        // Steps back so the same page is asked for again on the next scroll: page
                        // 4 fails, page becomes 3, and the next onLoad requests 4.
                        page -= 1;
                        shopAdapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String response) {
                        if (page != requested) return;
                        page -= 1;
                        // Undoes the increment and marks the end of the list when LoadMoreCallback
                        // reports no data.
                        shopAdapter.loadMoreEnd();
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
        // Load-more is blocked while page 1 reloads; getData unblocks it when the reply or failure
        // arrives.
        shopAdapter.setEnableLoadMore(false);
        getData();
    }
}
