// Stand-in for the Banner library (com.youth.banner), written from its callers: the banner asks
// the loader for one ImageView per page and has it show that page's image (a url, a resource
// id, ...; whatever was given to setImages).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
