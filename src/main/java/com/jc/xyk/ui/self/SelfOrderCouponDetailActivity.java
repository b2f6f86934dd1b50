/*
 * Shows the details of one coupon order. It reads an order id from the launching intent, fetches
 * the order through OrderDetailsViewModel and stores the parsed bean in the view model's
 * observable field, which the data-bound layout reads. A loading indicator stays up while the
 * request runs.
 */
package com.jc.xyk.ui.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jc.model_common.base.BaseBindingActivity;
import com.jc.xyk.R;
import com.jc.xyk.databinding.ActivityOrderDetailCouponBinding;
import com.jc.xyk.entity.SelfOrderCouponBean;
import com.jc.xyk.ui.self.viewmodel.OrderDetailsViewModel;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.util.ToastUtil;

public class SelfOrderCouponDetailActivity extends BaseBindingActivity<ActivityOrderDetailCouponBinding> {
    String mOrderId="";
    OrderDetailsViewModel mVM;

    /**
     * Both launchers put the id under the same "order_details_id" key that onCreate reads, so
     * changing one key without the other makes onCreate finish at once.
     */
    public static void newInstance(Context context, String orderId) {
        Intent intent = new Intent(context, SelfOrderCouponDetailActivity.class);
        intent.putExtra("order_details_id", orderId);
        context.startActivity(intent);
    }

    public static void StartActivity(Context context, String orderId) {
        Intent intent = new Intent(context, SelfOrderCouponDetailActivity.class);
        intent.putExtra("order_details_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_coupon);

        mOrderId = getIntent().getStringExtra("order_details_id");
        // A missing or empty id shows an error toast and closes the screen before initView runs,
        // so mVM is never created and obtainData is never called.
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil.onError("请重试");
            finish();
        } else {
            initView();
            obtainData();
        }
    }

    private void initView() {
        setCenterTitle("订单详情");
        mVM = new OrderDetailsViewModel();
        bindingView.setVm(mVM);
        bindingView.setPresenter(this);
    }

    public void obtainData(){
        LoadingUtil.getInstance(this).show();
        // The indicator shown above is dismissed only in the error and completion handlers. A
        // response that parses to null leaves the current bean unchanged.
        mVM.getOrderDetalsCoupon(mOrderId) .subscribe(o -> {
            SelfOrderCouponBean bean = JsonUtil.stringToObject(o,
                    SelfOrderCouponBean.class);
            if (bean!=null){
                mVM.mCouponBean.set(bean);
            }

        }, throwable -> {
            ToastUtil.onError(throwable);
            LoadingUtil.getInstance(this).dismiss();

        }, () -> {
            LoadingUtil.getInstance(this).dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
