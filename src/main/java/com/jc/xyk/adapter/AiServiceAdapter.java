/*
 * Shows each service entry's title in a row; tapping the title, not the whole row, opens the
 * detail screen for that entry.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.activity.AiServiceDetailActivity;
import com.jc.xyk.entity.AiServiceBean;

import java.util.List;

public class AiServiceAdapter extends BaseQuickAdapter<AiServiceBean, BaseViewHolder> {
    public AiServiceAdapter(int layoutResId, @Nullable List<AiServiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AiServiceBean item) {
        helper.setText(R.id.item_name, item.getTitle());
        // Set on each bind so a reused row opens the entry it is now showing.
        helper.getView(R.id.item_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiServiceDetailActivity.StartActivity(mContext, item);
            }
        });
    }
}
