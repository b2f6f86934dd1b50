/*
 * A seller's row in a list. It has getters only, so its private fields can only be filled by
 * reflection, as a JSON parser such as Gson does. The three list getters give an empty list in
 * place of null, so a row can be drawn without null checks.
 */
package com.jc.xyk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * groupcoupon and membercard hold the names shown in the row.
 */
public class ShopBean {

    private String sellerid;
    private String sellername;
    private String category;
    private String address;
    private String distance;
    private String imgurl;
    private int isreduce;
    private int isspecial;
    private List<CouponBean> coupon;
    private List<String> groupcoupon;
    private List<String> membercard;

    public String getSellerid() {
        return sellerid;
    }

    public String getSellername() {
        return sellername;
    }

    public String getCategory() {
        return category;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getIsreduce() {
        return isreduce;
    }

    public int getIsspecial() {
        return isspecial;
    }

    public List<CouponBean> getCoupon() {
        // While the field is null, each call makes a new list, so items added to the result are
        // not kept. Once the field is set, the stored list itself is returned.
        return coupon == null ? new ArrayList<CouponBean>() : coupon;
    }

    public List<String> getGroupcoupon() {
        return groupcoupon == null ? new ArrayList<String>() : groupcoupon;
    }

    public List<String> getMembercard() {
        return membercard == null ? new ArrayList<String>() : membercard;
    }

    public static class CouponBean {

        private String couponname;

        public String getCouponname() {
            return couponname;
        }
    }
}
