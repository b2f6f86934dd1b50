/*
 * Lists deals as image tiles. convert delegates to a static bind so other adapters can draw the
 * same row without this adapter instance. The Glide request sets the deal image as the background
 * of the rl container rather than loading it into an ImageView. A tap on that container opens the
 * detail screen with the coupon id and the activity flag.
 */
package com.jc.xyk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.activity.DiscountDetailActivity;
import com.jc.xyk.entity.DiscountBean;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {

    public DiscountAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiscountBean item) {
        bind(mContext, helper, item);
    }

    /** Shows one deal in a discount_item row; PastDiscountsActivity's section rows use it too. */
    public static void bind(final Context mContext, BaseViewHolder helper, final DiscountBean item) {
        // A custom ViewTarget is used because the image goes to a background; getCurrent passes
        // the drawable's current frame.
        Glide.with(mContext).load(item.getImgurl()).into(new ViewTarget<View, GlideDrawable>(helper.getView(R.id.rl)) {
            // View.setBackground needs API 16; the annotation only silences the lint check.
            @SuppressLint("NewApi")
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                this.view.setBackground(resource.getCurrent());
            }
        });
        helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscountDetailActivity.StartActivity(mContext, item.getCouponid(), DiscountDetailActivity.ISACTIVITY);
            }
        });
    }
}
