/*
 * Pairs a banner's image url with the url of its detail page.
 */
package com.jc.xyk.entity;

public class BannerBean {

    private String imgurl;
    private String detailurl;

    public String getImgurl() {
        return imgurl;
    }

    public String getDetailurl() {
        return detailurl;
    }
}
