package com.jc.xyk.helper.listener;

/**
 * Hands a result from a fragment to its host.
 */
public interface OnCallBack {
    void onCallback(Object object);
}
