/*
 * Lets the user choose coupons or group vouchers for one seller on two tabs. Both fragments
 * receive the seller id, the mCOUPON amount and the total, and report choices through onCallback,
 * which keeps only the latest SelfBuyEvent. Tapping the left button posts that event on EventBus
 * for SelfBuyActivity and closes the screen.
 */
package com.jc.xyk.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.jc.model_common.base.BaseBindingActivity;
import com.jc.xyk.R;
import com.jc.xyk.adapter.TabLayoutAdapter;
import com.jc.xyk.databinding.ActivitySelfTicketBinding;
import com.jc.xyk.helper.event.SelfBuyEvent;
import com.jc.xyk.helper.listener.OnCallBack;
import com.jc.xyk.ui.shop.fragment.SelfDiscountFragment;
import com.jc.xyk.ui.shop.fragment.SelfGroupFragment;
import com.jc.xyk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelfTicketActivity extends BaseBindingActivity<ActivitySelfTicketBinding> implements OnCallBack {
    String mSellerid = "";
    String mNoDiscount = "";
    String mTotalMoney = "";
    TabLayout mTabLayout;
    ViewPager mViewPager;
    List<String> mTitles;
    List<Fragment> mFragments;
    TabLayoutAdapter mTabAdapter;
    SelfDiscountFragment mSelfDiscountFragment;
    SelfGroupFragment mSelfGroupFragment;
    /**
     * Last selection from either tab; it stays null until a fragment calls back, and while it is
     * null nothing is posted on leaving.
     */
    SelfBuyEvent mSelfBuyEvent;

    /**
     * Starts the screen with startActivity, so no result comes back; SelfBuyActivity opens it for
     * a result with the same extra keys instead.
     */
    public static void newInstance(Context context, String sellerid, String nodiscount, String totalmoney) {
        Intent tempIntent = new Intent(context, SelfTicketActivity.class);
        tempIntent.putExtra("self_ticket_id", sellerid);
        tempIntent.putExtra("self_ticket_nodiscount", nodiscount);
        tempIntent.putExtra("self_ticket_totalmoney", totalmoney);
        context.startActivity(tempIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_ticket);
        setCenterTitle("我的券");
        initView();
    }

    @Override
    protected void onLeftClickListener() {
        // Posted before finish so that SelfBuyActivity holds the selection when it handles the
        // result; with no choice reported, the earlier selection there stands.
        if (mSelfBuyEvent != null) {
            EventBus.getDefault().post(mSelfBuyEvent);
        }
        finish();
    }

    private void initView() {
        mSellerid = getIntent().getStringExtra("self_ticket_id");
        mNoDiscount = getIntent().getStringExtra("self_ticket_nodiscount");
        mTotalMoney = getIntent().getStringExtra("self_ticket_totalmoney");
        // An empty seller id closes the screen before any fragment is built.
        if (TextUtils.isEmpty(mSellerid)) {
            ToastUtil.onError("请重试");
            finish();
        } else {
            // Both fragments receive the same three arguments and report back to this activity.
            mSelfDiscountFragment = SelfDiscountFragment.newInstance(mSellerid, mNoDiscount, mTotalMoney);
            mSelfDiscountFragment.setOnCallBack(this);
            mSelfGroupFragment = SelfGroupFragment.newInstance(mSellerid, mNoDiscount, mTotalMoney);
            mSelfGroupFragment.setOnCallBack(this);
            mFragments = new ArrayList<Fragment>() {
                {
                    add(mSelfDiscountFragment);
                    add(mSelfGroupFragment);
                }
            };
            // The titles follow the order of mFragments, so tab 0 holds coupons (优惠券) and tab 1
            // group vouchers (团购券).
            mTitles = new ArrayList<String>() {
                {
                    add("优惠券");
                    add("团购券");
                }
            };

            //初始化tab和viewpager
            mTabLayout = bindingView.tbSelfTicker;
            mViewPager = bindingView.vpSelfTicker;

            //添加数据管理分页适配器，并关联tablayout
            mTabAdapter = new TabLayoutAdapter(getSupportFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(mTabAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        }

    }


    @Override
    public void onCallback(Object object) {
        // Objects of other types are ignored, and a later callback from either tab replaces the
        // earlier one.
        if (object instanceof SelfBuyEvent) {
            mSelfBuyEvent = null;
            mSelfBuyEvent = (SelfBuyEvent) object;
        }
    }
}
