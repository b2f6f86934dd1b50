/*
 * Shows one top-level menu: a paged grid of second-level categories, a three-column drop-down
 * filter, and a list of recommended sellers with pull-to-refresh and load-more. onCreate reads the
 * title and menu id from the Intent and wires the views. It then starts two POST requests,
 * getHeadView for the category grid and getData for seller page 1, and their replies may arrive in
 * either order. The shared `page` field ties the list paths together: refresh resets it and
 * replaces the list, onLoad advances it and appends, and a failed or empty load undoes the step.
 * Tapping a category opens ShopListActivity, and tapping a seller opens ShopMainDetailActivity.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.jayfang.dropdownmenu.OnMenuSelectedListener;
import com.jc.xyk.R;
import com.jc.xyk.adapter.GridViewAdapter;
import com.jc.xyk.adapter.GridViewPagerAdapter;
import com.jc.xyk.adapter.ShopAdapter;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.ShopBean;
import com.jc.xyk.entity.ShopGridBean;
import com.jc.xyk.util.JsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {
    /**
     * Static, so all instances of this class share these two values, and each onCreate overwrites
     * them with its own Intent's extras.
     */
    static String name;
    static String menuId;
    /**
     * One-based page number of the seller list; refresh sets it to 1, and onLoad increments it
     * before each request.
     */
    int page = 1;
    /**
     * This same list object is handed to ShopAdapter, so it is changed in place with clear/addAll
     * and followed by a notify call rather than replaced.
     */
    List<ShopBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private ShopAdapter shopAdapter;
    TextView title;
    ImageView back;
    private ViewPager mPager;//页卡内容
    private List<View> mPagerList;//Gridview作为一个View对象添加到ViewPager集合中

    /**
     * Row labels for drop-down columns 0, 1 and 2, in that order; initMenu passes them in this
     * column order.
     */
    final String[] arr1 = {"全部城市","北京","上海","广州","深圳"};
    final String[] arr2 = {"全部地区","福田区","南山区","罗湖区","宝安区","龙岗区","龙华新区","光明新区","盐田区","坪山新区","大鹏新区"};
    final String[] arr3 = {"附近","1km","2km","3km","4km","5km","全城"};
    /**
     * Row last picked in each drop-down column, written by the menu listener; 0 is the first label
     * of that column's array.
     */
    private int area_index = 0;
    private int distance_index = 0;
    private int city_index = 0;
    final String[] heads = {"全部分类", "全部地区", "离我最近"};
    DropDownMenu mMenu;
    private List<ShopGridBean> mDatas;
    /**
     * Categories per ViewPager page; both pageCount and the tap-position mapping in getHeadView
     * depend on it.
     */
    private int pageSize = 8;
    /**
     * ViewPager page currently shown, kept by the page-change listener and used to turn a grid
     * position into an index into mDatas.
     */
    private int curIndex = 0;
    private int pageCount;
    AppBarLayout appbar_layout;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Title and menu id travel in the Intent's extras; onCreate copies them into the static
     * fields, so a screen the system recreates gets them back.
     */
    public static void StartActivity(Context context, String name, String menuid) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("menuid", menuid);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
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
        mPager = (ViewPager) findViewById(R.id.viewpager);
        mMenu = (DropDownMenu) findViewById(R.id.menu);
        appbar_layout = (AppBarLayout) findViewById(R.id.appbar_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);

        // The spinner is turned on here because getData is started further down in this method,
        // and its callbacks turn it off.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setRefreshing(true);

        title.setText(name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A grid with span count 1 lays the sellers out as a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(ShopActivity.this, 1));
        shopAdapter = new ShopAdapter(R.layout.shop_list_item, list);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes straight into `list`, which is the same object the adapter
                // displays.
                ShopMainDetailActivity.StartActivity(ShopActivity.this, list.get(position).getSellerid());
            }
        });
        shopAdapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setAdapter(shopAdapter);
        // Binding to recyclerView lets the adapter call onLoad when the user scrolls near the end
        // of the list.
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoad();
            }
        }, recyclerView);
        getHeadView();
        getData();

        initRefreshLayout();
        initMenu();
    }

    /**
     * Builds one GridView per page of categories, and each GridViewAdapter receives the whole
     * mDatas list plus its page index i and pageSize. A failed request leaves mDatas empty and the
     * pager without an adapter.
     */
    private void getHeadView() {
        mDatas = new ArrayList<>();
        OkGo.<String>post(Api.GetSecondCategory())
                .params("menuid", menuId)
                .execute(new MyCallback(ShopActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        List<ShopGridBean> beans = JsonUtil.stringToList(response, ShopGridBean.class);
                        mDatas.clear();
                        mDatas.addAll(beans);
                        //总的页数
                        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
                        //使用viewpager展示
                        mPagerList = new ArrayList<View>();
                        for (int i = 0; i < pageCount; i++) {
                            //每个页面都是inflater出来的GridView
                            GridView gridView = (GridView) getLayoutInflater().inflate(R.layout.gridview, mPager, false).findViewById(R.id.home_grid);
                            gridView.setAdapter(new GridViewAdapter(ShopActivity.this, mDatas, i, pageSize));
                            mPagerList.add(gridView);
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Maps a position on the visible page back to mDatas: position
                                    // 2 on the second page (curIndex 1) gives 2 + 1 * 8 = 10. This
                                    // is correct only while curIndex matches the page whose grid
                                    // was tapped.
                                    int pos = position + curIndex * pageSize;
                                    ShopListActivity.StartActivity(ShopActivity.this, mDatas.get(pos).getMenutitle(), mDatas.get(pos).getMenuid());
                                }
                            });
                        }
                        //设置适配器
                        mPager.setAdapter(new GridViewPagerAdapter(mPagerList));
                        // keep the current page index in sync for item position mapping
                        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                curIndex = position;
                            }
                        });
                    }

                    @Override
                    public void onFail(CodeBean fail) {

                    }
                });
    }

    /**
     * Requests seller page `page` for menuId with the coordinates stored on the application
     * object. It is called with page 1 both at start and from refresh.
     */
    private void getData() {
        OkGo.<String>post(Api.GetSellerRecommend())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("menuid", menuId)
                .params("page", page)
                .execute(new MyCallback(ShopActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        List<ShopBean> beans = JsonUtil.stringToList(response, ShopBean.class);
                        // The list is cleared first because this path always shows a fresh first
                        // page, and a refresh must not keep rows from earlier pages.
                        list.clear();
                        list.addAll(beans);
                        shopAdapter.notifyDataSetChanged();
                        // This re-enables the load-more that refresh turned off. It is done in
                        // both the success and the failure branch, so load-more is never left
                        // disabled.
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
     * The page is incremented before the request, and `requested` records which page this call
     * asked for, so the callbacks can tell whether the reply is still current.
     */
    private void onLoad() {
        page++;
        final int requested = page;
        OkGo.<String>post(Api.GetSellerRecommend())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("menuid", menuId)
                .params("page", page)
                .execute(new LoadMoreCallback(ShopActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        // A reply is dropped if refresh or another load has moved `page` on while
                        // it was in flight. For example, a load asks for page 3, then a pull
                        // resets page to 1, and page 3's reply arrives: 1 != 3, so stale rows are
                        // not appended.
                        if (page != requested) return;
                        List<ShopBean> beans = JsonUtil.stringToList(response, ShopBean.class);
                        list.addAll(beans);
                        shopAdapter.loadMoreComplete();
                        shopAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        if (page != requested) return;
                        // Undoes the increment so the next attempt asks for the same page again:
                        // page 3 fails, page falls back to 2, and the next onLoad requests 3.
                        page -= 1;
                        shopAdapter.loadMoreFail();
                    }

                    @Override
                    public void onNoData(String response) {
                        if (page != requested) return;
                        page -= 1;
                        // When LoadMoreCallback reports no data, the increment is undone and the
                        // adapter is told that the list has ended.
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
                // AppBarLayout offsets are 0 when the bar is fully expanded and negative while it
                // collapses. Pull-to-refresh is therefore allowed only at offset 0, so a downward
                // scroll that re-expands the bar is not taken as a refresh.
                if (verticalOffset >= 0)
                    mSwipeRefreshLayout.setEnabled(true);
                else
                    mSwipeRefreshLayout.setEnabled(false);
            }
        });
    }

    private void refresh() {
        page = 1;
        // Load-more is turned off so that onLoad cannot fire while page 1 is reloading; getData
        // turns it back on.
        shopAdapter.setEnableLoadMore(false);
        getData();
    }

    public void initMenu() {
        // Three columns, matching the three arrays added to items and the three default titles in
        // heads.
        mMenu.setmMenuCount(3);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(14);
        mMenu.setmMenuTitleTextColor(0xff000000);
        mMenu.setmMenuListTextSize(14);
        mMenu.setmMenuListTextColor(0xff000000);
        mMenu.setmMenuBackColor(0xffffffff);
        mMenu.setmMenuPressedBackColor(0xffffffff);
        mMenu.setmMenuPressedTitleTextColor(0xff000000);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setDefaultMenuTitle(heads);
        mMenu.setShowDivider(false);
        //设置菜单列表的背景色
        mMenu.setmMenuListBackColor(getResources().getColor(R.color.white));
        //设置菜单列表item的点击效果图
        mMenu.setmMenuListSelectorRes(R.color.white);
        //设置文字距离图标的宽度
        mMenu.setmArrowMarginTitle(20);
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                Log.i("MainActivity", "select " + ColumnIndex + " column and " + RowIndex + " row");
                // Column 0 is stored as the city index and column 1 as the area index; any other
                // column index is stored as the distance index.
                if (ColumnIndex == 0) {
                    city_index = RowIndex;
                } else if (ColumnIndex == 1) {
                    area_index = RowIndex;
                } else {
                    distance_index = RowIndex;
                }

            }
        });
        //设置菜单列表数据应该是一个二维数组
        List<String[]> items = new ArrayList<>();
        // The list order sets the column order: arr1 fills column 0, arr2 column 1, and arr3
        // column 2.
        items.add(arr1);
        items.add(arr2);
        items.add(arr3);
        mMenu.setmMenuItems(items);
        mMenu.setIsDebug(false);
    }
}
