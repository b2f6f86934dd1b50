/*
 * Searches shops by keyword and the device's stored latitude and longitude, showing the results in
 * a single-column list with paged load-more. The search button stores the keyword and calls
 * getData, which resets to page 1 and replaces the list. Scrolling to the end calls onLoad, which
 * requests the next page with the same keyword and appends it. The list object is shared with the
 * adapter, so both requests edit it in place and then notify the adapter.
 */
package com.jc.xyk.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索
 */
public class SearchActivity extends BaseActivity {
    ImageView back;
    EditText search_edit;
    TextView search_btn;
    RecyclerView recycler_view;
    private ShopAdapter shopAdapter;
    /**
     * This list is the adapter's backing data; item clicks index into it, so it must stay in step
     * with what the adapter shows.
     */
    List<ShopBean> list = new ArrayList<>();
    /**
     * Tracks the last page successfully loaded; onLoad advances it before requesting and rolls it
     * back when nothing was added.
     */
    int page = 1;
    /**
     * Captured only when the button is pressed, so load-more keeps using the last submitted
     * keyword even if the text box changes.
     */
    String keyword;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = findViewById(R.id.back);
        search_edit = findViewById(R.id.search_edit);
        search_btn = findViewById(R.id.right_hint);
        recycler_view = findViewById(R.id.recycler_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shopAdapter = new ShopAdapter(R.layout.shop_list_item, list);
        // Shown while the list is empty, e.g. before the first search or when a search finds
        // nothing.
        shopAdapter.setEmptyView(getRecyleViewEmptyView());
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoad();
            }
        }, recycler_view);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the shared list, so it opens the shop at that row using its
                // seller id.
                ShopMainDetailActivity.StartActivity(SearchActivity.this, list.get(position).getSellerid());
            }
        });
        // A grid with span count 1 lays items out as one column.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 1));
        recycler_view.setAdapter(shopAdapter);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = search_edit.getText().toString();
                getData();
            }
        });
    }

    private void getData() {
        // a new search always starts from the first page
        page = 1;
        // The same endpoint as onLoad, sent with page 1.
        OkGo.<String>post(Api.Search())
                .params("keyword", keyword)
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("page", page)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        List<ShopBean> beans = JsonUtil.stringToList(response, ShopBean.class);
                        // Clearing before adding makes a new search replace, not extend, the
                        // previous results.
                        list.clear();
                        list.addAll(beans);
                        // setNewData also starts load-more again, which an earlier search may
                        // have ended.
                        shopAdapter.setNewData(list);
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        // The failure message is shown as a toast; the current list is left as it
                        // was.
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }

    private void onLoad() {
        // E.g. after a search page is 1, so the first load-more asks for page 2.
        page++;
        OkGo.<String>post(Api.Search())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("keyword", keyword)
                .params("page", page)
                .execute(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        List<ShopBean> beans = JsonUtil.stringToList(response, ShopBean.class);
                        list.addAll(beans);
                        shopAdapter.loadMoreComplete();
                        // loadMoreComplete ends the loading state and notifyDataSetChanged redraws
                        // the appended rows.
                        shopAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        // Undoing the increment means the next retry asks for the same page again.
                        page--;
                        shopAdapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String response) {
                        // With no more data the page is rolled back and load-more is ended, so the
                        // adapter stops asking until a new search resets it.
                        page--;
                        shopAdapter.loadMoreEnd();
                    }
                });
    }
}
