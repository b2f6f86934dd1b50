/*
 * Lists loan products in a RecyclerView under the title "信贷". onCreate wires the adapter to a list
 * that the screen owns, then getData posts to Api.GetCreditData. On success the list is replaced
 * in place and the adapter is notified; on failure the server message is shown as a toast. While
 * the list is empty, the adapter shows the empty view.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.CreditLoanAdapter;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.CreditLoanBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * "信贷": the loan products from Api.GetCreditData; a row opens the product's page.
 */
public class CreditLoanActivity extends BaseActivity {

    TextView title;
    ImageView back;
    RecyclerView recyclerView;
    CreditLoanAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is always changed in place and never
     * reassigned; a new list object would not reach the adapter.
     */
    List<CreditLoanBean> list = new ArrayList<>();

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, CreditLoanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_title_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycler_view);
        title.setText("信贷");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CreditLoanAdapter(R.layout.credit_loan_item, list);
        // The empty view shows both before the first reply and when the reply holds no loans.
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        OkGo.<String>post(Api.GetCreditData())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed as a JSON array of CreditLoanBean.
                        List<CreditLoanBean> beans = JsonUtil.stringToList(response, CreditLoanBean.class);
                        // Clearing first makes a repeat call replace the rows instead of appending
                        // duplicates.
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        // On failure the rows already shown are left as they are; only the message
                        // appears.
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }
}
