/*
 * A ticket row on the pay screen. Its fields from the server are read-only, and one local tick is
 * changed by the screen.
 */
package com.jc.xyk.entity;

/**
 * isChecked is the local tick of the pay screen and starts false.
 */
public class TicketGroupBean {

    private int couponid;
    private String couponcode;
    private String couponname;
    private String imgurl;
    private double price;
    private int number;
    private String valid;
    private boolean isChecked;

    public int getCouponid() {
        return couponid;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public String getCouponname() {
        return couponname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public double getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public String getValid() {
        return valid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * This is the only setter, so the tick is the one field the screen may change.
     */
    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
