/*
 * Holds two lists of BannerBean, addata and bannerdata; each getter returns a new empty ArrayList
 * when its field is null, so callers can iterate without checks, though items added to that empty
 * list are not stored.
 */
package com.jc.xyk.entity;

import java.util.ArrayList;
import java.util.List;

public class MetalAdBean {

    private List<BannerBean> addata;
    private List<BannerBean> bannerdata;

    public List<BannerBean> getAddata() {
        return addata == null ? new ArrayList<BannerBean>() : addata;
    }

    public void setAddata(List<BannerBean> addata) {
        this.addata = addata;
    }

    public List<BannerBean> getBannerdata() {
        return bannerdata == null ? new ArrayList<BannerBean>() : bannerdata;
    }

    public void setBannerdata(List<BannerBean> bannerdata) {
        this.bannerdata = bannerdata;
    }
}
