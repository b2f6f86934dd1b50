/*
 * Holds one coupon: seller name and id, a validity window as start and end time text, the coupon
 * code, fullprice and couponcontent as text, and an int type code. The class has only getters, so
 * the values come from outside it.
 */
package com.jc.xyk.entity;

/**
 * coupontype: 1 cash coupon, 2 discount coupon, 3 exchange coupon.
 */
public class CouponBean {

    private String sellername;
    private String starttime;
    private String endtime;
    private String couponcode;
    private String fullprice;
    /**
     * Stored as an int, so a missing value reads as 0, which matches none of the three type codes.
     */
    private int coupontype;
    private String couponcontent;
    private String sellerid;

    public String getSellername() {
        return sellername;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public String getFullprice() {
        return fullprice;
    }

    public int getCoupontype() {
        return coupontype;
    }

    public String getCouponcontent() {
        return couponcontent;
    }

    public String getSellerid() {
        return sellerid;
    }
}
