/*
 * Lists the saved addresses in a RecyclerView and links to AddAddressActivity. The list field is
 * shared with AddressAdapter and refilled in place on every onResume, so coming back from the add
 * screen reloads it from Api.Getaddress; an inflated placeholder view is set as the adapter's
 * empty view.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.AddressAdapter;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.AddressBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    AddressAdapter adapter;
    /**
     * Handed to the adapter in onCreate; refreshes change this same instance instead of replacing
     * it, so the adapter keeps seeing the current data.
     */
    List<AddressBean> list=new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("地址管理");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(R.layout.address_item, list);
        recyclerView.setAdapter(adapter);
        // Called only after the adapter exists, since the placeholder is attached to it.
        adapter.setEmptyView(getView());

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressManageActivity.this, AddAddressActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also covers the first open, because onResume
        // follows onCreate.
        getData();
    }

    private  void getData(){
        OkGo.<String>post(Api.Getaddress()).execute(new MyCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<AddressBean> beans = JsonUtil.stringToList(response, AddressBean.class);
                // clear and addAll keep the adapter's reference valid, and notifyDataSetChanged
                // then redraws every row.
                list.clear();
                list.addAll(beans);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(CodeBean fail) {
                // On failure the previous list stays on screen and only a toast appears.
                ToastUtil.onError(fail.getMsg());
            }
        });
    }
    private View getView() {
        // Inflating against the RecyclerView's parent gives the view proper layout params, while
        // false keeps it from being attached there.
        return getLayoutInflater().inflate(R.layout.address_no_data,
                (ViewGroup) recyclerView.getParent(), false);
    }
}
