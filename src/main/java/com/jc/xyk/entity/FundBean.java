/*
 * Lists one fund with its name, issuing institution, fund code, and type and risk codes, all as
 * text. Unlike FinancialBean.FunddataBean, these codes must be compared as strings, for example
 * "2" rather than 2.
 */
package com.jc.xyk.entity;

/**
 * fundtype is a code "1".."4" and risk a code "1".."3", as text.
 */
public class FundBean {

    private String fundname;
    private String institution;
    private String fundcode;
    private String fundtype;
    private String risk;

    public String getFundname() {
        return fundname;
    }

    public String getInstitution() {
        return institution;
    }

    public String getFundcode() {
        return fundcode;
    }

    public String getFundtype() {
        return fundtype;
    }

    public String getRisk() {
        return risk;
    }
}
