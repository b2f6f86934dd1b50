/*
 * Shows the details of a group order and lets the user open a popup dialog that lists the order's
 * coupons. onCreate reads the order id from the intent, then initView builds the view model, two
 * list adapters and the dialog before obtainData requests the order. The parsed bean goes into the
 * view model's observable field for the data-bound layout. The dialog is built once in initView,
 * so onClick and showPupup depend on initView having run first.
 */
package com.jc.xyk.ui.self;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.jc.model_common.base.BaseBindingActivity;
import com.jc.xyk.R;
import com.jc.xyk.databinding.ActivityOrderDetailGroupBinding;
import com.jc.xyk.databinding.PopupOrderDetialCouponBinding;
import com.jc.xyk.entity.OrderDetailBean;
import com.jc.xyk.ui.self.adapter.OrderDetailsAdapter;
import com.jc.xyk.ui.self.adapter.OrderDetailsPopupAdapter;
import com.jc.xyk.ui.self.viewmodel.OrderDetailsViewModel;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.util.ToastUtil;

import java.util.ArrayList;

public class SelfOrderGroupDetailActivity extends BaseBindingActivity<ActivityOrderDetailGroupBinding> {
    OrderDetailsViewModel mVM;
    String mOrderId="";

    public static void newInstance(Context context, String orderId) {
        Intent intent = new Intent(context, SelfOrderGroupDetailActivity.class);
        intent.putExtra("order_details_id", orderId);
        context.startActivity(intent);
    }

    public static void StartActivity(Context context, String orderId) {
        Intent intent = new Intent(context, SelfOrderGroupDetailActivity.class);
        intent.putExtra("order_details_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_group);

        mOrderId = getIntent().getStringExtra("order_details_id");
        // Without an id the screen closes before initView, so mDialog and the adapters are never
        // created.
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil.onError("请重试");
            finish();
        } else {
            initView();
            obtainData();
        }
    }


    OrderDetailsAdapter mOrderDetailsAdapter;
    OrderDetailsPopupAdapter mOrderDetailsPopupAdapter;

    private void initView() {
        setCenterTitle("订单详情");
        mVM = new OrderDetailsViewModel();
        // The status list and the popup list each start with three ItemBean entries built from
        // "1", and obtainData does not touch either adapter afterwards.
        mOrderDetailsAdapter = new OrderDetailsAdapter(this,R.layout.item_order_detail_status,new ArrayList<OrderDetailBean.ItemBean>(){{
            add(  new OrderDetailBean.ItemBean("1"));
            add(  new OrderDetailBean.ItemBean("1"));
            add(  new OrderDetailBean.ItemBean("1"));
        }});

        mOrderDetailsPopupAdapter = new OrderDetailsPopupAdapter(this,R.layout.item_order_detail_coupon,new ArrayList<OrderDetailBean.ItemBean>(){{
            add(  new OrderDetailBean.ItemBean("1"));
            add(  new OrderDetailBean.ItemBean("1"));
            add(  new OrderDetailBean.ItemBean("1"));
        }});

        bindingView.setVm(mVM);
        bindingView.setPresenter(this);
        bindingView.rvOrderdetailCoupon.setLayoutManager(new LinearLayoutManager(this));
        bindingView.rvOrderdetailCoupon.setAdapter(mOrderDetailsAdapter);

        // The popup layout is inflated without a parent and bound with DataBindingUtil.bind so its
        // RecyclerView can be reached through the binding. That same view then becomes the
        // dialog's content.
        mBuilder = new AlertDialog.Builder(this);
        View q_view = View.inflate(this,R.layout.popup_order_detial_coupon,null);
        mPopupOrderDetialCouponBinding = DataBindingUtil.bind(q_view);
        mPopupOrderDetialCouponBinding.rvOrderDetailPopupCoupon.setLayoutManager(new LinearLayoutManager(this));
        mPopupOrderDetialCouponBinding.rvOrderDetailPopupCoupon.setAdapter(mOrderDetailsPopupAdapter);
        mBuilder.setView(q_view);
        // One dialog holds the popup view, so showing it again does not add the view a second time.
        mDialog = mBuilder.create();
    }

    public void obtainData(){
        LoadingUtil.getInstance(this).show();
        // The loading indicator is dismissed by the error or completion handler, never by the item
        // handler. A response that parses to null leaves mBean as it was.
        mVM.getOrderDetalsGroup(mOrderId) .subscribe(o -> {
            OrderDetailBean bean = JsonUtil.stringToObject(o,
                    OrderDetailBean.class);
            if (bean!=null){
                mVM.mBean.set(bean);
            }

        }, throwable -> {
            ToastUtil.onError(throwable);
            LoadingUtil.getInstance(this).dismiss();

        }, () -> {
            LoadingUtil.getInstance(this).dismiss();
        });
    }

    AlertDialog.Builder mBuilder;
    AlertDialog mDialog;
    PopupOrderDetialCouponBinding mPopupOrderDetialCouponBinding;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the "see" row opens the coupon dialog, and other clicks routed through the
            // presenter fall through the switch.
            case R.id.ll_order_detail_see:
                showPupup();
                break;
        }
    }

    public void showPupup(){
        mDialog.show();
    }
}
