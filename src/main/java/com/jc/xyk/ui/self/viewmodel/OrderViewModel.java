/*
 * Offers paged order-list loading, plus deletion and cancellation of single orders. Each returns
 * an observable made by passing an order repository request through ResponseUtil's filter. mType
 * starts as "1" and is public for callers; no method shown reads it.
 */
package com.jc.xyk.ui.self.viewmodel;

import com.jc.xyk.base.PageViewModel;
import com.jc.xyk.extraction.ResponseUtil;

import io.reactivex.Observable;

/**
 * 订单列表
 */
public class OrderViewModel extends PageViewModel {
    //状态
    public String mType = "1";

    /**
     * 获取订单列表
     * @param pageindex
     * @param orderState
     * @return
     */
    public Observable<String> getOrderDetals(int pageindex, String orderState){
        return ResponseUtil.getInstance().filter(getOrderRepository().getOrderPage(pageindex,orderState));
    }

    /**
     * 删除订单
     * @param orderid
     * @return
     */
    public Observable<String> deleteOrder(String orderid){
        return ResponseUtil.getInstance().filter(getOrderRepository().deleteOrder(orderid));
    }

    /**
     * 取消订单
     * @param orderid
     * @return
     */
    public Observable<String> refundMoney(String orderid){
        // Cancelling is carried out by the repository's refundMoney request.
        return ResponseUtil.getInstance().filter(getOrderRepository().refundMoney(orderid));
    }
}
