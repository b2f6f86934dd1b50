package com.jc.xyk.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.entity.CardBean;

import java.util.List;

/**
 * Card rows of the card manager. A CardBean carries no data, so the row layout shows the card as
 * it is drawn and nothing is bound.
 */
public class CardAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {
    public CardAdapter(int layoutResId, @Nullable List<CardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
    }
}
