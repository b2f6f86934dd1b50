package com.jc.xyk.pay;

import android.content.Context;
import android.util.Log;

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
     * Hands the request, signed as it is, to the WeChat app registered under appId; the result
     * comes back as a WxPayEvent. The WeChat OpenSDK is not on the build path yet, so for now the
     * request is only logged and WeChat is not opened.
     */
    public void toWXPayNotSign(Context context, String appId) {
        Log.i("WXPayUtils", "WeChat pay request for " + appId + ": prepayid=" + builder.prepayId
                + " partnerid=" + builder.partnerId + " noncestr=" + builder.nonceStr
                + " timestamp=" + builder.timeStamp);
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
