/*
 * Shows one of two fixed option lists and hands the tapped option back to the activity that
 * started it for a result. The "flag" extra picks the list: TYPE shows three problem categories
 * and CORRELATION shows four related areas, and each also sets a matching title. Tapping a row
 * sets RESULT_OK with the option's text and its 1-based position, then finishes.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.xyk.R;
import com.jc.xyk.adapter.FeedbackListAdapter;
import com.jc.xyk.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 意见反馈选择的界面
 */
public class FeedbackListActivity extends BaseActivity {
    /**
     * These values serve both as the "flag" extra and as the request codes that FeedbackActivity
     * switches on, so they must stay distinct.
     */
    public static final int TYPE = 1;
    public static final int CORRELATION = 2;
    ImageView back;
    TextView title;
    RecyclerView recyclerView;
    FeedbackListAdapter adapter;
    private String[] type_strings = {"系统bug", "操作优化", "活动建议"};
    private String[] correlation_strings = {"商家消费", "卡与金融", "积分兑换", "会员中心"};

    int flag;

    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        title.setText("意见反馈");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only flags 1 and 2 build a list and attach an adapter. Any other value, including the
        // default 0 when the extra is absent, leaves list unset.
        flag = getIntent().getIntExtra("flag", 0);
        Log.e("TAG", "flag=" + flag);
        switch (flag) {
            case TYPE:
                title.setText("问题分类");
                // Arrays.asList returns a fixed-size list backed by the array, so the adapter must
                // not add or remove items.
                list = Arrays.asList(type_strings);
                initRecycler();
                break;
            case CORRELATION:
                title.setText("问题相关");
                list = Arrays.asList(correlation_strings);
                initRecycler();
                break;
        }
        Log.e("TAG", "list=" + list.size());
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackListAdapter(R.layout.feedback_list_item, list);
        //设置item的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("text", list.get(position));
                // The returned value is the position plus one, so the first option returns 1. For
                // example, "积分兑换" at index 2 returns 3, which keeps 0 free as the caller's unset
                // default.
                intent.putExtra("value", position+1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_title_recycler;
    }
}
