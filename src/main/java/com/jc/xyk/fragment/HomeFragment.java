/*
 * Home screen fragment: a RecyclerView whose header holds an image banner, a scrolling text
 * marquee and an eight-icon shortcut grid, followed by recommendation sections built from server
 * data. initView builds the header and list, asks for location-related permissions and hooks the
 * city label to the application's location listener. lazyLoad then posts two independent requests:
 * one callback fills the banner and marquee, the other rebuilds the shared data list that backs
 * the adapter. Vertical scrolling accumulates a distance that drives the title bar's opacity and
 * colours through setSystemBarAlpha, and onDestroyView clears the location listener.
 */
package com.jc.xyk.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.xyk.R;
import com.jc.xyk.activity.AdvertisingActivity;
import com.jc.xyk.activity.AllActivity;
import com.jc.xyk.activity.CouponActivity;
import com.jc.xyk.activity.CouponDiscountActivity;
import com.jc.xyk.activity.CreditLoanActivity;
import com.jc.xyk.activity.DiscountsActivity;
import com.jc.xyk.activity.MyIntegralActivity;
import com.jc.xyk.activity.ShopMainDetailActivity;
import com.jc.xyk.activity.WebActivity;
import com.jc.xyk.adapter.HomeMultipleItemAdapter;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseFragment;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.HomeBannerBean;
import com.jc.xyk.entity.HomeGridBean;
import com.jc.xyk.entity.HomeMultipleBean;
import com.jc.xyk.entity.HomeRecommendBean;
import com.jc.xyk.util.JsonUtil;
import com.lzy.okgo.OkGo;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.map.geolocation.TencentLocation;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    Banner           banner;
    MarqueeView      marqueeView;
    GridView         mGridView;
    RecyclerView     mRecyclerView;
    TextView         address;
    TextView         title_text;
    ImageView        address_icon;
    RelativeLayout   title_root;
    HomeMultipleItemAdapter adapter;
    private List<HomeGridBean> mGridData;
    /**
     * Running sum of the dy values from the scroll listener; it is only ever added to in this
     * class and is never reset.
     */
    int                 mDistance = 0;
    /**
     * Scroll distance at which the computed alpha reaches 255; for example, 128 pixels of scroll
     * gives percent 0.5 and alpha 127.
     */
    int                 maxDistance = 255;//标题栏显示状态最低距离

    /**
     * Backing list shared with the adapter: getRecommend clears and refills it, and the span
     * lookup indexes into it.
     */
    List<HomeMultipleBean> data = new ArrayList<>();
    /**
     * Labels and ids are parallel arrays read at indices 0 to 7 by getHeadView, and the grid's
     * click switch relies on this same order.
     */
    private String[] strings = {"邮惠券", "领券中心", "五折特惠", "推荐有礼", "悦享优惠", "我的积分", "信贷", "全部"};
    private int[] ids = {R.drawable.home_grid_1,R.drawable.home_grid_2,R.drawable.home_grid_3,
            R.drawable.home_grid_4, R.drawable.home_grid_5,R.drawable.home_grid_6,R.drawable.home_grid_7,
            R.drawable.home_grid_8};

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View cView, Bundle savedInstanceState) {
        // The RecyclerView must be found before getHeadView runs, because header inflation uses
        // its parent for layout params.
        mRecyclerView = cView.findViewById(R.id.recycler_view);
        title_root = cView.findViewById(R.id.title_root);
        title_text = cView.findViewById(R.id.title_text);
        address = cView.findViewById(R.id.address);
        address_icon = cView.findViewById(R.id.address_icon);
        // Single-column grid; each row's span size comes from the matching data item.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        mRecyclerView.setLayoutManager(manager);
        adapter = new HomeMultipleItemAdapter(mActivity,data);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return data.get(position).getSpanSize();
            }
        });
        adapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(adapter);
        // dy is summed so the title bar tracks total scroll. For example, 100 pixels gives alpha
        // 100, a translucent bar with white address text, while 200 gives alpha 200, which is at
        // least 160, so the bar turns fully opaque.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistance += dy;
                float percent = mDistance * 1.0f / maxDistance;
                int alpha = (int) (percent * 255);
                setSystemBarAlpha(alpha);
            }
        });

        // Runtime permissions apply only from API 23 on. Only coarse location is checked, and all
        // three permissions are requested when it is missing; the result handler below just
        // forwards to super.
        if (Build.VERSION.SDK_INT >= 23) {
            String permissions[] = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (mActivity.checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 0);
            }
        }
        // Starts with a fully transparent title bar, before any scroll has happened.
        setSystemBarAlpha(0);
        initAddress();
    }

    @Override
    protected void lazyLoad() {
        // Both requests run independently, and each callback updates only its own views, so they
        // may finish in either order.
        getBanner();
        getRecommend();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public View getHeadView() {
        // The parent is passed only for layout params; attachToRoot is false because the adapter
        // attaches the view as a header.
        View view = getLayoutInflater().inflate(R.layout.home_head, (ViewGroup) mRecyclerView.getParent(), false);
        banner = view.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());

        marqueeView = view.findViewById(R.id.marqueeView);

        mGridView = view.findViewById(R.id.home_grid);
        mGridData = new ArrayList<>();

        // Builds one grid item per label/icon pair; the bound of 8 matches the length of both
        // arrays.
        for (int i = 0; i < 8; i++) {
            HomeGridBean item = new HomeGridBean();
            item.setName(strings[i]);
            item.setId(ids[i]);
            mGridData.add(item);
        }
        mGridView.setAdapter(new CommonAdapter<HomeGridBean>(mActivity, R.layout.home_grid_item, mGridData) {
            @Override
            protected void convert(ViewHolder holder, HomeGridBean item, int position) {
                holder.setText(R.id.txt_item, item.getName());
                holder.setBackgroundRes(R.id.img_item, item.getId());
                holder.setOnClickListener(R.id.img_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked cell's position picks the destination. Case 5 opens the
                        // points screen only when the application reports a user; otherwise the
                        // tap does nothing.
                        switch (position){
                            case 0:
                                Intent intent0 = new Intent(mActivity,CouponActivity.class);
                                startActivity(intent0);
                                break;
                            case 1:
                                Intent intent1 = new Intent(mActivity,CouponDiscountActivity.class);
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(mActivity,DiscountsActivity.class);
                                startActivity(intent2);
                                break;
                            case 3:
                                AdvertisingActivity.StartActivity(mActivity,item.getName(),AdvertisingActivity.RECOMMENDGIFT);
                                break;
                            case 4:
                                AdvertisingActivity.StartActivity(mActivity,item.getName(),AdvertisingActivity.ENJOYDISCOUNT);
                                break;
                            case 5:
                                if(((MApplication)mContext.getApplicationContext()).userNotNull()){
                                    Intent intent5 = new Intent(mActivity, MyIntegralActivity.class);
                                    startActivity(intent5);
                                }
                                break;
                            case 6:
                                Intent intent6 = new Intent(mActivity,CreditLoanActivity.class);
                                startActivity(intent6);
                                break;
                            case 7:
                                Intent intent7 = new Intent(mActivity,AllActivity.class);
                                startActivity(intent7);
                                break;
                        }
                    }
                });
            }
        });

        setGridViewHeightByChildren(mGridView, 2);

        return view;

    }

    public  void getBanner(){
        // Banner image URLs are collected in bannerdata order, so a click position indexes back
        // into that same list.
        OkGo.post(Api.GetBanner()).execute(new MyCallback(mActivity) {
            @Override
            public void onSuccess(String t) {
                final HomeBannerBean homeBannerBean = JsonUtil.stringToObject(t,HomeBannerBean.class);
                List<String> images = new ArrayList<>();
                int i;
                for (i=0;i<homeBannerBean.getBannerdata().size();i++){
                    images.add(homeBannerBean.getBannerdata().get(i).getImgurl());
                }
                banner.setImages(images);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Type 0 opens adurl in a web page and type 1 opens the shop detail screen
                        // for targetid; any other type does nothing on click.
                        if(homeBannerBean.getBannerdata().get(position).getType()==0){
                            //外链
                            WebActivity.StartActivity(mActivity,homeBannerBean.getBannerdata().get(position).getAdurl(),"详情");
                        }else if(homeBannerBean.getBannerdata().get(position).getType()==1){
                            //商家详情
                            ShopMainDetailActivity.StartActivity(mActivity,homeBannerBean.getBannerdata().get(position).getTargetid());

                        }
                    }
                });

                // Started only after the images and the click listener are set.
                banner.start();

                // The counter i is reused from the banner loop. The titles keep carouseldata
                // order, so a marquee click position maps straight back to its entry.
                List<String> info = new ArrayList<>();
                for (i=0;i<homeBannerBean.getCarouseldata().size();i++){
                    info.add(homeBannerBean.getCarouseldata().get(i).getTitle());
                }

                marqueeView.startWithList(info);

                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        WebActivity.StartActivity(mActivity,homeBannerBean.getCarouseldata().get(position).getDetailurl(),"详情");

                    }
                });

            }

            // Failures are ignored, so the banner and marquee keep whatever they showed before.
            @Override
            public void onFail(CodeBean fail) {

            }
        });
    }

    public  void getRecommend(){
        OkGo.post(Api.GetRecommend()).execute(new MyCallback(mActivity) {
            @Override
            public void onSuccess(String t) {
                // Clearing first keeps repeated loads from duplicating sections. Sections are then
                // added in a fixed order (seller, card, ad, financial), and each appears only if
                // its threshold is met; for example, two sellers is fewer than three, so the
                // seller section is skipped.
                data.clear();
               final HomeRecommendBean homeRecommendBean = JsonUtil.stringToObject(t,HomeRecommendBean.class);
               if(homeRecommendBean.getSellerdata()!=null&&homeRecommendBean.getSellerdata().size()>=3){
                   data.add(new HomeMultipleBean(1, 1,homeRecommendBean.getSellerdata()));
               }
               // Card section uses type code 3; it is still added after the seller section, so
               // list order follows these checks, not the type numbers.
               if(homeRecommendBean.getCarddata()!=null&&homeRecommendBean.getCarddata().size()>=3){
                   data.add(new HomeMultipleBean(3, 1,homeRecommendBean.getCarddata()));
               }
                // The ad section needs only a non-empty image URL; its link is passed along
                // whether or not it is empty.
                if(!TextUtils.isEmpty(homeRecommendBean.getAdimgurl())){
                    data.add(new HomeMultipleBean(2, 1,homeRecommendBean.getAdimgurl(),homeRecommendBean.getAdurl()));
                }
                // Financial data needs at least four entries, unlike the three required for
                // sellers and cards.
                if(homeRecommendBean.getFinancialdata()!=null&&homeRecommendBean.getFinancialdata().size()>=4){
                    data.add(new HomeMultipleBean(4, 1,homeRecommendBean.getFinancialdata()));
                }
                // A single notify after all the adds refreshes the whole list at once.
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored; data stays as it was, whether empty or from an earlier load.
            @Override
            public void onFail(CodeBean fail) {

            }
        });
    }

    /**
     * At 160 or above the bar snaps fully opaque with dark text and a black icon, so a value such
     * as 300 from a long scroll also lands here. Below 160 the background and title text fade with
     * alpha, while the address stays white. mutate() gives this view its own drawable state, so
     * other users of the same background are not changed.
     */
    private void setSystemBarAlpha(int alpha) {

        if (alpha>=160){
            title_root.getBackground().mutate().setAlpha(255);
            title_text.setTextColor(Color.argb(255, 41, 41, 41));
            address.setTextColor(Color.rgb(41, 41, 41));
            address_icon.setBackgroundResource(R.drawable.address_black);
        }else {
            title_root.getBackground().mutate().setAlpha(alpha);
            title_text.setTextColor(Color.argb(alpha, 41, 41, 41));
            address.setTextColor(Color.rgb(255, 255, 255));
            address_icon.setBackgroundResource(R.drawable.address_white);

        }
    }

    private void initAddress(){
        // Sets the application's single location listener; each location update writes the
        // reported city into the address label.
        MApplication.APP.setLocationListener(new MApplication.LocationListener() {
            @Override
            public void locationChanged(TencentLocation tencentLocation) {
                address.setText(tencentLocation.getCity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener holds this view's label; initView sets a new one for the next view.
        MApplication.APP.setLocationListener(null);
    }

}
