/*
 * Shows one seller's detail page: a RecyclerView whose header holds the seller's address, name,
 * tags, call and buy actions and a cover-image banner, followed by a one-column list of grouped
 * offer rows. onCreate reads the seller id from the launching Intent and builds the header and
 * adapter. getData then posts that id with the app's stored coordinates and fills both the header
 * views and the shared row list from the parsed ShopMainBean. The header click handlers read that
 * same bean. A scroll listener adds up vertical scroll and passes it to setSystemBarAlpha, which
 * fades the title bar in until it turns opaque at 125 pixels.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.xyk.R;
import com.jc.xyk.adapter.ShopMainDetailMultipleItemAdapter;
import com.jc.xyk.api.Api;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.ShopMainBean;
import com.jc.xyk.entity.ShopMainDetailBean;
import com.jc.xyk.ui.shop.SelfBuyActivity;
import com.jc.xyk.util.JsonUtil;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ShopMainDetailActivity extends BaseActivity {
    RecyclerView recyclerView;
    ShopMainDetailMultipleItemAdapter adapter;
    /**
     * Backing list handed to the adapter; getData appends to this same instance and then notifies,
     * so it must stay the list the adapter was built with.
     */
    List<ShopMainDetailBean> list = new ArrayList<>();
    //recyclerView的head
    TextView item_address,item_isreduce,item_special,item_buy,item_name;
    ImageView item_call;
    Banner banner;
    /**
     * Seller detail parsed in getData; it stays null until the request succeeds, and the buy, call
     * and address handlers read it.
     */
    ShopMainBean bean;
    RelativeLayout title_root;
    TextView title_text;
    /**
     * Static, so every instance of this activity shares one value; each onCreate overwrites it
     * with its own Intent extra before getData sends it.
     */
    static String sellerid;
    ImageView back;

    /**
     * Opens the page for one seller; the id travels as the "sellerid" extra that onCreate reads
     * back.
     */
    public static void StartActivity(Context context,String sellerid1){
        Intent intent = new Intent(context,ShopMainDetailActivity.class);
        intent.putExtra("sellerid",sellerid1);
        context.startActivity(intent);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sellerid = getIntent().getStringExtra("sellerid");
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        title_root = (RelativeLayout) findViewById(R.id.title_root);
        title_text = (TextView) findViewById(R.id.title_text);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ShopMainDetailMultipleItemAdapter(ShopMainDetailActivity.this, list);//创建适配器，生成数据和布局
        //类型绑定2 ：父项占一行，子item占1行
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // The span comes from each row bean; every bean built in getData passes 1, which
                // fills the single column set below.
                return list.get(i).getSpanSize();
            }
        });
        // One span per row, so the grid behaves like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        //添加Head
        adapter.addHeaderView(getHeadView());
        //添加自定义的空布局
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Running total of vertical scroll since creation; dy is negative when scrolling
                // back up, so the total falls again. Because maxDistance is 255, alpha ends up
                // equal to the total: after 60 px down, percent is 60/255 and alpha is 60.
                mDistance += dy;
                float percent = mDistance * 1f / maxDistance;
                int alpha = (int) (255 * percent);
                setSystemBarAlpha(alpha);
            }
        });
        getData();
        // Starts the bar at alpha 1, nearly transparent with the white back icon, before any
        // scroll happens.
        setSystemBarAlpha(1);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_main_detail;
    }

    private View getHeadView() {
        // Inflated with the RecyclerView's parent only for layout params and not attached (false),
        // because the adapter adds it as a header itself.
        View view = getLayoutInflater().inflate(R.layout.shop_detail_head, (ViewGroup) recyclerView.getParent(), false);
        item_address= (TextView) view.findViewById(R.id.item_address);
        item_isreduce= (TextView) view.findViewById(R.id.item_isreduce);
        item_special= (TextView) view.findViewById(R.id.item_special);
        item_buy= (TextView) view.findViewById(R.id.item_buy);
        item_name=(TextView)view.findViewById(R.id.item_name);
        item_call= (ImageView) view.findViewById(R.id.item_call);
        banner = (Banner) view.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        item_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the loaded seller's id, avatar and name to the self-buy screen.
                SelfBuyActivity.StartActivity(ShopMainDetailActivity.this,bean.getSellerid(),bean.getAvatar(),bean.getSellername());
            }
        });
        item_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             call(bean.getTelephone());
            }
        });
        item_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole seller bean to the map screen.
                MapActivity.StartActivity(ShopMainDetailActivity.this,bean);
            }
        });
        return view;
    }

    /**
     * Scroll offset in pixels, updated only by the scroll listener in onCreate.
     */
    int mDistance = 0;
   /* 标题栏颜色渐变的滚动距离基准 */
    int maxDistance = 255;
    private void getData(){
        OkGo.<String>post(Api.GetSellerDetail())
                .params("latitude", MApplication.APP.getLatitude())
                .params("longitude", MApplication.APP.getLongitude())
                .params("sellerid", sellerid)
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String res) {
                        // Parses the response body into the seller bean that the header and the
                        // click handlers use.
                        bean = JsonUtil.stringToObject(res, ShopMainBean.class);
                        // Address and distance go on two lines, with the distance text shown as
                        // the server sends it.
                        item_address.setText(bean.getAddress()+"\n （距您"+bean.getDistance()+"）");
                        item_name.setText(bean.getSellername());
                        title_text.setText(bean.getSellername());
                        // A flag of 0 hides the tag; nothing here shows it again, so for nonzero
                        // flags the layout's default visibility applies.
                        if(bean.getIsreduce()==0){
                            item_isreduce.setVisibility(View.GONE);
                        }
                        if(bean.getIsspecial()==0){
                            item_special.setVisibility(View.GONE);
                        }
                        // Row order follows the order of appends. Rows of type 100, 400 and 500
                        // carry no data and head the coupon, recommendation and favour groups;
                        // group coupons (2) and member cards (3) follow the coupons without a
                        // heading of their own. For example, 2 coupons and 1 recommendation give
                        // the types 100, 1, 1, 400, 4.
                        if (bean.getCoupon() != null&&bean.getCoupon().size()>0) {
                            list.add(new ShopMainDetailBean(100,1));
                            for (int i = 0; i < bean.getCoupon().size(); i++) {
                                list.add(new ShopMainDetailBean(1, 1, bean.getCoupon().get(i)));
                            }
                        }
                        if (bean.getGroupcoupon()!= null&&bean.getGroupcoupon().size()>0) {
                            for (int i = 0; i < bean.getGroupcoupon().size(); i++) {
                                list.add(new ShopMainDetailBean(2, 1, bean.getGroupcoupon().get(i)));
                            }
                        }
                        if (bean.getMembercard()!= null&&bean.getMembercard().size()>0) {
                            for (int i = 0; i < bean.getMembercard().size(); i++) {
                                list.add(new ShopMainDetailBean(3, 1, bean.getMembercard().get(i)));
                            }
                        }
                        if (bean.getRecommenddata() != null&&bean.getRecommenddata().size()>0) {
                            list.add(new ShopMainDetailBean(400,1));
                            for (int i = 0; i < bean.getRecommenddata().size(); i++) {
                                list.add(new ShopMainDetailBean(4, 1, bean.getRecommenddata().get(i)));
                            }
                        }
                        if (bean.getFavordata() != null && bean.getFavordata().size() > 0) {
                            list.add(new ShopMainDetailBean(500,1));
                            for (int i = 0; i < bean.getFavordata().size(); i++) {
                                list.add(new ShopMainDetailBean(5, 1, bean.getFavordata().get(i)));
                            }
                        }
                        // Copies the cover image addresses into a new list; setImages followed by
                        // start makes the banner begin showing them.
                        List<String> images = new ArrayList<>();
                        for(int i=0;i<bean.getSellercoverdata().size();i++){
                            images.add(bean.getSellercoverdata().get(i));
                        }
                        banner.setImages(images);
                        banner.start();
                        // Rows are only appended, never cleared; getData runs once, from onCreate.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {

                    }
                });
    }
    /**
     * At 125 or more the bar is fully opaque with the dark back icon; below that, the background
     * and the dark grey title share the same alpha and the back icon is white. mutate keeps the
     * alpha change from reaching other users of the same background drawable.
     */
    private void setSystemBarAlpha(int alpha){
        if(alpha>=125) {
            title_root.getBackground().mutate().setAlpha(255);
            title_text.setTextColor(Color.argb(255,0x29,0x29,0x29));
            back.setImageResource(R.drawable.back);
        }else{
            title_root.getBackground().mutate().setAlpha(alpha);
            title_text.setTextColor(Color.argb(alpha,0x29,0x29,0x29));
            back.setImageResource(R.drawable.back_white);
        }
    }

    private void call(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

}
