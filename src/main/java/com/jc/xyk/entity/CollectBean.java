/*
 * Carries a collectible's name, its current and original price as text, an image url and a detail
 * url. The prices are never parsed here, so they keep whatever formatting the source sent.
 */
package com.jc.xyk.entity;

/**
 * One collectible or ornament, the same shape as MetalStoreBean.DataBean.
 */
public class CollectBean {

    private String name;
    private String nowprice;
    private String originalprice;
    private String imgurl;
    private String detailurl;

    public String getName() {
        return name;
    }

    public String getNowprice() {
        return nowprice;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getDetailurl() {
        return detailurl;
    }
}
