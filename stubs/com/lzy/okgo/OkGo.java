// Stand-in for the OkGo 3 HTTP client (com.lzy.okgo), written from this app's callers: it keeps the
// OkHttpClient the app hands over and makes the POST requests; the HTTP work is done by OkHttp 3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    /**
     * The client given to setOkHttpClient, or a new default client when none was given.
     */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * Every caller reads the reply as text, so the request is typed for a String body; this also
     * lets the raw form OkGo.post(url)...execute(stringCallback) compile.
     */
    public static PostRequest<String> post(String url) {
        return new PostRequest<>(url);
    }
}
