/*
 * One record with a title, a code, and a validity window given as start and end time text.
 */
package com.jc.xyk.entity;

public class IntegralIndentBean {

    private String title;
    private String code;
    private String starttime;
    private String endtime;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }
}
