/*
 * Wraps one list row for a multi-item adapter: getItemType returns the stored code, TITLE or
 * MODULE, to pick the layout, spanSize is kept for readers, and content holds the typed payload,
 * which setContent can replace.
 */
package com.jc.xyk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllMultipleBean<T> implements MultiItemEntity {
    public static final int TITLE = 1;
    public static final int MODULE = 2;

    private int itemType;
    private int spanSize;
    private T content;

    public AllMultipleBean(int itemType , int spanSize , T content){
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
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
