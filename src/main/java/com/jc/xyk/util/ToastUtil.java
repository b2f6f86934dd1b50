/*
 * Shows short toasts through the application object and skips null or empty messages. The
 * Throwable overload maps network exception types to fixed messages. A login-timeout exception
 * instead clears the stored user and header and starts login, with no toast.
 */
package com.jc.xyk.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.jc.xyk.app.MApplication;
import com.jc.xyk.helper.exception.LoginTimeOutException;

import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Toast提示类
 *
 * @Description: Toast提示类
 */
public class ToastUtil {

    /**
     * 请求成功回调
     */
    public static void onSuccess(String message) {
        if (!TextUtils.isEmpty(message))
            Toast.makeText(MApplication.APP, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求异常返回接口
     */
    public static void onError(String message) {
        if (!TextUtils.isEmpty(message))
            Toast.makeText(MApplication.APP, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求错误返回接口
     */
    public static void onError(Throwable tempException) {
        String tempMessage = "";
        // ConnectException subclasses SocketException, so it must be tested before the
        // SocketException branch or it would get that branch's message.
        if (tempException instanceof ConnectException) {
            tempMessage = "\u65e0\u6cd5\u8fde\u63a5\u4e3b\u673a";
        } else if (tempException instanceof SocketTimeoutException) {
            tempMessage = "\u8fde\u63a5\u8d85\u65f6";
        } else if (tempException instanceof LoginTimeOutException) {
            // tempMessage stays empty here, so the check below shows no toast for a login timeout.
            MApplication.user = null;
            MApplication.APP.clearHeader();
            MApplication.APP.onLogin();
        } else if (tempException instanceof SocketException) {
            tempMessage = "\u8fde\u63a5\u5931\u8d25";
        } else if (tempException instanceof BindException) {
            tempMessage = "\u7aef\u53e3\u88ab\u5360\u7528";
        } else {
            // Any other throwable shows its own message; a null message counts as empty, so no
            // toast appears.
            tempMessage = tempException.getMessage();
        }

        if (!TextUtils.isEmpty(tempMessage))
            Toast.makeText(MApplication.APP, tempMessage, Toast.LENGTH_SHORT).show();
    }
}
