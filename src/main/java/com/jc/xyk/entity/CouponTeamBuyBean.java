/*
 * Carries one coupon entry's category, id, name, image URL and two prices, all as strings. Every
 * getter maps a null field to an empty string, so a missing value reads as blank and never as
 * null.
 */
package com.jc.xyk.entity;

public class CouponTeamBuyBean {

    private String category;
    private String couponid;
    private String couponname;
    /**
     * Prices stay as text, so arithmetic on factprice or marketprice needs parsing, and the empty
     * string a getter returns for null fails number parsing.
     */
    private String factprice;
    private String imgurl;
    private String marketprice;

    public String getCategory() {
        return category == null ? "" : category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCouponid() {
        return couponid == null ? "" : couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getCouponname() {
        return couponname == null ? "" : couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getFactprice() {
        return factprice == null ? "" : factprice;
    }

    public void setFactprice(String factprice) {
        this.factprice = factprice;
    }

    public String getImgurl() {
        return imgurl == null ? "" : imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getMarketprice() {
        return marketprice == null ? "" : marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }
}
