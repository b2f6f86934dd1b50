/*
 * Binds each AdvertisingBean to a row of the caller's layout. Its image url is loaded into
 * item_img through GlideUtil, and a tap on that image opens WebActivity on the bean's detail url
 * under the title "详情".
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.AdvertisingBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

/**
 * Offer pictures of "推荐有礼" / "悦享优惠"; a tap opens the offer's page.
 */
public class AdvertisingAdapter extends BaseQuickAdapter<AdvertisingBean, BaseViewHolder> {
    public AdvertisingAdapter(int layoutResId, @Nullable List<AdvertisingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AdvertisingBean item) {
        GlideUtil.loadNormal(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.item_img));
        // The listener is set again on every bind, so a recycled row drops the previous item's
        // listener and opens the item it now shows.
        helper.getView(R.id.item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(mContext, item.getDetailurl(), "详情");
            }
        });
    }
}
