/*
 * Holds a point balance and a percent value, both as text, plus a list of recommended items. The
 * list reads as a fresh empty list when it is missing.
 */
package com.jc.xyk.entity;

import java.util.ArrayList;
import java.util.List;

public class MyPointBean {

    private String point;
    private String percent;
    private List<RecommenddataBean> recommenddata;

    public String getPoint() {
        return point;
    }

    public String getPercent() {
        return percent;
    }

    public List<RecommenddataBean> getRecommenddata() {
        return recommenddata == null ? new ArrayList<RecommenddataBean>() : recommenddata;
    }

    /**
     * An image url with its detail url, the same shape as BannerBean.
     */
    public static class RecommenddataBean {

        private String imgurl;
        private String detailurl;

        public String getImgurl() {
            return imgurl;
        }

        public String getDetailurl() {
            return detailurl;
        }
    }
}
