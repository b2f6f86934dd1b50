/*
 * Shows the sellers for one top-level category, with a paged grid of its subcategories above the
 * list and a three-column drop-down filter by subcategory, district and distance. onCreate reads
 * the title and category id, then starts three independent requests: subcategories (getHeadView),
 * the first page of sellers (getData) and the city's districts (getDistrict). The filter menu
 * needs both the subcategory and district lists, so initMenu runs when the districts arrive, and
 * again when the subcategories arrive after them. The filter fields secondmenuid, districtid and
 * distancetype, together with page, are shared by getData and onLoad, so every seller request
 * carries the current filter.
 */
package com.jc.xyk.ui.shop;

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
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.GridViewAdapter;
import com.jc.xyk.adapter.GridViewPagerAdapter;
import com.jc.xyk.adapter.ShopAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.DistrictBean;
import com.jc.xyk.entity.ShopBean;
import com.jc.xyk.entity.ShopGridBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {
    private RecyclerView recyclerView;
    ImageView back;
    AppBarLayout appbar_layout;
    DropDownMenu mMenu;
    TextView title;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static, so one value is shared by all instances of this class and each onCreate overwrites
     * it.
     */
    static String name;
    static String menuId;
    /**
     * 1-based page of the seller list; getData sends it as is, onLoad advances it and rolls it
     * back when the next page fails or comes back empty.
     */
    int page =1;
    /**
     * Backing list of shopAdapter; item clicks index into it directly by adapter position, so it
     * must stay in the adapter's order.
     */
    List<ShopBean> list = new ArrayList<>();
    private ShopAdapter shopAdapter;
    /**
     * Labels of the first two menu columns, rebuilt by initTypeArr and initDistrictArr; row
     * indexes from the menu are looked up in them. district_arr stays null until the menu is first
     * built, which getHeadView checks.
     */
    String[] type_arr,district_arr;
    String[] distance_arr={"附近","1km","3km","5km","全城"};
    /**
     * One GridView per page of subcategories, handed to the pager adapter in getHeadView.
     */
    private List<View> mPagerList;
    private ViewPager mPager;
    String[] heads = {"全部分类","全部地区","离我最近"};
    private int pageCount; // 总的页数
    String secondmenuid ="";//二级分类ID
    String districtid="";//行政区ID
    int distancetype = 4;//距离筛选 0 附近 1 1km 2 3km 3 5km 4 全城
    /**
     * Filled by getHeadView; the grid pages, the menu's first column and setSecondmenuid all read
     * it, so it is empty until that reply arrives.
     */
    List<ShopGridBean> mGridData;//分类数据
    List<DistrictBean> mDistrictData = new ArrayList<>();//行政区数据
    private int pageSize = 8;// 每页的个数
    private int curIndex = 0;// 当前页的标识

    /**
     * The title and menu id are handed over in the Intent's extras, from which onCreate copies
     * them into the static fields, so a restored activity keeps its own.
     */
    public static void StartActivity(Context context,String name,String menuid){
        Intent intent = new Intent(context,ShopActivity.class);
        intent.putExtra("shop_name", name);
        intent.putExtra("shop_menuid", menuid);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras put there by StartActivity; they are read before title.setText uses name and
        // before any request sends menuId.
        name = getIntent().getStringExtra("shop_name");
        menuId = getIntent().getStringExtra("shop_menuid");
        recyclerView = findViewById(R.id.recycler_view);
        title=findViewById(R.id.title);
        back=findViewById(R.id.back);
        mPager = findViewById(R.id.viewpager);
        mMenu =findViewById(R.id.menu);
        appbar_layout=findViewById(R.id.appbar_layout);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows from the start; every branch of the first getData reply stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        title.setText(name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A one-column grid, so the sellers appear as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));

            shopAdapter = new ShopAdapter(R.layout.shop_list_item,list);
            shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ShopMainDetailActivity.StartActivity(ShopActivity.this,list.get(position).getSellerid());
                }
            });
        shopAdapter.setEmptyView(getRecyleViewEmptyView());//设置空布局
            recyclerView.setAdapter(shopAdapter);
            // Scrolling to the end calls onLoad for the next page; refresh turns this off and
            // getData turns it back on.
            shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                  onLoad();
                }
            },recyclerView);
        // The three requests run in parallel and may finish in any order; the callbacks, not this
        // order, decide when initMenu runs.
        getHeadView();
        getData();
        initRefreshLayout();
        getDistrict();
    }

    /**
     * 获取头部标签数据
     */
    private void getHeadView() {
        mGridData = new ArrayList<>();
        PostRequest< String> request = OkGo.<String>post(Api.GetSecondCategory())
                .params("menuid",menuId);
        request.execute(new MyCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<ShopGridBean> beans = JsonUtil.stringToList(response,ShopGridBean.class);
                mGridData.clear();
                mGridData.addAll(beans);
                //分页
                pageCount = (int) Math.ceil(mGridData.size() * 1.0 / pageSize);
                mPagerList = new ArrayList<View>();
                for (int i = 0; i < pageCount; i++) {
                    // 每个页面都是inflate出一个新实例
                    GridView gridView = (GridView) getLayoutInflater().inflate(R.layout.gridview, mPager,
                            false).findViewById(R.id.home_grid);
                    gridView.setAdapter(new GridViewAdapter(ShopActivity.this,mGridData, i, pageSize));
                    // 添加到数据
                    mPagerList.add(gridView);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                                long id) {
                            // Grid positions restart at 0 on each page; with pageSize 8, position
                            // 2 on page 1 maps to 2 + 1*8 = 10 in mGridData.
                            pos = pos + curIndex * pageSize;
                            ShopListActivity.StartActivity(ShopActivity.this,mGridData.get(pos).getMenutitle(),mGridData.get(pos).getMenuid());
                        }
                    });
                }
                mPager.setAdapter(new GridViewPagerAdapter(mPagerList));
                // 记录当前页，用于换算点击位置
                mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        curIndex = position;
                    }
                });
                // The districts may have come first and built the menu without these categories.
                if (district_arr != null) {
                    initMenu();
                }
            }
            @Override
            public void onFail(CodeBean fail) {
                ToastUtil.onError(fail.getMsg());
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {

        // Requests the current page of sellers for the current position and all three filters;
        // empty ids and distance type 4 are the values sent before any filter is picked.
        PostRequest< String> request = OkGo.<String>post(Api.GetSellerRecommend())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("firstmenuid",menuId)
                .params("distancetype",distancetype)
                .params("districtid",districtid)
                .params("secondmenuid",secondmenuid)
                .params("page",page);
        request.execute(new LoadMoreCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<ShopBean> beans = JsonUtil.stringToList(response,ShopBean.class);
                // Clearing first makes this a replace, not an append, which both the first load
                // and a refresh rely on.
                list.clear();
                list.addAll(beans);
                shopAdapter.notifyDataSetChanged();
                shopAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onFail(CodeBean fail) {
                // Load more is re-enabled in every branch, since refresh turns it off before
                // calling here.
                shopAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onNoData(String response) {
                // A no-data reply still clears and refills the list, so results from an earlier
                // filter are dropped.
                List<ShopBean> beans = JsonUtil.stringToList(response,ShopBean.class);
                list.clear();
                list.addAll(beans);
                shopAdapter.notifyDataSetChanged();
                shopAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * 上拉加载方法
     */

    private void onLoad() {
        // Advanced before the request so the next page is asked for; the failure and no-data
        // branches undo it. E.g. page 1 asks for 2, and an empty reply sets it back to 1.
        page = page+1;
        PostRequest< String> request = OkGo.<String>post(Api.GetSellerRecommend())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("firstmenuid",menuId)
                .params("distancetype",distancetype)
                .params("districtid",districtid)
                .params("secondmenuid",secondmenuid)
                .params("page",page);
        request.execute(new LoadMoreCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<ShopBean> beans = JsonUtil.stringToList(response,ShopBean.class);
                // Appends, unlike getData, so the earlier pages stay in the list.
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

        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative once it scrolls
                // up; pull-to-refresh is allowed only in the first case, so a downward drag
                // expands the bar first.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }


    private void refresh() {
        // Back to the first page, because getData replaces the list with whatever page it fetches.
        page = 1;
        shopAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getData();
    }

    /**
     * 初始化菜单栏
     */
    public void initMenu(){
        // Three columns match the three entries of heads and the three arrays added to items
        // below.
        mMenu.setmMenuCount(3);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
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
            public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                Log.i("MainActivity", "select "
                        + ColumnIndex + " column and "
                        + RowIndex + " row");

                // Column 0 is subcategory, 1 is district, 2 is distance; for distance the row
                // index is stored as is, matching the order of distance_arr and the codes listed
                // on distancetype.
                if (ColumnIndex==0){
                    setSecondmenuid(RowIndex);
                }else if(ColumnIndex==1){
                    setDistrictid(RowIndex);
                }else {
                    distancetype = RowIndex;
                }
                // Any new filter restarts from page 1 and replaces the list.
                page = 1;
                getData();
            }
        });
        // initTypeArr and initDistrictArr also reset type_arr and district_arr, which the listener
        // above reads to map rows to ids.
        List<String[]> items = new ArrayList<>();
        items.add(initTypeArr());
        items.add(initDistrictArr());
        items.add(distance_arr);
        mMenu.setmMenuItems(items);
        mMenu.setIsDebug(false); //set debug true,you can see the log info
    }

    /**
     * 根据索引 设置二级分类ID
     */
    private void setSecondmenuid(int index) {
        // Row 0 is the added "全部分类" entry; unless a category has that title nothing matches, the
        // id stays empty and the subcategory filter is cleared. Matching is by title, so with
        // duplicate titles the first one wins.
        secondmenuid="";
        for (int i=0;i<mGridData.size();i++){
            if (mGridData.get(i).getMenutitle().equals(type_arr[index])){
                secondmenuid = mGridData.get(i).getMenuid();
                break;
            }
        }
    }

    /**
     * 根据索引 设置行政区ID
     */
    private void setDistrictid(int index) {
        // As with subcategories, row 0 ("全部地区") normally matches nothing and leaves the district
        // filter empty; lookup is by name and the first match wins.
        districtid="";
        for (int i=0;i<mDistrictData.size();i++){
            if (mDistrictData.get(i).getDistrictname().equals(district_arr[index])){
                districtid = mDistrictData.get(i).getDistrictid();
                break;
            }
        }
    }

    /**
     * 初始化地区数据
     */
    private String[] initDistrictArr(){
        List<String> list = new ArrayList<>();
        // The "all districts" entry shifts every district down one row, so row i+1 holds
        // mDistrictData entry i.
        list.add("全部地区");
        for (int i=0;i<mDistrictData.size();i++){
            list.add(mDistrictData.get(i).getDistrictname());
        }
        // The array passed has exactly the list's size, so toArray fills and returns that array.
        district_arr = list.toArray(new String[mDistrictData.size()+1]);
        return district_arr;
    }
    /**
     * 初始化分类数据
     */
    private String[] initTypeArr() {
        List<String> list = new ArrayList<>();
        list.add("全部分类");
        for (int i=0;i<mGridData.size();i++){
            list.add(mGridData.get(i).getMenutitle());
        }
        type_arr = list.toArray(new String[mGridData.size()+1]);
       return type_arr;
    }

    /**
     * 获取地区数据
     */
    public void getDistrict(){
        Log.e("TAG",MApplication.APP.getCity());
        PostRequest< String> request = OkGo.<String>post(Api.GetDistrictByCity())
                .params("cityname",MApplication.APP.getCity());
        request.execute(new MyCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<DistrictBean> list = JsonUtil.stringToList(response,DistrictBean.class);
                mDistrictData.clear();
                // Replaced rather than appended, so the menu never shows a district twice.
                mDistrictData.addAll(list);
                // The menu is built only after the districts arrive. The category column then
                // holds whatever mGridData contains at that moment; the categories' reply builds it
                // again if it comes later.
                initMenu();
            }

            @Override
            public void onFail(CodeBean fail) {
                AlertDialog.showDialog(ShopActivity.this,fail.getMsg());
            }
        });
    }

}
