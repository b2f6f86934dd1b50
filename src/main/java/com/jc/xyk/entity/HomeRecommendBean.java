/*
 * Holds one recommendation payload: an ad image and link plus lists of card, financial and seller
 * entries, each entry type being a nested class of string fields. Every string getter here and in
 * the nested classes turns null into an empty string, and every list getter turns null into a new
 * empty ArrayList.
 */
package com.jc.xyk.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendBean {

    private String adimgurl;
    private String adurl;
    private List<CarddataBean> carddata;
    private List<FinancialdataBean> financialdata;
    private List<SellerdataBean> sellerdata;

    public String getAdimgurl() {
        return adimgurl == null ? "" : adimgurl;
    }

    public void setAdimgurl(String adimgurl) {
        this.adimgurl = adimgurl;
    }

    public String getAdurl() {
        return adurl == null ? "" : adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    /**
     * A null list yields a fresh ArrayList on each call, so items added to that result are not
     * kept; setCarddata is needed to store one. A non-null list is returned as the same object, so
     * changes to it show in this bean.
     */
    public List<CarddataBean> getCarddata() {
        return carddata == null ? new ArrayList<CarddataBean>() : carddata;
    }

    public void setCarddata(List<CarddataBean> carddata) {
        this.carddata = carddata;
    }

    public List<FinancialdataBean> getFinancialdata() {
        return financialdata == null ? new ArrayList<FinancialdataBean>() : financialdata;
    }

    public void setFinancialdata(List<FinancialdataBean> financialdata) {
        this.financialdata = financialdata;
    }

    public List<SellerdataBean> getSellerdata() {
        return sellerdata == null ? new ArrayList<SellerdataBean>() : sellerdata;
    }

    public void setSellerdata(List<SellerdataBean> sellerdata) {
        this.sellerdata = sellerdata;
    }

    /**
     * Card entry naming a seller by id and name, with its category and image; ids are strings, so
     * comparisons need equals rather than ==.
     */
    public static class CarddataBean {

        private String cardcategory;
        private String imgurl;
        private String sellerid;
        private String sellername;

        public String getCardcategory() {
            return cardcategory == null ? "" : cardcategory;
        }

        public void setCardcategory(String cardcategory) {
            this.cardcategory = cardcategory;
        }

        public String getImgurl() {
            return imgurl == null ? "" : imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getSellerid() {
            return sellerid == null ? "" : sellerid;
        }

        public void setSellerid(String sellerid) {
            this.sellerid = sellerid;
        }

        public String getSellername() {
            return sellername == null ? "" : sellername;
        }

        public void setSellername(String sellername) {
            this.sellername = sellername;
        }
    }

    /**
     * Financial entry with a detail link, image and name, each read back as blank when missing.
     */
    public static class FinancialdataBean {

        private String detailurl;
        private String imgurl;
        private String name;

        public String getDetailurl() {
            return detailurl == null ? "" : detailurl;
        }

        public void setDetailurl(String detailurl) {
            this.detailurl = detailurl;
        }

        public String getImgurl() {
            return imgurl == null ? "" : imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Seller entry tying a couponid to a seller's category, cover and name.
     */
    public static class SellerdataBean {

        private String couponid;
        private String sellercategory;
        private String sellercover;
        private String sellername;

        public String getCouponid() {
            return couponid == null ? "" : couponid;
        }

        public void setCouponid(String couponid) {
            this.couponid = couponid;
        }

        public String getSellercategory() {
            return sellercategory == null ? "" : sellercategory;
        }

        public void setSellercategory(String sellercategory) {
            this.sellercategory = sellercategory;
        }

        public String getSellercover() {
            return sellercover == null ? "" : sellercover;
        }

        public void setSellercover(String sellercover) {
            this.sellercover = sellercover;
        }

        public String getSellername() {
            return sellername == null ? "" : sellername;
        }

        public void setSellername(String sellername) {
            this.sellername = sellername;
        }
    }
}
