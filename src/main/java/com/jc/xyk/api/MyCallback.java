/*
 * Base OkGo string callback that parses each reply into a CodeBean and gives subclasses either its
 * data or a failure bean. Code 1 or 2 passes the data to onSuccess(String). Code -999 clears the
 * shared user and header and opens login, and calls neither abstract method. Any other code, an
 * unparsable body, or an exception thrown while handling, including one from the subclass's
 * onSuccess, goes to onFail. Transport errors are mapped to a fixed message chosen by exception
 * type.
 */
package com.jc.xyk.api;

import android.content.Context;
import android.util.Log;

import com.jc.xyk.app.MApplication;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.util.JsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class MyCallback extends StringCallback {

    Context context;

    public MyCallback(Context context) {
        this.context = context;
    }

   @Override
    public void onSuccess(Response<String> response) {
        try {
            // A null result is treated as a malformed reply and ends in the fixed failure message
            // in the else branch.
            CodeBean codeBean = JsonUtil.stringToObject(response.body(), CodeBean.class);
            if (codeBean != null) {
                if (codeBean.getCode() == 1||codeBean.getCode() == 2) {
                    // A null data field is logged as "null" and handed on as null.
                    Log.e("TAG", String.valueOf(codeBean.getData()).replaceAll("/", ""));
                    onSuccess(codeBean.getData());
                } else if(codeBean.getCode() == -999){
                    MApplication.user = null;
                    MApplication.APP.clearHeader();
                    MApplication.APP.onLogin();
                }else{
                    onFail(codeBean);
                }
            } else {
                onFail(new CodeBean("请求异常"));
            }
        } catch (Exception e) {
            // A throw from the subclass's onSuccess also lands here, so onFail can follow a partly
            // run onSuccess.
            e.printStackTrace();
            onFail(new CodeBean("请求异常"));
        }
    }


    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        try {
            String tempMessage;
            // ConnectException and BindException must stay above SocketException, their supertype,
            // or they would get the generic message.
            Exception tempException = (Exception) response.getException();
            if (tempException instanceof ConnectException) {
                tempMessage = "无法连接主机";
            } else if (tempException instanceof SocketTimeoutException) {
                tempMessage = "网络请求超时";
            } else if (tempException instanceof BindException) {
                tempMessage = "端口被占用";
            } else if (tempException instanceof SocketException) {
                tempMessage = "网络请求失败";
            } else if (tempException instanceof UnknownHostException) {
                tempMessage = "解析域名失败";
            } else if (tempException instanceof HttpException) {
                tempMessage = "连接失败";
            } else {
                // Any other exception type falls back to the response's own message; a null
                // exception matches no instanceof check and also lands here.
                tempMessage = response.message();
            }
            onFail(new CodeBean(tempMessage));
        } catch (Exception e) {
            e.printStackTrace();
            onFail(new CodeBean("请求异常"));
        }
    }

    public abstract void onSuccess(String response);

    public abstract void onFail(CodeBean codeBean);


}
