/*
 * Retrofit interface for seller endpoints, each a form-encoded POST returning an RxJava Observable
 * of BaseResponse wrapping a list. Every call sends the nodiscount, sellerid and totalamount
 * fields as strings, and the later calls add voucher, coupon, card and payment fields on top of
 * them.
 */
package com.jc.xyk.domian.remote.api;

import com.jc.model_common.base.BaseResponse;
import com.jc.xyk.entity.TicketGroupBean;
import com.jc.xyk.entity.TicketItemBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopsService {

    /**
     * The only call whose list holds TicketItemBean; the other four use TicketGroupBean.
     */
    @FormUrlEncoded
    @POST("seller/getcoupon")
    Observable<BaseResponse<List<TicketItemBean>>> getDiscountList(
            @Field("nodiscount") String nodiscount,
            @Field("sellerid") String sellerid,
            @Field("totalamount") String totalamount
    );

    @FormUrlEncoded
    @POST("seller/getgroupvoucher")
    Observable<BaseResponse<List<TicketGroupBean>>> getGroupList(
            @Field("nodiscount") String nodiscount,
            @Field("sellerid") String sellerid,
            @Field("totalamount") String totalamount
    );

    /**
     * Same three fields as getGroupList plus a groupvouchers string.
     */
    @FormUrlEncoded
    @POST("seller/selectgroupvoucher")
    Observable<BaseResponse<List<TicketGroupBean>>> groupVoucher(
            @Field("groupvouchers") String groupvouchers,
            @Field("nodiscount") String nodiscount,
            @Field("sellerid") String sellerid,
            @Field("totalamount") String totalamount
    );

    /**
     * Adds cardid, couponid and groupvouchers to the shared fields.
     */
    @FormUrlEncoded
    @POST("seller/calamount")
    Observable<BaseResponse<List<TicketGroupBean>>> calaMount(
            @Field("cardid") String cardid,
            @Field("couponid") String couponid,
            @Field("groupvouchers") String groupvouchers,
            @Field("nodiscount") String nodiscount,
            @Field("sellerid") String sellerid,
            @Field("totalamount") String totalamount
    );

    /**
     * Sends couponcode and groupcode rather than ids, plus money, paytype and remark, with
     * sellerid as the last parameter.
     */
    @FormUrlEncoded
    @POST("seller/paybill")
    Observable<BaseResponse<List<TicketGroupBean>>> payBill(
            @Field("cardid") String cardid,
            @Field("couponcode") String couponcode,
            @Field("groupcode") String groupcode,
            @Field("money") String money,
            @Field("nodiscount") String nodiscount,
            @Field("paytype") String paytype,
            @Field("remark") String remark,
            @Field("totalamount") String totalamount,
            @Field("sellerid") String sellerid
    );
}
