/*
 * Binds a list of rows of three kinds (a title, a module entry with an icon, and an about block
 * with an image banner) to their layouts. The constructor maps each type constant of
 * MyMultipleBean to a layout, and convert switches on the same constants to fill the row. The
 * about row also sets up a click that opens AboutActivity, and a banner whose taps open
 * WebActivity with the detail URL of the tapped banner.
 */
package com.jc.xyk.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.R;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.entity.BannerBean;
import com.jc.xyk.entity.MyMultipleBean;
import com.jc.xyk.ui.other.AboutActivity;
import com.jc.xyk.ui.other.WebActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MyMultipleItemAdapter extends BaseMultiItemQuickAdapter<MyMultipleBean, BaseViewHolder> {


    /**
     * A new row kind needs both an addItemType call here and a matching case in convert, since
     * both key on the same constants.
     */
    public MyMultipleItemAdapter(List data) {
        super(data);
        addItemType(MyMultipleBean.TITLE, R.layout.my_title_item);
        addItemType(MyMultipleBean.MODULE, R.layout.my_module_item);
        addItemType(MyMultipleBean.ABOUT, R.layout.my_about_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyMultipleBean item) {
        switch (helper.getItemViewType()) {
            case MyMultipleBean.TITLE:
                helper.setText(R.id.item_name, item.getName());
                break;
            case MyMultipleBean.MODULE:
                helper.setText(R.id.item_name, item.getName());
                // getImg_id is used as a drawable resource id and set as the icon's background,
                // not loaded from a URL.
                helper.setBackgroundRes(R.id.item_img, item.getImg_id());
                break;
            case MyMultipleBean.ABOUT:
                helper.getView(R.id.item_h1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AboutActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                Banner banner = helper.getView(R.id.banner);
                banner.setImageLoader(new GlideImageLoader());
                final List<BannerBean> bean = item.getBanners();
                // The image URLs are added in the same order as the banners, so the position given
                // to OnBannerClick indexes bean directly; with three banners, tapping the second
                // gives position 1 and opens bean.get(1)'s detail URL.
                List<String> images = new ArrayList<>();
                for (int i = 0; i < item.getBanners().size(); i++) {
                    images.add(bean.get(i).getImgurl());
                }
                banner.setImages(images);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        WebActivity.StartActivity(mContext, bean.get(position).getDetailurl(), "详情");
                    }
                });
                // start is called only after the images and the click listener are set.
                banner.start();
                break;
        }
    }

}
