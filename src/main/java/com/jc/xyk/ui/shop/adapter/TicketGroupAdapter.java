/*
 * Binds TicketGroupBean items into ticket_group_item rows. convert only calls the base class, so
 * everything shown comes from BaseBindingAdapter's own binding.
 */
package com.jc.xyk.ui.shop.adapter;

import android.content.Context;

import com.jc.xyk.R;
import com.jc.xyk.base.BaseBindingAdapter;
import com.jc.xyk.entity.TicketGroupBean;

import java.util.List;

public class TicketGroupAdapter extends BaseBindingAdapter<TicketGroupBean> {
    public TicketGroupAdapter(Context context, List<TicketGroupBean> mData) {
        super(context, R.layout.ticket_group_item, mData);
    }

    @Override
    public void convert(ViewHolder helper, TicketGroupBean item) {
        super.convert(helper, item);
    }

}
