/*
 * Lists the coupons fetched with type "1" from CouponViewModel page by page in a
 * CouponManageAdapter, as OverdueCouponFragment does for type "0", but without setting the
 * adapter's type. obtainData appends each non-empty page; LISTENER restarts at page 1, and
 * load-more advances PAGE first.
 */
package com.jc.xyk.ui.self.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jc.model_common.base.BaseBindingFragment;
import com.jc.model_common.util.JsonUtil;
import com.jc.xyk.R;
import com.jc.xyk.adapter.CouponManageAdapter;
import com.jc.xyk.databinding.FragmentRecyleviewBinding;
import com.jc.xyk.entity.CouponBean;
import com.jc.xyk.ui.self.viewmodel.CouponViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前优惠券
 */
public class UseCouponFragment extends BaseBindingFragment<FragmentRecyleviewBinding> {
    CouponViewModel mVM;
    CouponManageAdapter mCouponManageAdapter;

    public static UseCouponFragment obtainFragment() {
        return new UseCouponFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        obtainData();
        // Called after initView, so mVM already exists.
        mVM.loadDataHidden();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_recyleview;
    }

    /**
     * Must run before obtainData, which onActivityCreated calls next, because it creates mVM and
     * the adapter.
     */
    private void initView() {
        mVM = new CouponViewModel();
        mCouponManageAdapter = new CouponManageAdapter(R.layout.coupon_manage_item, new ArrayList<>());
        bindingView.setVm(mVM);
        bindingView.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        bindingView.rvList.setAdapter(mCouponManageAdapter);
        // Clears the rows before refetching page 1, so the result is not appended to the old list.
        mVM.LISTENER = () -> {
            mVM.PAGE = 1;
            mCouponManageAdapter.getData().clear();
            mCouponManageAdapter.notifyDataSetChanged();
            obtainData();
        };
        mCouponManageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mVM.PAGE++;
                obtainData();
            }
        });
    }

    public void obtainData() {
        mVM.REFRESH.set(true);
        mVM.getCoupons(mVM.PAGE, "1").subscribe(o -> {
            List<CouponBean> tempList = JsonUtil.analysisJson(o, new TypeToken<List<CouponBean>>() {
            }.getType());
            // An empty page 1 shows the empty layout inside rvList; an empty later page ends
            // load-more.
            if (tempList.size() == 0) {
                if (mVM.PAGE > 1)
                    mCouponManageAdapter.loadMoreEnd();
                else
                    mCouponManageAdapter.setEmptyView(R.layout.empty_layout, bindingView.rvList);
            } else {
                mCouponManageAdapter.addData(tempList);
                mCouponManageAdapter.loadMoreComplete();
            }
        }, throwable -> {
            mCouponManageAdapter.loadMoreFail();
            mVM.REFRESH.set(false);
            mVM.PAGE--;
        }, () -> mVM.REFRESH.set(false));
    }
}
