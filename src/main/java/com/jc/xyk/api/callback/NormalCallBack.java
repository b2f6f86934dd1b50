/*
 * String callback that logs the reply body as JSON and reports the outcome to one
 * OnResonseListener as plain strings. Code 1 or 2 yields the data, with null or empty data sent as
 * an empty string. Code -999 clears the session, opens login and then reports an empty failure.
 * Other codes report the server message, or a fixed fallback when that message is empty. Unlike
 * MyCallback, the listener also receives a failure for -999.
 */
package com.jc.xyk.api.callback;

import android.text.TextUtils;

import com.jc.xyk.app.MApplication;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.util.JsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class NormalCallBack extends StringCallback {
    /**
     * Every outcome path calls this listener, so it must be set through the one-argument
     * constructor before a request runs.
     */
    OnResonseListener mOnResonseListener;

    public NormalCallBack(OnResonseListener onResonseListener) {
        this.mOnResonseListener = onResonseListener;
    }

    public NormalCallBack() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        Logger.json(response.body());
        try {
            CodeBean normalBean = JsonUtil.stringToObject(response.body(), CodeBean.class);
            if (normalBean != null) {
                if (normalBean.getCode() == 1||normalBean.getCode() == 2) {
                    if (!TextUtils.isEmpty(normalBean.getData())) {
                        mOnResonseListener.onSuccess(normalBean.getData());
                    } else {
                        mOnResonseListener.onSuccess("");
                    }
                } else if(normalBean.getCode() == -999){
                    MApplication.user = null;
                    MApplication.APP.clearHeader();
                    MApplication.APP.onLogin();
                    mOnResonseListener.onFail("");
                }else {
                    // A reply with an empty msg, e.g. code 3 with msg "", reports the fixed retry
                    // message instead.
                    mOnResonseListener.onFail(TextUtils.isEmpty(normalBean.getMsg()) ? "请求异常，请重试" : normalBean.getMsg());
                }
            } else {
                mOnResonseListener.onFail("请求异常，请重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOnResonseListener.onFail("请求异常，请重试");
        }
    }

    @Override
    public void onError(Response<String> response) {
        String tempMessage;
        // The type checks run top to bottom and the first match wins; a null exception matches
        // none and uses the response message.
        Exception tempException = (Exception) response.getException();
        if (tempException instanceof ConnectException) {
            tempMessage = "无法连接主机";
        } else if (tempException instanceof SocketTimeoutException) {
            tempMessage = "连接超时";
        } else if (tempException instanceof SocketException) {
            tempMessage = "连接失败";
        } else if (tempException instanceof HttpException) {
            tempMessage = "连接失败";
        } else if (tempException instanceof BindException) {
            tempMessage = "端口被占用";
        } else {
            tempMessage = response.message();
        }
        mOnResonseListener.onFail(tempMessage);
    }
}
