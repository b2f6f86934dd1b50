/*
 * Wraps one row of a multi-type list: itemType (LOAN through FUND, or the LOAN_TITLE and
 * FUND_TITLE header codes) selects the layout, spanSize is stored for readers, and content holds
 * the payload. The typed constructors take loan data, a noble-metal list or fund data and cast it
 * to T without a check, so a mismatched T only fails where getContent's result is used as that
 * type.
 */
package com.jc.xyk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FinancialMultipleBean<T> implements MultiItemEntity {
    public static final int LOAN = 1;
    public static final int FLAGSHIP = 2;
    public static final int CREDIT = 3;
    public static final int SPREAD = 4;
    public static final int FUND = 5;

    /**
     * Header codes are 100 times their section code (LOAN 1 gives 100, FUND 5 gives 500), so they
     * never clash with the row codes 1 to 5.
     */
    public final static int LOAN_TITLE = 100;
    public final static int FUND_TITLE = 500;

    private int itemType;
    private int spanSize;
    private T content;

    public FinancialMultipleBean(int itemType, int spanSize, T content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    /**
     * Leaves content null, so getContent returns null for rows built this way until setContent is
     * called.
     */
    public FinancialMultipleBean(int itemType , int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;

    }

    public FinancialMultipleBean(int itemType, int spanSize, FinancialBean.LoaddataBean loaddataBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = (T) loaddataBean;
    }

    public FinancialMultipleBean(int itemType, int spanSize, List<FinancialBean.NoblemetaldataBean> flagship) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = (T) flagship;
    }

    public FinancialMultipleBean(int itemType, int spanSize, FinancialBean.FunddataBean flow_product) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = (T) flow_product;
    }


    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

}
