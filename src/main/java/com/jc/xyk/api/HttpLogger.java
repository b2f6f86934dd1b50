/*
 * Sends each OkHttp logging-interceptor message to Android's error log under one fixed tag.
 */
package com.jc.xyk.api;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Log.e("HttpLogInfo", message);
    }
}
