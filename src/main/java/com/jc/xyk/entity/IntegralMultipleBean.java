/*
 * Describes one row of a multi-type list for the BaseRecyclerViewAdapterHelper adapter.
 * getItemType picks the row's layout, and spanSize is stored for the list layout to read through
 * getSpanSize. Three constructors build a plain row, a grid module or an ad row. Any field a
 * constructor does not set stays null, or 0 for ints.
 */
package com.jc.xyk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IntegralMultipleBean implements MultiItemEntity {

    private int itemType;
    private int spanSize;
    private int left_icon;
    private String[] strings;
    private String[] type;
    private int[] ints;
    private String spread;
    private String url;

    public int getSpanSize() {
        return spanSize;
    }

    public int getLeft_icon() {
        return left_icon;
    }

    public String[] getStrings() {
        return strings;
    }

    public String[] getType() {
        return type;
    }

    public int[] getInts() {
        return ints;
    }

    public String getSpread() {
        return spread;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builds a row that needs only its type and span; strings, type, ints, spread and url stay
     * null, and left_icon stays 0.
     */
    public IntegralMultipleBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * A grid module: strings, type and ints hold one label, product type and icon per cell.
     */
    public IntegralMultipleBean(int itemType, int spanSize, String[] strings, String[] type, int[] ints, int left_icon) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        // The arrays are stored as given, not copied, so later changes made by the caller show
        // through.
        this.strings = strings;
        this.type = type;
        this.ints = ints;
        this.left_icon = left_icon;
    }

    /**
     * An ad row: the image url and the page it opens.
     */
    public IntegralMultipleBean(int itemType, int spanSize, String spread, String url) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.spread = spread;
        this.url = url;
    }

    /**
     * Required by MultiItemEntity; it returns the value fixed at construction, since no setter
     * exists.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
