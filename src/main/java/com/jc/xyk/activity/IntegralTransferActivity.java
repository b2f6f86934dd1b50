/*
 * Transfers points to another user identified by phone number. On create it fetches the current
 * balance, which it shows and also uses as the amount hint. The confirm button posts the phone
 * number and amount as typed. On success it opens TransferResultActivity with the remaining
 * balance taken from the response.
 */
package com.jc.xyk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.MyPointBean;
import com.jc.xyk.entity.TransferResultBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

/**
 * 积分转账
 */
public class IntegralTransferActivity extends BaseActivity {

    TextView title;
    ImageView back;
    EditText phoneEdit;
    EditText pointEdit;
    TextView okBtn;
    /**
     * Shows the balance returned by getPointData; it keeps its layout text until that response
     * arrives.
     */
    TextView my_point;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_intergral_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        pointEdit = (EditText) findViewById(R.id.point_edit);
        okBtn = (TextView) findViewById(R.id.ok_btn);
        my_point = (TextView) findViewById(R.id.my_point);
        title.setText("积分转账");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are read from the fields at tap time, so an empty field is sent as
                // an empty string.
                OkGo.<String>post(Api.PointTransfer())
                        .params("phone", phoneEdit.getText().toString())
                        .params("point", pointEdit.getText().toString())
                        .execute(new MyCallback(IntegralTransferActivity.this) {
                            @Override
                            public void onSuccess(String data) {
                                TransferResultBean bean = JsonUtil.stringToObject(data, TransferResultBean.class);
                                // Only the remaining balance from the parsed result is passed on
                                // to the result screen.
                                TransferResultActivity.StartActivity( IntegralTransferActivity.this,bean.getRestpoint());
                            }

                            @Override
                            public void onFail(CodeBean fail) {
                                showShortToast(fail.getMsg());
                            }

                        });
            }
        });
        // Runs after both click listeners are set, so the button already works before the balance
        // has loaded.
        getPointData();
    }


    /**
     * 获取积分信息
     */
    private void getPointData() {
        OkGo.<String>post(Api.GetMyPointData())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String data) {
                        MyPointBean myPointBean = JsonUtil.stringToObject(data, MyPointBean.class);
                        my_point.setText(String.valueOf(myPointBean.getPoint()));
                        // The hint offers the full balance as the transferable amount; a balance
                        // of 120 gives the hint text followed by 120.
                        pointEdit.setHint("您本次可转移出"+myPointBean.getPoint());
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }
}
