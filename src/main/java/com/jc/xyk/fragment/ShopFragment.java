/*
 * Shows a paged, filterable list of sellers from the recommendation endpoint, with a fixed
 * eight-icon category grid, a three-column drop-down filter (category, district, distance),
 * pull-to-refresh and scroll-to-load-more. initView wires the views and the adapter, and lazyLoad
 * then fetches page 1, builds the grid and asks for the current city's districts. The drop-down is
 * built only when that district response succeeds, because its columns and its row-to-id lookups
 * read mGridData and mDistrictData. Every seller request sends the shared filter fields
 * firstmenuid, districtid and distancetype together with the shared page counter. getData replaces
 * the list from page 1, while onLoad appends the next page.
 */
package com.jc.xyk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.ShopAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseFragment;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.DistrictBean;
import com.jc.xyk.entity.ShopBean;
import com.jc.xyk.entity.ShopGridBean;
import com.jc.xyk.ui.shop.SearchActivity;
import com.jc.xyk.ui.shop.ShopActivity;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ShopAdapter shopAdapter;
    private ImageView search;
    /**
     * Filled by getDistrict; used to build the district column and to map a chosen district name
     * back to its id.
     */
    List<DistrictBean> mDistrictData = new ArrayList<>();
    /**
     * Backs the adapter; item clicks read sellers from it by adapter position.
     */
    List<ShopBean> list = new ArrayList<>();
    /**
     * Page number sent with each seller request. lazyLoad, refresh and a menu selection set it to
     * 1, onLoad raises it before requesting, and onLoad's failure and no-data paths lower it back.
     */
    int page = 1;

    private DropDownMenu mMenu;
    /**
     * The chosen row index in the distance column is sent as distancetype, so "3km" (row 2) sends
     * 2; the default 4 is the index of "全城".
     */
    String[] distance_arr = {"附近", "1km", "3km", "5km", "全城"};
    String[] heads = {"全部分类", "全部地区", "离我最近"};
    /**
     * Set from drop-down choices; setFirstmenuid and setDistrictid put back an empty string when
     * the chosen label matches no entry, as with the leading "all" row.
     */
    String firstmenuid = "";
    String districtid = "";
    int distancetype = 4;
    private GridView mGridView;      //类目
    private String[] strings = {"美食", "丽人", "休闲娱乐", "购物", "酒店", "旅游", "生活服务", "其他"};
    /**
     * Parallel to strings and ids: initHeadView pairs entry i of all three for i 0..7, so they
     * must keep the same order and at least eight entries.
     */
    private String[] menuids = {"10000", "20000", "30000", "40000", "50000", "60000", "70000", "80000"};
    private int[] ids = {R.drawable.shop_grid_1, R.drawable.shop_grid_2, R.drawable.shop_grid_3, R.drawable.shop_grid_4,
            R.drawable.shop_grid_5, R.drawable.shop_grid_6, R.drawable.shop_grid_7, R.drawable.shop_grid_8};
    List<ShopGridBean> mGridData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    AppBarLayout appbar_layout;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        search = (ImageView) view.findViewById(R.id.search);
        mGridView = (GridView) view.findViewById(R.id.home_grid);
        mMenu = (DropDownMenu) view.findViewById(R.id.menu);
        appbar_layout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows at once, before lazyLoad starts the first fetch.
        mSwipeRefreshLayout.setRefreshing(true);

        // A span count of 1 lays the sellers out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 1));
        shopAdapter = new ShopAdapter(R.layout.shop_list_item, list);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the backing list, so it opens the tapped seller's detail screen
                // by seller id.
                ShopMainDetailActivity.StartActivity(mActivity, list.get(position).getSellerid());
            }
        });
        // Called by the adapter when the list is scrolled to its end; onLoad fetches the following
        // page.
        shopAdapter.setOnLoadMoreListener(() -> {
            onLoad();
        }, recyclerView);
        recyclerView.setAdapter(shopAdapter);
    }

    @Override
    protected void lazyLoad() {
        // getDistrict's success handler builds the menu from mGridData, so it relies on
        // initHeadView, called in this same pass, having filled the grid data before the district
        // response is handled.
        page = 1;
        getData();
        initRefreshLayout();
        initSearch();
        getDistrict();
        initHeadView();
    }

    private void initHeadView() {
        mGridData = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            ShopGridBean item = new ShopGridBean();
            item.setMenutitle(strings[i]);
            item.setMenuiconsrc(ids[i]);
            item.setMenuid(menuids[i]);
            mGridData.add(item);
        }
        mGridView.setAdapter(new CommonAdapter<ShopGridBean>(mActivity, R.layout.home_grid_item, mGridData) {

            @Override
            protected void convert(ViewHolder viewHolder, final ShopGridBean item, int position) {
                viewHolder.setText(R.id.txt_item, item.getMenutitle());
                viewHolder.setBackgroundRes(R.id.img_item, item.getMenuiconsrc());
                viewHolder.setOnClickListener(R.id.img_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopActivity.StartActivity(mContext, item.getMenutitle(), item.getMenuid());
                    }
                });
            }
        });
        // Passes the grid and 2 to the base-class helper that sets the grid's height from its
        // children.
        setGridViewHeightByChildren(mGridView, 2);
    }

    //加载数据
    private void getData() {
        mSwipeRefreshLayout.setRefreshing(true);
        // This requests the first page with the current filters. Its results replace the list, and
        // load-more starts afresh.
        list.clear();
        shopAdapter.setNewData(list);
        // Sends the same parameters as onLoad; menuid is always empty and only page differs
        // between the two calls.
        OkGo.<String>post(Api.GetSellerRecommend())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("menuid", "")
                .params("distancetype", distancetype)
                .params("districtid", districtid)
                .params("firstmenuid", firstmenuid)
                .params("page", page)
                .execute(new MyCallback(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        List<ShopBean> beans = JsonUtil.stringToList(response, ShopBean.class);
                        // An empty first page ends load-more at once; a non-empty one marks the
                        // adapter ready to request the next page.
                        if (beans.size() != 0) {
                            shopAdapter.addData(beans);
                            shopAdapter.loadMoreComplete();
                        } else {
                            shopAdapter.loadMoreEnd(true);
                        }
                        // Stops the spinner on both branches so a refresh never stays stuck.
                        mSwipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        // The list was cleared before the request, so after a failure it stays
                        // empty until the next refresh or filter change.
                        shopAdapter.loadMoreFail();
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }

    private void onLoad() {
        // The counter is advanced before the request so the next page is sent, and requested keeps
        // that value for the callbacks.
        page++;
        final int requested = page;
        OkGo.<String>post(Api.GetSellerRecommend())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("menuid", "")
                .params("distancetype", distancetype)
                .params("districtid", districtid)
                .params("firstmenuid", firstmenuid)
                .params("page", page)
                .execute(new LoadMoreCallback(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // Drops stale replies: if a refresh or menu choice set page back to 1
                        // while page 3 was loading, 1 != 3, so page 3 is not appended to the new
                        // list.
                        if (page != requested) return;
                        List<ShopBean> beans = JsonUtil.stringToList(response, ShopBean.class);
                        if (beans.size() != 0) {
                            shopAdapter.addData(beans);
                            shopAdapter.loadMoreComplete();
                        } else {
                            shopAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        // Rolls the counter back so the next load-more asks for the same page: a
                        // failed page 3 leaves page at 2, and the next onLoad requests 3 again.
                        page--;
                        shopAdapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String response) {
                        if (page != requested) return;
                        // No data also rolls the counter back, so a later load-more trigger
                        // re-requests that page.
                        page--;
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
        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 only while the app bar is fully expanded and negative once it
                // starts to collapse, so pull-to-refresh works only from the top and does not fire
                // during a scroll.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void refresh() {
        page = 1;
        // Turns load-more off before the page-1 reload so a scroll-triggered onLoad is not started
        // while getData is running.
        shopAdapter.setEnableLoadMore(false);
        getData();
    }

    public void initSearch() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    //定义下拉菜单
    public void initMenu() {
        //设置菜单属性
        mMenu.setmMenuCount(3);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);//显示选中效果
        mMenu.setmMenuTitleTextSize(14);
        mMenu.setmMenuTitleTextColor(Color.BLACK);

        mMenu.setmMenuListTextSize(14);
        mMenu.setmMenuListTextColor(Color.BLACK);

        mMenu.setmMenuBackColor(Color.WHITE);
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmMenuPressedTitleTextColor(Color.BLACK);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setDefaultMenuTitle(heads);

        mMenu.setShowDivider(false);
        mMenu.setmMenuListBackColor(getResources().getColor(R.color.white));
        mMenu.setmMenuListSelectorRes(R.color.white);
        mMenu.setmArrowMarginTitle(20);

        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {

            @Override
            public void onSelected(View listview, int RowIndex,
                                   int ColumnIndex) {
                Log.i("MainActivity", "select " + ColumnIndex + " column and " + RowIndex + " row");
                // Column 0 is category, 1 is district and 2 is distance, the same order in which
                // items is filled below.
                if (ColumnIndex == 0) {
                    setFirstmenuid(RowIndex);
                } else if (ColumnIndex == 1) {
                    setDistrictid(RowIndex);
                } else {
                    distancetype = RowIndex;
                }
                // Any choice restarts from page 1, and getData clears the current list before
                // refilling it.
                page = 1;
                getData();
            }
        });

        // Column order here must match the ColumnIndex branches in onSelected.
        List<String[]> items = new ArrayList<>();
        items.add(initTypeArr());
        items.add(initDistrictArr());
        items.add(distance_arr);
        mMenu.setmMenuItems(items);
        mMenu.setIsDebug(false);
    }

    String[] type_arr;

    /**
     * Maps a category row back to its menu id by matching the row label against grid titles: row 1
     * "美食" gives "10000", while row 0 "全部分类" matches no title and leaves the id empty.
     */
    private void setFirstmenuid(int RowIndex) {
        firstmenuid = "";
        for (int i = 0; i < mGridData.size(); i++) {
            if (mGridData.get(i).getMenutitle().equals(type_arr[RowIndex])) {
                firstmenuid = mGridData.get(i).getMenuid();
                break;
            }
        }
    }

    String[] district_arr;

    /**
     * Same lookup by district name; if two districts share a name, the first match wins.
     */
    private void setDistrictid(int RowIndex) {
        districtid = "";
        for (int i = 0; i < mDistrictData.size(); i++) {
            if (mDistrictData.get(i).getDistrictname().equals(district_arr[RowIndex])) {
                districtid = mDistrictData.get(i).getDistrictid();
                break;
            }
        }
    }

    private String[] initDistrictArr() {
        List<String> list = new ArrayList<>();
        list.add("全部地区");
        for (int i = 0; i < mDistrictData.size(); i++) {
            list.add(mDistrictData.get(i).getDistrictname());
        }
        // The array has one slot more than the district count, to hold the leading "全部地区" entry.
        district_arr = list.toArray(new String[mDistrictData.size() + 1]);
        return district_arr;
    }

    private String[] initTypeArr() {
        List<String> list = new ArrayList<>();
        list.add("全部分类");
        for (int i = 0; i < mGridData.size(); i++) {
            list.add(mGridData.get(i).getMenutitle());
        }
        // Row i > 0 of this array is grid entry i - 1, which is why setFirstmenuid can look labels
        // up by row index.
        type_arr = list.toArray(new String[mGridData.size() + 1]);
        return type_arr;
    }

    //获取地区信息
    public void getDistrict() {
        Log.e("TAG", MApplication.APP.getCity());
        OkGo.<String>post(Api.GetDistrictByCity())
                .params("cityname", MApplication.APP.getCity())
                .execute(new MyCallback(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // Replaces the district list and then rebuilds the menu, so initMenu runs
                        // again on every successful district response.
                        List<DistrictBean> list = JsonUtil.stringToList(response, DistrictBean.class);
                        mDistrictData.clear();
                        mDistrictData.addAll(list);
                        initMenu();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        // On failure the drop-down menu is never built, so the filters keep their
                        // defaults.
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }
}
