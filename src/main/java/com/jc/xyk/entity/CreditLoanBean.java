/*
 * Describes one loan product: name, description, maximum amount as text and a detail page url. It
 * has the same four fields as FinancialBean.LoaddataBean.
 */
package com.jc.xyk.entity;

public class CreditLoanBean {

    private String productname;
    private String describe;
    private String maxamount;
    private String detailurl;

    public String getProductname() {
        return productname;
    }

    public String getDescribe() {
        return describe;
    }

    public String getMaxamount() {
        return maxamount;
    }

    public String getDetailurl() {
        return detailurl;
    }
}
