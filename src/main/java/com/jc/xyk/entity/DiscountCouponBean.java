/*
 * Holds one listed coupon: its id, type code, content, fullprice, seller name and validity window.
 * It also has a received flag.
 */
package com.jc.xyk.entity;

/**
 * coupontype: 1 cash coupon, 2 discount coupon, 3 exchange coupon.
 */
public class DiscountCouponBean {

    private String couponid;
    /**
     * A missing value reads as 0, which matches none of the three type codes.
     */
    private int coupontype;
    private String couponcontent;
    private String fullprice;
    private String sellername;
    private String starttime;
    private String endtime;
    private int isreceived;

    public String getCouponid() {
        return couponid;
    }

    public int getCoupontype() {
        return coupontype;
    }

    public String getCouponcontent() {
        return couponcontent;
    }

    public String getFullprice() {
        return fullprice;
    }

    public String getSellername() {
        return sellername;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    /**
     * This is the only setter, so outside code can change the received state of a loaded coupon;
     * this class has no getter for it.
     */
    public void setIsreceived(int isreceived) {
        this.isreceived = isreceived;
    }
}
