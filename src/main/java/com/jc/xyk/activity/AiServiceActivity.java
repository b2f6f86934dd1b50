/*
 * Shows a smart customer-service screen: a header view above a list of AiServiceBean replies
 * fetched from one endpoint. On start it sends a request with an empty keyword. The send button
 * requests again, using the text in the item_keyword view. Both requests replace the contents of
 * the shared list and notify the adapter, and failures show the server message in a dialog.
 */
package com.jc.xyk.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.AiServiceAdapter;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.AiServiceBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.view.AlertDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class AiServiceActivity extends BaseActivity {

    TextView title;
    TextView item_send;
    RecyclerView recyclerView;
    ImageView back;

    AiServiceAdapter adapter;
    /**
     * Refilled in place by both requests, because the adapter keeps this reference.
     */
    List<AiServiceBean> list=new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_aiservice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.title);
        item_send = (TextView) findViewById(R.id.item_send);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new AiServiceAdapter(R.layout.aiservice_item, list);
        // The header is inflated from aiservice_head and shown above the replies.
        adapter.setHeaderView(getHeadView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        title.setText("智能客服");
        // The initial load sends an empty keyword.
        getData();
        item_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
    }
    /**
     * Inflated with a null parent, so the root layout params in aiservice_head are not applied.
     */
    private View getHeadView(){
        return getLayoutInflater().inflate(R.layout.aiservice_head,null);
    }

    private void getData(){
        OkGo.<String>post(Api.GetSmartServiceReply())
                .params("keyword","")
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        List<AiServiceBean> beans=JsonUtil.stringToList(response,AiServiceBean.class);
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        AlertDialog.showDialog(AiServiceActivity.this,fail.getMsg());
                    }
                });
    }

    /**
     * Reads the keyword at send time by looking up item_keyword on each tap; an empty field sends
     * the same request as getData.
     */
    private void sendData(){

        OkGo.<String>post(Api.GetSmartServiceReply())
                .params("keyword",((TextView) findViewById(R.id.item_keyword)).getText().toString())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        List<AiServiceBean> beans=JsonUtil.stringToList(response,AiServiceBean.class);
                        // Each set of replies replaces the previous one, so earlier replies are
                        // not kept on screen.
                        list.clear();
                        list.addAll(beans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        // Failures here show a dialog rather than the toast the other screens use.
                        AlertDialog.showDialog(AiServiceActivity.this,fail.getMsg());
                    }
                });
    }
}
