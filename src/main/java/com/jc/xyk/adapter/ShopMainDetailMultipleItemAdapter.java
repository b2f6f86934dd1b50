/*
 * Lays out a shop's detail page as one list of mixed rows: claimable coupons, group coupons,
 * member cards, recommendations, other suggested shops, and three header rows with no bound data.
 * The view type picks the layout and also decides which bean class item.getContent() is cast to.
 * For coupons and member cards, a claim is only sent when MApplication reports a user. A
 * successful claim marks the bean as received and refreshes the whole adapter, so the row redraws
 * with the claimed label. Tapping the other rows opens a discount detail page, a web page or
 * another shop's detail page.
 */
package com.jc.xyk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.base.Api;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.activity.DiscountDetailActivity;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.ShopMainBean;
import com.jc.xyk.entity.ShopMainDetailBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.List;

public class ShopMainDetailMultipleItemAdapter extends BaseMultiItemQuickAdapter<ShopMainDetailBean, BaseViewHolder> {

    /**
     * Types 1 to 5 are data rows, and 100, 400 and 500 are header layouts; the numbers must match
     * those set on the ShopMainDetailBean items and the cases in convert.
     */
    public ShopMainDetailMultipleItemAdapter(Context context, List data) {
        super(data);
        addItemType(1, R.layout.shop_main_detail_discounts);
        addItemType(2, R.layout.shop_main_detail_coupon);
        addItemType(3, R.layout.shop_main_detail_member);
        addItemType(4, R.layout.shop_main_detail_spread);
        addItemType(5, R.layout.shop_list_item);
        addItemType(100, R.layout.shop_main_detail_discounts_title);
        addItemType(400, R.layout.shop_main_detail_spread_title);
        addItemType(500, R.layout.shop_main_detail_foryou_title);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(final BaseViewHolder helper, ShopMainDetailBean item) {
        // Each case casts getContent to the bean class for its type, so an item whose type and
        // content disagree will throw ClassCastException here.
        switch (helper.getItemViewType()) {
            case 1:
                final ShopMainBean.CouponBean discount_bean = (ShopMainBean.CouponBean) item.getContent();
                helper.setText(R.id.item_name, discount_bean.getCouponname());
                // An isreceived value of 1 means the coupon is already claimed. The label changes
                // to the claimed text and the claim listener a recycled row may hold is removed.
                if (discount_bean.getIsreceived() == 1) {
                    // The label, its color and its listener are set in both branches, because a
                    // recycled row may arrive with the other state.
                    helper.setText(R.id.item_get, "已领取");
                    helper.setTextColor(R.id.item_get, ContextCompat.getColor(mContext, R.color.gray_dark));
                    helper.getView(R.id.item_get).setOnClickListener(null);
                } else {
                    helper.setText(R.id.item_get, "领取");
                    helper.setTextColor(R.id.item_get, ContextCompat.getColor(mContext, R.color.green_light));
                    helper.getView(R.id.item_get).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no user, the tap does nothing: no request and no message.
                            if (MApplication.APP.userNotNull()) {
                                // The claim is a POST to the ReceiveCoupon endpoint with couponid
                                // as the only parameter; MyCallback splits the result into
                                // onSuccess and onFail.
                                OkGo.<String>post(Api.ReceiveCoupon()).params("couponid", discount_bean.getCouponid()).execute(new MyCallback(mContext) {
                                    @Override
                                    public void onSuccess(String response) {
                                        AlertDialog.showDialog(mContext, "领取成功");
                                        // The bean is changed in place, and notifyDataSetChanged
                                        // rebinds every row, so this row takes the received branch
                                        // and loses its listener.
                                        discount_bean.setIsreceived(1);
                                        ShopMainDetailMultipleItemAdapter.this.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFail(CodeBean fail) {
                                        // The failure message from the server's CodeBean is shown
                                        // unchanged in a dialog.
                                        AlertDialog.showDialog(mContext, fail.getMsg());
                                    }
                                });
                            }
                        }
                    });
                }
                // Only types 1, 2 and 3 set an icon; any other value leaves the icon view's
                // background as it was, which on a recycled row is the previous coupon's icon.
                switch (discount_bean.getType()) {
                    case 1:
                        helper.setBackgroundRes(R.id.icon, R.drawable.shop_detail_remission_icon);
                        break;
                    case 2:
                        helper.setBackgroundRes(R.id.icon, R.drawable.shop_detail_get_icon);
                        break;
                    case 3:
                        helper.setBackgroundRes(R.id.icon, R.drawable.shop_detail_discount_icon);
                        break;
                }
                break;
            case 2:
                final ShopMainBean.GroupcouponBean groupcouponBean = (ShopMainBean.GroupcouponBean) item.getContent();
                helper.setText(R.id.item_name, groupcouponBean.getGcname());
                helper.setText(R.id.item_details, groupcouponBean.getRule());
                helper.setText(R.id.item_money, groupcouponBean.getPrice());
                // The whole row opens DiscountDetailActivity with the group coupon id and the
                // ISCOUPON mode.
                helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiscountDetailActivity.StartActivity(mContext, groupcouponBean.getGcid(), DiscountDetailActivity.ISCOUPON);
                    }
                });
                break;
            case 3:
                final ShopMainBean.MembercardBean membercardBean = (ShopMainBean.MembercardBean) item.getContent();
                helper.setText(R.id.item_detail, membercardBean.getRule());
                GlideUtil.loadNormal(mContext, membercardBean.getCardimgurl(), (ImageView) helper.getView(R.id.item_img));
                // Same pattern as the coupon row: claimed cards show the claimed label with no
                // listener, and unclaimed ones post a claim.
                if (membercardBean.getIsreceived() == 1) {
                    helper.setText(R.id.item_get, "已领取");
                    helper.setTextColor(R.id.item_get, ContextCompat.getColor(mContext, R.color.gray_dark));
                    helper.getView(R.id.item_get).setOnClickListener(null);
                } else {
                    helper.setText(R.id.item_get, "领取");
                    helper.setTextColor(R.id.item_get, ContextCompat.getColor(mContext, R.color.green_light));
                    helper.getView(R.id.item_get).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MApplication.APP.userNotNull()) {
                                // Member cards post cardid to the ReceiveMemberCard endpoint; on
                                // success the card is marked received and the list is redrawn as
                                // above.
                                OkGo.<String>post(Api.ReceiveMemberCard()).params("cardid", membercardBean.getCardid()).execute(new MyCallback(mContext) {
                                    @Override
                                    public void onSuccess(String response) {
                                        AlertDialog.showDialog(mContext, "领取成功");
                                        membercardBean.setIsreceived(1);
                                        ShopMainDetailMultipleItemAdapter.this.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFail(CodeBean fail) {
                                        AlertDialog.showDialog(mContext, fail.getMsg());
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case 4:
                final ShopMainBean.RecommenddataBean recommenddataBean = (ShopMainBean.RecommenddataBean) item.getContent();
                helper.setText(R.id.item_name, recommenddataBean.getTitle());
                // Only the title text is clickable in a recommendation row, not the whole row.
                helper.getView(R.id.item_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.StartActivity(mContext, recommenddataBean.getDetailurl(), "详情");
                    }
                });
                break;
            case 5:
                // Binds like ShopAdapter, except that the address gets a prefix and a tap on the
                // row opens this seller's detail page.
                final ShopMainBean.FavordataBean favordataBean = (ShopMainBean.FavordataBean) item.getContent();
                helper.setText(R.id.item_name, favordataBean.getSellername());
                helper.setText(R.id.item_type, favordataBean.getCategory());
                helper.setText(R.id.item_address, "地址:" + favordataBean.getAddress());
                helper.setText(R.id.item_distance, favordataBean.getDistance());
                GlideUtil.loadNormal(mContext, favordataBean.getImgurl(), (ImageView) helper.getView(R.id.item_img));
                helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopMainDetailActivity.StartActivity(mContext, favordataBean.getSellerid());
                    }
                });
                // A zero isreduce makes the badge INVISIBLE, keeping its space, and a zero
                // isspecial makes the badge GONE.
                if (favordataBean.getIsreduce() == 0) {
                    helper.getView(R.id.item_reduce).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.item_reduce).setVisibility(View.VISIBLE);
                }
                if (favordataBean.getIsspecial() == 0) {
                    helper.getView(R.id.item_special).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.item_special).setVisibility(View.VISIBLE);
                }
                boolean notcoupon = false;
                boolean notgroup = false;
                boolean notmember = false;
                // Names are joined with commas between them and none after the last, so two
                // coupons X and Y give "X,Y". A null or empty list hides the line and sets its
                // flag.
                if (favordataBean.getCoupon() != null && favordataBean.getCoupon().size() > 0) {
                    String coupon_text = "";
                    for (int i = 0; i < favordataBean.getCoupon().size(); i++) {
                        if (favordataBean.getCoupon().size() == i + 1) {
                            coupon_text = coupon_text + favordataBean.getCoupon().get(i).getCouponname();
                            break;
                        } else {
                            coupon_text = coupon_text + favordataBean.getCoupon().get(i).getCouponname() + ",";
                        }
                    }
                    helper.setText(R.id.coupon_text, coupon_text);
                    helper.getView(R.id.ll_coupon).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_coupon).setVisibility(View.GONE);
                    notcoupon = true;
                }
                if (favordataBean.getGroupcoupon() != null && favordataBean.getGroupcoupon().size() > 0) {
                    String group_coupon_text = "";
                    for (int i = 0; i < favordataBean.getGroupcoupon().size(); i++) {
                        if (favordataBean.getGroupcoupon().size() == i + 1) {
                            // Group coupons and member cards are appended as list elements through
                            // string conversion, not through a name getter.
                            group_coupon_text = group_coupon_text + favordataBean.getGroupcoupon().get(i);
                            break;
                        } else {
                            group_coupon_text = group_coupon_text + favordataBean.getGroupcoupon().get(i) + ",";
                        }
                    }
                    helper.setText(R.id.group_coupon_text, group_coupon_text);
                    helper.getView(R.id.ll_group_coupon).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_group_coupon).setVisibility(View.GONE);
                    notgroup = true;
                }
                if (favordataBean.getMembercard() != null && favordataBean.getMembercard().size() > 0){
                    String member_text = "";
                    for (int i = 0; i < favordataBean.getMembercard().size(); i++) {
                        if (favordataBean.getMembercard().size() == i + 1) {
                            member_text = member_text + favordataBean.getMembercard().get(i);
                            break;
                        } else {
                            member_text = member_text + favordataBean.getMembercard().get(i) + ",";
                        }
                    }
                    helper.setText(R.id.member_text, member_text);
                    helper.getView(R.id.ll_member).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.ll_member).setVisibility(View.GONE);
                    notmember = true;
                }
                // The divider and the wrapping block are hidden only when all three lines are
                // empty, and shown otherwise.
                if (notcoupon && notgroup && notmember){
                    helper.getView(R.id.lint).setVisibility(View.GONE);
                    helper.getView(R.id.ll_root).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.lint).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_root).setVisibility(View.VISIBLE);
                }
                break;
            // Header rows take their content from the layout alone, so nothing is bound.
            case 100:
            case 400:
            case 500:
                break;
        }
    }
}
