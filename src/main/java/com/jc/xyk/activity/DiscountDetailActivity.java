/*
 * Shows one coupon or deal, picked by id, and lets the user buy it or dial the seller. onCreate
 * binds the views, wires the clicks, sets the title from Flag and then calls getCouponData. That
 * call posts the coupon id and the app's current longitude and latitude, parses the reply into
 * couponbean and fills the screen. The inherited NETWORK_SUCCESS flag records whether that load
 * succeeded, and the buy click checks it before reading couponbean. A sold-out reply turns buying
 * off by removing the buy listener.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.api.callback.NormalCallBack;
import com.jc.xyk.api.callback.OnResonseListener;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CouponTeamBuyDetailBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

public class DiscountDetailActivity extends BaseActivity {
    ImageView back;
    TextView title;
    ImageView item_img;
    TextView item_price;
    TextView item_name;
    TextView item_time;
    TextView item_rest;
    /**
     * Flag and CouponID are read in onCreate from the extras StartActivity puts in the intent, so
     * each open screen keeps its own coupon, also when the system restores it.
     */
    int Flag;
    String CouponID;
    TextView item_shop_name;
    TextView li_data;
    TextView item_address;
    TextView buy_btn;
    ImageView item_call;
    TextView selectMain;
    CouponTeamBuyDetailBean couponbean;
    //判断是五折还是团购
    public static final int ISACTIVITY = 1;
    public static final int ISCOUPON = 2;

    /**
     * flag should be ISACTIVITY or ISCOUPON. With any other value the title keeps its layout text
     * and the buy click does nothing, because neither switch has a default branch.
     */
    public static void StartActivity(Context context, String Couponid, int flag) {
        Intent intent = new Intent(context, DiscountDetailActivity.class);
        intent.putExtra("coupon_id", Couponid);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_discount_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CouponID = getIntent().getStringExtra("coupon_id");
        Flag = getIntent().getIntExtra("flag", 0);
        selectMain = findViewById(R.id.select_main);
        title = findViewById(R.id.title);
        buy_btn = findViewById(R.id.buy_btn);
        back = findViewById(R.id.back);
        item_img = findViewById(R.id.item_img);
        li_data = findViewById(R.id.li_data);
        item_price = findViewById(R.id.item_price);
        item_name = findViewById(R.id.item_name);
        item_time = findViewById(R.id.item_time);
        item_rest = findViewById(R.id.item_rest);
        item_shop_name = findViewById(R.id.item_shop_name);
        item_address = findViewById(R.id.item_address);
        item_call = findViewById(R.id.item_call);
        //点击查看商户详情
        selectMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMainActivity.StartActivity(DiscountDetailActivity.this, CouponID);
            }
        });
        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NETWORK_SUCCESS is set true only in the same success callback that assigns
                // couponbean, so couponbean is filled whenever this branch runs.
                if (NETWORK_SUCCESS) {
                    Intent intent=new Intent(DiscountDetailActivity.this, AffirmOrderActivity.class) ;
                    // The price, the id and the whole parsed bean go to the order screen, so that
                    // screen needs no second request.
                    intent.putExtra("money",couponbean.getPrice());
                    intent.putExtra("coupon_id",CouponID);
                    intent.putExtra("bean",couponbean);
                    // Both known flags take the same path through starActivityOnLogin. Other
                    // values fall through, and nothing opens.
                    switch (Flag) {
                        case ISACTIVITY:
                            MApplication.APP.starActivityOnLogin(intent);
                            break;
                        case ISCOUPON:
                            MApplication.APP.starActivityOnLogin(intent);
                            break;
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        item_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone comes with the detail, so a tap before it loads, or after a failed
                // load, does nothing.
                if (couponbean != null) {
                    call(couponbean.getPhone());
                }
            }
        });

        // Both title strings below match the two kinds of offer named by the constants above.
        switch (Flag) {
            case ISACTIVITY:
                title.setText("特惠详情");
                break;
            case ISCOUPON:
                title.setText("团购券详情");
                break;
        }
        getCouponData();
    }

    private void getCouponData() {
        // The loading dialog is dismissed first in both callbacks, so it closes whether the
        // request works or fails.
        LoadingUtil.getInstance(this).show();
        // The seller's location is sent with the coupon id, so the reply may depend on where the
        // user is.
        OkGo.post(Api.GetGroupCouponDetail()).params("couponid", CouponID)
                .params("longitude", MApplication.APP.getLongitude())
                .params("latitude", MApplication.APP.getLatitude())
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {
                        LoadingUtil.getInstance(DiscountDetailActivity.this).dismiss();
                        NETWORK_SUCCESS = true;
                        couponbean = JsonUtil.stringToObject(resopnseStr, CouponTeamBuyDetailBean.class);
                        GlideUtil.loadNormal(DiscountDetailActivity.this,couponbean.getImgurl(), item_img);
                        item_name.setText(couponbean.getCouponname());
                        item_time.setText("活动时间: " + couponbean.getStarttime() + "-" + couponbean.getEndtime());
                        item_price.setText(couponbean.getPrice()+"元/张");
                        // The text just set is read back so the span can be laid over the
                        // formatted price string.
                        SpannableString msp = new SpannableString(item_price.getText());
                        // Only the last two characters get a fixed 32px size. For example, a price
                        // of 25 gives "25元/张", which is 5 characters long, so the span runs from
                        // index 3 to 5 and covers "/张".
                        msp.setSpan(new AbsoluteSizeSpan(32), item_price.getText().length() - 2, item_price.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        item_price.setText(msp);
                        item_address.setText(couponbean.getAddress());
                        item_shop_name.setText(couponbean.getSellername());
                        // An islimit of 0 means there is no purchase limit, so rest is not read.
                        // In every other case rest must be a decimal integer string, since
                        // parseInt throws otherwise.
                        if (couponbean.getIslimit() == 0) {
                            item_rest.setText("购买无限制张");
                        } else {
                            if (Integer.parseInt(couponbean.getRest()) > 0) {
                                item_rest.setText("库存" + couponbean.getRest() + "张");
                            } else {
                                item_rest.setText("已售罄");
                                // Removing the listener is what actually blocks buying. The colour
                                // change only shows that the button is off.
                                buy_btn.setOnClickListener(null);
                                buy_btn.setBackgroundColor(ContextCompat.getColor(DiscountDetailActivity.this, R.color.no_buy_btn));
                            }
                        }
                        li_data.setText(couponbean.getNotice());
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LoadingUtil.getInstance(DiscountDetailActivity.this).dismiss();
                        // After a failed load, buy clicks are ignored, because the click handler
                        // checks this flag.
                        NETWORK_SUCCESS = false;
                        ToastUtil.onError(errorMsg);
                    }
                }));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The user still has to place the
     * call.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
