/*
 * Fills a list row for each wealth-management product: name, rate, minimum amount, term and a date
 * range, plus a status badge. The badge is chosen by comparing today against the start and end
 * times through DateUtil. Tapping a row opens WebActivity on one fixed page, whatever the item.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.entity.PersonalManageMoneyBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.util.DateUtil;

import java.text.ParseException;
import java.util.List;

public class PersonalManageMoneyAdapter extends BaseQuickAdapter<PersonalManageMoneyBean, BaseViewHolder> {


    public PersonalManageMoneyAdapter(int layoutResId, @Nullable List<PersonalManageMoneyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalManageMoneyBean item) {
        helper.setText(R.id.item_name, item.getProductname());
        // Rate gets a percent suffix, the minimum amount a currency prefix and the term a day
        // suffix; the values themselves are shown as the bean returns them.
        helper.setText(R.id.item_rate, item.getRate() + "%");
        helper.setText(R.id.item_leastamount, "¥" + item.getLeastamount());
        helper.setText(R.id.item_term, item.getTerm() + "天");
        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(mContext, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "详情");
            }
        });
        // Both times are reformatted to yyyy.MM.dd and joined by a dash. On a ParseException only
        // the stack trace is printed, and item_time keeps its old text, which on a recycled row
        // belongs to an earlier item.
        try {
            helper.setText(R.id.item_time, DateUtil.FormatStringToString(item.getStarttime(), "yyyy.MM.dd") + "-" + DateUtil.FormatStringToString(item.getEndtime(), "yyyy.MM.dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When Date2after(today, start) is true and Date2after(today, end) is also true, the end
        // badge is shown. When only the first is true, the in-progress badge is shown. When the
        // first is false, the upcoming badge is shown and the end time is not checked.
        if (DateUtil.Date2after(DateUtil.GetTodayHH(), item.getStarttime())) {
            if (DateUtil.Date2after(DateUtil.GetTodayHH(), item.getEndtime())) {
                helper.setBackgroundRes(R.id.item_status, R.drawable.money_manage_end);
            } else {
                helper.setBackgroundRes(R.id.item_status, R.drawable.money_manage_ing);
            }
        } else {
            helper.setBackgroundRes(R.id.item_status, R.drawable.money_manage_shall);
        }

    }


}
