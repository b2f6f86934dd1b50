/*
 * Wraps Glide image requests in fixed setups: plain loads with a grey or caller-chosen placeholder
 * and error image, an avatar load with its own error drawable, and a fit-width load whose listener
 * resizes the view's height to the image's aspect ratio once the image arrives. Each method builds
 * and starts one request into the given ImageView.
 */
package com.jc.model_common.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jc.model_common.R;

/**
 * Glide工具类
 */

public class GlideUtil {


    /**
     * 加载图片的方法
     *
     * @param context   上下文
     * @param obj       要加载图片的资源  可以是String  路径 也可以是 int  本地资源
     * @param imageView 图片控件
     */
    public static void loadNormal(Context context, Object obj, ImageView imageView) {
        // Disk cache ALL keeps both the source data and transformed results, and the same grey
        // colour resource fills the view while loading and after a failure.
        Glide.with(context)
                .load(obj)
                //开启缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                //加载过程所用的图片
                .placeholder(R.color.gray_dark)
                //加载失败所用图片
                .error(R.color.gray_dark)
                .into(imageView);
    }

    public static void loadNormal(Context context, Object obj, int resId, ImageView imageView) {

        // Same pipeline as the three-argument overload, but resId serves as both placeholder and
        // error image.
        Glide.with(context)
                .load(obj)
                //开启缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                //加载过程所用的图片
                .placeholder(resId)
                //加载失败所用图片
                .error(resId)
                .into(imageView);
    }

    //详情页自适应宽度，整体显示
    public static void loadIntoUseFitWidth(String imageUrl, final ImageView imageView) {

        // SOURCE caches only the original download rather than resized copies.
        Glide.with(imageView.getContext()).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView != null) {
                            if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                // FIT_XY stretches the image to fill the bounds, which keeps its
                                // proportions because the height set below follows the width's
                                // scale.
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                            // Scales from the view's current content width; for example, width 400
                            // with 10 px padding on each side gives vw 380, and a 760x1000 image
                            // then gives scale 0.5, vh 500 and a final height of 500 plus top and
                            // bottom padding.
                            float scale = (float) vw / (float) resource.getIntrinsicWidth();
                            int vh = Math.round(resource.getIntrinsicHeight() * scale);
                            params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                        }
                        // Returning false lets Glide still set the drawable into the view after
                        // the height change.
                        return false;
                    }
                })
                .into(imageView);
    }
    public static void loadFace(Context context, Object obj, ImageView imageView) {
        // Grey while loading, but a failed load shows the default avatar drawable instead of grey.
        Glide.with(context)
                .load(obj)
                //开启缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                //加载过程所用的图片
                .placeholder(R.color.gray_dark)
                //加载失败所用图片
                .error(R.drawable.my_top_avatar)
                .into(imageView);
    }


}
