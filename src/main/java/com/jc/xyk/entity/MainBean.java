package com.jc.xyk.entity;

/**
 * A store where a coupon can be used, as SelectMainAdapter shows it.
 */
public class MainBean {

    private String sellername;
    private String address;
    private String distance;

    public String getSellername() {
        return sellername;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
