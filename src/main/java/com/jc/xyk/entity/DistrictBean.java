/*
 * Pairs a district id with its display name.
 */
package com.jc.xyk.entity;

public class DistrictBean {

    private String districtid;
    private String districtname;

    public String getDistrictid() {
        return districtid;
    }

    public String getDistrictname() {
        return districtname;
    }
}
