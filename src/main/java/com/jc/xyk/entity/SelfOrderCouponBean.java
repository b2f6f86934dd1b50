/*
 * Holds one order record: money amounts as strings, discount and pay types as ints, and
 * coupondiscount, phone and remark typed as Object. Getters return fields exactly as set, so unset
 * strings and Objects come back null and unset ints come back 0.
 */
package com.jc.xyk.entity;

public class SelfOrderCouponBean {

    /**
     * Amounts are kept as text and nothing here checks that actualmoney, groupdiscount or
     * totalmoney are numeric before they are returned.
     */
    private String actualmoney;
    /**
     * Typed Object, so it holds whatever value was set; callers must check its runtime type before
     * casting.
     */
    private Object coupondiscount;
    /**
     * discounttype and paytype codes are not defined here, and 0 is also what an unset value reads
     * as.
     */
    private int discounttype;
    private String groupdiscount;
    private int paytype;
    private Object phone;
    private Object remark;
    private String sellername;
    private String time;
    private String totalmoney;
    private String tradeno;

    public String getActualmoney() {
        return actualmoney;
    }

    public void setActualmoney(String actualmoney) {
        this.actualmoney = actualmoney;
    }

    public Object getCoupondiscount() {
        return coupondiscount;
    }

    public void setCoupondiscount(Object coupondiscount) {
        this.coupondiscount = coupondiscount;
    }

    public int getDiscounttype() {
        return discounttype;
    }

    public void setDiscounttype(int discounttype) {
        this.discounttype = discounttype;
    }

    public String getGroupdiscount() {
        return groupdiscount;
    }

    public void setGroupdiscount(String groupdiscount) {
        this.groupdiscount = groupdiscount;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getSellername() {
        return sellername;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }
}
