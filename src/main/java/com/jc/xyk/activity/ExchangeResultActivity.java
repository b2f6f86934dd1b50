/*
 * Shows the success screen after a points exchange. StartActivity hands the remaining points over
 * through the static field point, not through the intent. Back and "go exchange" both just close
 * this screen. The record link opens IntegralIndentActivity on top.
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

public class ExchangeResultActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.go_exchange)
    TextView go_exchange;
    @BindView(R.id.to_transfer_record)
    TextView toTransferRecord;
    /**
     * point is static and is set by StartActivity before the screen starts.
     */
    static String point;

    public static void StartActivity(Context context, String point) {
        Intent intent = new Intent(context, ExchangeResultActivity.class);
        // It is assigned before startActivity so the value is already there when onCreate runs.
        ExchangeResultActivity.point = point;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("兑换成功");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toTransferRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record screen opens without closing this one, so Back returns here.
                Intent intent=new Intent(ExchangeResultActivity.this, IntegralIndentActivity.class);
                startActivity(intent);
            }
        });
        go_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ExchangeActivity finished itself after opening this screen, so closing here goes
                // back to the screen before it.
                finish();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exchange_result;
    }
}
