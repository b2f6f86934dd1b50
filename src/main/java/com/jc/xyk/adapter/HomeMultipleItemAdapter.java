/*
 * Binds the home screen's mixed list, drawing each HomeMultipleBean with one of three layouts
 * chosen by its item type. Each row's untyped content is cast to the list shape that its type
 * expects. convert reads the row's view type, fills text and images from that list, and attaches
 * click listeners that open coupon, discount-detail or web pages. Listeners capture the list from
 * the moment of binding, so a tap acts on the data from the latest bind of that row.
 */
package com.jc.xyk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.activity.CouponTeamBuyActivity;
import com.jc.xyk.activity.DiscountDetailActivity;
import com.jc.xyk.entity.HomeMultipleBean;
import com.jc.xyk.entity.HomeRecommendBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

public class HomeMultipleItemAdapter extends BaseMultiItemQuickAdapter<HomeMultipleBean, BaseViewHolder> {
    /**
     * Context given by the caller; it is used only to start CouponTeamBuyActivity, while every
     * other launch uses the base adapter's mContext.
     */
    private Context context;

    /**
     * Registers one layout per item type; data is a raw List, so its elements must be
     * HomeMultipleBean for convert's typed parameter to hold.
     */
    public HomeMultipleItemAdapter(Context context, List data) {
        super(data);
        addItemType(HomeMultipleBean.MODULE, R.layout.home_module_item);
        addItemType(HomeMultipleBean.SPREAD, R.layout.home_spread_item);
        addItemType(HomeMultipleBean.FINANCIAL, R.layout.home_financial_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMultipleBean item) {
        // The row's view type comes from the item type registered above; a type with no case here
        // leaves the inflated layout unbound.
        switch (helper.getItemViewType()) {
            case HomeMultipleBean.MODULE:
                helper.setText(R.id.item_h1, "团购专区");
                helper.setText(R.id.item_h2, "给新朋友的见面礼遇");
                helper.setImageResource(R.id.item_h1_img, R.drawable.tuangou_h1);
                // MODULE content must be a list of at least three SellerdataBean: indexes 0 to 2
                // fill the three cells, a shorter list makes get throw IndexOutOfBoundsException
                // during binding, and entries past the third are ignored.
                final List<HomeRecommendBean.SellerdataBean> module_list = (List<HomeRecommendBean.SellerdataBean>) item.getContent();

                // Covers go through a ViewTarget rather than into an ImageView, so the image
                // becomes the view's background and item_h2_img1 may be any View type.
                Glide.with(mContext).load(module_list.get(0).getSellercover()).into(new ViewTarget<View, GlideDrawable>(helper.getView(R.id.item_h2_img1)) {

                    @Override
                    @SuppressLint("NewApi")
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // getCurrent gives the drawable currently in use; setBackground needs API
                        // 16, which is why lint's NewApi check is suppressed here.
                        this.view.setBackground(resource.getCurrent());
                    }
                });
                Glide.with(mContext).load(module_list.get(1).getSellercover()).into(new ViewTarget<View, GlideDrawable>(helper.getView(R.id.item_h2_img2)) {

                    @Override
                    @SuppressLint("NewApi")
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource.getCurrent());
                    }
                });
                Glide.with(mContext).load(module_list.get(2).getSellercover()).into(new ViewTarget<View, GlideDrawable>(helper.getView(R.id.item_h2_img3)) {

                    @Override
                    @SuppressLint("NewApi")
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource.getCurrent());
                    }
                });

                // Category and name texts use the same index per cell, so the second cell shows
                // module_list.get(1) in both text views and under the cover loaded above.
                helper.setText(R.id.item_text1_type, module_list.get(0).getSellercategory());
                helper.setText(R.id.item_text2_type, module_list.get(1).getSellercategory());
                helper.setText(R.id.item_text3_type, module_list.get(2).getSellercategory());

                helper.setText(R.id.item_text1_name, module_list.get(0).getSellername());
                helper.setText(R.id.item_text2_name, module_list.get(1).getSellername());
                helper.setText(R.id.item_text3_name, module_list.get(2).getSellername());

                // The header image opens CouponTeamBuyActivity through the constructor's context
                // rather than mContext.
                helper.getView(R.id.item_h1_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CouponTeamBuyActivity.class);
                        context.startActivity(intent);
                    }
                });
                // Each cell opens the discount detail for the coupon id at its own index, with the
                // ISCOUPON flag; the id is read at tap time from the captured list.
                helper.getView(R.id.item_ll1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiscountDetailActivity.StartActivity(mContext, module_list.get(0).getCouponid(), DiscountDetailActivity.ISCOUPON);
                    }
                });
                helper.getView(R.id.item_ll2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiscountDetailActivity.StartActivity(mContext, module_list.get(1).getCouponid(), DiscountDetailActivity.ISCOUPON);
                    }
                });
                helper.getView(R.id.item_ll3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiscountDetailActivity.StartActivity(mContext, module_list.get(2).getCouponid(), DiscountDetailActivity.ISCOUPON);
                    }
                });
                break;
            case HomeMultipleBean.SPREAD:
                // SPREAD content is a list of strings: index 0 is the image URL loaded into
                // item_h1_img and index 1 is the page opened on tap, so it needs at least two
                // entries.
                final List<String> list = (List<String>) item.getContent();
                GlideUtil.loadNormal(mContext, list.get(0), (ImageView) helper.getView(R.id.item_h1_img));

                helper.getView(R.id.item_h1_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(mContext, list.get(1), "详情");
                    }
                });

                break;
            case HomeMultipleBean.FINANCIAL:
                helper.setText(R.id.item_h1, "金融热销");
                helper.setText(R.id.item_h2_left, "2017年度最具收藏价值");
                // FINANCIAL content must hold at least four FinancialdataBean; indexes 0 to 3 map
                // in order to item_img1 through item_img4 and item_text1 through item_text4.
                final List<HomeRecommendBean.FinancialdataBean> financial_list = (List<HomeRecommendBean.FinancialdataBean>) item.getContent();

                GlideUtil.loadNormal(mContext, financial_list.get(0).getImgurl(), (ImageView) helper.getView(R.id.item_img1));
                GlideUtil.loadNormal(mContext, financial_list.get(1).getImgurl(), (ImageView) helper.getView(R.id.item_img2));
                GlideUtil.loadNormal(mContext, financial_list.get(2).getImgurl(), (ImageView) helper.getView(R.id.item_img3));
                GlideUtil.loadNormal(mContext, financial_list.get(3).getImgurl(), (ImageView) helper.getView(R.id.item_img4));

                helper.setText(R.id.item_text1, financial_list.get(0).getName());
                helper.setText(R.id.item_text2, financial_list.get(1).getName());
                helper.setText(R.id.item_text3, financial_list.get(2).getName());
                helper.setText(R.id.item_text4, financial_list.get(3).getName());

                // Each of the four images opens its own entry's detailurl in WebActivity with the
                // title 详情.
                helper.getView(R.id.item_img1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(mContext, financial_list.get(0).getDetailurl(),"详情");
                    }
                });
                helper.getView(R.id.item_img2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(mContext, financial_list.get(1).getDetailurl(),"详情");
                    }
                });
                helper.getView(R.id.item_img3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(mContext, financial_list.get(2).getDetailurl(),"详情");
                    }
                });
                helper.getView(R.id.item_img4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(mContext, financial_list.get(3).getDetailurl(),"详情");
                    }
                });

                break;
        }
    }

}
