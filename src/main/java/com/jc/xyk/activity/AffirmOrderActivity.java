/*
 * Confirms a group-buy coupon order: it shows the coupon's name, price and validity, lets the user
 * change the ticket count with plus and minus buttons, and submits the purchase. The unit price
 * arrives as a string extra and is parsed once in initView, so initIntent must run first. The buy
 * button opens a payment-choice dialog, and choosing a method posts the order. For WeChat (type
 * 2), the returned payment response is handed to WXPayUtils. The WeChat result arrives later as a
 * WxPayEvent on the EventBus, which is why the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.model_common.util.JsonUtil;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.CouponTeamBuyDetailBean;
import com.jc.xyk.entity.WXPayEntity;
import com.jc.xyk.helper.event.WxPayEvent;
import com.jc.xyk.pay.WXPayUtils;
import com.jc.xyk.ui.shop.PaySuccessActivity;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffirmOrderActivity extends BaseActivity {


    TextView title;
    ImageView back;
    ImageView subtract;
    ImageView add;
    TextView name;
    TextView time;
    TextView phone;
    TextView number;
    TextView acount;
    TextView buy_btn;
    TextView price;


    AlertDialog.Builder builder;
    AlertDialog mDialog;

    /**
     * Ticket count kept as a double and changed only by the plus and minus handlers; the order
     * request reads the count from the number view instead.
     */
    double  num;   //票数
    /**
     * Unit price parsed from the money extra; multiplied by num to get the total shown in acount.
     */
    double acountmoney;  //单价

    static  String money;
    WXPayEntity mWXPayEntity;
    /**
     * Filled from the Intent in initIntent and sent as couponid in the order request.
     */
    static String couponID;
    static CouponTeamBuyDetailBean couponbean;


    //money 金额
    public static void StartActivity(Context context, String money, CouponTeamBuyDetailBean bean, String coupon_id) {
        Intent intent = new Intent(context, AffirmOrderActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("coupon_id", coupon_id);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must come before initView, because initView parses money and reads
        // couponbean.
        initIntent();
        EventBus.getDefault().register(this);
        initView();

    }

    private void initView() {
        mWXPayEntity = new WXPayEntity();
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        subtract = (ImageView) findViewById(R.id.subtract);
        add = (ImageView) findViewById(R.id.add);
        name = (TextView) findViewById(R.id.shop_name);
        time = (TextView) findViewById(R.id.time);
        phone = (TextView) findViewById(R.id.phone);
        number = (TextView) findViewById(R.id.number);
        acount = (TextView) findViewById(R.id.acount);
        buy_btn = (TextView) findViewById(R.id.buy_btn);
        price = (TextView) findViewById(R.id.money);
        title.setText("确认订单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        phone.setText(MApplication.user.getPhone());
        // Double.valueOf throws NumberFormatException if the money extra is not numeric, and
        // NullPointerException if the extra is absent.
        acountmoney = Double.valueOf(money);
        // At first the total shows the raw unit price, without the 元 suffix that the button
        // handlers add.
        acount.setText(money);
        name.setText(couponbean.getCouponname());
        price.setText(couponbean.getPrice()+"元");
        time.setText("有效期："+couponbean.getStarttime()+"-"+couponbean.getEndtime());

        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Decrements only while the result stays at or above zero, so the count
                        // can reach 0 but never go negative; e.g. at 1 a tap gives 0 and a total
                        // of acountmoney * 0.
                        if (Integer.parseInt(number.getText().toString()) - 1 >= 0) {
                            num = Double.valueOf(number.getText().toString()) - 1;
                            number.setText(String.valueOf((int) num));
                            // The total is computed as a double and concatenated; e.g. a unit
                            // price of 12.5 and a count of 2 display as 25.0元.
                            acount.setText(acountmoney * num + "元");
                        }

                }

        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The count has no upper bound; each tap adds one and recomputes the total.
                    num = Double.valueOf(number.getText().toString()) + 1;
                    number.setText(String.valueOf((int) num));
                    acount.setText(acountmoney * num + "元");
                }

        });
        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyClick();
            }
        });


    }

    /**
     * Copies the three extras into static fields; couponbean comes back through
     * getSerializableExtra, matching how StartActivity stored it.
     */
    private void initIntent() {
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        couponID = intent.getStringExtra("coupon_id");
        couponbean = (CouponTeamBuyDetailBean) intent.getSerializableExtra("bean");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_affirm_order;
    }


    /**
     * type 1 or 2 is the payment method picked in buyClick's dialog. The dialog is closed and the
     * loading indicator shown before the request. The indicator is hidden again on failure, on an
     * unusable WeChat response, or later in payEvent.
     */
    public void buy(final int type) {
        // mDialog already exists here, because buy is only called from handlers inside the dialog
        // that buyClick built.
        mDialog.dismiss();
        LoadingUtil.getInstance(this).show();
        OkGo.<String>post(Api.BuyGroupCoupon())
                .params("couponid", couponID)
                .params("shopid", "661")
                .params("number", number.getText().toString())
                .params("paytype", type)
                .params("phone", MApplication.user.getPhone())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        // The parsed entity is kept in a field because payEvent later reads its
                        // order price and points from it.
                        mWXPayEntity = JsonUtil.analysisJson(response, WXPayEntity.class);
                        switch (type) {
                            case 1:
                                break;
                            case 2:

                                if (mWXPayEntity != null) {
                                    // The payment details are a JSON string nested inside the
                                    // response, so they are parsed a second time into Respone.
                                    WXPayEntity.Respone tempResponse = JsonUtil.analysisJson(mWXPayEntity.getPayresponse(), WXPayEntity.Respone.class);
                                    if (tempResponse != null) {
                                        wxPay(tempResponse);
                                    } else {
                                        ToastUtil.onError("支付失败");
                                        LoadingUtil.getInstance(AffirmOrderActivity.this).dismiss();
                                    }
                                } else {
                                    ToastUtil.onError("支付失败");
                                    LoadingUtil.getInstance(AffirmOrderActivity.this).dismiss();
                                }
                                break;

                        }
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        mDialog.dismiss();
                        ToastUtil.onError(fail.getMsg());
                        LoadingUtil.getInstance(AffirmOrderActivity.this).dismiss();
                    }

                });
    }

    /**
     * Each tap builds a fresh dialog and overwrites mDialog, which the close handler and buy both
     * dismiss.
     */
    public void buyClick() {
        builder = new AlertDialog.Builder(this, R.style.Transparent);
        View v = LayoutInflater.from(this).inflate(R.layout.buy_choose, null);
        ImageView close = (ImageView) v.findViewById(R.id.close);
        LinearLayout alipay = (LinearLayout) v.findViewById(R.id.ll_alipay);
        LinearLayout wechatpay = (LinearLayout) v.findViewById(R.id.ll_wechatpay);

        mDialog = builder.setView(v).create();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy(1);
            }
        });

        wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy(2);
            }
        });

        mDialog.show();
    }


    /**
     * 微信支付
     */
    private void wxPay(WXPayEntity.Respone respone) {

        // Copies each field of the server's prepay response into the builder and launches the
        // WeChat payment, passing through the sign supplied by the server.
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        builder.setAppId(respone.getAppid())
                .setPartnerId(respone.getPartnerid())
                .setPrepayId(respone.getPrepayid())
                .setPackageValue(respone.getPackageX())
                .setNonceStr(respone.getNoncestr())
                .setTimeStamp(respone.getTimestamp())
                .setSign(respone.getSign())
                .build().toWXPayNotSign(this, "YOUR_WECHAT_APP_ID");

    }

    /**
     * Delivered on the main thread after the WeChat payment finishes. Type 0 is treated as
     * success: it opens PaySuccessActivity with the order price and points from the stored entity,
     * then closes this screen. Any other type only hides the loading indicator, and the user stays
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(WxPayEvent wxPayEvent) {
        LoadingUtil.getInstance(AffirmOrderActivity.this).dismiss();
        if (wxPayEvent.getType() == 0) {
            PaySuccessActivity.newInstance(this,mWXPayEntity.getOrderprice()+"",mWXPayEntity.getPoint()+"");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
