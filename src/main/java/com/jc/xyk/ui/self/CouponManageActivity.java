/*
 * Shows the user's coupons in two fixed tabs, each backed by its own fragment, then asks the
 * server for the coupon counts and writes them into the tab titles. initView has to run before
 * obtainData, because the success callback writes to tabs 0 and 1, which only exist after
 * setupWithViewPager.
 */
package com.jc.xyk.ui.self;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jc.model_common.base.Api;
import com.jc.model_common.base.BaseBindingActivity;
import com.jc.xyk.R;
import com.jc.xyk.adapter.TabLayoutAdapter;
import com.jc.xyk.api.MyCallback;
import com.jc.xyk.databinding.ActivityCouponManageBinding;
import com.jc.xyk.entity.CodeBean;
import com.jc.xyk.entity.CouponBean;
import com.jc.xyk.entity.CouponCountBean;
import com.jc.xyk.ui.self.fragment.OverdueCouponFragment;
import com.jc.xyk.ui.self.fragment.UseCouponFragment;
import com.jc.xyk.ui.self.viewmodel.CouponViewModel;
import com.jc.xyk.util.JsonUtil;
import com.jc.xyk.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class CouponManageActivity extends BaseBindingActivity<ActivityCouponManageBinding> {

    CouponViewModel mCouponViewModel;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    //标签页适配器
    TabLayoutAdapter mTabLayoutAdapter;
    public static int type = 1;
    int page = 1;
    List<CouponBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_manage);
        // Any exception thrown while building the views or starting the request is only printed,
        // so the screen stays open with whatever was set up.
        try {
            initView();
            obtainData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        setCenterTitle("优惠券管理");
        mCouponViewModel = new CouponViewModel();
        mTabLayout = bindingView.tabLayout;
        mViewPager = bindingView.vpCoupon;
        mTabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(),
                new ArrayList<Fragment>() {{
                    add(UseCouponFragment.obtainFragment());
                    add(OverdueCouponFragment.obtainFragment());
                }}, new ArrayList<String>() {{
            add("可使用");
            add("已失效");
        }});
        mViewPager.setAdapter(mTabLayoutAdapter);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black_light),
                getResources().getColor(R.color.yellow_light));
        // setupWithViewPager creates one tab per adapter page, taking each tab's text from the
        // adapter's titles. The count callback later overwrites that text.
        mTabLayout.setupWithViewPager(mViewPager);


    }

    public void obtainData(){
        OkGo.post(Api.GetCouponCount())
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        CouponCountBean bean = JsonUtil.stringToObject(response, CouponCountBean.class);
                        // Appends each count in parentheses to the fixed titles; for example, 3
                        // available coupons makes the first tab's text end in "(3)".
                        mTabLayout.getTabAt(0).setText("可使用("+bean.getAvailable()+")");
                        mTabLayout.getTabAt(1).setText("已失效("+bean.getNotavailable()+")");
                    }

                    @Override
                    public void onFail(CodeBean fail) {
                        // On failure the server's message is shown, and the tabs keep their titles
                        // without counts.
                        ToastUtil.onError(fail.getMsg());
                    }
                });
    }
}
