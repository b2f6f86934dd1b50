/*
 * Shows each loan product's name, description and maximum amount prefixed with ¥; tapping the
 * row's root view opens the product's detail URL in the in-app web screen titled 详情.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.entity.CreditLoanBean;
import com.jc.xyk.ui.other.WebActivity;

import java.util.List;

public class CreditLoanAdapter extends BaseQuickAdapter<CreditLoanBean, BaseViewHolder> {
    public CreditLoanAdapter(int layoutResId, @Nullable List<CreditLoanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CreditLoanBean item) {
        helper.setText(R.id.item_name,item.getProductname());
        helper.setText(R.id.item_hint,item.getDescribe());
        // The amount is joined as the getter returns it, with no number formatting.
        helper.setText(R.id.item_money,"¥"+item.getMaxamount());
        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.StartActivity(mContext,item.getDetailurl(),"详情");
            }
        });
    }
}
