/*
 * Wraps one entry of an order list as a text tag plus two payloads: a group-coupon record and a
 * payment record. Readers must compare ordertype as a string and use only the matching getter.
 * Nothing here checks that the matching payload is present.
 */
package com.jc.xyk.entity;

/**
 * ordertype "1" fills groupvoucherdata (group coupon), "2" fills paydata (paid bill).
 */
public class MyOrderBean {

    private String ordertype;
    private GroupvoucherdataBean groupvoucherdata;
    private PaydataBean paydata;

    public String getOrdertype() {
        return ordertype;
    }

    /**
     * Returns null when absent; unlike the list getters in other beans, there is no empty
     * fallback.
     */
    public GroupvoucherdataBean getGroupvoucherdata() {
        return groupvoucherdata;
    }

    public PaydataBean getPaydata() {
        return paydata;
    }

    /**
     * status: 1 used, 2 to use, 3 refunded or refunding, 4 expired, 5 refunding.
     */
    public static class GroupvoucherdataBean {

        private String orderid;
        private String sellerid;
        private String imgurl;
        private String couponname;
        private String number;
        private String price;
        private String valid;
        /**
         * An absent status stays 0, outside the 1..5 codes.
         */
        private int status;
        /**
         * A separate int from status; an absent value reads as 0.
         */
        private int refund;

        public String getOrderid() {
            return orderid;
        }

        public String getSellerid() {
            return sellerid;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getCouponname() {
            return couponname;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getValid() {
            return valid;
        }

        public int getStatus() {
            return status;
        }

        public int getRefund() {
            return refund;
        }
    }

    /**
     * status: 1 paid, 2 refunding, 3 refunded.
     */
    public static class PaydataBean {

        private String orderid;
        private String shopimg;
        private String sellername;
        /**
         * The totals are text, so any arithmetic on them needs parsing first.
         */
        private String totalmoney;
        private String actualmoney;
        /**
         * An absent status stays 0, outside the 1..3 codes.
         */
        private int status;
        private String time;

        public String getOrderid() {
            return orderid;
        }

        public String getShopimg() {
            return shopimg;
        }

        public String getSellername() {
            return sellername;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public String getActualmoney() {
            return actualmoney;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
