/*
 * The reply to a payment order: the WeChat pay parameters as JSON text in payresponse, plus the
 * order price and points as strings. Respone is that text parsed, and its fields match the ones
 * WXPayUtils.WXPayBuilder takes.
 */
package com.jc.xyk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * payresponse is JSON text of a Respone.
 */
public class WXPayEntity {

    private String payresponse;
    private String orderprice;
    private String point;

    public String getPayresponse() {
        return payresponse;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public String getPoint() {
        return point;
    }

    /**
     * The WeChat pay request parsed from payresponse.
     */
    public static class Respone {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword, so Gson maps the JSON key "package" onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
