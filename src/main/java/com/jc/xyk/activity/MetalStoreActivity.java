/*
 * Builds a store screen: a banner carousel, two horizontal product rows, and a column of advert
 * images. onCreate wires the views and the click targets, then starts two POST requests that do
 * not depend on each other. getData fills both product rows from one response. getNoblemetalad
 * fills the banner and adds one image view per advert to `ll_ad`. Tapping a row header opens
 * CollectActivity or JewelryActivity, and tapping a banner slide opens its detail URL in
 * WebActivity.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.adapter.MetalStoreAdapter;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.MetalAdBean;
import com.jc.xyk.entity.MetalStoreBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MetalStoreActivity extends BaseActivity {
    Banner banner;
    RecyclerView collect_recycle;
    RecyclerView jewelry_recycle;
    RelativeLayout collect_rl;
    RelativeLayout jewelry_rl;
    TextView title;
    ImageView back;
    LinearLayout ll_ad;
    MetalStoreAdapter metalStoreAdapter_1;
    MetalStoreAdapter metalStoreAdapter_2;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_metal_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        banner=(Banner) findViewById(R.id.banner);
        collect_recycle=(RecyclerView) findViewById(R.id.collect_recycle);
        jewelry_recycle=(RecyclerView) findViewById(R.id.jewelry_recycle);
        collect_rl=(RelativeLayout) findViewById(R.id.collect_rl);
        jewelry_rl=(RelativeLayout) findViewById(R.id.jewelry_rl);
        title=(TextView) findViewById(R.id.title);
        back=(ImageView) findViewById(R.id.back);
        ll_ad=(LinearLayout) findViewById(R.id.ll_ad);
        title.setText("贵金属小店");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The banner shows the image URLs passed to setImages later in getNoblemetalad through
        // this loader.
        banner.setImageLoader(new GlideImageLoader());
        // Two managers are needed because a LayoutManager can be attached to only one RecyclerView
        // at a time.
        LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        collect_recycle.setLayoutManager(linearLayoutManager1);
        jewelry_recycle.setLayoutManager(linearLayoutManager2);

        collect_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MetalStoreActivity.this,CollectActivity.class);
                startActivity(intent);
            }
        });
        jewelry_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MetalStoreActivity.this,JewelryActivity.class);
                startActivity(intent);
            }
        });
        getData();
        getNoblemetalad();
    }
    /**
     * One response carries both product lists. Each success builds new adapters and sets them, so
     * the rows stay empty until this request completes.
     */
    private void getData(){
        OkGo.<String>post(Api.GetNoblemetalRecommend())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        final MetalStoreBean bean=JsonUtil.stringToObject(response,MetalStoreBean.class);
                        // Collection data goes to the first row and ornament data to the second;
                        // both rows use the same item layout.
                        metalStoreAdapter_1=new MetalStoreAdapter(R.layout.metal_store_item,bean.getCollectiondata());
                        metalStoreAdapter_2=new MetalStoreAdapter(R.layout.metal_store_item,bean.getOrnamentdata());
                        collect_recycle.setAdapter(metalStoreAdapter_1);
                        jewelry_recycle.setAdapter(metalStoreAdapter_2);
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }

    /**
     * Fills the banner and the advert column from one response. Views are added to `ll_ad` without
     * clearing it first, so each call adds its own set of images; onCreate makes the only call.
     */
    private void getNoblemetalad(){
        OkGo.<String>post(Api.GetNoblemetalad())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        final MetalAdBean bean=JsonUtil.stringToObject(response,MetalAdBean.class);
                        // URLs are collected in bannerdata order, so a slide's click position is
                        // the same index in getBannerdata.
                        List<String> images=new ArrayList<>();
                        for (int i=0;i<bean.getBannerdata().size();i++){
                            images.add(bean.getBannerdata().get(i).getImgurl());
                        }
                        banner.setImages(images);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // `position` indexes bannerdata, and that entry's detail URL opens
                                // in the web page.
                                WebActivity.StartActivity(MetalStoreActivity.this,bean.getBannerdata().get(position).getDetailurl(),"详情");
                            }
                        });
                        // Started only after the images and the click listener are set, so the
                        // carousel runs with both in place.
                        banner.start();
                        // Converts dp to pixels for the screen density. At density 2.0, 150dp
                        // becomes 300px and the 10dp margin becomes 20px; the int cast drops any
                        // fraction.
                        int height=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,150,getResources().getDisplayMetrics());
                        int margin_top=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,getResources().getDisplayMetrics());
                        // One full-width image of fixed height per advert entry, stacked in
                        // `ll_ad`, each with a top gap. An empty addata list adds nothing.
                        for (int i=0;i<bean.getAddata().size();i++){
                            ImageView imageView=new ImageView(MetalStoreActivity.this);
                            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
                            imageView.setLayoutParams(layoutParams);
                            // The params object is the one the view already holds, so margins set
                            // after setLayoutParams still apply at layout time.
                            layoutParams.setMargins(0,margin_top,0,0);
                            // FIT_XY stretches each advert to fill full width by 150dp, ignoring
                            // its aspect ratio.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            GlideUtil.loadNormal(MetalStoreActivity.this,bean.getAddata().get(i).getImgurl(),imageView);
                            ll_ad.addView(imageView);
                        }
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }
}
