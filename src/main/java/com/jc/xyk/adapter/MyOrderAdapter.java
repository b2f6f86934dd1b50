/*
 * Binds an order row by ordertype: "1" fills the group-voucher panel from the voucher data, and
 * "2" fills the bill panel from the pay data. The status label and amount, chosen from that data's
 * status code, go into views both panels share.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.MyOrderBean;

import java.util.List;

/**
 * 我的订单列表的Adapter: ordertype "1" shows the group-voucher panel, "2" the paid-bill panel.
 */
public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {

    public MyOrderAdapter(int layoutResId, @Nullable List<MyOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean item) {
        String status = "";
        String money = "";
        MyOrderBean.GroupvoucherdataBean group = item.getGroupvoucherdata();
        MyOrderBean.PaydataBean pay = item.getPaydata();
        boolean isGroup = "1".equals(item.getOrdertype());
        // One panel shows at a time, and any ordertype other than "1" shows the bill panel.
        helper.getView(R.id.ll_selforder_group).setVisibility(isGroup ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_selforder_coupon).setVisibility(isGroup ? View.GONE : View.VISIBLE);
        if (isGroup && group != null) {
            String[] statuses = {"", "已使用", "待使用", "已退款/退款中", "已过期", "已退款/退款中"};
            // Codes 1 to 5 index the labels, while 0, negatives and larger codes give an empty
            // label; for example, status 2 reads "待使用".
            status = group.getStatus() > 0 && group.getStatus() < statuses.length ? statuses[group.getStatus()] : "";
            // Codes 3 and 5 are refund states; for example, status 3 with price 20 shows
            // "退款金额：20".
            money = (group.getStatus() == 3 || group.getStatus() == 5 ? "退款金额：" : "实付金额：") + group.getPrice();
            helper.setText(R.id.tv_selforder_item_name, group.getCouponname())
                    .setText(R.id.tv_selforder_item_number, "数量：" + group.getNumber())
                    .setText(R.id.tv_selforder_item_time, "有效期至：" + group.getValid());
            GlideUtil.loadNormal(mContext, group.getImgurl(), (ImageView) helper.getView(R.id.iv_selforder_item_img));
        } else if ("2".equals(item.getOrdertype()) && pay != null) {
            String[] statuses = {"", "已消费", "退款中", "已退款"};
            // Only codes 1 to 3 have labels here, and status 3 also gets the refund prefix.
            status = pay.getStatus() > 0 && pay.getStatus() < statuses.length ? statuses[pay.getStatus()] : "";
            money = (pay.getStatus() == 3 ? "退款金额：" : "实付金额：") + pay.getActualmoney();
            helper.setText(R.id.tv_selforder_item_coupon_name, pay.getSellername())
                    .setText(R.id.tv_selforder_item_coupon_time, "买单时间：" + pay.getTime())
                    .setText(R.id.tv_selforder_item_coupon_number, "消费金额：" + pay.getTotalmoney());
            GlideUtil.loadNormal(mContext, pay.getShopimg(), (ImageView) helper.getView(R.id.iv_selforder_item_coupon_img));
        }
        // Set for every row, so a row that matched neither branch shows an empty status and amount
        // rather than those of a recycled row.
        helper.setText(R.id.tv_selforder_item_status, status)
                .setText(R.id.tv_selforder_item_money, money);
    }
}
