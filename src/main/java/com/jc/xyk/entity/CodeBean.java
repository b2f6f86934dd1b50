package com.jc.xyk.entity;

/**
 * The backend's reply {code, msg, data}. The callbacks parse data again themselves, so data is
 * kept as text: JsonUtil reads an object or array into a String field as its JSON text.
 */
public class CodeBean {

    private int code;
    private String msg;
    private String data;

    public CodeBean() {
    }

    public CodeBean(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }
}
