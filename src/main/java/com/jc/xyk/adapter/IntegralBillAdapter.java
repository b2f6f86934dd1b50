/*
 * Binds rows of a points bill, showing the type and time as given and the point amount with a
 * sign.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.entity.IntegralBillBean;

import java.util.List;

public class IntegralBillAdapter extends BaseQuickAdapter<IntegralBillBean, BaseViewHolder> {


    public IntegralBillAdapter(int layoutResId, @Nullable List<IntegralBillBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBillBean item) {
        helper.setText(R.id.item_type, item.getType());
        helper.setText(R.id.item_time, item.getTime());
        // A point string that contains a minus is shown unchanged and any other string gets a plus
        // prefix, so "50" shows as "+50" and "-20" stays "-20"; getPoint must not be null.
        if (item.getPoint().contains("-")) {
            helper.setText(R.id.item_point, item.getPoint());
        } else {
            helper.setText(R.id.item_point, "+" + item.getPoint());
        }

    }
}
