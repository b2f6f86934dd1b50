/*
 * Lists the user's own coupons with seller, validity, code, spend threshold and a type-specific
 * amount. Every row is drawn in one state, usable or expired, chosen by the adapter's public type
 * field. Tapping the use label opens the seller's shop page by seller id. A change to type shows
 * up only on rows bound after it.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.entity.CouponBean;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;

import java.util.List;

public class CouponManageAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /** 1 draws the rows as usable, 0 as expired; set by the list that shows them. */
    public int type = 1;

    public CouponManageAdapter(int layoutResId, @Nullable List<CouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean item) {
        helper.setText(R.id.item_name, item.getSellername());
        helper.setText(R.id.item_time, "有效期：" + item.getStarttime() + "-" + item.getEndtime());
        helper.setText(R.id.item_code, "券码：" + item.getCouponcode());
        helper.setText(R.id.item_fullprice, "满" + item.getFullprice() + "元可用");
        // Coupon types other than 1, 2 or 3 leave item_type and item_discount as a recycled row
        // last showed them.
        switch (item.getCoupontype()) {
            case 1:
                helper.setText(R.id.item_type, "代金券");
                helper.setText(R.id.item_discount, "¥" + item.getCouponcontent());
                break;
            case 2:
                helper.setText(R.id.item_type, "折扣券");
                SpannableString msp = new SpannableString(item.getCouponcontent() + "折");
                // For 8.5折 (length 4), the 24 px span covers char 3, the 折, and the red span
                // covers 0..2, that is 8., so the 5 keeps the view's colour. For 8折 the red span
                // is empty.
                msp.setSpan(new AbsoluteSizeSpan(24), msp.length() - 1, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This span keeps its red over the text colour that the state switch below sets on
                // the whole view.
                msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red_light)), 0, msp.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.item_discount, msp);
                break;
            case 3:
                helper.setText(R.id.item_type, "兑换券");
                helper.setText(R.id.item_discount, item.getCouponcontent());
                break;
        }
        // Colours follow the adapter's type, shared by every row, not stored per coupon. 0 greys
        // the row and labels it "已失效". 1 sets active colours and "去使用", as a row drawn
        // expired may be reused.
        switch (type) {
            case 0:
                helper.setTextColor(R.id.item_discount, ContextCompat.getColor(mContext, R.color.gray_dark));
                helper.setTextColor(R.id.item_fullprice, ContextCompat.getColor(mContext, R.color.gray_dark));
                helper.setTextColor(R.id.item_use, ContextCompat.getColor(mContext, R.color.gray_dark));
                helper.setText(R.id.item_use, "已失效");
                helper.setBackgroundRes(R.id.item_use, R.drawable.stroke_gray_radius);
                break;
            case 1:
                helper.setTextColor(R.id.item_discount, ContextCompat.getColor(mContext, R.color.yellow_light));
                helper.setTextColor(R.id.item_fullprice, ContextCompat.getColor(mContext, R.color.yellow_light));
                helper.setTextColor(R.id.item_use, ContextCompat.getColor(mContext, R.color.green_light));
                helper.setText(R.id.item_use, "去使用");
                helper.setBackgroundRes(R.id.item_use, R.drawable.register_btn);
                break;
        }
        // Both states set this listener, so tapping 已失效 on an expired row also opens the shop
        // page.
        helper.getView(R.id.item_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopMainDetailActivity.StartActivity(mContext,item.getSellerid());
            }
        });
    }
}
