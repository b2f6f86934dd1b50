/*
 * Retrofit interface with one form-encoded POST that fetches coupon data for a given page number
 * and type, returning BaseResponse<CouponBean> through an RxJava Observable.
 */
package com.jc.xyk.domian.remote.api;

import com.jc.model_common.base.BaseResponse;
import com.jc.xyk.entity.CouponBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SelfService {

    @FormUrlEncoded
    @POST("usercenter/getcoupondata")
    Observable<BaseResponse<CouponBean>> getConpons(
            @Field("page") int page,
            @Field("type") String type
    );
}
