// Stand-in for ShareSDK (cn.sharesdk.framework), written from this app's callers: a platform that
// content can be shared to, and the content of one share.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;

    public abstract String getName();

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private Bitmap imageData;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * "title/text/url", as logged when shared.
         */
        @Override
        public String toString() {
            return title + "/" + text + "/" + url;
        }
    }
}
