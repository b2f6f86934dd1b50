/*
 * A user's record with its token. Every field is read-only except name, which setName can change
 * in place.
 */
package com.jc.xyk.entity;

public class UserBean {

    private String userid;
    private String token;
    private String name;
    private String phone;
    private String avatar;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
