/*
 * Receives a request's result as one string: the data on success, a message on failure.
 */
package com.jc.xyk.api.callback;

public interface OnResonseListener {
    void onSuccess(String info);

    void onFail(String info);
}
