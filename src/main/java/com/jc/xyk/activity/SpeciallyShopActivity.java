/*
 * Shows a fixed screen of special merchants: a banner built from one bundled drawable, five
 * category tabs and a shop list. No request is made and nothing here adds to list, so the list
 * opens on its empty view. In this class the tabs are only labelled and styled. Tapping a shop row
 * opens ShopMainDetailActivity.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.xyk.R;
import com.jc.xyk.adapter.ShopAdapter;
import com.jc.xyk.api.GlideImageLoader;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.ShopBean;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class SpeciallyShopActivity extends BaseActivity {
    RecyclerView recyclerView;
    Banner banner;
    ImageView back;
    TextView title;
    TabLayout tabLayout;
    ShopAdapter shopAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView=findViewById(R.id.recycler_view);
        banner=findViewById(R.id.banner);
        back=findViewById(R.id.back);
        title=findViewById(R.id.title);
        title.setText("特约商户");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(SpeciallyShopActivity.this, 1));
        tabLayout=findViewById(R.id.tab_layout);
        // The image loader is set before setImages and start, because start begins showing the
        // images.
        banner.setImageLoader(new GlideImageLoader());
        // Holds drawable resource ids, not URLs, so the banner here has a single local image.
        List<Integer> sources = new ArrayList<>();
        sources.add(R.drawable.speciallyshop_banner);
        banner.setImages(sources);
        banner.start();
        shopAdapter=new ShopAdapter(R.layout.shop_list_item,list);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is not passed along, so the detail screen gets no extras
                // from this click.
                Intent intent = new Intent(SpeciallyShopActivity.this,ShopMainDetailActivity.class);
                startActivity(intent);
            }
        });
        // Shown while list has no items.
        shopAdapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setAdapter(shopAdapter);
        tabLayout.addTab(tabLayout.newTab().setText("美食"));
        tabLayout.addTab(tabLayout.newTab().setText("休闲娱乐"));
        tabLayout.addTab(tabLayout.newTab().setText("精致丽人"));
        tabLayout.addTab(tabLayout.newTab().setText("生活服务"));
        tabLayout.addTab(tabLayout.newTab().setText("其他"));
        // GRAVITY_FILL together with MODE_FIXED spreads the five tabs evenly across the bar's
        // width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // With a height of zero the indicator line is hidden, so only the text colour marks the
        // selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // The first colour is for unselected tabs and the second for the selected one.
        tabLayout.setTabTextColors(obtainColor(R.color.black_light),obtainColor(R.color.yellow_light));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
    /**
     * Field initializer, so the list already exists when onCreate builds ShopAdapter on it.
     */
    List<ShopBean> list = new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_specially_shop;
    }
}
