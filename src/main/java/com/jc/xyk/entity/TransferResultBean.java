/*
 * Wraps a single restpoint string whose getter returns an empty string instead of null.
 */
package com.jc.xyk.entity;

public class TransferResultBean {

    private String restpoint;

    public String getRestpoint() {
        return restpoint == null ? "" : restpoint;
    }

    public void setRestpoint(String restpoint) {
        this.restpoint = restpoint;
    }
}
