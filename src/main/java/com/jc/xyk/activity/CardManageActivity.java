/*
 * Shows a single-column card list with a footer of five shortcut rows that open web pages, plus an
 * add button that starts hidden. onCreate finds the views and fills the adapter with one
 * placeholder CardBean. It then attaches the footer built by getfootView and an empty view from
 * the base class. All footer rows share one listener, which picks the page to open from the
 * clicked view's id.
 */
package com.jc.xyk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.adapter.CardAdapter;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.CardBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.AddCardActivity;

import java.util.ArrayList;
import java.util.List;

public class CardManageActivity extends BaseActivity {

    RecyclerView recyclerView ;

    TextView title;
    TextView hint_title;
    ImageView back;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_card_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view);
        title = findViewById(R.id.title);
        hint_title = findViewById(R.id.right_hint);
        back = findViewById(R.id.back);

        title.setText("卡片管家");
        hint_title.setText("添加");
        // The add button gets its label but is hidden, so the click listener set below cannot fire
        // until something makes it visible again.
        hint_title.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardManageActivity.this.finish();
            }
        });

        // One default-constructed CardBean keeps the list non-empty, so the empty view set below
        // is not shown while it is there.
        List<CardBean> list = new ArrayList<>();
        list.add(new CardBean());
        CardAdapter adapter = new CardAdapter(R.layout.card_manage_item,list);
        // A GridLayoutManager with one column lays the items out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // getfootView reads recyclerView's parent, so recyclerView must already have been found,
        // which the lookups at the top of onCreate ensure.
        adapter.setFooterView(getfootView());
        adapter.setEmptyView(getRecyleViewEmptyView());
        recyclerView.setAdapter(adapter);
        hint_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转添加卡片页面
                Intent intent = new Intent(CardManageActivity.this,AddCardActivity.class);
                CardManageActivity.this.startActivity(intent);
            }
        });
    }

    private View getfootView() {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the footer
        // layout params from that parent without adding it there; the adapter attaches it instead.
        View view = getLayoutInflater().inflate(R.layout.card_foot,(ViewGroup) recyclerView.getParent(),false);
        LinearLayout ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = (LinearLayout) view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = (LinearLayout) view.findViewById(R.id.ll_5);

        // All five rows share one listener, which tells them apart by view id.
        ll_1.setOnClickListener(listener);
        ll_2.setOnClickListener(listener);
        ll_3.setOnClickListener(listener);
        ll_4.setOnClickListener(listener);
        ll_5.setOnClickListener(listener);
        return view ;
    }

    /**
     * As a field initialiser this runs when the activity is constructed, before onCreate, so it
     * already exists when getfootView assigns it. Ids other than the five rows match no case and
     * do nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_1:
                    WebActivity.StartActivity(CardManageActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2CreditQueryPro.do&clientVersion=P", "积分查询");
                    break;
                case R.id.ll_2:
                    WebActivity.StartActivity(CardManageActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2AccountInsPro.do&clientVersion=P", "账单分期");
                    break;
                case R.id.ll_3:
                    WebActivity.StartActivity(CardManageActivity.this, "http://apply.example/?uid=69", "推荐办卡");
                    break;
                case R.id.ll_4:
                    WebActivity.StartActivity(CardManageActivity.this, "http://mp.weixin.qq.com/s/It6G0jcTC13Y5EhftB1XJA", "悦享优惠");
                    break;
                case R.id.ll_5:
                    WebActivity.StartActivity(CardManageActivity.this, "http://phone.psbc.com/", "手机银行");
                    break;
            }
        }
    };
}
