/*
 * Shows the payment-success screen with the paid amount and earned points taken from the launching
 * intent, and links on to the order list. newInstance packs both values as string extras. onCreate
 * then binds a fresh PaySuccessViewModel and fills its two text fields, and onClick routes the
 * order button.
 */
package com.jc.xyk.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jc.model_common.base.BaseBindingActivity;
import com.jc.xyk.R;
import com.jc.xyk.databinding.ActivityPaySuccessBinding;
import com.jc.xyk.ui.self.SelfOrderActivity;
import com.jc.xyk.ui.shop.viewmodel.PaySuccessViewModel;

public class PaySuccessActivity extends BaseBindingActivity<ActivityPaySuccessBinding> {

    PaySuccessViewModel mVM;
    String mMoney = "";
    String mIntegral = "";

    /**
     * The extra keys written here must match the ones initView reads; both values travel as plain
     * strings.
     */
    public static void newInstance(Context context,String money,String integral) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("pay_success_money", money);
        intent.putExtra("pay_success_integral", integral);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initView();
    }

    private void initView() {
        setCenterTitle("付款成功");
        mVM = new PaySuccessViewModel();
        bindingView.setVm(mVM);
        bindingView.setPresenter(this);

        // A missing extra reads as null, and Java concatenation then shows the text "null" in its
        // place.
        String money = getIntent().getStringExtra("pay_success_money");
        String integral = getIntent().getStringExtra("pay_success_integral");

        // E.g. money "12.5" and integral "3" give "12.5元 " and " , 获得3积分。", which the layout
        // presumably shows side by side.
        mVM.mMoney.set(money + "元 ");
        mVM.mIntegral.set(" , 获得" + integral + "积分。");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the order button is handled; clicks on any other id fall through and do
            // nothing.
            case R.id.btn_paysuccess_order:
                SelfOrderActivity.newInstance(this);
                break;
        }
    }
}
