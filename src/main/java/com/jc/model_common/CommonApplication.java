package com.jc.model_common;

import android.app.Application;
import android.text.TextUtils;

import com.jc.model_common.base.Api;
import com.jc.xyk.api.HttpLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Base application of the app. It holds the login headers and the one OkHttp client that both
 * OkGo and Retrofit (NetClient) send through, so every request carries the current token and
 * user id once a login has set them.
 */
public class CommonApplication extends Application {
    /**
     * Login token, sent as the "token" header; null until a login sets it.
     */
    public static String TOKEN;
    /**
     * Id of the logged-in user, sent as the "userid" header; null until a login sets it.
     */
    public static Object USERID;

    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new HeaderInterceptor())
            .addInterceptor(new HttpLoggingInterceptor(new HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
            .build();

    @Override
    public void onCreate() {
        super.onCreate();
        // The backend address is a setting: -Dapi.base_url replaces the address in Api.java.
        String baseUrl = System.getProperty("api.base_url");
        if (!TextUtils.isEmpty(baseUrl)) {
            Api.base_url = baseUrl;
            Api.IMAGE_URL = baseUrl;
        }
    }

    /**
     * Adds the headers read at send time, so a later login or logout applies to the next request.
     */
    static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            if (TOKEN != null) {
                builder.header("token", TOKEN);
            }
            if (USERID != null) {
                builder.header("userid", String.valueOf(USERID));
            }
            return chain.proceed(builder.build());
        }
    }
}
