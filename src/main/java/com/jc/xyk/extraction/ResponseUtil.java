/*
 * Turns a stream of BaseResponse envelopes into a stream of their payloads. The request is
 * subscribed on the RxJava io scheduler and failed subscriptions are retried through
 * ApiConfig.RetryWithDelay. The response code then decides between emitting data and signalling an
 * error, and results are delivered on the Android main thread. Both methods share this pipeline
 * and differ only in what they emit for code 0 and the exception used for code -999.
 */
package com.jc.xyk.extraction;

import com.mitatro.commonlibrary.api.ApiConfig;
import com.jc.model_common.base.BaseResponse;
import com.jc.xyk.helper.exception.LoginTimeOutException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ResponseUtil<T> {



    /**
     * Returns a new raw-typed instance on every call, so no instance is shared and callers get an
     * unchecked conversion to their ResponseUtil<T>.
     */
    public static ResponseUtil getInstance() {
        return new ResponseUtil<>();
    }

    /**
     * retryWhen sits before flatMap, so only upstream failures are retried; errors produced from
     * the response code below go straight to the subscriber without a retry.
     */
    public Observable<T> filter(Observable<BaseResponse<T>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new ApiConfig.RetryWithDelay())
                .flatMap(tBaseResponse -> {
                    if (tBaseResponse.getCode() == 1) {
                        return Observable.just(tBaseResponse.getData());
                    } else if (tBaseResponse.getCode() == 0) {
                        return Observable.just((T) "[]");
                    } else if (tBaseResponse.getCode() == -1) {
                        return Observable.error(new Exception(tBaseResponse.getMsg()));
                    } else if (tBaseResponse.getCode() == -999) {
                        return Observable.error(new LoginTimeOutException());
                    } else {
                        return Observable.error(new Exception(tBaseResponse.getMsg()));
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }



    public Observable<T> filterList(Observable<BaseResponse<T>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new ApiConfig.RetryWithDelay())
                .flatMap(tBaseResponse -> {
                    if (tBaseResponse.getCode() == 1) {
                        return Observable.just(tBaseResponse.getData());
                    } else if (tBaseResponse.getCode() == 0) {
                        // Code 0 here yields an empty ArrayList instead of the string "[]" that
                        // filter emits, so list-typed callers receive an empty collection.
                        return Observable.just((T) new ArrayList());
                    } else if (tBaseResponse.getCode() == -1) {
                        return Observable.error(new Exception(tBaseResponse.getMsg()));
                    } else if (tBaseResponse.getCode() == -999) {
                        return Observable.error(new Exception("登录过期"));
                    } else {
                        return Observable.error(new Exception(tBaseResponse.getMsg()));
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

}
