/*
 * Holds the home page's banner list and carousel list. Each getter returns the stored list itself,
 * or a fresh empty list, not kept on the object, when its field is null.
 */
package com.jc.xyk.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerBean {

    private List<BannerdataBean> bannerdata;
    private List<CarouseldataBean> carouseldata;

    public List<BannerdataBean> getBannerdata() {
        return bannerdata == null ? new ArrayList<BannerdataBean>() : bannerdata;
    }

    public List<CarouseldataBean> getCarouseldata() {
        return carouseldata == null ? new ArrayList<CarouseldataBean>() : carouseldata;
    }

    /**
     * type 0 opens adurl in a web page, type 1 opens the shop targetid.
     */
    public static class BannerdataBean {

        private String imgurl;
        /**
         * An absent type stays 0, which is the code the class comment assigns to adurl.
         */
        private int type;
        private String adurl;
        private String targetid;
        private String bannerid;

        public String getImgurl() {
            return imgurl;
        }

        public int getType() {
            return type;
        }

        public String getAdurl() {
            return adurl;
        }

        public String getTargetid() {
            return targetid;
        }

        public String getBannerid() {
            return bannerid;
        }
    }

    /**
     * One carousel entry: a title and the page it links to.
     */
    public static class CarouseldataBean {

        private String title;
        private String detailurl;

        public String getTitle() {
            return title;
        }

        public String getDetailurl() {
            return detailurl;
        }
    }
}
