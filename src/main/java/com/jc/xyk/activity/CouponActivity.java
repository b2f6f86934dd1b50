/*
 * Builds a coupon hub screen: an image banner, four tappable entries that each open another
 * screen, and a column of recommended-coupon images filled from the server. onCreate finds the
 * views and sets their listeners, then issues the banner and recommendation requests. Each
 * response builds its views inside its callback, and either request's failure only shows a toast.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.model_common.util.GlideUtil;
import com.jc.xyk.R;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.CouponBannerBean;
import com.jc.xyk.entity.CouponRecommendBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {


    Banner banner;
    TextView icon_1;
    TextView icon_3;
    ImageView back;
    ImageView coupon_discount;
    ImageView coupon_teambuy;
    LinearLayout spread_ll;

    /**
     * Static starter: launches this screen from the given Context with an Intent that carries no
     * extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        banner = (Banner) findViewById(R.id.banner);
        back = (ImageView) findViewById(R.id.back);
        icon_1 = (TextView) findViewById(R.id.icon_1);
        icon_3 = (TextView) findViewById(R.id.icon_3);
        // The two promo images: the first opens the coupon discount screen and the second opens
        // the team-buy screen.
        coupon_discount = (ImageView) findViewById(R.id.discount_item_img1);
        coupon_teambuy = (ImageView) findViewById(R.id.discount_item_img2);
        spread_ll = (LinearLayout) findViewById(R.id.spread_ll);
        icon_1.setText("五折抢购");
        icon_3.setText("达人推荐");
        banner.setImageLoader(new GlideImageLoader());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        icon_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CouponActivity.this , DiscountsActivity.class);
                startActivity(intent);
            }
        });
        icon_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CouponActivity.this , RecommendActivity.class);
                startActivity(intent);
            }
        });
        coupon_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponActivity.this , CouponDiscountActivity.class);
                startActivity(intent);
            }
        });
        coupon_teambuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponActivity.this,CouponTeamBuyActivity.class);
                startActivity(intent);
            }
        });
        getBanner();
        getRecommend();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon;
    }

    /**
     * Requests the voucher banner. Image URLs are added in bean order, so a clicked position maps
     * back to the same bean.
     */
    private void getBanner() {
        OkGo.<String>post(Api.GetVoucherBanner())
                .execute(new MyCallback(CouponActivity.this) {
                    @Override
                    public void onSuccess(String data) {
                        final List<CouponBannerBean> list = JsonUtil.stringToList(data, CouponBannerBean.class);
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            images.add(list.get(i).getImgurl());
                        }
                        banner.setImages(images);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Type "1" entries open a shop detail page by targetid. Every
                                // other type value opens adurl in the web page screen.
                                if(list.get(position).getType().equals("1")){
                                    ShopMainDetailActivity.StartActivity(CouponActivity.this, list.get(position).getTargetid());
                                }else {
                                    WebActivity.StartActivity(CouponActivity.this, list.get(position).getAdurl(), "详情");
                                }
                            }
                        });
                        // start() comes after the images and the click listener are set, so the
                        // banner starts with its full content.
                        banner.start();
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        ToastUtil.onError(bean.getMsg());
                    }
                });
    }

    /**
     * Adds one full-width image per returned bean to spread_ll, in response order. The views are
     * appended after any views already in the layout.
     */
    private void getRecommend() {
        OkGo.<String>post(Api.GetVoucherRecommend())
                .execute(new MyCallback(CouponActivity.this) {
                    @Override
                    public void onSuccess(String data) {
                        final List<CouponRecommendBean> beans = JsonUtil.stringToList(data,CouponRecommendBean.class);
                        for(int i=0;i<beans.size();i++){
                            ImageView imageView = new ImageView(CouponActivity.this);
                            // LayoutParams sizes are in pixels, so the height of 250 and the top
                            // margin of 10 are raw pixels and look different at different screen
                            // densities. FIT_XY then stretches each image to fill that box.
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,250);
                            param.setMargins(0,10,0,0);
                            imageView.setLayoutParams(param);
                            GlideUtil.loadNormal(CouponActivity.this,beans.get(i).getImgurl(),imageView);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // The anonymous listener needs a final copy of the loop index. Each
                            // view keeps its own index; for example, the third image opens
                            // beans.get(2).
                            final int finalI = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the detail screen with this coupon's id and the
                                    // ISCOUPON flag.
                                    DiscountDetailActivity.StartActivity(CouponActivity.this,beans.get(finalI).getCouponid(),DiscountDetailActivity.ISCOUPON);
                                }
                            });
                            spread_ll.addView(imageView);
                        }
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        ToastUtil.onError(bean.getMsg());
                    }
                });
    }
}
