/*
 * Shows the user's orders in four fixed tabs, each an OrderPageFragment given a status string from
 * "1" to "4" in tab order. newInstance is the launch helper for other screens. The pager is set
 * with setNoScroll(true) before its adapter is attached.
 */
package com.jc.xyk.ui.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.jc.model_common.base.BaseBindingActivity;
import com.jc.model_common.view.widget.NoScrollViewPager;
import com.jc.xyk.R;
import com.jc.xyk.adapter.TabLayoutAdapter;
import com.jc.xyk.databinding.ActivityMyOrderBinding;
import com.jc.xyk.ui.self.fragment.OrderPageFragment;
import com.jc.xyk.ui.self.viewmodel.OrderViewModel;

import java.util.ArrayList;

public class SelfOrderActivity extends BaseBindingActivity<ActivityMyOrderBinding> {

    OrderViewModel mVM;

    TabLayout mTabLayout;
    NoScrollViewPager mViewPager;
    TabLayoutAdapter mTabLayoutAdapter;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SelfOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setCenterTitle("我的订单");
        initView();

    }

    private void initView() {
        mVM = new OrderViewModel();
        mTabLayout = bindingView.tabLayout;
        mViewPager = bindingView.vpSelfOrder;
        mViewPager.setNoScroll(true);

        mTabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(),
                new ArrayList<Fragment>() {
                    {
                        // The strings passed to the fragments pair by index with the tab titles
                        // below, so "1" goes with the first title and "4" with the last.
                        add(OrderPageFragment.obtainFragment("1"));
                        add(OrderPageFragment.obtainFragment("2"));
                        add(OrderPageFragment.obtainFragment("3"));
                        add(OrderPageFragment.obtainFragment("4"));
                    }
                },
                new ArrayList<String>() {
                    {
                        add("全部");
                        add("未使用");
                        add("退款");
                        add("已过期");
                    }
                });
        mViewPager.setAdapter(mTabLayoutAdapter);
        // With four pages, a limit of 4 covers every other page from any position, so all four
        // fragments stay alive once created and are not rebuilt when tabs change.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs take their text from the adapter's titles, so the tab order follows the fragment
        // list.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black_light),
                getResources().getColor(R.color.yellow_light));


    }


}
