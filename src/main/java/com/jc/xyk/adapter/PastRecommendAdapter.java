/*
 * Binds a RecommendBean's title, seller name and image into a row, and makes the whole row open
 * WebActivity on the bean's detail url under the title "详情".
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.RecommendBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

/**
 * Past recommendation row: title, seller name and picture. A tap opens the article.
 */
public class PastRecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

    public PastRecommendAdapter(int layoutResId, @Nullable List<RecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendBean item) {
        helper.setText(R.id.item_name, item.getTitle());
        helper.setText(R.id.item_seller, item.getSellername());
        GlideUtil.loadNormal(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.item_img));
        // The listener sits on the view with id root, so a tap anywhere on the row opens the
        // article; it is replaced on each bind.
        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(mContext, item.getDetailurl(), "详情");
            }
        });
    }
}
