package com.jc.xyk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.jc.xyk.R;
import com.jc.xyk.fragment.FinancialFragment;
import com.jc.xyk.fragment.IntegralFragment;
import com.jc.xyk.fragment.MyFragment;
import com.jc.xyk.fragment.ShopFragment;
import com.jc.xyk.ui.life.HomeFragment;

/**
 * The main screen: five tabs (生活, 商家, 理财, 积分, 我的), each a fragment made with its own
 * newInstance(). A tab's fragment is added when the tab is first chosen and is then shown and
 * hidden, so each fragment's lazyLoad runs once, when it first shows. Activity and permission
 * results reach the fragments through FragmentActivity.
 */
public class TabActivity extends AppCompatActivity {

    private final Fragment[] fragments = new Fragment[5];
    private LinearLayout tabBar;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        tabBar = findViewById(R.id.tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return ShopFragment.newInstance();
            case 2:
                return FinancialFragment.newInstance();
            case 3:
                return IntegralFragment.newInstance();
            default:
                return MyFragment.newInstance();
        }
    }

    void showTab(int index) {
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_tab_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        current = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View tab = tabBar.getChildAt(i);
            tab.setSelected(i == index);
        }
    }
}
