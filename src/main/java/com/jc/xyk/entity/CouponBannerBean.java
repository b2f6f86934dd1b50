package com.jc.xyk.entity;

/**
 * type "1" means targetid is a shop id; any other value opens adurl.
 */
public class CouponBannerBean {

    private String imgurl;
    private String type;
    private String targetid;
    private String adurl;

    public String getImgurl() {
        return imgurl;
    }

    public String getType() {
        return type;
    }

    public String getTargetid() {
        return targetid;
    }

    public String getAdurl() {
        return adurl;
    }
}
