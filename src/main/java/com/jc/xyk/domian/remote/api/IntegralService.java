/*
 * Retrofit interface with one form-encoded POST that sends a goodsid field and returns a
 * ProductBean wrapped in BaseResponse as an RxJava Observable.
 */
package com.jc.xyk.domian.remote.api;

import com.jc.model_common.base.BaseResponse;
import com.jc.xyk.entity.ProductBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IntegralService {
    @FormUrlEncoded
    @POST("pointmall/getpointgoodsdetail")
    Observable<BaseResponse<ProductBean>> getIntegralDetail(
            @Field("goodsid") String goodsid
            );
}
