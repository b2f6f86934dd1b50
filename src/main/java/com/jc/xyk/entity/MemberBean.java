/*
 * Describes one membership card: image url, card name, discount and store count as text, and the
 * card id. It also has int flags for overlay and received state.
 */
package com.jc.xyk.entity;

public class MemberBean {

    private String imgurl;
    private String cardname;
    private String discount;
    private String storenumber;
    private int isoverlay;
    private int isreceived;
    private String cardid;

    public String getImgurl() {
        return imgurl;
    }

    public String getCardname() {
        return cardname;
    }

    public String getDiscount() {
        return discount;
    }

    public String getStorenumber() {
        return storenumber;
    }

    public int getIsoverlay() {
        return isoverlay;
    }

    public int getIsreceived() {
        return isreceived;
    }

    /**
     * This is the only setter, so the received flag can be changed on a loaded card and read back
     * through getIsreceived.
     */
    public void setIsreceived(int isreceived) {
        this.isreceived = isreceived;
    }

    public String getCardid() {
        return cardid;
    }
}
