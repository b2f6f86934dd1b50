/*
 * Lists coupons a user can claim. Each row shows the seller, a validity range joined as start-end,
 * and an amount styled by coupon type through size spans. The grab button, labelled 马上抢 on every
 * row, posts the coupon id to the receive endpoint only when the application reports a user. While
 * the request runs, a shared loading indicator is shown, and both the success and failure paths
 * dismiss it. On success the bean is marked received and every row is redrawn.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.DiscountCouponBean;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.List;

public class CouponDiscountAdapter extends BaseQuickAdapter<DiscountCouponBean, BaseViewHolder> {
    public CouponDiscountAdapter(int layoutResId, @Nullable List<DiscountCouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiscountCouponBean item) {
        // Coupon types 1, 2 and 3 set the label and amount style. Any other value leaves item_type
        // and item_money as they were. A recycled row gets the layout's visibility back first.
        helper.getView(R.id.item_exchange).setVisibility(View.GONE);
        helper.getView(R.id.item_hint).setVisibility(View.VISIBLE);
        switch (item.getCoupontype()) {
            case 1:
                helper.setText(R.id.item_type, "代金券");
                // Type 1: only char 0, the currency sign, is set to 32 px; for content 10 the text
                // is ¥10 and just ¥ is resized.
                SpannableString msp = new SpannableString("¥" + item.getCouponcontent());
                msp.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.item_money, msp);
                break;
            case 2:
                helper.setText(R.id.item_type, "折扣券");
                helper.setText(R.id.item_money, item.getCouponcontent() + "折");
                TextView textView = helper.getView(R.id.item_money);
                // The text is set first so its length can be read back from the TextView. For
                // content 8 that is 8折, length 2, so the span below covers 1..2, the 折 alone.
                int end = textView.getText().length();
                SpannableString msp1 = new SpannableString(item.getCouponcontent() + "折");
                msp1.setSpan(new AbsoluteSizeSpan(32), end - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.item_money, msp1);
                break;
            case 3:
                helper.setText(R.id.item_type, "兑换券");
                SpannableString msp2 = new SpannableString(item.getCouponcontent());
                // Type 3: the whole content is set to 76 px, and item_exchange carries the spend
                // threshold in place of item_hint.
                msp2.setSpan(new AbsoluteSizeSpan(76), 0, msp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.item_money, msp2);
                helper.setText(R.id.item_exchange, item.getFullprice());
                // Only type 3 shows item_exchange and hides item_hint.
                helper.getView(R.id.item_exchange).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_hint).setVisibility(View.GONE);
                break;
        }
        helper.setText(R.id.item_name, item.getSellername());
        // item_hint gets the threshold for every type, including type 3 where it has just been
        // hidden.
        helper.setText(R.id.item_hint, item.getFullprice());
        helper.setText(R.id.item_time, item.getStarttime() + "-" + item.getEndtime());
        helper.setText(R.id.use_btn, "马上抢");
        helper.getView(R.id.use_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no user the tap does nothing: no request and no message.
                if(MApplication.APP.userNotNull()){
                    LoadingUtil.getInstance(mContext).show();
                    OkGo.<String>post(Api.ReceiveCoupon())
                            .params("couponid", item.getCouponid())
                            .execute(new MyCallback(mContext) {
                                @Override
                                public void onSuccess(String response) {
                                    AlertDialog.showDialog(mContext, "领取成功");
                                    // Updates the shared bean in place, so the flag stays on it
                                    // across redraws of this list.
                                    item.setIsreceived(1);
                                    notifyDataSetChanged();
                                    LoadingUtil.getInstance(mContext).dismiss();
                                }

                                @Override
                                public void onFail(CodeBean fail) {
                                    AlertDialog.showDialog(mContext, fail.getMsg());
                                    LoadingUtil.getInstance(mContext).dismiss();
                                }
                            });
                }

            }
        });

    }
}
