/*
 * Describes one row of a multi-item list: itemType (TITLE, MODULE or ABOUT) picks the layout and
 * spanSize is stored for readers. The four constructors fill name, img_id or banners depending on
 * the row, and the fields a constructor skips stay null or 0. Getters return fields exactly as
 * stored, so name and banners can be null.
 */
package com.jc.xyk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyMultipleBean<T> implements MultiItemEntity {

    public static final int TITLE = 1;
    public static final int MODULE = 2;
    public static final int ABOUT = 3;

    private int itemType;
    private int spanSize;
    private String name;
    private int img_id;
    private List<BannerBean> banners;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    /**
     * Sets only type and span; name and banners stay null and img_id stays 0.
     */
    public MyMultipleBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public MyMultipleBean(int itemType, int spanSize,List<BannerBean> banners) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.banners = banners;
    }


    public MyMultipleBean(int itemType, int spanSize, String name) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.name = name;
    }

    /**
     * The id argument fills img_id.
     */
    public MyMultipleBean(int itemType, int spanSize, String name, int id) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.name = name;
        this.img_id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }
}
