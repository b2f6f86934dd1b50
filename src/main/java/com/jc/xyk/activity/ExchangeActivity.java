/*
 * Lets the user choose how many units of a gift to redeem with points, and submits the exchange.
 * The product comes from the intent, and its point cost is parsed into acountmoney. The plus and
 * minus buttons change num and show the total cost, while getPointData shows the user's balance.
 * The exchange posts count, goods id and total points. On success it opens the result screen with
 * the remaining points and closes itself.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.model_common.base.Api;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.MyPointBean;
import com.jc.xyk.entity.ProductBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends BaseActivity {
    /**
     * back and title are used right after super.onCreate and never looked up here, so that call
     * has to bind them.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    /**
     * The product is held in a static field, so it is whichever bean the most recent instance read
     * in initIntent.
     */
    static ProductBean bean;
    TextView item_price, number;
    ImageView subtract, add, item_img;
    TextView item_time, item_name, item_point, item_rest, exchange_btn;
    /**
     * num is the chosen quantity. It starts at 1 and the minus button never takes it below 1.
     */
    int num = 1;
    /**
     * acountmoney is the cost of one unit in points, parsed from the product's point string.
     */
    int acountmoney;

    public static void StartActivity(Context context, ProductBean bean) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any bean access below, since bean is filled only here.
        initIntent();
        title.setText("礼品兑换");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        item_price = findViewById(R.id.item_price);
        subtract = findViewById(R.id.subtract);
        number = findViewById(R.id.number);
        add = findViewById(R.id.add);
        item_img = findViewById(R.id.item_img);
        item_time = findViewById(R.id.item_time);
        item_name = findViewById(R.id.item_name);
        item_point = findViewById(R.id.item_point);
        item_rest = findViewById(R.id.item_rest);
        exchange_btn = findViewById(R.id.exchange_btn);
        item_name.setText(bean.getGoodsname());

        GlideUtil.loadNormal(this, bean.getImgurl(), item_img);
        // The product's point value must be an integer string, or parseInt throws here.
        acountmoney = Integer.parseInt(bean.getPoint());
        item_price.setText(bean.getPoint() + "积分");
        item_time.setText("有效期至：" + bean.getValid());
        item_rest.setText("剩余" + bean.getRestcount() + "张");
        //数量减一
        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read from the TextView, not from num. At 1 nothing changes.
                // At "3" with a unit cost of 500, the count becomes 2 and the price shows
                // "1000积分".
                if (Integer.parseInt(number.getText().toString()) - 1 < 1) {
                    num = 1;
                } else {
                    num = Integer.parseInt(number.getText().toString()) - 1;
                    number.setText(String.valueOf(num));
                    item_price.setText(acountmoney * num + "积分");
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button has no upper limit here. The total is recomputed as unit cost
                // times count.
                num = Integer.parseInt(number.getText().toString()) + 1;
                number.setText(String.valueOf(num));
                item_price.setText(acountmoney * num + "积分");
            }
        });
        getPointData();
        exchange_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.post(Api.ExchangePoint()).params("count", num)
                        .params("goodsid", bean.getGoodsid())
                        .params("point", acountmoney * num)
                        .execute(new MyCallback(ExchangeActivity.this) {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject obj=new JSONObject(response);
                                    // optString returns an empty string when "restpoint" is
                                    // missing, so the result screen still opens.
                                    String rest=obj.optString("restpoint");
                                    ExchangeResultActivity.StartActivity(ExchangeActivity.this,rest);
                                    // Finishing here means Back from the result screen skips this
                                    // one.
                                    finish();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(CodeBean fail) {
                                AlertDialog.showDialog(ExchangeActivity.this, fail.getMsg());
                            }
                        });

            }
        });
    }

    private void initIntent() {
        bean = (ProductBean) getIntent().getSerializableExtra("bean");
    }

    private void getPointData() {
        OkGo.post(Api.GetMyPointData()).execute(new MyCallback(this) {
            @Override
            public void onSuccess(String response) {
                MyPointBean myPointBean = JsonUtil.stringToObject(response, MyPointBean.class);
                // This shows the user's current point balance. It is separate from the cost shown
                // in item_price.
                item_point.setText(myPointBean.getPoint() + "积分");
            }

            @Override
            public void onFail(CodeBean fail) {
                ToastUtil.onError(fail.getMsg());
            }
        });
    }
}
