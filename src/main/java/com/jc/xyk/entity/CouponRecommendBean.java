/*
 * A recommended coupon's picture and the id of the coupon it shows.
 */
package com.jc.xyk.entity;

public class CouponRecommendBean {

    private String imgurl;
    private String couponid;

    public String getImgurl() {
        return imgurl;
    }

    public String getCouponid() {
        return couponid;
    }
}
