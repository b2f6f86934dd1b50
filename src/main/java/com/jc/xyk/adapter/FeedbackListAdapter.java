/*
 * Shows a plain list of strings, one per row in item_name.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;

import java.util.List;

public class FeedbackListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public FeedbackListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_name,item);
        // Each bound string is also written to the log at error level under tag TAG, once per
        // bind.
        Log.e("TAG", item);
    }
}
