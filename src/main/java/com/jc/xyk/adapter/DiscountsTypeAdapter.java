/*
 * Shows each category string as it is in item_name of the caller's row layout, one row per list
 * entry, with no click handling here.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;

import java.util.List;

/**
 * Category labels of the deal-type picker, one per row.
 */
public class DiscountsTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DiscountsTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_name, item);
    }
}
