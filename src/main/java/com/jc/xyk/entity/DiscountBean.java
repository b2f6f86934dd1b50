/*
 * Pairs an image url with a coupon id, the same shape as CouponRecommendBean.
 */
package com.jc.xyk.entity;

public class DiscountBean {

    private String imgurl;
    private String couponid;

    public String getImgurl() {
        return imgurl;
    }

    public String getCouponid() {
        return couponid;
    }
}
