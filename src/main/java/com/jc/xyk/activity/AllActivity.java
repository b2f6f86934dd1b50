/*
 * Shows a four-column grid of labelled entries grouped under full-width section headers, and opens
 * a screen or web page when an entry is tapped. onCreate builds the AllMultipleBean list from the
 * strings array and hands it to the inner AllAdapter. It then wires a span lookup and a click
 * listener, both of which read that same list by adapter position. The click switch maps fixed
 * positions to destinations, so the order of strings, the header indices and the case numbers must
 * stay in step. AllAdapter picks a layout per item type and gives headers an icon by matching
 * their text.
 */
package com.jc.xyk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.model_common.base.Api;
import com.jc.xyk.R;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.base.BaseActivity;
import com.jc.xyk.entity.AllMultipleBean;
import com.jc.xyk.ui.other.WebActivity;
import com.jc.xyk.ui.self.MyIntegralActivity;

import java.util.ArrayList;
import java.util.List;

public class AllActivity extends BaseActivity {

    TextView title;
    ImageView back;
    RecyclerView recyclerView;

    /**
     * Starts this screen from any Context with a plain Intent carrying no extras, so nothing has
     * to be prepared before onCreate runs.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, AllActivity.class);
        context.startActivity(intent);
    }

    /**
     * Display labels in grid order, with headers at indices 0, 8, 19 and 29. Each index is also
     * the position the click switch below keys on, so inserting or removing one label shifts every
     * later case.
     */
    String[] strings = {"生活·购物", "团购券", "优惠券", "会员卡", "推荐有礼", "积分转账", "我的积分", "赚积分", "信用卡", "进度查询", "快速还款", "积分查询", "账单分期",
            "交易分期", "推荐办卡", "悦享优惠", "卡片管家", "我要办卡", "手机银行", "理财信贷", "信贷",
            "理财业务", "基金业务", "贵金属", "邮益宝", "国债", "资管计划", "代理保险", "大额存单",
            "便捷工具", "网点导航", "便民电话", "社区论坛", "智能客服", "话费充值", "业务申请"};

    /**
     * Backing data shared by the adapter, the span lookup and the click handler. It is filled once
     * in onCreate and not changed afterwards, which keeps positions stable for all three.
     */
    List<AllMultipleBean> list = new ArrayList<>();

    AllAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_title_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate never sets a content view itself, so the layout from setLayoutId has to be in
        // place once super.onCreate returns, or these lookups come back null.
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycler_view);

        title.setText("全部");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllActivity.this.finish();
            }
        });

        // section headers span the full row, the other entries one column
        for (int i = 0; i < strings.length; i++) {
            if (i == 0 || i == 8 || i == 19 || i == 29) {
                // A span of 4 equals the manager's column count, so a header always takes a whole
                // row. For example, the seven entries at 1 to 7 fill one row of four and one of
                // three, and the header at 8 cannot fit the one free cell, so it starts a new row.
                list.add(new AllMultipleBean(AllMultipleBean.TITLE, 4, strings[i]));
            } else {
                list.add(new AllMultipleBean(AllMultipleBean.MODULE, 1, strings[i]));
            }
        }

        // Four columns; the spans stored in each bean are measured against this count, so changing
        // it means changing the 4 given to headers as well.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        adapter = new AllAdapter(list);
        // Reads the span straight from the bean at that position, so adapter positions must equal
        // list indices; no header view is added to the adapter, so they do.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return list.get(position).getSpanSize();
            }
        });
        // The span lookup is set before the adapter is attached, so the first layout pass already
        // gives headers their full row.
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows receive clicks too, and this type check is what makes taps on
                // positions 0, 8, 19 and 29 do nothing.
                if (list.get(position).getItemType() == AllMultipleBean.MODULE) {
                    Intent intent = new Intent();
                    // Cases key on the raw position rather than the label, so they go out of step
                    // silently if the strings array is reordered.
                    switch (position) {
                        case 1:
                            intent.setClass(AllActivity.this, CouponTeamBuyActivity.class);
                            AllActivity.this.startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(AllActivity.this, CouponDiscountActivity.class);
                            AllActivity.this.startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(AllActivity.this, MemberRegionActivity.class);
                            AllActivity.this.startActivity(intent);
                            break;
                        case 4:
                            AdvertisingActivity.StartActivity(AllActivity.this, "推荐有礼", AdvertisingActivity.RECOMMENDGIFT);
                            break;
                        case 5:
                            // This entry and the next are passed to the application's
                            // starActivityOnLogin instead of being started directly like the other
                            // native screens.
                            MApplication.APP.starActivityOnLogin(intent.setClass(AllActivity.this, IntegralTransferActivity.class));
                            break;
                        case 6:
                            MApplication.APP.starActivityOnLogin(intent.setClass(AllActivity.this, MyIntegralActivity.class));
                            break;
                        case 7:
                            intent.setClass(AllActivity.this, IntegralGainActivity.class);
                            AllActivity.this.startActivity(intent);
                            break;
                        case 9:
                            // Web entries open WebActivity with a URL and the title to show;
                            // several positions further down share one URL and differ only in that
                            // title.
                            WebActivity.StartActivity(AllActivity.this, "https://wap.psbc.com/credit//weixin/progindex?op=OPEN_ID_PLACEHOLDER", "进度查询");
                            break;
                        case 10:
                            WebActivity.StartActivity(AllActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2CreditCardPayPro.do&clientVersion=P", "快速还款");
                            break;
                        case 11:
                            WebActivity.StartActivity(AllActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2CreditQueryPro.do&clientVersion=P", "积分查询");
                            break;
                        case 12:
                            WebActivity.StartActivity(AllActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2AccountInsPro.do&clientVersion=P", "账单分期");
                            break;
                        case 13:
                            WebActivity.StartActivity(AllActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixin2BusinessInsPro.do&clientVersion=P", "交易分期");
                            break;
                        case 14:
                            WebActivity.StartActivity(AllActivity.this, "http://apply.example/?uid=69", "推荐办卡");
                            break;
                        case 15:
                            WebActivity.StartActivity(AllActivity.this, "http://mp.weixin.qq.com/s/It6G0jcTC13Y5EhftB1XJA", "悦享优惠");
                            break;
                        case 16:
                            intent.setClass(AllActivity.this, CardManageActivity.class);
                            AllActivity.this.startActivity(intent);
                            break;
                        case 17:
                            WebActivity.StartActivity(AllActivity.this, "http://apply.example/?uid=69", "我要办卡");
                            break;
                        case 18:
                            WebActivity.StartActivity(AllActivity.this, "http://phone.psbc.com/", "手机银行");
                            break;
                        case 20:
                            intent.setClass(AllActivity.this, CreditLoanActivity.class);
                            AllActivity.this.startActivity(intent);
                            break;
                        case 21:
                            intent.setClass(AllActivity.this, PersonalManageMoneyActivity.class);
                            AllActivity.this.startActivity(intent);
                            break;
                        case 22:
                            intent.setClass(AllActivity.this, FundActivity.class);
                            AllActivity.this.startActivity(intent);
                            break;
                        case 23:
                            intent.setClass(AllActivity.this, MetalStoreActivity.class);
                            AllActivity.this.startActivity(intent);
                            break;
                        case 24:
                            // Positions 24 to 28 all load the same page path under Api.base_url
                            // and differ only in the title passed along.
                            WebActivity.StartActivity(AllActivity.this, Api.base_url + "page/expect", "邮益宝");
                            break;
                        case 25:
                            WebActivity.StartActivity(AllActivity.this, Api.base_url + "page/expect", "国债");
                            break;
                        case 26:
                            WebActivity.StartActivity(AllActivity.this, Api.base_url + "page/expect", "资管计划");
                            break;
                        case 27:
                            WebActivity.StartActivity(AllActivity.this, Api.base_url + "page/expect", "代理保险");
                            break;
                        case 28:
                            WebActivity.StartActivity(AllActivity.this, Api.base_url + "page/expect", "大额存单");
                            break;
                        case 30:
                            WebActivity.StartActivity(AllActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "网点导航");
                            break;
                        case 31:
                            WebActivity.StartActivity(AllActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "便民电话");
                            break;
                        case 32:
                            WebActivity.StartActivity(AllActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "社区论坛");
                            break;
                        case 33:
                            // Unlike the other native screens, this one is started on a fresh
                            // Intent with the activity's own startActivity, leaving the shared
                            // intent unused.
                            startActivity(new Intent(AllActivity.this, AiServiceActivity.class));
                            break;
                        case 34:
                            WebActivity.StartActivity(AllActivity.this, "https://m.ruwe.cn/postal_bank/index.html#/index", "话费充值");
                            break;
                        case 35:
                            WebActivity.StartActivity(AllActivity.this, "https://wap.psbc.com/mobilebank/weixinProv.jsp?version=html5&businessCode=weixinInvestmentMainList.do&clientVersion=P", "业务申请");
                            break;
                        // Indices with no case land here, and a tap on them does nothing.
                        default:
                            break;
                    }
                }
            }
        });

    }

    /**
     * Multi-type adapter: the item type stored in each bean selects one of the layouts registered
     * in the constructor, and both layouts expose an item_name text view that convert fills.
     */
    private class AllAdapter extends BaseMultiItemQuickAdapter<AllMultipleBean, BaseViewHolder> {

        public AllAdapter(List data) {
            super(data);
            // Only these two types are registered, matching the two constants the list is built
            // from in onCreate.
            addItemType(AllMultipleBean.TITLE, R.layout.all_title_item);
            addItemType(AllMultipleBean.MODULE, R.layout.all_module_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllMultipleBean item) {
            // The holder's view type comes from the bean's item type, so TITLE and MODULE here
            // line up with the types chosen in onCreate.
            switch (helper.getItemViewType()) {
                case AllMultipleBean.TITLE:
                    // The label is the bean content's toString, which for these beans is the entry
                    // taken from the strings array.
                    helper.setText(R.id.item_name, item.getContent().toString());
                    TextView textView = helper.getView(R.id.item_name);
                    Drawable drawable = null;
                    // The icon is chosen by comparing the header text with the four header labels.
                    // Renaming a header in strings without changing it here leaves drawable null
                    // and the header without an icon.
                    if (item.getContent().toString().equals("生活·购物")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.all_icon1);
                    } else if (item.getContent().toString().equals("信用卡")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.all_icon2);
                    } else if (item.getContent().toString().equals("理财信贷")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.all_icon3);
                    } else if (item.getContent().toString().equals("便捷工具")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.all_icon4);
                    }
                    // The left drawable is set every time, even to null, because holders are
                    // recycled: a reused header view must not keep the icon of the header it
                    // showed before.
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    // The padding value is in pixels, so the gap between icon and text changes
                    // with screen density.
                    textView.setCompoundDrawablePadding(10);
                    break;
                case AllMultipleBean.MODULE:
                    helper.setText(R.id.item_name, item.getContent().toString());
                    break;
            }
        }
    }


}
