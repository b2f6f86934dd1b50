/*
 * Shows a one-column list of AdvertisingBean items fetched from one of two server endpoints,
 * chosen by a flag. Callers go through StartActivity, which stores the title and the flag in
 * static fields before launching. onCreate then reads those fields to set the title and pick which
 * request to send. Both request methods refill the same list in place and notify the adapter, so
 * the adapter always renders that one list instance.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.AdvertisingAdapter;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.AdvertisingBean;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingActivity extends BaseActivity{

    TextView title;
    ImageView back;
    RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter in onCreate; it is refilled in place rather than
     * replaced, because the adapter keeps this reference.
     */
    List<AdvertisingBean> list=new ArrayList<>();
    AdvertisingAdapter adapter;
    public  static final int ENJOYDISCOUNT=1;//享受优惠
    public  static final int RECOMMENDGIFT=2;//推荐有礼
    /**
     * Static so StartActivity can set it before the activity instance exists; expected to hold
     * ENJOYDISCOUNT or RECOMMENDGIFT.
     */
    static   int  FLAG;
    private static String name;
    //flag 1 享受优惠 2 推荐有礼
    public static void StartActivity(Context context,String name,int flag){
        Intent intent=new Intent(context,AdvertisingActivity.class);
        // Title and flag travel through static fields, not Intent extras, so they must be assigned
        // before startActivity for onCreate to read them.
        AdvertisingActivity.name=name;
        FLAG=flag;
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_title_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        title.setText(name);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A GridLayoutManager with span count 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        adapter=new AdvertisingAdapter(R.layout.advertsing_item,list);
        // The empty view shows while the list has no items, which includes the time before a
        // response arrives.
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setAdapter(adapter);
        // Any flag other than 1 or 2 sends no request, leaving only the empty view on screen.
        switch (FLAG){
            case ENJOYDISCOUNT:
                getEnjoyDiscount();
            break;
            case RECOMMENDGIFT:
                getRecommendGift();
            break;
        }
    }

    public void getRecommendGift(){
        OkGo.<String>post(Api.GetRecommendGift())
        .execute(new MyCallback(this) {
            @Override
            public void onSuccess(String response) {
                // The parsed response replaces the old contents wholesale; clear followed by
                // addAll keeps the list instance the adapter holds.
                List<AdvertisingBean> beans=JsonUtil.stringToList(response,AdvertisingBean.class);
                list.clear();
                list.addAll(beans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(CodeBean fail) {
                // On failure the list keeps whatever it already held, and a toast shows the server
                // message.
                ToastUtil.onError(fail.getMsg());
            }
        });
    }
    /**
     * Same handling as getRecommendGift, but against the enjoy-discount endpoint.
     */
    public void getEnjoyDiscount(){

        OkGo.<String>post(Api.GetEnjoyDiscount())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        List<AdvertisingBean> beans=JsonUtil.stringToList(response,AdvertisingBean.class);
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
