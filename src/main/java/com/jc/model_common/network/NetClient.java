package com.jc.model_common.network;

import com.jc.model_common.CommonApplication;
import com.jc.model_common.base.Api;
import com.mitatro.commonlibrary.util.NullOnEmptyConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instance of the app: Api.base_url, the CommonApplication OkHttp client
 * (login headers), RxJava2 Observables and Gson for the BaseResponse envelope.
 */
public class NetClient {
    private static final NetClient INSTANCE = new NetClient();
    private Retrofit mRetrofit;

    private NetClient() {
    }

    public static NetClient getInstance() {
        return INSTANCE;
    }

    /**
     * Built on first use and again whenever Api.base_url has changed since (see
     * CommonApplication.onCreate), so requests always go to the current address.
     */
    public synchronized Retrofit getRetrofit() {
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(Api.base_url)) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(Api.base_url)
                    .client(CommonApplication.okHttpClient)
                    // An empty body becomes null instead of a Gson end-of-input error.
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
