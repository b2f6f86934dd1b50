package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.ShopMainBean;

/**
 * A seller's location. The map itself is a plain placeholder; below it the seller's name, address
 * and coordinates are shown.
 */
public class MapActivity extends BaseActivity {
    /**
     * Passed through a static field like the other old screens; onCreate reads the latest one.
     */
    static ShopMainBean bean;
    ImageView back;
    TextView title;
    TextView item_name;
    TextView item_address;
    TextView item_location;

    public static void StartActivity(Context context, ShopMainBean bean) {
        Intent intent = new Intent(context, MapActivity.class);
        MapActivity.bean = bean;
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        item_name = (TextView) findViewById(R.id.item_name);
        item_address = (TextView) findViewById(R.id.item_address);
        item_location = (TextView) findViewById(R.id.item_location);
        title.setText("商家位置");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        item_name.setText(bean.getSellername());
        item_address.setText(bean.getAddress());
        item_location.setText("经度：" + bean.getLng() + "  纬度：" + bean.getLat());
    }
}
