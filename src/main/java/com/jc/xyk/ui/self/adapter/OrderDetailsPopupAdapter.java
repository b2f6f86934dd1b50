/*
 * Binds each OrderDetailBean.ItemBean of the given list to a row of layoutResId; like
 * OrderDetailsAdapter, its convert only defers to BaseBindingAdapter and adds nothing.
 */
package com.jc.xyk.ui.self.adapter;

import android.content.Context;

import com.jc.xyk.base.BaseBindingAdapter;
import com.jc.xyk.entity.OrderDetailBean;

import java.util.List;

public class OrderDetailsPopupAdapter extends BaseBindingAdapter<OrderDetailBean.ItemBean> {
    public OrderDetailsPopupAdapter(Context context, int layoutResId, List<OrderDetailBean.ItemBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, OrderDetailBean.ItemBean item) {
        super.convert(helper, item);

    }
}
