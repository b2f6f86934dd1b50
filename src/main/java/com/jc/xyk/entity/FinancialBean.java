/*
 * Groups four lists: loan products, precious-metal goods, banners and funds, each with its own
 * nested item type. Each getter returns its stored list or a fresh empty one, so callers can
 * iterate without null checks.
 */
package com.jc.xyk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A missing list reads as a new empty list, which is not stored.
 */
public class FinancialBean {

    private List<LoaddataBean> loaddata;
    private List<NoblemetaldataBean> noblemetaldata;
    private List<BannerdataBean> bannerdata;
    private List<FunddataBean> funddata;

    /**
     * When loaddata is present, the caller gets the stored list itself, so changes made to it
     * persist; two calls while it is null return two different empty lists.
     */
    public List<LoaddataBean> getLoaddata() {
        return loaddata == null ? new ArrayList<LoaddataBean>() : loaddata;
    }

    public List<NoblemetaldataBean> getNoblemetaldata() {
        return noblemetaldata == null ? new ArrayList<NoblemetaldataBean>() : noblemetaldata;
    }

    public List<BannerdataBean> getBannerdata() {
        return bannerdata == null ? new ArrayList<BannerdataBean>() : bannerdata;
    }

    public List<FunddataBean> getFunddata() {
        return funddata == null ? new ArrayList<FunddataBean>() : funddata;
    }

    /**
     * Has the same four fields as CreditLoanBean: maximum amount as text, product name,
     * description and detail url.
     */
    public static class LoaddataBean {

        private String maxamount;
        private String productname;
        private String describe;
        private String detailurl;

        public String getMaxamount() {
            return maxamount;
        }

        public String getProductname() {
            return productname;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDetailurl() {
            return detailurl;
        }
    }

    /**
     * Has the same fields as MetalStoreBean.DataBean and CollectBean: image, two prices as text,
     * name and detail url.
     */
    public static class NoblemetaldataBean {

        private String imgurl;
        private String originalprice;
        private String nowprice;
        private String name;
        private String detailurl;

        public String getImgurl() {
            return imgurl;
        }

        public String getOriginalprice() {
            return originalprice;
        }

        public String getNowprice() {
            return nowprice;
        }

        public String getName() {
            return name;
        }

        public String getDetailurl() {
            return detailurl;
        }
    }

    /**
     * An image url with its detail url, the same shape as BannerBean.
     */
    public static class BannerdataBean {

        private String imgurl;
        private String detailurl;

        public String getImgurl() {
            return imgurl;
        }

        public String getDetailurl() {
            return detailurl;
        }
    }

    /**
     * fundtype 1..4 and risk 1..3 are codes the adapter turns into labels.
     */
    public static class FunddataBean {

        private String fundname;
        private String detailurl;
        /**
         * Stored as an int, unlike FundBean's text fundtype; an absent value reads as 0, outside
         * the 1..4 range.
         */
        private int fundtype;
        /**
         * An absent value reads as 0, outside the 1..3 range.
         */
        private int risk;

        public String getFundname() {
            return fundname;
        }

        public String getDetailurl() {
            return detailurl;
        }

        public int getFundtype() {
            return fundtype;
        }

        public int getRisk() {
            return risk;
        }
    }
}
