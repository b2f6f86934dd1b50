/*
 * Shows one order's details. StartActivity passes the order id as an Intent extra, and onCreate
 * copies it into the static orderId and binds the views. It then calls getDetail, which posts the
 * id, parses the reply into an OrderDetailBean and writes its fields into the views. A failed
 * request shows a toast and leaves the views as the layout set them.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jc.xyk.R;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.OrderDetailBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Passed as an Intent extra; onCreate copies it here from its own Intent before requesting
     * the detail.
     */
    static String orderId;
    ImageView back;
    TextView title;
    TextView item_name;
    ImageView item_img;
    TextView item_time;
    TextView item_valid;
    TextView item_money;
    TextView item_code;
    TextView item_orderno;
    TextView item_order_time;
    TextView item_phone;
    TextView item_num;
    TextView item_account;
    TextView item_type;
    TextView item_status;

    public static void StartActivity(Context context,String id){
        Intent intent = new Intent(context,OrderDetailActivity.class);
        // Put in the Intent before startActivity, so onCreate finds the id there, also when the
        // system recreates the screen.
        intent.putExtra("orderid",id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getDetail, which reads the static field rather than the Intent.
        orderId = getIntent().getStringExtra("orderid");
        title = (TextView)findViewById(R.id.title);
        item_name = (TextView)findViewById(R.id.item_name);
        item_img = (ImageView)findViewById(R.id.item_img);
        item_time = (TextView)findViewById(R.id.item_time);
        item_money = (TextView)findViewById(R.id.item_money);
        item_valid = (TextView)findViewById(R.id.item_valid);
        item_code = (TextView)findViewById(R.id.item_code);
        item_orderno = (TextView)findViewById(R.id.item_orderno);
        item_order_time = (TextView)findViewById(R.id.item_order_time);
        item_phone =(TextView)findViewById(R.id.item_phone);
        item_num = (TextView)findViewById(R.id.item_num);
        item_account = (TextView)findViewById(R.id.item_account);
        item_type = (TextView)findViewById(R.id.item_type);
        item_status = (TextView)findViewById(R.id.item_status);
        back = (ImageView)findViewById(R.id.back);
        title.setText("订单详情");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Called last, after every view it fills has been bound.
        getDetail();
    }

    private void getDetail() {
        OkGo.<String>post(Api.GetOrderDetail())
                .params("orderid",orderId)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String result) {
                        OrderDetailBean bean = JsonUtil.stringToObject(result,OrderDetailBean.class);
                        item_name.setText(bean.getCouponname());
                        Glide.with(OrderDetailActivity.this).load(bean.getImgurl()).into(item_img);
                        // Both rows show the same valid value, only with different labels.
                        item_time.setText("有效期至：" + bean.getValid());
                        item_valid.setText("有效期：" + bean.getValid());
                        // Prices are shown as received with the yuan sign in front; no formatting
                        // or rounding happens here.
                        item_money.setText("¥" + bean.getPrice());
                        item_code.setText(bean.getCouponcode());
                        item_orderno.setText(bean.getOrderno());
                        item_order_time.setText(bean.getTime());
                        item_phone.setText(bean.getPhone());
                        item_num.setText(bean.getNumber());
                        item_account.setText("¥" + bean.getTotalprice());
                        // Only codes 1 and 2 are mapped; any other pay type leaves item_type with
                        // its layout text.
                        switch(bean.getPaytype()){
                            case 1:
                                item_type.setText("支付宝");
                                break;
                            case 2:
                                item_type.setText("微信支付");
                                break;
                        }
                        // Status codes 1 to 4 map to used, unused, refunded and expired. Any other
                        // value leaves item_status unchanged.
                        switch(bean.getStatus()){
                            case 1:
                                item_status.setText("已使用");
                                break;
                            case 2:
                                item_status.setText("未使用");
                                break;
                            case 3:
                                item_status.setText("退款");
                                break;
                            case 4:
                                item_status.setText("已过期");
                                break;
                        }
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
    }
}
