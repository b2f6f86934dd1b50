/*
 * Shows past deals for one category as a sectioned list: a header row naming the category, then
 * one row per deal. `type` holds the category code, and tapping the "类型" hint opens
 * DiscountsTypeChooseActivity for a result. A RESULT_OK reply replaces `type` and calls getData
 * again. getData sends `page` and `type`, then rebuilds `list` from scratch. In the code shown,
 * `page` stays at 1 and no load-more listener is attached.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.adapter.DiscountAdapter;
import com.jc.xyk.api.LoadMoreCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.DiscountBean;
import com.jc.xyk.entity.DiscountSectionBean;
import com.jc.xyk.util.JsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期特惠
 */
public class PastDiscountsActivity extends BaseActivity {
    ImageView back;
    TextView title;
    RecyclerView recyclerView;
    TextView right_hint;
    int page=1;

    /**
     * Category code sent to the server and matched in onSuccess to choose the header text; the
     * default "10000" gives the "美食" header.
     */
    String type="10000";
    /**
     * Adapter written inline so it can show two row kinds, section headers and deal items, from
     * the same backing list.
     */
    BaseQuickAdapter<DiscountSectionBean, BaseViewHolder> adapter;
    List<DiscountSectionBean> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back=(ImageView) findViewById(R.id.back);
        title=(TextView) findViewById(R.id.title);
        right_hint=(TextView) findViewById(R.id.right_hint);
        recyclerView=(RecyclerView) findViewById(R.id.recycler_view);
        title.setText("往期特惠");
        right_hint.setText("类型");
        right_hint.setVisibility(View.VISIBLE);
        right_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PastDiscountsActivity.this,DiscountsTypeChooseActivity.class);
                // Request code 1 goes with the call, but onActivityResult checks only resultCode.
                startActivityForResult(intent,1);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        // Section rows: a header shows its title, an item shows its deal through DiscountAdapter.
        adapter = new BaseQuickAdapter<DiscountSectionBean, BaseViewHolder>(R.layout.discount_item, list) {
            @Override
            protected int getDefItemViewType(int position) {
                // View type 1 marks a header row and 0 marks a deal row; mData is the same list
                // this activity fills.
                return mData.get(position).isHeader ? 1 : 0;
            }

            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                // Headers use the section title layout, and deal rows use mLayoutResId, which is
                // the discount_item layout given to the constructor.
                return createBaseViewHolder(getItemView(viewType == 1 ? R.layout.shop_main_detail_discounts_title : mLayoutResId, parent));
            }

            @Override
            protected void convert(BaseViewHolder helper, final DiscountSectionBean item) {
                if (item.isHeader) {
                    ((TextView) helper.itemView).setText(item.header);
                    return;
                }
                // `item.t` holds the DiscountBean, and DiscountAdapter.bind fills the row's views
                // from it.
                DiscountAdapter.bind(mContext, helper, item.t);
            }
        };
        recyclerView.setAdapter(adapter);
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the category; a cancelled choice keeps the current type and rows.
        if(resultCode==RESULT_OK){
            type=data.getStringExtra("type");
            // The list is cleared here and again in onSuccess, so after a change it holds only the
            // new category's rows.
            list.clear();
            getData();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_past_discounts;
    }

    public void getData(){
        OkGo.<String>post(Api.GetPastBuyData())
                .params("page",page)
                .params("type",type)
                .execute(new LoadMoreCallback(PastDiscountsActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        // Rebuilds the list with the header first and then the deals. For example,
                        // type "30000" gives a "休闲娱乐" header followed by one row per DiscountBean.
                        // A code outside these cases adds no header, only deal rows.
                        list.clear();
                        switch (type){
                            case "10000":
                                list.add(new DiscountSectionBean(true,"美食"));
                                break;
                            case "20000":
                                list.add(new DiscountSectionBean(true,"丽人"));
                                break;
                            case "30000":
                                list.add(new DiscountSectionBean(true,"休闲娱乐"));
                                break;
                            case "40000":
                                list.add(new DiscountSectionBean(true,"购物"));
                                break;
                            case "50000":
                                list.add(new DiscountSectionBean(true,"酒店"));
                                break;
                            case "60000":
                                list.add(new DiscountSectionBean(true,"旅游"));
                                break;
                            case "70000":
                                list.add(new DiscountSectionBean(true,"生活服务"));
                                break;
                            case "80000":
                                list.add(new DiscountSectionBean(true,"其他"));
                                break;

                        }
                        List<DiscountBean> datas= JsonUtil.stringToList(response,DiscountBean.class);
                        for (int i=0;i<datas.size();i++){
                            list.add(new DiscountSectionBean(datas.get(i)));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean fail) {

                    }

                    @Override
                    public void onNoData(String response) {
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
