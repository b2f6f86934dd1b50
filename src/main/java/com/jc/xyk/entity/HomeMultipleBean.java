/*
 * Wraps one home-list row for a multi-item adapter: itemType (MODULE, SPREAD or FINANCIAL) chooses
 * the layout and content holds the payload. T is the content type; D only types the elements
 * passed to the list constructor.
 */
package com.jc.xyk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeMultipleBean<T, D> implements MultiItemEntity {
    public static final int MODULE = 1;
    public static final int SPREAD = 2;
    public static final int FINANCIAL = 3;


    private int itemType;
    private int spanSize;
    private T content;

    public HomeMultipleBean(int itemType, int spanSize, T content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    /**
     * Leaves content null until setContent is called.
     */
    public HomeMultipleBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Packs the two strings into a new two-element list, adimgurl at index 0 and adurl at index 1,
     * so T must be a List of String; null arguments are stored as given.
     */
    public HomeMultipleBean(int itemType, int spanSize, String adimgurl, String adurl) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        List<String> list = new ArrayList<String>();
        list.add(adimgurl);
        list.add(adurl);
        this.content = (T) list;
    }

    public HomeMultipleBean(int itemType, int spanSize, List<D> list) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = (T) list;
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
