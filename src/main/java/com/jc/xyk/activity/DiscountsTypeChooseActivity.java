/*
 * Lets the user pick a merchant category and returns its code to the screen that started this one.
 * The labels in list and the codes in strings are paired by position, and a tap returns the code
 * at the tapped index, then closes.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.xyk.R;
import com.jc.xyk.adapter.DiscountsTypeAdapter;
import com.jc.xyk.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscountsTypeChooseActivity extends BaseActivity {
    TextView title;
    ImageView back;
    RecyclerView recycler_view;
    DiscountsTypeAdapter adapter;
    List<String> list = new ArrayList<>();
    /**
     * strings[i] is the code for list item i, and both have eight entries. For example, tapping
     * "购物" at position 3 returns "40000".
     */
    String[] strings = new String[]{
            "10000", "20000", "30000", "40000",
            "50000", "60000", "70000", "80000",};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_title_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycler_view = findViewById(R.id.recycler_view);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        title.setText("类型");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order of these labels must match strings. A label added without a matching code
        // would make the click throw ArrayIndexOutOfBoundsException.
        list.add("美食");
        list.add("丽人");
        list.add("休闲娱乐");
        list.add("购物");
        list.add("酒店");
        list.add("旅游");
        list.add("生活服务");
        list.add("其他");
        recycler_view.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new DiscountsTypeAdapter(R.layout.discounts_type_item, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("type", strings[position]);
                // The code goes back as the extra "type" with RESULT_OK. Backing out instead sends
                // no result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recycler_view.setAdapter(adapter);

    }
}
