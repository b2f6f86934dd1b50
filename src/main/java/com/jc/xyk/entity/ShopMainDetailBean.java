package com.jc.xyk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the seller page: itemType picks the layout and content holds the ShopMainBean part it shows.
 */
public class ShopMainDetailBean implements MultiItemEntity {

    private int itemType;
    private int spanSize;
    private Object content;

    public int getSpanSize() {
        return spanSize;
    }

    public Object getContent() {
        return content;
    }

    public ShopMainDetailBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public ShopMainDetailBean(int itemType, int spanSize, Object content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
