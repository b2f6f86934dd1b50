/*
 * Retrofit interface with two parameterless POST calls, for the home banner and the home
 * recommendations, each giving a BaseResponse of ProductBean through an RxJava Observable.
 */
package com.jc.xyk.domian.remote.api;

import com.jc.model_common.base.BaseResponse;
import com.jc.xyk.entity.ProductBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface LifeService {

    @POST("home/getbanner")
    Observable<BaseResponse<ProductBean>> getLifeBanner(
    );

    @POST("home/getrecommend")
    Observable<BaseResponse<ProductBean>> getLifeRecommend(
    );
}
