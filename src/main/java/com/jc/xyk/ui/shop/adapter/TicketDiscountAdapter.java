/*
 * Binds each TicketItemBean into a ticket_discount_item row. Availability chooses between two
 * views, and coupontype chooses the type label, the amount text and the unit text shown.
 */
package com.jc.xyk.ui.shop.adapter;

import android.content.Context;
import android.view.View;

import com.jc.xyk.R;
import com.jc.xyk.base.BaseBindingAdapter;
import com.jc.xyk.entity.TicketItemBean;

import java.util.List;

public class TicketDiscountAdapter extends BaseBindingAdapter<TicketItemBean> {
    public TicketDiscountAdapter(Context context, List<TicketItemBean> mData) {
        super(context, R.layout.ticket_discount_item, mData);
    }

    @Override
    public void convert(ViewHolder helper, TicketItemBean item) {
        super.convert(helper, item);
        // Exactly one of these two views is visible: the check view when available is 1, and the
        // other view for any other value.
        helper.getView(R.id.ck_ticket).setVisibility(item.getAvailable() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_dicount_pase).setVisibility(item.getAvailable() != 1 ? View.VISIBLE : View.GONE);
        String type = "";
        String ticketTypeStr = "";
        String ticketPriceStr = "";
        // The amount is couponcontent as text. For example, type "2" with content 8 shows "8" with
        // the unit 折, and type "3" shows the amount with no unit.
        if (item.getCoupontype().equals("1")) {//代金券
            type = "代金券";
            ticketPriceStr = String.valueOf(item.getCouponcontent());
            ticketTypeStr = "元";
        } else if (item.getCoupontype().equals("2")) {//折扣券
            type = "折扣券";
            ticketPriceStr = String.valueOf(item.getCouponcontent());
            ticketTypeStr = "折";
        } else if (item.getCoupontype().equals("3")) {
            type = "兑换券";
            ticketPriceStr = String.valueOf(item.getCouponcontent());
            ticketTypeStr = "";
        } else {
            type = "代金券";
        }

        helper.setText(R.id.tv_discount_item_type, type);
        helper.setText(R.id.tv_discount_item_ticket, ticketPriceStr);
        helper.setText(R.id.tv_discount_item_ticket_type, ticketTypeStr);
    }
}
