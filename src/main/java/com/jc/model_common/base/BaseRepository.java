/*
 * Gives repositories one Retrofit instance, fetched lazily from NetClient on first request and
 * reused afterward.
 */
package com.jc.model_common.base;

import com.jc.model_common.network.NetClient;

import retrofit2.Retrofit;

public class BaseRepository {
   Retrofit mRetrofit;
   public Retrofit getNetClient(){
        if(mRetrofit==null){
            mRetrofit = NetClient.getInstance().getRetrofit();
        }
        return mRetrofit;

   }
}
