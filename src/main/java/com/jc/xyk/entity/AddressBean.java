/*
 * One address record: its id, name, phone, region and detailaddress, all as text. The class has
 * only getters, so nothing in it assigns these values.
 */
package com.jc.xyk.entity;

public class AddressBean {

    private String addressid;
    private String name;
    private String phone;
    private String detailaddress;
    private String region;

    public String getAddressid() {
        return addressid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public String getRegion() {
        return region;
    }
}
