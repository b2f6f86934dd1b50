/*
 * A home screen with a title bar holding the city and a scan icon, and a recycler list whose
 * header holds a banner, a headline marquee and a grid of eight shortcuts. The sections below the
 * header come from the recommendation request. onActivityCreated builds views first, because
 * getHeadView, called from initView, assigns banner and mMarqueeView before initBanner and
 * initMarquee use them. The banner and recommendation requests then fill shared lists that the
 * click listeners read by position. Pull-to-refresh clears those lists and repeats both requests.
 * Scrolling fades the title bar in, and a scanned QR code is checked over the network before its
 * shop opens.
 */
package com.jc.xyk.ui.life;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.model_common.base.Api;
import com.jc.model_common.base.BaseBindingFragment;
import com.jc.xyk.Constant;
import com.jc.xyk.R;
import com.jc.xyk.activity.AdvertisingActivity;
import com.jc.xyk.activity.AllActivity;
import com.jc.xyk.activity.CouponActivity;
import com.jc.xyk.activity.CouponDiscountActivity;
import com.jc.xyk.activity.CreditLoanActivity;
import com.jc.xyk.activity.DiscountsActivity;
import com.jc.xyk.adapter.HomeMultipleItemAdapter;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.callback.NormalCallBack;
import com.jc.xyk.api.callback.OnResonseListener;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.databinding.FragmentHomeBinding;
import com.jc.xyk.entity.HomeBannerBean;
import com.jc.xyk.entity.HomeGridBean;
import com.jc.xyk.entity.HomeMultipleBean;
import com.jc.xyk.entity.HomeRecommendBean;
import com.jc.xyk.ui.financial.adapter.HomeHeadAdapter;
import com.jc.xyk.ui.life.viewmodel.LifePageViewModel;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.MyIntegralActivity;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.zxing.CaptureActivity;
import com.lzy.okgo.OkGo;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseBindingFragment<FragmentHomeBinding> {

    //二维码状态码
    public static final int SCANNING_REQUEST_CODE = 1;
    /**
     * Backs mHomeMultipleItemAdapter; getRecommend appends to it and the refresh listener clears
     * it, so the adapter always sees this same list object.
     */
    List<HomeMultipleBean> mHomeMultipleBeanList;
    HomeMultipleItemAdapter mHomeMultipleItemAdapter;
    MarqueeView mMarqueeView;
    RecyclerView mRecyclerView, mRvHomeHead;
    RelativeLayout title_root;
    TextView title_text;
    TextView address;
    ImageView address_icon;
    ImageView scan_icon;
    Banner banner;
    List<HomeBannerBean.CarouseldataBean> mCarouseldataBeans;
    List<HomeBannerBean.BannerdataBean> mBannerdataBeans;
    RxPermissions mRxPermissions;
    HomeBannerBean mHomeBannerBean;
    HomeHeadAdapter mHeadAdapter;

    //跑马灯文字集合
    List<String> mMarquee;
    //6.0以后获取权限唯一标识
    public static final int CAMERA_OK = 0x02;

    /**
     * Sum of every dy seen by the scroll listener, so it tracks how far the list has scrolled
     * since the fragment was built.
     */
    int mDistance = 0;
    /**
     * Scroll distance that maps to full alpha; because it equals 255, the computed alpha is about
     * the same as mDistance (for example 100 px gives percent 0.39 and alpha 100).
     */
    int maxDistance = 255;



    LifePageViewModel mVM;

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order matters: initView creates mVM, the lists and the header, and the later steps
        // depend on them. setSystemBarAlpha(0) starts the title bar transparent before any scroll.
        super.onActivityCreated(savedInstanceState);
        initView();
        initBanner();
        initMarquee();
        setSystemBarAlpha(0);
        initPermissions();
        initAddress();
        getBanner();
        getRecommend();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_home;
    }

    private void initView() {
        mRecyclerView = bindingView.recyclerView;
        title_root = bindingView.titleRoot;
        title_text = bindingView.titleText;
        address = bindingView.address;
        address_icon = bindingView.icLifeAddressIcon;
        scan_icon = bindingView.icLifeQrcodeScan;
        // The view model is created here and handed to the binding by setVm, so the layout and the
        // refresh listener below share one instance.
        mVM = new LifePageViewModel();
        mMarquee = new ArrayList<>();
        mCarouseldataBeans = new ArrayList<>();
        mRxPermissions = new RxPermissions(getActivity());
        mBannerdataBeans = new ArrayList<>();
        // mGridData must exist before the loop fills it and before getHeadView passes it to
        // HomeHeadAdapter.
        mGridData = new ArrayList<>();
        mHomeMultipleBeanList = new ArrayList<>();
        bindingView.setVm(mVM);
        bindingView.setPresenter(this::onClick);


        // Pairs strings[i] with ids[i]; both arrays hold exactly eight entries, and each index
        // becomes a grid position that the header click switch relies on.
        for (int i = 0; i < 8; i++) {
            HomeGridBean item = new HomeGridBean();
            item.setName(strings[i]);
            item.setId(ids[i]);
            mGridData.add(item);
        }

        // Clearing mMarquee matters because getBanner appends titles rather than replacing them;
        // without it every refresh would repeat the headlines. The banner lists need no clearing,
        // since getBanner replaces them.
        mVM.LISTENER = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the sections and headlines before reloading the banner and recommendations.
                mHomeMultipleBeanList.clear();
                mMarquee.clear();
                // Notifies right after clearing so the list never shows rows for items that were
                // removed while the new requests are still in flight.
                mHomeMultipleItemAdapter.notifyDataSetChanged();
                getBanner();
                getRecommend();
            }
        };

        scan_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starQRCode();
            }
        });
        address_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mHomeMultipleItemAdapter = new HomeMultipleItemAdapter(mContext, mHomeMultipleBeanList);
        // Each row's span comes from its HomeMultipleBean; the position indexes
        // mHomeMultipleBeanList directly, and getRecommend gives every section a span of 1.
        mHomeMultipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mHomeMultipleBeanList.get(position).getSpanSize();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistance += dy;
                //根据滑动距离动态调整标题栏透明度
                float percent = mDistance * 1.0f / maxDistance;
                int alpha = (int) (255 * percent);
                setSystemBarAlpha(alpha);
            }
        });
        // The header view is built here, and building it also assigns banner, mMarqueeView and
        // mRvHomeHead.
        mHomeMultipleItemAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mHomeMultipleItemAdapter);
    }

    private void initBanner() {
        // Slides change every 5000 ms. A click position indexes mBannerdataBeans, which matches
        // because getBanner builds the image list in the same order.
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeBannerBean.BannerdataBean tempBean = mBannerdataBeans.get(position);
                if (tempBean != null) {
                    //0为Wap
                    if (tempBean.getType() == 0) {
                        WebActivity.StartActivity(mContext, tempBean.getAdurl(), tempBean.getBannerid(), "详情");
                    }
                    //1为商铺
                    else if (tempBean.getType() == 1) {
                        ShopMainDetailActivity.StartActivity(mContext, tempBean.getTargetid());
                    }
                }
            }
        });
        banner.start();
    }


    private void initMarquee() {
        mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The position matches mCarouseldataBeans because getBanner adds one marquee title
                // per carousel entry, in the same order.
                WebActivity.StartActivity(mContext, mCarouseldataBeans.get(position).getDetailurl(), "详情");
            }
        });
    }

    /**
     * 6.0以后获取权限
     */
    private void initPermissions() {
        // RxPermissions request emits a single boolean that is true only when all three
        // permissions are granted; a denial shows a toast and blocks nothing else here.
        mRxPermissions.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtil.onError("未授权");
                    }
                });
    }


    private void starQRCode() {
        // The camera must be granted before CaptureActivity starts. Its result returns to
        // onActivityResult under SCANNING_REQUEST_CODE.
        mRxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Any failure while starting the scanner is printed and swallowed, so the
                        // fragment stays as it was.
                        try {
                            Intent intent = new Intent(mContext, CaptureActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(intent, SCANNING_REQUEST_CODE);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.onError("未授权");
                    }
                });
    }

    /**
     * The order must match ids and the click switch in getHeadView: index 5 opens the integral
     * page and index 7 opens AllActivity.
     */
    private String[] strings = {"邮惠券", "领券中心", "五折特惠", "推荐有礼", "悦享优惠", "我的积分", "信贷","全部"};
    private int[] ids = {R.drawable.home_grid_1, R.drawable.home_grid_2, R.drawable.home_grid_3,
            R.drawable.home_grid_4, R.drawable.home_grid_5, R.drawable.home_grid_6, R.drawable.home_grid_7,R.drawable.home_grid_8};

    private List<HomeGridBean> mGridData;


    /**
     * 设置顶部head布局
     *
     * @return head布局
     */
    public View getHeadView() {
        // Inflates against the list's parent for layout params but does not attach, because the
        // adapter adds the view as its header.
        View view = getLayoutInflater().inflate(R.layout.home_head, (ViewGroup) mRecyclerView.getParent(), false);
        banner = view.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        mMarqueeView = view.findViewById(R.id.marqueeView);
        mRvHomeHead = view.findViewById(R.id.rv_home_head);

        // Four columns with eight entries give two rows of shortcuts.
        mRvHomeHead.setLayoutManager(new GridLayoutManager(mContext, 4));
        mHeadAdapter = new HomeHeadAdapter(mGridData);
        mRvHomeHead.setAdapter(mHeadAdapter);
        mHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch goes by position, not by the item's name or icon, so reordering
                // strings or ids changes which screen each tile opens.
                if (mGridData != null && mGridData.size() != 0) {
                    HomeGridBean item = mGridData.get(position);
                    switch (position) {
                        case 0:
                          //邮惠卷
                         CouponActivity.newInstance(mContext);
                            break;
                        case 1:
                            //领卷中心
                           CouponDiscountActivity.newInstance(mContext);
                            break;
                        case 2:
                            //五折特惠
                            DiscountsActivity.newInstance(mContext);
                            break;
                        case 3:
                            //推荐有礼
                            AdvertisingActivity.StartActivity(mContext, item.getName(), AdvertisingActivity.RECOMMENDGIFT);
                            break;
                        case 4:
                            //悦享优惠
                            AdvertisingActivity.StartActivity(mContext, item.getName(), AdvertisingActivity.ENJOYDISCOUNT);
                            break;
                        case 5:
                            //我的积分
                            MApplication.APP.starActivityOnLogin(new Intent(mContext, MyIntegralActivity.class));
                            break;
                        case 6:
                            //信贷
                            CreditLoanActivity.newInstance(mContext);
                            break;
                        case 7:
                            // The last tile, "全部".
                            AllActivity.newInstance(mContext);
                            break;
                    }

                }
            }
        });

        return view;
    }

    /**
     * 获取banner数据
     */
    public void getBanner() {
        // Each response replaces mBannerdataBeans and mCarouseldataBeans with new lists. The
        // banner and marquee click listeners read these fields at click time, so they always index
        // the latest data. A failed request shows a toast and leaves the header as it was.
        mVM.getLifeBanner().subscribe(
                s -> {
                    mHomeBannerBean = JsonUtil.stringToObject(s, HomeBannerBean.class);
                    mBannerdataBeans = mHomeBannerBean.getBannerdata();
                    mCarouseldataBeans = mHomeBannerBean.getCarouseldata();

                    // Image URLs are collected in bannerdata order so that banner click positions
                    // map back to mBannerdataBeans.
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < mBannerdataBeans.size(); i++) {
                        images.add(mBannerdataBeans.get(i).getImgurl());
                    }
                    banner.update(images);

                    for (int i = 0; i < mCarouseldataBeans.size(); i++) {
                        mMarquee.add(mCarouseldataBeans.get(i).getTitle());
                    }
                    mMarqueeView.startWithList(mMarquee);
                }
                , throwable -> ToastUtil.onError(throwable));
    }

    /**
     * 获取推荐数据
     */
    public void getRecommend() {
        // REFRESH is set true for the whole request and reset to false on success, on error and on
        // completion, so it cannot stay true once the request ends.
        mVM.REFRESH.set(true);
        mVM.getLifeRecommend().subscribe(
                s -> {
                    HomeRecommendBean homeRecommendBean = JsonUtil.stringToObject(s, HomeRecommendBean.class);
                    // Sections are appended in a fixed order (sellers, ad, financial), each only
                    // when it has enough data: at least 3 sellers, a non-empty ad image URL, and
                    // at least 4 financial items. For example, 2 sellers, an ad and 5 financial
                    // items give [SPREAD, FINANCIAL].
                    if (homeRecommendBean.getSellerdata() != null && homeRecommendBean.getSellerdata().size() >= 3) {
                        mHomeMultipleBeanList.add(new HomeMultipleBean(HomeMultipleBean.MODULE, 1, homeRecommendBean.getSellerdata()));
                    }
                    if (!TextUtils.isEmpty(homeRecommendBean.getAdimgurl())) {
                        mHomeMultipleBeanList.add(new HomeMultipleBean(HomeMultipleBean.SPREAD, 1, homeRecommendBean.getAdimgurl(), homeRecommendBean.getAdurl()));
                    }
                    if (homeRecommendBean.getFinancialdata() != null && homeRecommendBean.getFinancialdata().size() >= 4) {
                        mHomeMultipleBeanList.add(new HomeMultipleBean(HomeMultipleBean.FINANCIAL, 1, homeRecommendBean.getFinancialdata()));
                    }
                    mHomeMultipleItemAdapter.notifyDataSetChanged();
                    mVM.REFRESH.set(false);
                },
                throwable -> {
                    mVM.REFRESH.set(false);
                    ToastUtil.onError(throwable);
                },
                () -> mVM.REFRESH.set(false));
    }

    /**
     * 设置顶部渐变
     *
     * @param mAlpha 透明度
     */
    private void setSystemBarAlpha(int mAlpha) {
        // At 160 and above, the bar is fully opaque with dark text and black icons. Below 160, the
        // background and title text use mAlpha, and the address text and icons stay white. For
        // example, mAlpha 100 gives a background about 39% opaque. mutate() stops the alpha change
        // from reaching other users of the same drawable state.
        if (mAlpha >= 160) {
            title_root.getBackground().mutate().setAlpha(255);
            title_text.setTextColor(Color.argb(255, 0x29, 0x29, 0x29));
            address.setTextColor(Color.rgb(0x29, 0x29, 0x29));
            address_icon.setBackgroundResource(R.drawable.address_black);
            scan_icon.setBackgroundResource(R.drawable.ic_scan_black);
        } else {
            title_root.getBackground().mutate().setAlpha(mAlpha);
            title_text.setTextColor(Color.argb(mAlpha, 0x29, 0x29, 0x29));
            address.setTextColor(Color.rgb(0xff, 0xff, 0xff));
            address_icon.setBackgroundResource(R.drawable.address_white);
            scan_icon.setBackgroundResource(R.drawable.ic_scan_write);
        }
    }

    private void initAddress() {
        // Each location callback writes the city name into the title bar's address text.
        MApplication.APP.setLocationListener(new MApplication.LocationListener() {
            @Override
            public void locationChanged(TencentLocation tencentLocation) {
                address.setText(tencentLocation.getCity());
            }
        });
    }

    //页面回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is compared with Constant.QUCODE_SUCCESS_CODE. The scanned text is read
        // from the "qrcode_success_result" extra and sent to verifyId as a seller id.
        if (resultCode == Constant.QUCODE_SUCCESS_CODE) {
            String mShopId = data.getExtras().getString("qrcode_success_result");
            verifyId(mShopId);
        }
    }

    private void verifyId(final String shopid) {
        // The loading dialog is dismissed in both callbacks, so it closes whether verification
        // succeeds or fails. The shop opens only on success.
        LoadingUtil.getInstance(mContext).show();
        OkGo.<String>post(Api.getVerifyShopId())
                .params("sellerid",shopid)
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {
                        LoadingUtil.getInstance(mContext).dismiss();
                        ShopMainDetailActivity.StartActivity(mContext, shopid);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LoadingUtil.getInstance(mContext).dismiss();
                        ToastUtil.onError(errorMsg);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Reached through the presenter set on the binding. Only the scan icon id is handled; any
        // other view id is ignored.
        switch (v.getId()){
            case R.id.ic_life_qrcode_scan:
                starQRCode();
                break;
        }
    }
}
