/*
 * Holds observable fields for a gift-pack order detail, a coupon order detail and a status string,
 * and exposes two detail queries. Each query wraps an order repository call in ResponseUtil's
 * filter and returns the observable. The fields are public and filled by callers; the queries
 * shown never write to them.
 */
package com.jc.xyk.ui.self.viewmodel;

import android.databinding.ObservableField;

import com.jc.xyk.base.BaseViewModel;
import com.jc.xyk.entity.OrderDetailBean;
import com.jc.xyk.entity.SelfOrderCouponBean;
import com.jc.xyk.extraction.ResponseUtil;

import io.reactivex.Observable;

/**
 * 订单详情
 */
public class OrderDetailsViewModel extends BaseViewModel {

    //订单详情
    public ObservableField<OrderDetailBean> mBean = new ObservableField<>();
    //优惠券订单详情
    public ObservableField<SelfOrderCouponBean> mCouponBean = new ObservableField<>();
    //状态
    public ObservableField<String> mStatus = new ObservableField<>();
    /**
     * 获取礼包详情
     * @param orderid
     * @return
     */
    public Observable<String> getOrderDetalsGroup(String orderid){
        return ResponseUtil.getInstance().filter(getOrderRepository().getOrderDetailsGroup(orderid));
    }


    /**
     * 获取优惠券详情
     * @param orderid
     * @return
     */
    public Observable<String> getOrderDetalsCoupon(String orderid){
        return ResponseUtil.getInstance().filter(getOrderRepository().getOrderDetailsCoupon(orderid));
    }
}
