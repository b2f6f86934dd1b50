package com.jc.xyk.ui.financial.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.entity.HomeGridBean;

import java.util.List;

/**
 * Shortcut grid of a header: each cell shows its icon (getId(), a drawable) over its name.
 */
public class HomeHeadAdapter extends BaseQuickAdapter<HomeGridBean, BaseViewHolder> {

    public HomeHeadAdapter(List<HomeGridBean> data) {
        super(R.layout.home_grid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridBean item) {
        helper.setText(R.id.txt_item, item.getName());
        helper.setBackgroundRes(R.id.img_item, item.getId());
    }
}
