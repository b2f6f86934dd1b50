package com.jc.xyk.entity;

/**
 * One offer of "推荐有礼" / "悦享优惠": its picture and the page it opens.
 */
public class AdvertisingBean {

    private String imgurl;
    private String detailurl;

    public String getImgurl() {
        return imgurl;
    }

    public String getDetailurl() {
        return detailurl;
    }
}
