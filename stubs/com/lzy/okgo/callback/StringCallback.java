// Stand-in for the OkGo 3 HTTP client (com.lzy.okgo): a callback that receives the reply body as
// text, written from this app's callers.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
