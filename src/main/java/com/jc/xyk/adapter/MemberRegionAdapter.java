/*
 * Binds member cards the same way as MemberManageAdapter and adds a claim button driven by the
 * bean's isreceived flag. For an unclaimed card, a tap posts the card id to the claim API when a
 * user is present. Success marks the bean as claimed and refreshes the list, so the same row is
 * redrawn in the claimed state.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.base.Api;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.MemberBean;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 会员专区的Adapter
 */
public class MemberRegionAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {


    public MemberRegionAdapter(int layoutResId, @Nullable List<MemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberBean item) {
        GlideUtil.loadNormal(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name, item.getCardname()).setText(R.id.item_discount, "专享" + item.getDiscount() + "折优惠");
        helper.setText(R.id.item_storenumber, "使用" + item.getStorenumber() + "家门店");
        // 0 means stackable; every other value shows the non-stackable text.
        if (item.getIsoverlay() == 0)
            helper.setText(R.id.item_overlay, "可与其他优惠叠加");
        else
            helper.setText(R.id.item_overlay, "不可与其他优惠叠加");

        //设置领取按钮的状态
        if (item.getIsreceived() == 0) {
            helper.setText(R.id.item_get, "立即领取");
            helper.setTextColor(R.id.item_get, ContextCompat.getColor(mContext, R.color.green_light));
            helper.setBackgroundRes(R.id.item_get, R.drawable.member_get_btn);
            helper.getView(R.id.item_get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no user, the tap does nothing: no request is sent and no message is
                    // shown.
                    if (MApplication.APP.userNotNull()) {
                        // cardid is the only parameter sent; onSuccess ignores the response text
                        // and acts only on the success that MyCallback reports.
                        OkGo.<String>post(Api.ReceiveMemberCard()).params("cardid", item.getCardid()).
                                execute(new MyCallback(mContext) {
                                    @Override
                                    public void onSuccess(String response) {
                                        AlertDialog.showDialog(mContext, "领取成功");
                                        // Setting the flag before notifyDataSetChanged makes the
                                        // rebind take the else branch, which shows 已领取 and drops
                                        // this listener; MemberRegionAdapter.this is needed
                                        // because plain this here is the callback.
                                        item.setIsreceived(1);
                                        MemberRegionAdapter.this.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFail(CodeBean fail) {
                                        // The failure message from the CodeBean is shown as is,
                                        // and the card stays unclaimed, so the button can be
                                        // tapped again.
                                        AlertDialog.showDialog(mContext, fail.getMsg());
                                    }
                                });

                    }

                }
            });
        } else {
            // The claim listener a recycled row may hold is removed in this branch.
            helper.setText(R.id.item_get, "已领取");
            helper.setTextColor(R.id.item_get, ContextCompat.getColor(mContext, R.color.gray_dark));
            helper.setBackgroundRes(R.id.item_get, R.drawable.stroke_gray_radius);
            helper.getView(R.id.item_get).setOnClickListener(null);
        }

    }
}
