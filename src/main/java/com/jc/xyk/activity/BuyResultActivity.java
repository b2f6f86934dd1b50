/*
 * Shows the outcome of a payment, with the amount spent and the points earned, and offers links to
 * the points bill and the order list. StartActivity stores both values in static fields just
 * before launching. onCreate reads them when it builds the summary line, so they have to be set
 * through StartActivity first.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.xyk.R;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.ui.self.SelfOrderActivity;

public class BuyResultActivity extends BaseActivity {

    /**
     * Static, so they are shared by every instance, and onCreate shows whatever the most recent
     * StartActivity call stored.
     */
    static String point;//积分
    static String money;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.to_transfer_record)
    TextView toTransferRecord;
    @BindView(R.id.go_exchange)
    TextView go_exchange;

    public static void StartActivity(Context context, String point, String money) {
        Intent intent = new Intent(context, BuyResultActivity.class);
        BuyResultActivity.point = point;
        BuyResultActivity.money = money;
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_buy_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The annotated views are used right after super.onCreate, so their binding has to be
        // complete once it returns.
        title.setText("付款成功");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyResultActivity.this.finish();
            }
        });
        // Both values are concatenated as given; with money "100" and point "50" the line reads
        // 该笔消费共计100元，获得50积分.
        detail.setText("该笔消费共计" + money + "元，获得" + point + "积分");

        toTransferRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyResultActivity.this, IntegralBillActivity.class);
                BuyResultActivity.this.startActivity(intent);
            }
        });

        go_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyResultActivity.this, SelfOrderActivity.class);
                BuyResultActivity.this.startActivity(intent);
            }
        });

    }

}
