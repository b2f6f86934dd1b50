package com.jc.xyk.entity;

import java.io.Serializable;

/**
 * Put into an Intent, so it is Serializable. point is a whole number as text.
 */
public class ProductBean implements Serializable {

    private String goodsid;
    private String goodsname;
    private String imgurl;
    private String point;
    private String valid;
    private String restcount;

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPoint() {
        return point;
    }

    public String getValid() {
        return valid;
    }

    public String getRestcount() {
        return restcount;
    }
}
