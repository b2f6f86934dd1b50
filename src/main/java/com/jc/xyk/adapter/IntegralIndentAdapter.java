/*
 * Binds redeemed-coupon rows: title, redemption code, validity range, and a copy button whose look
 * and action depend on the end time. When the date check passes, tapping the button copies the
 * code to the clipboard and shows a confirmation dialog. Otherwise the button reads 已失效 in gray
 * and has no listener.
 */
package com.jc.xyk.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.entity.IntegralIndentBean;
import com.jc.xyk.util.DateUtil;
import com.jc.xyk.view.AlertDialog;

import java.text.ParseException;
import java.util.List;

public class IntegralIndentAdapter extends BaseQuickAdapter<IntegralIndentBean, BaseViewHolder> {



    public IntegralIndentAdapter(int layoutResId, @Nullable List<IntegralIndentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralIndentBean item) {
        helper.setText(R.id.item_title, item.getTitle());
        helper.setText(R.id.item_code,"兑换码："+ item.getCode());

        // Both dates pass through DateUtil.FormatStringToString; if either throws ParseException,
        // the stack trace is printed, item_time is not set in this bind, and binding goes on.
        try {
            helper.setText(R.id.item_time,"有效期："+  DateUtil.FormatStringToString(item.getStarttime())+"-"+DateUtil.FormatStringToString(item.getEndtime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //判断卡券是否可用
        if(DateUtil.Date2Before(DateUtil.GetTodayHH(),DateUtil.FormatStringDate(item.getEndtime()))){
            // Reached when Date2Before, given today's time and the parsed end time, returns true;
            // the button then gets the active text and the yellow_light color.
            helper.setText(R.id.item_copy, "复制");
            helper.setTextColor(R.id.item_copy, ContextCompat.getColor(mContext,R.color.yellow_light));
            helper.getView(R.id.item_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies only the code, without the 兑换码 prefix shown in item_code.
                    cm.setText(item.getCode());
                    AlertDialog.showDialog(mContext,"复制成功");
                }
            });
        }else{
            helper.setText(R.id.item_copy,"已失效");
            helper.setTextColor(R.id.item_copy, Color.parseColor("#999999"));
            // Clearing the listener stops a recycled row from copying another item's code.
            helper.getView(R.id.item_copy).setOnClickListener(null);
        }
    }
}
