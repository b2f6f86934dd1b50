package com.jc.xyk.entity;

/**
 * point is signed text: a spent amount starts with "-".
 */
public class IntegralBillBean {

    private String type;
    private String time;
    private String point;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getPoint() {
        return point;
    }
}
