/*
 * Holds two BannerBean lists, bannerdata and addata. Each getter returns a new empty list, not
 * stored, when its field is null.
 */
package com.jc.xyk.entity;

import java.util.ArrayList;
import java.util.List;

public class IntegralBannerBean {

    private List<BannerBean> bannerdata;
    private List<BannerBean> addata;

    public List<BannerBean> getBannerdata() {
        return bannerdata == null ? new ArrayList<BannerBean>() : bannerdata;
    }

    public List<BannerBean> getAddata() {
        return addata == null ? new ArrayList<BannerBean>() : addata;
    }
}
