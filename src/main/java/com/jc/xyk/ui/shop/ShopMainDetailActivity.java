/*
 * Shows one seller's detail page. onCreate reads the seller id from the launching Intent and
 * builds a one-column grid list with a header view. getData then posts that id together with the
 * app's latitude and longitude, and on success fills the header, the banner and the list.
 * Scrolling adds up the vertical distance, fades the title bar in, and switches the back icon once
 * the bar is mostly opaque.
 */
package com.jc.xyk.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.activity.MapActivity;
import com.jc.xyk.adapter.ShopMainDetailMultipleItemAdapter;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.ShopMainBean;
import com.jc.xyk.entity.ShopMainDetailBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ShopMainDetailActivity extends BaseActivity {


  RecyclerView recyclerView;
  Banner banner;
  TextView item_address, item_isreduce, item_special, item_buy, item_name, title_text;
  ImageView back, item_call;
  RelativeLayout title_root;
  ShopMainDetailMultipleItemAdapter adapter;
  /**
   * Backing data shared with the adapter. getData appends to this same instance and then notifies
   * the adapter, so it must not be replaced.
   */
  List<ShopMainDetailBean> list = new ArrayList<>();
  ShopMainBean bean;
  /**
   * Static, so it is shared by every instance of this activity and overwritten by each onCreate.
   * getData sends whatever value was set last.
   */
  static String sellerid;


  /**
   * The key "shop_detail_id" must match the one onCreate reads. An empty or missing id makes the
   * new activity close at once.
   */
  public static void StartActivity(Context context, String id) {
    Intent intent = new Intent(context, ShopMainDetailActivity.class);
    intent.putExtra("shop_detail_id", id);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sellerid = getIntent().getStringExtra("shop_detail_id");
    // With no id, nothing is set up or requested. The screen shows a retry toast and closes.
    if (TextUtils.isEmpty(sellerid)) {
      ToastUtil.onError("" + "请重试");
      finish();
    } else {
      recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
      title_root = findViewById(R.id.title_root);
      title_text = findViewById(R.id.title_text);
      back = findViewById(R.id.back);
      back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });


      adapter = new ShopMainDetailMultipleItemAdapter(ShopMainDetailActivity.this, list);
      // Each row's span comes from its list entry. The grid has a single column, so each row fills
      // the width.
      adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
        @Override
        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
          return list.get(position).getSpanSize();
        }
      });
      recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
      // The header is attached before the adapter is set. getHeadView also assigns the header
      // fields that the success callback writes into.
      adapter.addHeaderView(getHeadView());
      recyclerView.setAdapter(adapter);


      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          // mDistance sums dy over every scroll event, so it follows the offset from the top.
          // Example: after 100 px down, percent is 100/255 (about 0.39) and alpha is about 99,
          // which is under 125, so the bar stays partly transparent with the white back icon.
          // After about 200 px, alpha is about 200 and the bar is drawn fully opaque.
          mDistance += dy;
          float percent = mDistance * 1.0f / maxDistance;
          int alpha = (int) (255 * percent);
          setSystemBarAlpha(alpha);
        }
      });
      getData();
      // Starts the bar almost fully transparent before any scroll.
      setSystemBarAlpha(1);
    }
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_shop_main_detail;
  }

  /**
   * The header fields are filled in getData's success callback. The click listeners read bean,
   * which is assigned only there, and do nothing until it is.
   */
  private View getHeadView() {//设置头部广告栏
    View view = getLayoutInflater().inflate(R.layout.shop_detail_head, (ViewGroup) recyclerView.getParent(), false);
    item_address = view.findViewById(R.id.item_address);
    item_isreduce = view.findViewById(R.id.item_isreduce);
    item_special = view.findViewById(R.id.item_special);
    item_buy = view.findViewById(R.id.item_buy);
    item_name = view.findViewById(R.id.item_name);
    item_call = view.findViewById(R.id.item_call);


    banner = (Banner) view.findViewById(R.id.banner);
    //设置图片加载器
    banner.setImageLoader(new GlideImageLoader());

    item_buy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (bean == null) return;
        Intent intent = new Intent(ShopMainDetailActivity.this, SelfBuyActivity.class);
        intent.putExtra("self_buy_id", bean.getSellerid());
        intent.putExtra("self_buy_head", bean.getAvatar());
        intent.putExtra("self_buy_name", bean.getSellername());
        MApplication.APP.starActivityOnLogin(intent);
      }
    });
    item_call.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (bean == null) return;
        call(bean.getTelephone());
      }
    });
    item_address.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (bean == null) return;
        MapActivity.StartActivity(ShopMainDetailActivity.this, bean);
      }
    });
    return view;
  }


  /**
   * Shows the loading indicator until either callback dismisses it. The POST carries latitude,
   * longitude and sellerid, and the response string is parsed into ShopMainBean.
   */
  private void getData() {
    LoadingUtil.getInstance(this).show();
    OkGo.<String>post(Api.GetSellerDetail())
        .params("latitude", MApplication.APP.getLatitude())
        .params("longitude", MApplication.APP.getLongitude())
        .params("sellerid", sellerid)
        .execute(new MyCallback(this) {
          @Override
          public void onSuccess(String response) {
            LoadingUtil.getInstance(ShopMainDetailActivity.this).dismiss();
            bean = JsonUtil.stringToObject(response, ShopMainBean.class);

            //------------------初始化
            item_address.setText(bean.getAddress() + "\n （距您" + bean.getDistance() + "）");
            item_name.setText(bean.getSellername());
            title_text.setText(bean.getSellername());
            // A flag of 0 hides the matching label; any other value leaves it as laid out.
            if (bean.getIsreduce() == 0) {
              item_isreduce.setVisibility(View.GONE);
            }
            if (bean.getIsspecial() == 0) {
              item_special.setVisibility(View.GONE);
            }
            // Entries are appended in a fixed order. The coupon, recommend and favor groups each
            // get one leading entry built with 100, 400 or 500, followed by their items typed 1, 4
            // and 5. Group coupons (2) and member cards (3) add items only. Example: 2 coupons and
            // 1 favor item give 100, 1, 1, 500, 5. Null or empty arrays add nothing.
            if (bean.getCoupon() != null && bean.getCoupon().size() > 0) {
              list.add(new ShopMainDetailBean(100, 1));
              for (int i = 0; i < bean.getCoupon().size(); i++) {
                list.add(new ShopMainDetailBean(1, 1, bean.getCoupon().get(i)));
              }
            }
            if (bean.getGroupcoupon() != null && bean.getGroupcoupon().size() > 0) {
              for (int i = 0; i < bean.getGroupcoupon().size(); i++) {
                list.add(new ShopMainDetailBean(2, 1, bean.getGroupcoupon().get(i)));
              }
            }
            if (bean.getMembercard() != null && bean.getMembercard().size() > 0) {
              for (int i = 0; i < bean.getMembercard().size(); i++) {
                list.add(new ShopMainDetailBean(3, 1, bean.getMembercard().get(i)));
              }
            }
            if (bean.getRecommenddata() != null && bean.getRecommenddata().size() > 0) {
              list.add(new ShopMainDetailBean(400, 1));
              for (int i = 0; i < bean.getRecommenddata().size(); i++) {
                list.add(new ShopMainDetailBean(4, 1, bean.getRecommenddata().get(i)));
              }
            }
            if (bean.getFavordata() != null && bean.getFavordata().size() > 0) {
              list.add(new ShopMainDetailBean(500, 1));
              for (int i = 0; i < bean.getFavordata().size(); i++) {
                list.add(new ShopMainDetailBean(5, 1, bean.getFavordata().get(i)));
              }
            }
            //--------------------初始化显示

            List<String> images = new ArrayList<>();
            // Cover strings are copied into a new list, which the banner loads through
            // GlideImageLoader once start() runs.
            for (int i = 0; i < bean.getSellercoverdata().size(); i++) {
              images.add(bean.getSellercoverdata().get(i));
            }
            banner.setImages(images);
            banner.start();


            // The list was changed in place, so the adapter is told to redraw every row.
            adapter.notifyDataSetChanged();
          }

          @Override
          public void onFail(CodeBean fail) {
            // On failure only the message is shown. bean is not assigned here, so the header click
            // listeners keep returning early.
            LoadingUtil.getInstance(ShopMainDetailActivity.this).dismiss();
            ToastUtil.onError(fail.getMsg());
          }
        });

  }


  /**
   * Accumulated scroll offset in pixels, and the offset at which the computed alpha reaches 255.
   * Because that offset is 255, alpha roughly equals the offset.
   */
  int mDistance = 0;
  int maxDistance = 255;

  /**
   * At 125 or more, the bar is fully opaque with dark text and the dark back icon. Below 125, the
   * background and text take the given alpha and the back icon is white. mutate() gives this
   * background its own state, so the alpha change does not reach other users of the same drawable.
   */
  private void setSystemBarAlpha(int alpha) {
    if (alpha >= 125) {
      title_root.getBackground().mutate().setAlpha(255);
      title_text.setTextColor(Color.argb(255, 41, 41, 41));
      back.setImageResource(R.drawable.back);

    } else {
      title_root.getBackground().mutate().setAlpha(alpha);
      title_text.setTextColor(Color.argb(alpha, 41, 41, 41));
      back.setImageResource(R.drawable.back_white);
    }
  }

  /**
   * ACTION_DIAL opens the dialer with the number already entered; the user still has to place the
   * call.
   */
  private void call(String phone) {
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

}
