/*
 * Binds each points-earning entry as an image loaded from its imgurl that opens its detailurl in
 * WebActivity when tapped.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.IntegralGainBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

public class IntegralGainAdapter extends BaseQuickAdapter<IntegralGainBean, BaseViewHolder> {


    public IntegralGainAdapter(int layoutResId, @Nullable List<IntegralGainBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralGainBean item) {
        GlideUtil.loadNormal(mContext,item.getImgurl(),(ImageView) helper.getView(R.id.item_img));
        // item is final so the listener can read it; each bind replaces the listener, so a
        // recycled row opens the URL of the entry it now shows.
        helper.getView(R.id.item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(mContext,item.getDetailurl(),"详情");
            }
        });
    }
}
