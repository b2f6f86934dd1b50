/*
 * Carries the detail of a group-buy coupon: image, coupon name, validity window, price, seller
 * name, address, phone, notice text, a limit flag and the remaining count. Every value except
 * islimit is text.
 */
package com.jc.xyk.entity;

import java.io.Serializable;

/**
 * Put into an Intent, so it is Serializable. price and rest are numbers as text.
 */
public class CouponTeamBuyDetailBean implements Serializable {

    private String imgurl;
    private String couponname;
    private String starttime;
    private String endtime;
    private String price;
    private String address;
    private String sellername;
    /**
     * This is an int flag; when the source omits it, it stays 0.
     */
    private int islimit;
    private String rest;
    private String notice;
    private String phone;

    public String getImgurl() {
        return imgurl;
    }

    public String getCouponname() {
        return couponname;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getSellername() {
        return sellername;
    }

    public int getIslimit() {
        return islimit;
    }

    public String getRest() {
        return rest;
    }

    public String getNotice() {
        return notice;
    }

    public String getPhone() {
        return phone;
    }
}
