/*
 * Describes one grid cell that is either a TITLE holding an int image value or a PRODUCT holding a
 * NoblemetaldataBean. The constructor used decides which field is filled; the other keeps its
 * default, 0 or null.
 */
package com.jc.xyk.entity;

public class FlagshipGridBean {
    public static final int TITLE = 1;
    public static final int PRODUCT = 2;

    private int image;

    FinancialBean.NoblemetaldataBean bean;

    public FinancialBean.NoblemetaldataBean getBean() {
        return bean;
    }

    public void setBean(FinancialBean.NoblemetaldataBean bean) {
        this.bean = bean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;
    public int getImage() {
        return image;
    }

    public FlagshipGridBean(int itemType,int image) {
        this.itemType = itemType;
        this.image = image;
    }

    public FlagshipGridBean(int itemType, FinancialBean.NoblemetaldataBean bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
