/*
 * Shows each recommendation as a titled block whose background is an image loaded from its URL.
 * Tapping the block opens WebActivity on the item's detail URL.
 */
package com.jc.xyk.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.entity.RecommendBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {


    public RecommendAdapter(int layoutResId, @Nullable List<RecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendBean item) {
        helper.setText(R.id.item_name, item.getTitle());
        // A ViewTarget is used instead of an ImageView so the loaded drawable becomes the
        // background of the rl container. getCurrent gives the drawable's current frame, which is
        // what gets set.
        Glide.with(mContext).load(item.getImgurl()).into(new ViewTarget<View, GlideDrawable>(helper.getView(R.id.rl)) {
            @SuppressLint("NewApi")
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackground(resource.getCurrent());
            }

        });
        // The click goes on the same container that shows the image, so the whole block is
        // tappable.
        helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(mContext, item.getDetailurl(), "详情");
            }
        });
    }

}
