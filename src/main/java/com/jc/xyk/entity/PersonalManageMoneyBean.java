/*
 * Describes one product: name, rate, least amount, term and a sale window as start and end time
 * text. Every value is text, so rates and amounts need parsing before any arithmetic.
 */
package com.jc.xyk.entity;

public class PersonalManageMoneyBean {

    private String productname;
    private String rate;
    private String leastamount;
    private String term;
    private String starttime;
    private String endtime;

    public String getProductname() {
        return productname;
    }

    public String getRate() {
        return rate;
    }

    public String getLeastamount() {
        return leastamount;
    }

    public String getTerm() {
        return term;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }
}
