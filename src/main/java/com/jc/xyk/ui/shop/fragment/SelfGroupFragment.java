/*
 * Lists the group coupons available to a seller's bill and lets the user check any number of them.
 * Setup follows the discount fragment: arguments go into a TicketViewModel, this fragment handles
 * item clicks, and the list comes from getGroupList. Each toggle rebuilds the full checked set
 * from the adapter data and sends it to the host through the OnCallBack. The callback has to be
 * set before the first click.
 */
package com.jc.xyk.ui.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter;
import com.google.gson.reflect.TypeToken;
import com.jc.model_common.base.BaseBindingFragment;
import com.jc.model_common.util.JsonUtil;
import com.jc.xyk.R;
import com.jc.xyk.databinding.SelfTicketFragmentBinding;
import com.jc.xyk.entity.TicketGroupBean;
import com.jc.xyk.helper.event.SelfBuyEvent;
import com.jc.xyk.helper.listener.OnCallBack;
import com.jc.xyk.ui.shop.adapter.TicketGroupAdapter;
import com.jc.xyk.ui.shop.viewmodel.TicketViewModel;
import com.jc.xyk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块:商家点我的集团券Fragment
 */
public class SelfGroupFragment extends BaseBindingFragment<SelfTicketFragmentBinding> implements ItemClickPresenter<TicketGroupBean> {

    TicketViewModel mVM;
    TicketGroupAdapter mTicketGroupAdapter;
    RecyclerView mRecyclerView;
    OnCallBack mOnCallBack;

    /**
     * The argument keys match the discount fragment's keys, and initView reads them back.
     */
    public static SelfGroupFragment newInstance(String sellerid, String nodiscount, String totalmoney) {
        Bundle args = new Bundle();
        args.putString("self_ticket_id", sellerid);
        args.putString("self_ticket_nodiscount", nodiscount);
        args.putString("self_ticket_totalmoney", totalmoney);
        SelfGroupFragment fragment = new SelfGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.self_ticket_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        obtainData();
    }

    private void initView() {
        mRecyclerView = bindingView.rvSelfTicker;
        mVM = new TicketViewModel();
        mVM.mSellerid = getArguments().getString("self_ticket_id");
        mVM.mNoDiscount = getArguments().getString("self_ticket_nodiscount");
        mVM.mTotalMoney = getArguments().getString("self_ticket_totalmoney");
        bindingView.setVm(mVM);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTicketGroupAdapter = new TicketGroupAdapter(mContext, new ArrayList<>());
        mTicketGroupAdapter.mItemClickPresenter = this;
        mRecyclerView.setAdapter(mTicketGroupAdapter);
        mVM.LISTENER = () -> obtainData();
        obtainData();
    }

    /**
     * REFRESH is true while the request is running. On error it is cleared after a toast, and
     * after a successful parse and list replacement it is cleared on completion.
     */
    public void obtainData() {
        mVM.REFRESH.set(true);
        mVM.getGroupList(mVM.mNoDiscount, mVM.mSellerid, mVM.mTotalMoney)
                .subscribe(o -> {
                    List<TicketGroupBean> list = JsonUtil.analysisJson(o, new TypeToken<List<TicketGroupBean>>() {
                    }.getType());
                    mTicketGroupAdapter.setNewData(list, mRecyclerView);
                }, throwable -> {
                    ToastUtil.onError(throwable);
                    mVM.REFRESH.set(false);
                }, () -> mVM.REFRESH.set(false));
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.mOnCallBack = callBack;
    }

    @Override
    public void onItemClick(@Nullable View v, TicketGroupBean item) {
        // Only the row or its checkbox toggles the item. Unlike discount coupons, availability is
        // not checked and several can be checked at once.
        if (v.getId() == R.id.rl_group_item_check || v.getId() == R.id.cb_ticket_group) {
            item.setChecked(!item.isChecked());
            mTicketGroupAdapter.notifyDataSetChanged();
            // The event is rebuilt from all items after every toggle, so the host always gets the
            // whole current selection rather than a change.
            refreCouponId();
        }
    }

    /**
     * Walks the adapter data in list order and collects the id and code of each checked, non-null
     * item, so index i in both lists refers to the same coupon. Example: with three items where
     * the first and third are checked with ids 5 and 9, it sends kind 2 with ids ["5","9"] and
     * their two codes.
     */
    private void refreCouponId() {
        // With an empty list nothing is sent at all, so the host keeps whatever selection it had
        // before.
        if (mTicketGroupAdapter.getData().size() != 0) {
            ArrayList<String> tempCouponId = new ArrayList<>();
            ArrayList<String> tempCouponCode = new ArrayList<>();
            for (int i = 0; i < mTicketGroupAdapter.getData().size(); i++) {
                TicketGroupBean tempBean = mTicketGroupAdapter.getData().get(i);
                if (tempBean != null) {
                    if (tempBean.isChecked()) {
                        tempCouponId.add(String.valueOf(tempBean.getCouponid()));
                        tempCouponCode.add(tempBean.getCouponcode());
                    }
                }
            }
            // When no coupon is checked, an empty event (no ticket) replaces the receiver's last
            // selection.
            if (tempCouponId.size() != 0) {
                mOnCallBack.onCallback(new SelfBuyEvent(2, tempCouponId, tempCouponCode));
            } else {
                mOnCallBack.onCallback(new SelfBuyEvent());
            }
        }
    }
}
