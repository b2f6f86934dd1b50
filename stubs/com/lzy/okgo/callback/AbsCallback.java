// Stand-in for the OkGo 3 HTTP client (com.lzy.okgo): the base of the request callbacks, written
// from this app's callers. convertResponse runs on OkHttp's thread; the on* methods run on the
// Android main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /**
     * Turns a successful HTTP reply into the body handed to onSuccess.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /**
     * Called with the exception of a failed request; by default it only logs it.
     */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    /**
     * Called after onSuccess or onError.
     */
    public void onFinish() {
    }
}
