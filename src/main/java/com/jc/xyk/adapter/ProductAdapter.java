/*
 * Shows each redeemable product with its name, a validity line, an image and a points price whose
 * number part is styled. Tapping the row opens ProductDetailActivity for that product's id and
 * name.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.ProductBean;
import com.jc.xyk.ui.integral.ProductDetailActivity;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {


    public ProductAdapter(int layoutResId, @Nullable List<ProductBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductBean item) {
        helper.setText(R.id.item_name, item.getGoodsname());
        helper.setText(R.id.item_time, "有效期至:" + item.getValid());
        // The two spans cover only the text before the two-character suffix. For a point value of
        // 120 the string has length 5, so indexes 0 to 3 ("120") get the 38-pixel size and the
        // light red color, and the suffix keeps the layout's style.
        SpannableString msp = new SpannableString(item.getPoint() + "积分");
        msp.setSpan(new AbsoluteSizeSpan(38), 0, msp.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red_light)), 0, msp.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_point, msp);
        // product_icon is passed as the placeholder drawable for the image load.
        GlideUtil.loadNormal(mContext, item.getImgurl(), R.drawable.product_icon, (ImageView) helper.getView(R.id.item_img));
        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.newInstance(mContext, item.getGoodsid(), item.getGoodsname());
            }
        });
    }

}
