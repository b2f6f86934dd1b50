package com.jc.xyk.pay;

import android.content.Context;
import android.util.Log;

import com.jc.xyk.helper.event.WxPayEvent;
import com.jc.xyk.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * A WeChat pay request whose fields were all signed by the server (appid, partnerid, prepayid,
 * package, noncestr, timestamp, sign). Build it with WXPayBuilder, then send it with
 * toWXPayNotSign.
 */
public class WXPayUtils {

    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Hands the request, signed as it is, to WeChat through its OpenSDK, registered under appId;
     * WeChat's answer comes back through wxapi.WXPayEntryActivity as a WxPayEvent. When WeChat
     * can't take the request (not installed), the payment stays unpaid: a WxPayEvent with
     * BaseResp.ErrCode.ERR_SENT_FAILED is posted at once, so the caller stops waiting.
     */
    public void toWXPayNotSign(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        request.sign = builder.sign;
        if (!api.sendReq(request)) {
            Log.i("WXPayUtils", "WeChat did not take the pay request " + builder.prepayId);
            ToastUtil.onError("未能打开微信，支付未完成");
            EventBus.getDefault().post(new WxPayEvent(BaseResp.ErrCode.ERR_SENT_FAILED));
        }
    }

    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
