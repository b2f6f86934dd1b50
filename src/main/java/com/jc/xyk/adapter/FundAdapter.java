/*
 * Binds fund rows with name, institution and a labelled fund code, and maps the string codes for
 * fund type and risk to display text. Every row opens the same fixed web page when tapped,
 * whatever fund it shows.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.entity.FundBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

public class FundAdapter extends BaseQuickAdapter<FundBean, BaseViewHolder> {


    public FundAdapter(int layoutResId, @Nullable List<FundBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FundBean item) {
        helper.setText(R.id.item_name, item.getFundname());
        helper.setText(R.id.item_institution, item.getInstitution());
        // The code is shown after a fixed label prefix rather than on its own.
        helper.setText(R.id.item_code, "基金代码:" + item.getFundcode());
        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is a constant, so the page opened does not depend on the item.
                WebActivity.StartActivity(mContext, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "详情");
            }
        });
        // Type and risk arrive as strings here, so the cases compare text such as "1". A type
        // outside "1" to "4" or a risk outside "1" to "3" sets no text on that view during this
        // bind.
        switch (item.getFundtype()) {
            case "1":
                helper.setText(R.id.item_type, "混合型基金");
                break;
            case "2":
                helper.setText(R.id.item_type, "指数型基金");
                break;
            case "3":
                helper.setText(R.id.item_type, "股票型基金");
                break;
            case "4":
                helper.setText(R.id.item_type, "债券型基金");
                break;
        }
        switch (item.getRisk()) {
            case "1":
                helper.setText(R.id.item_hint, "低风险");
                break;
            case "2":
                helper.setText(R.id.item_hint, "高风险");
                break;
            case "3":
                helper.setText(R.id.item_hint, "较高风险");
                break;
        }
    }
}
