/*
 * Shows the sellers of one subcategory in a list with pull-to-refresh and load-more paging.
 * StartActivity stores the title and subcategory id in static fields before launching, and
 * onCreate reads them back, so a launch needs to go through StartActivity. getData fetches the
 * current page and replaces the list, onLoad appends the next one, and the shared page field
 * records the last page loaded.
 */
package com.jc.xyk.ui.shop;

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
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.ShopAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.ShopBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    ImageView back;
    TextView title;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set by StartActivity, not passed in the Intent; being static, one value serves every
     * instance.
     */
    static String name;
    static String menuId;
    int page =1;
    List<ShopBean> list = new ArrayList<>();
    private ShopAdapter shopAdapter;

    public static void StartActivity(Context context,String name,String menuid){
        Intent intent = new Intent(context,ShopListActivity.class);
        // Written before startActivity, so both are in place by the time onCreate reads them.
        ShopListActivity.name = name;
        menuId= menuid;
        context.startActivity(intent);
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view);
        title=findViewById(R.id.title);
        back=findViewById(R.id.back);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows from the start; either getData branch stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        title.setText(name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        shopAdapter = new ShopAdapter(R.layout.shop_list_item,list);
        // Scrolling to the end calls onLoad; refresh turns this off and getData turns it back on.
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoad();
            }
        },recyclerView);
        shopAdapter.setEmptyView(getRecyleViewEmptyView());//设置空布局
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopMainDetailActivity.StartActivity(ShopListActivity.this,list.get(position).getSellerid());
            }
        });
        recyclerView.setAdapter(shopAdapter);
        getData();
        initRefreshLayout();
    }

    private void getData() {
        // Sends the subcategory id as secondmenuid with the current position and page, which is 1
        // on the first load and after a refresh.
        PostRequest< String> request = OkGo.<String>post(Api.GetSecondCategorySeller())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("secondmenuid",menuId)
                .params("page",page);
        // Only onSuccess and onFail are overridden here, unlike the LoadMoreCallback used by
        // onLoad.
        request.execute(new MyCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<ShopBean> beans = JsonUtil.stringToList(response,ShopBean.class);
                // Clearing first makes this a replace, which a refresh relies on.
                list.clear();
                list.addAll(beans);
                shopAdapter.notifyDataSetChanged();
                shopAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onFail(CodeBean fail) {
                // Load more is re-enabled even on failure, since refresh turns it off before
                // calling here.
                shopAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtil.onError(fail.getMsg());
            }
        });
    }

    /**
     * 上拉加载方法
     */

    private void onLoad() {
        // Advanced before the request; the failure and no-data branches undo it. E.g. page 3 asks
        // for 4, and a failed reply sets it back to 3, so the next scroll retries page 4.
        page = page+1;

        PostRequest< String> request = OkGo.<String>post(Api.GetSecondCategorySeller())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("secondmenuid",menuId)
                .params("page",page);
        request.execute(new LoadMoreCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<ShopBean> beans = JsonUtil.stringToList(response,ShopBean.class);
                // Appends, so earlier pages stay in the list.
                list.addAll(beans);
                shopAdapter.loadMoreComplete();
                shopAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFail(CodeBean fail) {
                page =page-1;
                shopAdapter.loadMoreFail();
            }
            @Override
            public void onNoData(String response) {
                page =page-1;
                // Marks the end of the list in the adapter; the next getData re-enables load more.
                shopAdapter.loadMoreEnd();
            }
        });
    }

    /***
     * 下拉刷新方法
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

        });

    }


    private void refresh() {
        // Back to the first page, because getData replaces the list with the page it fetches.
        page = 1;
        shopAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getData();
    }
}
