/*
 * The data for a seller's detail page: contact and position fields, plus lists of covers, coupons,
 * group vouchers, member cards, recommendations and suggested sellers, each typed by a nested
 * class. Every list getter returns a new empty list when its field is null, so a page can be built
 * from a partial reply. Only the claimed flags of CouponBean and MembercardBean have setters, so a
 * screen can mark an item as taken in place; every other field is read-only.
 */
package com.jc.xyk.entity;

import java.util.ArrayList;
import java.util.List;

public class ShopMainBean {

    private String sellerid;
    private String sellername;
    private String avatar;
    private String telephone;
    private String address;
    private String distance;
    /**
     * A missing value leaves 0.0, the Java default for a double, in lat and lng, so an absent
     * position reads the same as the point 0,0.
     */
    private double lat;
    private double lng;
    private int isreduce;
    private int isspecial;
    private List<String> sellercoverdata;
    /**
     * The items here are the nested CouponBean below, with its id, type and claimed flag, not
     * ShopBean.CouponBean, which carries only a name.
     */
    private List<CouponBean> coupon;
    private List<GroupcouponBean> groupcoupon;
    private List<MembercardBean> membercard;
    private List<RecommenddataBean> recommenddata;
    private List<FavordataBean> favordata;

    public String getSellerid() {
        return sellerid;
    }

    public String getSellername() {
        return sellername;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getIsreduce() {
        return isreduce;
    }

    public int getIsspecial() {
        return isspecial;
    }

    public List<String> getSellercoverdata() {
        return sellercoverdata == null ? new ArrayList<String>() : sellercoverdata;
    }

    public List<CouponBean> getCoupon() {
        return coupon == null ? new ArrayList<CouponBean>() : coupon;
    }

    public List<GroupcouponBean> getGroupcoupon() {
        return groupcoupon == null ? new ArrayList<GroupcouponBean>() : groupcoupon;
    }

    public List<MembercardBean> getMembercard() {
        return membercard == null ? new ArrayList<MembercardBean>() : membercard;
    }

    public List<RecommenddataBean> getRecommenddata() {
        return recommenddata == null ? new ArrayList<RecommenddataBean>() : recommenddata;
    }

    public List<FavordataBean> getFavordata() {
        // Each item is a FavordataBean and so has every ShopBean getter, including its own
        // null-safe coupon, groupcoupon and membercard lists.
        return favordata == null ? new ArrayList<FavordataBean>() : favordata;
    }

    /**
     * type 1..3 picks the icon; isreceived 1 means claimed.
     */
    public static class CouponBean {

        private String couponid;
        private String couponname;
        private int type;
        private int isreceived;

        public String getCouponid() {
            return couponid;
        }

        public String getCouponname() {
            return couponname;
        }

        public int getType() {
            return type;
        }

        public int getIsreceived() {
            return isreceived;
        }

        /**
         * Stores any int as given, with no range check, so the caller must keep to the values the
         * class comment names.
         */
        public void setIsreceived(int isreceived) {
            this.isreceived = isreceived;
        }
    }

    public static class GroupcouponBean {

        private String gcid;
        private String gcname;
        private String rule;
        /**
         * The price is a String, not a number, so any sum or comparison must parse it first.
         */
        private String price;

        public String getGcid() {
            return gcid;
        }

        public String getGcname() {
            return gcname;
        }

        public String getRule() {
            return rule;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class MembercardBean {

        private String cardid;
        private String rule;
        private String cardimgurl;
        private int isreceived;

        public String getCardid() {
            return cardid;
        }

        public String getRule() {
            return rule;
        }

        public String getCardimgurl() {
            return cardimgurl;
        }

        public int getIsreceived() {
            return isreceived;
        }

        /**
         * Lets a screen mark the card as received in place, the same way CouponBean's setter does.
         */
        public void setIsreceived(int isreceived) {
            this.isreceived = isreceived;
        }
    }

    public static class RecommenddataBean {

        private String title;
        private String detailurl;

        public String getTitle() {
            return title;
        }

        public String getDetailurl() {
            return detailurl;
        }
    }

    /**
     * A suggested seller, with the same fields as a seller list row.
     */
    public static class FavordataBean extends ShopBean {

    }
}
