/*
 * Shows the user's points screen: a list of recommended items whose header shows the point total,
 * a percentage line and a four-cell shortcut grid. onCreate builds the header in getHeadView,
 * which keeps its views in fields, before it calls getPointData. Once the response arrives,
 * getPointData fills those header views and the list. The question icon opens the points
 * description page in WebActivity.
 */
package com.jc.xyk.ui.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.activity.IntegralBillActivity;
import com.jc.xyk.activity.IntegralGainActivity;
import com.jc.xyk.activity.IntegralIndentActivity;
import com.jc.xyk.activity.IntegralTransferActivity;
import com.jc.xyk.adapter.ForYouRecommendAdapter;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.HomeGridBean;
import com.jc.xyk.entity.MyPointBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseActivity {
    RecyclerView recyclerView;
    TextView title;
    ImageView back, right_search;
    ForYouRecommendAdapter adapter;
    /**
     * The adapter holds this same list, so getPointData changes its contents in place instead of
     * replacing it.
     */
    List<MyPointBean.RecommenddataBean> list = new ArrayList<>();
    TextView my_point;
    GridView gridView;
    TextView beat;
    /**
     * strings and ints are parallel arrays: index i gives the label and icon of grid cell i, and
     * the same index picks the switch case in convert.
     */
    String[] strings = {"积分账单",
            "积分转帐",
            "赚积分",
            "查看订单"};
    int[] ints = {R.drawable.my_integral_icon1,
            R.drawable.my_integral_icon2,
            R.drawable.my_integral_icon3,
            R.drawable.my_integral_icon4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView=findViewById(R.id.recycler_view);
        title=findViewById(R.id.title);
        back=findViewById(R.id.back);
        right_search=findViewById(R.id.right_search);
        right_search.setVisibility(View.VISIBLE);
        right_search.setBackgroundResource(R.drawable.ask_icon);
        right_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the three-argument overload, so the page opens without a login check. The
                // path is joined straight onto Api.base_url, which therefore has to end with a
                // slash.
                WebActivity.StartActivity(MyIntegralActivity.this, Api.base_url + "page/integralDes", "积分说明");
            }
        });
        title.setText("我的积分");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A span count of 1 puts one item in each row, so the grid manager lays items out like a
        // vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter=new ForYouRecommendAdapter(R.layout.for_you_recommend_item, list);
        // The header goes in front of the recommended items, so they start after it.
        adapter.addHeaderView(getHeadView());
        recyclerView.setAdapter(adapter);
        getPointData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_integral;
    }

    private View getHeadView() {
        // The recycler's parent only supplies layout parameters; attachToRoot is false, so the
        // adapter attaches the view as its header.
        View view = getLayoutInflater().inflate(R.layout.for_you_recommend_head, (ViewGroup) recyclerView.getParent(), false);
        my_point = view.findViewById(R.id.my_point);
        gridView = view.findViewById(R.id.my_grid);
        beat = view.findViewById(R.id.beat);
        List<HomeGridBean> mGridData = new ArrayList<>();
        // The bound 4 matches the length of both arrays; adding a fifth shortcut means changing
        // the arrays, this bound and the switch below together.
        for (int i = 0; i < 4; i++) {
            HomeGridBean item = new HomeGridBean();
            item.setName(strings[i]);
            item.setId(ints[i]);
            mGridData.add(item);
        }
        gridView.setAdapter(new CommonAdapter<HomeGridBean>(MyIntegralActivity.this, R.layout.home_grid_item, mGridData) {
            @Override
            protected void convert(ViewHolder holder, HomeGridBean item, int position) {
                holder.setText(R.id.txt_item, item.getName());
                // The item's id field holds a drawable resource id, which is used as the icon's
                // background.
                holder.setBackgroundRes(R.id.img_item, item.getId());
                // Only the icon listens for clicks; tapping the label does nothing.
                holder.setOnClickListener(R.id.img_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position) {
                            case 0: {
                                Intent intent = new Intent(MyIntegralActivity.this, IntegralBillActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case 1: {
                                Intent intent = new Intent(MyIntegralActivity.this, IntegralTransferActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case 2: {
                                Intent intent = new Intent(MyIntegralActivity.this, IntegralGainActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case 3: {
                                Intent intent = new Intent(MyIntegralActivity.this, IntegralIndentActivity.class);
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                });
            }
        });
        setGridViewHeightByChildren(gridView, 1);
        return view;
    }

    private void getPointData() {
        OkGo.post(Api.GetMyPointData())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        MyPointBean myPointBean = JsonUtil.stringToObject(response, MyPointBean.class);
                        // Clearing before addAll means a repeated request replaces the items
                        // instead of adding duplicates.
                        list.clear();
                        list.addAll(myPointBean.getRecommenddata());
                        adapter.notifyDataSetChanged();
                        my_point.setText(String.valueOf(myPointBean.getPoint()));
                        SpannableString styledText = new SpannableString("打败了" + myPointBean.getPercent() + "的邮储权益用户");
                        // The span covers exactly the percentage text after the three leading
                        // characters: for a percent of "85%", the text is the prefix, then "85%",
                        // then the suffix, and the span runs from 3 to 3 + 3 = 6.
                        styledText.setSpan(new TextAppearanceSpan(MyIntegralActivity.this, R.style.beat_style), 3, myPointBean.getPercent().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        beat.setText(styledText, TextView.BufferType.NORMAL);
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        // On failure only a toast is shown; the header keeps the values from its
                        // layout.
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }
}
