/*
 * Shows each recommended item as an image loaded from its URL, and a tap on that image opens the
 * item's detail URL in WebActivity.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.MyPointBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

public class ForYouRecommendAdapter extends BaseQuickAdapter<MyPointBean.RecommenddataBean, BaseViewHolder> {

    public ForYouRecommendAdapter(int layoutResId, @Nullable List<MyPointBean.RecommenddataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyPointBean.RecommenddataBean item) {
        GlideUtil.loadNormal(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.item_img));
        // item is final, so the listener opens the URL of the row this view was bound with.
        helper.getView(R.id.item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(mContext, item.getDetailurl(), "详情");
            }
        });
    }
}
