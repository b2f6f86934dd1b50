/*
 * An image url with its detail page url, the same shape as BannerBean.
 */
package com.jc.xyk.entity;

public class IntegralGainBean {

    private String imgurl;
    private String detailurl;

    public String getImgurl() {
        return imgurl;
    }

    public String getDetailurl() {
        return detailurl;
    }
}
