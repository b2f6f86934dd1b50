/*
 * Static data-binding adapters let layout XML attributes load images through GlideUtil, set the
 * refresh spinner's colour and turn integer order and payment codes into label text;
 * clearCacheMemory is a separate helper that frees Glide's memory cache.
 */
package com.jc.model_common.extension;

import android.app.Application;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jc.model_common.base.Api;
import com.jc.model_common.util.GlideUtil;

public class BindingExtension {
    @BindingAdapter({"swipeRefreshColor"})
    public static void SwipeRefreshColor(SwipeRefreshLayout mSwipeRefreshLayout, String status) {
        // Passes the same hex colour twice, so the spinner cycles through a single colour.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#1bbc96"), Color.parseColor("#1bbc96"));
    }

    @BindingAdapter({"bindimage"})
    public static void bindimage(ImageView view, String imageUrl) {
        GlideUtil.loadNormal(view.getContext(),imageUrl, view);
    }
    @BindingAdapter({"bindurlimage"})
    public static void noUrlImage(ImageView view, String imageUrl) {
        // The attribute value is a path appended to Api.IMAGE_URL, while bindimage above takes a
        // complete URL unchanged.
        GlideUtil.loadNormal(view.getContext(), Api.IMAGE_URL+imageUrl,view);

    }
    @BindingAdapter({"bindface"})
    public static void loadface(ImageView view, String face) {
        GlideUtil.loadFace(view.getContext(),face, view);

    }
    @BindingAdapter({"loadbackground"})
    public static void loadbackground(ImageView view, String face) {
    }
    @BindingAdapter({"orderstatus"})
    public static void orderstatus(TextView view, int state) {
        // Maps 1 to used, 2 to unused, 3 to refund and 4 to expired; any other value, including 0,
        // also shows unused.
        switch (state) {
            case 1:
                view.setText("已使用");
                break;
            case 2:
                view.setText("未使用");
                break;
            case 3:
                view.setText("退款");
                break;
            case 4:
                view.setText("已过期");
                break;
            default:
                view.setText("未使用");
        }
    }
    @BindingAdapter({"paytype"})
    public static void paytype(TextView view, int state) {
        // Shows one of two payment labels for codes 1 and 2; there is no default branch, so any
        // other code leaves the previous text in place.
        switch (state) {
            case 1:
                view.setText("支付宝");
                break;
            case 2:
                view.setText("微信支付");
                break;
        }
    }

    @SuppressWarnings("unused")
    public static boolean clearCacheMemory(Application context) {
        try {
            // Glide's clearMemory must run on the main thread, so a call from any other thread
            // returns false without touching the cache; a thrown exception is printed and also
            // yields false.
            if (Looper.myLooper() == Looper.getMainLooper()) {//只能在主线程执行
                Glide.get(context).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
