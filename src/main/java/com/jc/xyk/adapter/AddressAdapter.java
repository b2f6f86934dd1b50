/*
 * Binds each saved address to a row showing name, phone and detail address, and wires two actions
 * per row. Delete posts the address id to the delete endpoint and, only after the server reports
 * success, removes that bean from the adapter's list and redraws. Edit opens the edit screen with
 * the bean. A failure only shows the server's message, so the list stays unchanged.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.activity.AddressEditActivity;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.entity.AddressBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AddressAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBean item) {
        // Listeners are set again on every bind, so a recycled row's buttons act on the address it
        // shows now.
        helper.getView(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.<String>post(Api.DeleteAddress())
                        .params("addressid", item.getAddressid())
                        .execute(new MyCallback(mContext) {
                            @Override
                            public void onSuccess(String response) {
                                AlertDialog.showDialog(mContext, "删除地址成功");
                                // Removes the captured bean itself rather than a position, then
                                // notifyDataSetChanged redraws every row.
                                getData().remove(item);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(CodeBean fail) {
                                AlertDialog.showDialog(mContext, fail.getMsg());
                            }
                        });
            }
        });
        helper.getView(R.id.item_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressEditActivity.StartActivity(mContext, item);
            }
        });
        helper.setText(R.id.item_name, item.getName());
        helper.setText(R.id.item_phone, item.getPhone());
        helper.setText(R.id.item_detail, item.getDetailaddress());
    }
}
