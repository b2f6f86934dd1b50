/*
 * Shows the result of a points transfer: a success title, the remaining points balance and a link
 * to IntegralBillActivity. StartActivity stores the balance in the static field point before
 * launching, and onCreate reads it from there.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.xyk.R;
import com.jc.xyk.base.BaseActivity;

public class TransferResultActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields; onCreate uses them right after super.onCreate, so they must
     * be bound by then.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.balance)
    TextView balance;
    /**
     * Static and not placed in the Intent, so onCreate shows whatever value the latest
     * StartActivity call set.
     */
    static String point;
    @BindView(R.id.to_transfer_record)
    TextView toTransferRecord;
    public static void StartActivity(Context context, String point1) {
        Intent intent = new Intent(context, TransferResultActivity.class);
        point = point1;
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_transfer_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("转账成功");
        // Html.fromHtml turns the markup into styled text, so the balance and its unit show in red
        // after the label; e.g. point "120" shows as 120积分 in red.
        balance.setText(Html.fromHtml("您目前的账号积分余额<font color='red' size='20'>"+point+"积分</font>"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toTransferRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferResultActivity.this,IntegralBillActivity.class);
                startActivity(intent);
            }
        });
    }
}
