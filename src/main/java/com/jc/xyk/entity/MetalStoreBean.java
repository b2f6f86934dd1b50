/*
 * Holds two lists of one item type: collection goods and ornaments. A null list reads as a fresh
 * empty list that is not kept, while a present list is returned itself.
 */
package com.jc.xyk.entity;

import java.util.ArrayList;
import java.util.List;

public class MetalStoreBean {

    private List<DataBean> collectiondata;
    private List<DataBean> ornamentdata;

    public List<DataBean> getCollectiondata() {
        return collectiondata == null ? new ArrayList<DataBean>() : collectiondata;
    }

    public List<DataBean> getOrnamentdata() {
        return ornamentdata == null ? new ArrayList<DataBean>() : ornamentdata;
    }

    /**
     * The item type shared by both lists: name, current and original price as text, image url and
     * detail url. It has the same fields as CollectBean.
     */
    public static class DataBean {

        private String name;
        private String nowprice;
        private String originalprice;
        private String imgurl;
        private String detailurl;

        public String getName() {
            return name;
        }

        public String getNowprice() {
            return nowprice;
        }

        public String getOriginalprice() {
            return originalprice;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getDetailurl() {
            return detailurl;
        }
    }
}
