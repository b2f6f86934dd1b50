/*
 * Retrofit interface for order endpoints under usercenter; every call is a form-encoded POST
 * returning BaseResponse<OrderDetailBean> as an Observable, which with Retrofit's RxJava adapter
 * sends the request only once subscribed. Four calls take a single orderid field, for coupon or
 * group detail, deletion and refund.
 */
package com.jc.xyk.domian.remote.api;

import com.jc.model_common.base.BaseResponse;
import com.jc.xyk.entity.OrderDetailBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {
    @FormUrlEncoded
    @POST("usercenter/getpayorderdetail")
    Observable<BaseResponse<OrderDetailBean>> getOrderDetailsCoupon(
            @Field("orderid") String orderid
    );

    @FormUrlEncoded
    @POST("usercenter/getgrouporderdetail")
    Observable<BaseResponse<OrderDetailBean>> getOrderDetailsGroup(
            @Field("orderid") String orderid
    );

    @FormUrlEncoded
    @POST("usercenter/deleteorder")
    Observable<BaseResponse<OrderDetailBean>> deleteOrder(
            @Field("orderid") String orderid
    );

    @FormUrlEncoded
    @POST("usercenter/refunded")
    Observable<BaseResponse<OrderDetailBean>> refundMoney(
            @Field("orderid") String orderid
    );

    /**
     * Paged order list: the int page is sent as a decimal form field alongside the type string.
     */
    @FormUrlEncoded
    @POST("usercenter/getmyordermodify")
    Observable<BaseResponse<OrderDetailBean>> getOrderPage(
            @Field("page") int page,
            @Field("type") String type
    );
}
