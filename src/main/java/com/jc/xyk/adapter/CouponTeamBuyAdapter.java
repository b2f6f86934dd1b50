/*
 * Lists group-buy coupons with an image loaded through the shared Glide helper, name, category and
 * a price styled as red digits followed by a 28 px 元. Two click targets, the buy button and the
 * whole row container, open the same detail screen with the coupon id and the coupon flag, so
 * either tap leads to the same page.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.activity.DiscountDetailActivity;
import com.jc.xyk.entity.CouponTeamBuyBean;

import java.util.List;

public class CouponTeamBuyAdapter extends BaseQuickAdapter<CouponTeamBuyBean, BaseViewHolder> {
    public CouponTeamBuyAdapter(int layoutResId, @Nullable List<CouponTeamBuyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponTeamBuyBean item) {
        GlideUtil.loadNormal(mContext,item.getImgurl(),(ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name, item.getCouponname());
        helper.setText(R.id.item_type, item.getCategory());
        // The suffix is appended here so the spans below can find it at the last char, whatever
        // the price's length.
        SpannableString msp = new SpannableString(item.getFactprice() + "元");
        // "元" is set to 28 px and chars 0..length-1 are red. For "19.9元" (length 5), "19.9" is red.
        msp.setSpan(new AbsoluteSizeSpan(28), msp.length() - 1, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.red_light)), 0, msp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_money, msp);
        // Both listeners are reassigned on every bind, so a recycled row opens the coupon it
        // currently shows.
        helper.getView(R.id.teambuy_buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscountDetailActivity.StartActivity(mContext,item.getCouponid(),DiscountDetailActivity.ISCOUPON);
            }
        });
        helper.getView(R.id.ll_coupon_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscountDetailActivity.StartActivity(mContext,item.getCouponid(),DiscountDetailActivity.ISCOUPON);
            }
        });
    }
}
