/*
 * Fills a store row with the MainBean's seller name, address and distance; nothing here reacts to
 * taps.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.entity.MainBean;

import java.util.List;

/**
 * A store where the coupon can be used: name, address and distance from the user.
 */
public class SelectMainAdapter extends BaseQuickAdapter<MainBean, BaseViewHolder> {

    public SelectMainAdapter(int layoutResId, @Nullable List<MainBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainBean item) {
        helper.setText(R.id.item_name, item.getSellername());
        helper.setText(R.id.item_address, item.getAddress());
        // The distance is shown exactly as the bean returns it, with no unit or formatting added
        // here.
        helper.setText(R.id.item_distance, item.getDistance());
    }
}
