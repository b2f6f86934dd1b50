/*
 * Fills one shop row: name, category, address, distance and image, two badges, and up to three
 * lines listing coupons, group coupons and member cards. Each list is joined into a
 * comma-separated line and hidden when empty. When all three are hidden, the divider and the block
 * that holds them are hidden too.
 */
package com.jc.xyk.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.entity.ShopBean;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {


    public ShopAdapter(int layoutResId, @Nullable List<ShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        helper.setText(R.id.item_name, item.getSellername());
        helper.setText(R.id.item_type, item.getCategory());
        helper.setText(R.id.item_address, item.getAddress());
        helper.setText(R.id.item_distance, item.getDistance());
        GlideUtil.loadNormal(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.item_img));
        // A zero isreduce makes the reduce badge INVISIBLE, so it keeps its space, while a zero
        // isspecial makes the special badge GONE, so it takes none. Any other value shows the
        // badge.
        if (item.getIsreduce() == 0) {
            helper.getView(R.id.item_reduce).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.item_reduce).setVisibility(View.VISIBLE);
        }
        if (item.getIsspecial() == 0) {
            helper.getView(R.id.item_special).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_special).setVisibility(View.VISIBLE);
        }
        // Each flag is set only in the branch that hides its line, and the three are read together
        // at the end.
        boolean notcoupon = false;
        boolean notgroup = false;
        boolean notmember = false;
        // The join adds a comma after every name but the last, and the break ends the loop at the
        // last one; for coupons named A, B and C the line reads "A,B,C". A null or empty list
        // hides the coupon line.
        if (item.getCoupon() != null && item.getCoupon().size() > 0) {
            String coupon_text = "";
            for (int i = 0; i < item.getCoupon().size(); i++) {
                if (item.getCoupon().size() == i + 1) {
                    coupon_text = coupon_text + item.getCoupon().get(i).getCouponname();
                    break;
                } else {
                    coupon_text = coupon_text + item.getCoupon().get(i).getCouponname() + ",";
                }
            }
            helper.setText(R.id.coupon_text, coupon_text);
            helper.getView(R.id.ll_coupon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_coupon).setVisibility(View.GONE);
            notcoupon = true;
        }
        if (item.getGroupcoupon() != null && item.getGroupcoupon().size() > 0) {
            String group_coupon_text = "";
            for (int i = 0; i < item.getGroupcoupon().size(); i++) {
                if (item.getGroupcoupon().size() == i + 1) {
                    // Group coupon entries are appended directly through string conversion, not
                    // through a name getter as the coupons are; member cards below work the same
                    // way.
                    group_coupon_text = group_coupon_text + item.getGroupcoupon().get(i);
                    break;
                } else {
                    group_coupon_text = group_coupon_text + item.getGroupcoupon().get(i) + ",";
                }
            }
            helper.setText(R.id.group_coupon_text, group_coupon_text);
            helper.getView(R.id.ll_group_coupon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_group_coupon).setVisibility(View.GONE);
            notgroup = true;
        }
        if (item.getMembercard() != null && item.getMembercard().size() > 0){
            String member_text = "";
            for (int i = 0; i < item.getMembercard().size(); i++) {
                if (item.getMembercard().size() == i + 1) {
                    member_text = member_text + item.getMembercard().get(i);
                    break;
                } else {
                    member_text = member_text + item.getMembercard().get(i) + ",";
                }
            }
            helper.setText(R.id.member_text, member_text);
            helper.getView(R.id.ll_member).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_member).setVisibility(View.GONE);
            notmember = true;
        }
        // Visibility is set in both branches on every bind, so a recycled row never keeps the
        // divider or block state of an earlier shop.
        if (notcoupon && notgroup && notmember){
            helper.getView(R.id.lint).setVisibility(View.GONE);
            helper.getView(R.id.ll_root).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.lint).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_root).setVisibility(View.VISIBLE);
        }
    }


}
