/*
 * Holds the available and notavailable values as strings; each getter turns a null field into an
 * empty string, so readers need no null check.
 */
package com.jc.xyk.entity;

public class CouponCountBean {

    private String available;
    private String notavailable;

    public String getAvailable() {
        return available == null ? "" : available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getNotavailable() {
        return notavailable==null ? "" : notavailable;
    }

    public void setNotavailable(String notavailable) {
        this.notavailable = notavailable;
    }
}
