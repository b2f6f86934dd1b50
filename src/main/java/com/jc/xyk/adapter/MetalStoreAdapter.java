/*
 * Binds shop items with their name, current and original price, and image, plus a tap that opens
 * the item's detail page.
 */
package com.jc.xyk.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.MetalStoreBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

/**
 * 金属小商店的数据管理Adapter
 */
public class MetalStoreAdapter extends BaseQuickAdapter<MetalStoreBean.DataBean, BaseViewHolder> {


    public MetalStoreAdapter(int layoutResId, @Nullable List<MetalStoreBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MetalStoreBean.DataBean item) {
        helper.setText(R.id.item_name, item.getName());
        // Prices get a ¥ prefix with no formatting, so the value is appended as returned, for
        // example 99 becomes ¥99.
        helper.setText(R.id.item_money, "¥" + item.getNowprice());
        helper.setText(R.id.item_old_money, "¥" + item.getOriginalprice());
        GlideUtil.loadNormal(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.item_img));

        // Strike-through is added to the paint flags already set, such as anti-aliasing.
        TextView textView = helper.getView(R.id.item_old_money);
        //中划线
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Each bind replaces the listener, and item is final, so the tap opens the detailurl of
        // the entry last bound to this row.
        helper.getView(R.id.item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(mContext, item.getDetailurl(), "详情");
            }
        });
    }
}
