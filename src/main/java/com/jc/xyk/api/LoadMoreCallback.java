package com.jc.xyk.api;

import android.content.Context;

import com.jc.xyk.app.MApplication;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.util.JsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Dispatches a JSON reply by its code: 1 or 2 is success, 0 is no data, -999 is an expired
 * session, and anything else, or a body that is not a reply, is a failure.
 */
public abstract class LoadMoreCallback extends StringCallback {
    Context context;

    public LoadMoreCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Response<String> response) {
        CodeBean codeBean = JsonUtil.stringToObject(response.body(), CodeBean.class);
        if (codeBean == null) {
            onFail(new CodeBean("请求异常"));
        } else if (codeBean.getCode() == 1||codeBean.getCode() == 2) {
            onSuccess(codeBean.getData());
        } else if (codeBean.getCode() == 0) {
            onNoData(codeBean.getData());
        }else if(codeBean.getCode() == -999){
            MApplication.user = null;
            MApplication.APP.clearHeader();
            MApplication.APP.onLogin();
        } else {
            onFail(codeBean);
        }
    }


    /**
     * Network errors reach onFail with only the message set.
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        CodeBean codeBean = new CodeBean();
        codeBean.setMsg("网络异常");
        onFail(codeBean);
    }

    public abstract void onSuccess(String response);

    public abstract void onFail(CodeBean codeBean);

    public abstract void onNoData(String response);
}
