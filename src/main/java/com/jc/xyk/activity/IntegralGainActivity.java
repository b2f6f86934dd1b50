/*
 * Shows a one-column list of ways to earn points. onCreate binds the views and attaches an adapter
 * that wraps the list field, then getData posts one request whose JSON array replaces that list's
 * contents. The adapter and the network callback share the same list instance, so every update
 * goes through it and is followed by notifyDataSetChanged.
 */
package com.jc.xyk.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.IntegralGainAdapter;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.IntegralGainBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 如何赚取积分
 */
public class IntegralGainActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView title;
    ImageView back;
    IntegralGainAdapter adapter;
    /**
     * Passed to the adapter by reference in onCreate; getData clears and refills it instead of
     * assigning a new list, so the adapter keeps reading the same object.
     */
    List<IntegralGainBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_integral_gain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        title.setText("赚积分");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A grid with a span count of 1 lays the items out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new IntegralGainAdapter(R.layout.integral_gain_item, list);
        // Set before the adapter is attached, so the empty view can show while the list has no
        // items, including before the first response arrives.
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setAdapter(adapter);
        getData();
    }

    /**
     * 获取积分赚取数据
     */
    private void getData() {
        OkGo.<String>post(Api.EarnPoint())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String data) {
                        List<IntegralGainBean> beans = JsonUtil.stringToList(data, IntegralGainBean.class);
                        // Clearing first means a repeated call shows only the latest server result
                        // instead of duplicating earlier rows.
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }
}
