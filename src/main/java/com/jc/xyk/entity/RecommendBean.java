/*
 * Carries one recommendation: its id, title, detail link, image and the seller's id and name, all
 * as strings. Each getter replaces null with an empty string, so a missing field shows as blank.
 */
package com.jc.xyk.entity;

public class RecommendBean {

    private String detailurl;
    private String imgurl;
    /**
     * recommendid and sellerid are strings, so comparing them needs equals rather than ==.
     */
    private String recommendid;
    private String sellerid;
    private String sellername;
    private String title;

    public String getDetailurl() {
        return detailurl==null ? "" : detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getImgurl() {
        return imgurl==null ? "" : imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getRecommendid() {
        return recommendid == null ? "" : recommendid;
    }

    public void setRecommendid(String recommendid) {
        this.recommendid = recommendid;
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

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
