/*
 * Holds one coupon ticket: numeric fields for availability, id, amount and full price, strings for
 * code, seller and dates, plus an isClicked flag. Only getEndtime and getStarttime turn null into
 * an empty string; the other String getters can return null.
 */
package com.jc.xyk.entity;

public class TicketItemBean {

    /**
     * available is an int, not a boolean; its codes are not defined here and it reads 0 when
     * unset.
     */
    private int available;
    /**
     * couponcontent and fullprice are doubles, so a value like 0.1 is stored inexactly and exact
     * equality tests on them can miss.
     */
    private double couponcontent;
    private int couponid;
    private String couponcode;
    private String endtime;
    private String sellername;
    private String starttime;
    private String sellerid;
    private double fullprice;
    /**
     * Starts false and changes only through setClicked.
     */
    private boolean isClicked;
    private String coupontype;



    public boolean isClicked() {
        return isClicked;
    }

    /**
     * The clicked argument writes field isClicked; its getter is isClicked(), not getClicked().
     */
    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public double getFullprice() {
        return fullprice;
    }

    public void setFullprice(double fullprice) {
        this.fullprice = fullprice;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSellername() {
        return sellername;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public String getStarttime() {
        return starttime == null ? "" : starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getCouponid() {
        return couponid;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }

    public double getCouponcontent() {
        return couponcontent;
    }

    public void setCouponcontent(double couponcontent) {
        this.couponcontent = couponcontent;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }
}
