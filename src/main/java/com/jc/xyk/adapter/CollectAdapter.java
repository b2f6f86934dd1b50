/*
 * Fills each grid cell from a CollectBean: the name, the current and original prices each prefixed
 * with "¥", and the picture loaded by GlideUtil. The old price is struck through, and a tap on the
 * picture opens WebActivity on the bean's detail url.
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
import com.jc.xyk.entity.CollectBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

/**
 * Collectibles and ornaments in a grid: picture, name, price and struck-through old price; a tap
 * on the picture opens the item's page.
 */
public class CollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {
    public CollectAdapter(int layoutResId, @Nullable List<CollectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectBean item) {
        helper.setText(R.id.item_name, item.getName());
        helper.setText(R.id.item_money, "¥" + item.getNowprice());
        helper.setText(R.id.item_old_money, "¥" + item.getOriginalprice());
        GlideUtil.loadNormal(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.item_img));
        TextView oldMoney = helper.getView(R.id.item_old_money);
        // OR-ing the flag keeps whatever flags the paint already had, and setting it again on a
        // recycled cell changes nothing.
        oldMoney.getPaint().setFlags(oldMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Replaced on every bind, so the tap always opens the page of the item now in the cell.
        helper.getView(R.id.item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(mContext, item.getDetailurl(), "详情");
            }
        });
    }
}
