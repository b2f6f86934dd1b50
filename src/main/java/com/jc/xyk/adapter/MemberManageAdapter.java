/*
 * Binds member cards for display only: image, name, discount, store count and whether the offer
 * stacks with others.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.MemberBean;

import java.util.List;

/**
 * 会员管理的Adapter
 */
public class MemberManageAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {


    public MemberManageAdapter(int layoutResId, @Nullable List<MemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        GlideUtil.loadNormal(mContext,item.getImgurl(),(ImageView) helper.getView(R.id.item_img));
        // Text is built around the raw values, so a discount of 8.5 and 3 stores read 专享8.5折优惠 and
        // 使用3家门店.
        helper.setText(R.id.item_name,item.getCardname()).setText(R.id.item_discount,"专享"+item.getDiscount()+"折优惠");
        helper.setText(R.id.item_storenumber,"使用"+item.getStorenumber()+"家门店");
        // Only 0 picks the stackable text; any other value picks the non-stackable one.
        if(item.getIsoverlay()==0)
        helper.setText(R.id.item_overlay,"可与其他优惠叠加");
        else
        helper.setText(R.id.item_overlay,"不可与其他优惠叠加");
    }
}
