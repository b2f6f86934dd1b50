/*
 * Fills one row of the user's order list from a MyOrderBean, choosing between two blocks inside
 * the row by order type: "1" shows the group block filled from GroupvoucherdataBean, and "2" shows
 * the coupon block filled from PaydataBean. Within each type a numeric status picks the status,
 * time and money captions, and for group orders it also picks which of the use, refund and delete
 * buttons appear. The captions are gathered in local strings first, and the shared status and
 * money views are written last, so both branches end in the same two setText calls.
 */
package com.jc.xyk.ui.self.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.util.GlideUtil;
import com.jc.model_common.util.ParseUtil;
import com.jc.model_common.view.widget.StateButton;
import com.jc.xyk.R;
import com.jc.xyk.base.BaseBindingAdapter;
import com.jc.xyk.entity.MyOrderBean;

import java.util.List;

public class SelfOrderItemAdapter extends BaseBindingAdapter<MyOrderBean> {

    public SelfOrderItemAdapter(Context context, int layoutResId, List<MyOrderBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, MyOrderBean item) {
        super.convert(helper, item);
        StateButton btn_use = helper.getView(R.id.btn_selforder_item_use);
        StateButton btn_refund = helper.getView(R.id.btn_selforder_item_refund);
        StateButton btn_delete = helper.getView(R.id.btn_selforder_item_delete);
        TextView tv_status = helper.getView(R.id.tv_selforder_item_status);
        // All captions start empty, so a row whose data object is null, or whose status matches no
        // case, shows a blank status and money instead of a recycled row's old text.
        String tempTime = "";
        String tempSrc = "";
        String tempNumber = "";
        String tempName = "";
        String tempCoupon = "";
        String tempStatus = "";
        String tempMoney = "";
        // Rows are recycled, so these views are reset on every bind. Only group status 2 shows the
        // use and refund buttons and hides the status label; status 3 and 4 may show delete.
        btn_use.setVisibility(View.GONE);
        btn_refund.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        tv_status.setVisibility(View.VISIBLE);
        // getOrdertype() must be non-null, as equals is called on it; a type other than "1" or "2"
        // leaves both blocks' visibility as the recycled view had it.
        if (item.getOrdertype().equals("1")) {//拼团券
            helper.getView(R.id.ll_selforder_group).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_selforder_coupon).setVisibility(View.GONE);
            MyOrderBean.GroupvoucherdataBean tempGroup = item.getGroupvoucherdata();
            // With null group data, the name, number, time and image views keep whatever the
            // recycled row held.
            if (tempGroup != null) {
                tempSrc = tempGroup.getImgurl();
                tempNumber = "数量：" + tempGroup.getNumber();
                tempName = tempGroup.getCouponname();
                // Status 2 is the only case that shows the use and refund buttons, and it leaves
                // tempStatus empty because the status label is hidden.
                switch (tempGroup.getStatus()) {
                    case 1: //1使用
                        tempStatus = "已使用";
                        tempTime = "消费日期：" + tempGroup.getValid();
                        tempMoney = "实付金额：" + tempGroup.getPrice();
                        break;
                    case 2: //2待使用
                        tempTime = "有效期至：" + tempGroup.getValid();
                        tempMoney = "实付金额" + tempGroup.getPrice();
                        btn_use.setVisibility(View.VISIBLE);
                        btn_refund.setVisibility(View.VISIBLE);
                        tv_status.setVisibility(View.GONE);
                        break;
                    case 3: //3退款
                        tempStatus = "已退款/退款中";
                        tempTime = "退款/申请退款时间：" + tempGroup.getValid();
                        tempMoney = "退款金额：" + tempGroup.getPrice();
                        btn_delete.setVisibility(View.VISIBLE);
                        break;
                    case 4: //4过期
                        tempStatus = "已过期";
                        tempTime = "购买日期：" + tempGroup.getValid();
                        tempMoney = "实付金额：" + tempGroup.getPrice();
                        // An expired order offers delete only when getRefund() is 1; the else
                        // branch repeats the GONE already set at the top.
                        if (tempGroup.getRefund() == 1) {
                            btn_delete.setVisibility(View.VISIBLE);
                        } else {
                            btn_delete.setVisibility(View.GONE);
                        }
                        break;
                    // Status 5 shows the same captions as status 3 but never offers delete.
                    case 5:
                        tempStatus = "已退款/退款中";
                        tempTime = "退款/申请退款时间：" + tempGroup.getValid();
                        tempMoney = "退款金额：" + tempGroup.getPrice();
                        btn_delete.setVisibility(View.GONE);
                        break;
                }
                helper.setText(R.id.tv_selforder_item_name, tempName);
                helper.setText(R.id.tv_selforder_item_number, tempNumber);
                helper.setText(R.id.tv_selforder_item_time, tempTime);
                GlideUtil.loadNormal(mContext, tempSrc, helper.getView(R.id.iv_selforder_item_img));
            }
        } else if (item.getOrdertype().equals("2")) {//优惠券
            helper.getView(R.id.ll_selforder_group).setVisibility(View.GONE);
            helper.getView(R.id.ll_selforder_coupon).setVisibility(View.VISIBLE);
            // With null pay data, the coupon block's views keep the recycled row's content, as in
            // the group branch.
            MyOrderBean.PaydataBean tempPay = item.getPaydata();
            if (tempPay != null) {
                tempSrc = tempPay.getShopimg();
                tempName = tempPay.getSellername();
                tempNumber = "消费金额：" + tempPay.getTotalmoney();
                // The discount is the total minus the amount actually paid: a total of "100" and
                // an actual of "80" give "20.0". Any exception from parsing keeps the "0.0"
                // default.
                tempCoupon = "0.0";
                try {
                    tempCoupon = String.valueOf(ParseUtil.parseDouble(tempPay.getTotalmoney()) - ParseUtil.parseDouble(tempPay.getActualmoney()));
                } catch (Exception e) {
                }
                // Pay orders set no button visibility, so all three buttons stay hidden as reset
                // above; a status that matches no case leaves the time caption empty.
                switch (tempPay.getStatus()) {
                    case 1:
                        tempStatus = "已消费";
                        tempTime = "买单时间：" + tempPay.getTime();
                        tempMoney = "实付金额：" + tempPay.getActualmoney();
                        break;
                    case 2:
                        tempStatus = "退款中";
                        tempTime = "退款/申请退款时间：" + tempPay.getTime();
                        tempMoney = "实付金额：" + tempPay.getActualmoney();
                        break;
                    case 3:
                        tempStatus = "已退款";
                        tempTime = "退款日期：" + tempPay.getTime();
                        tempMoney = "退款金额：" + tempPay.getActualmoney();
                        break;
                }
                helper.setText(R.id.tv_selforder_item_coupon_name, tempName);
                helper.setText(R.id.tv_selforder_item_coupon_time, tempTime);
                helper.setText(R.id.tv_selforder_item_coupon_number, tempNumber);
                helper.setText(R.id.tv_selforder_item_coupon_money, "优惠金额: " + tempCoupon);
                GlideUtil.loadNormal(mContext, tempSrc, helper.getView(R.id.iv_selforder_item_coupon_img));
            }
        }
        // Written after both branches, so every row overwrites these two shared views whatever its
        // type.
        helper.setText(R.id.tv_selforder_item_status, tempStatus);
        helper.setText(R.id.tv_selforder_item_money, tempMoney);
    }
}
