/*
 * Shows the discount coupons available to a seller's bill and reports the one the user picks to
 * the host screen. newInstance stores the seller id, the non-discount amount and the total as
 * arguments. onActivityCreated copies them into a TicketViewModel, connects the adapter with this
 * fragment as its click presenter, and loads the list. A click on an available coupon becomes a
 * single selection and is sent as a kind-1 SelfBuyEvent through the OnCallBack. setOnCallBack has
 * to be called before any click, because onItemClick uses the callback without checking it.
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
import com.jc.xyk.entity.TicketItemBean;
import com.jc.xyk.helper.event.SelfBuyEvent;
import com.jc.xyk.helper.listener.OnCallBack;
import com.jc.xyk.ui.shop.adapter.TicketDiscountAdapter;
import com.jc.xyk.ui.shop.viewmodel.TicketViewModel;
import com.jc.xyk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块:商家点我的折扣券Fragment
 */
public class SelfDiscountFragment extends BaseBindingFragment<SelfTicketFragmentBinding> implements ItemClickPresenter<TicketItemBean> {

    TicketViewModel mVM;
    TicketDiscountAdapter mTicketDiscountAdapter;
    RecyclerView mRecyclerView;
    OnCallBack mOnCallBack;

    /**
     * The three keys written here are the same keys initView reads back, so the two must change
     * together.
     */
    public static SelfDiscountFragment newInstance(String sellerid, String nodiscount, String totalmoney) {
        Bundle args = new Bundle();
        args.putString("self_ticket_id", sellerid);
        args.putString("self_ticket_nodiscount", nodiscount);
        args.putString("self_ticket_totalmoney", totalmoney);
        SelfDiscountFragment fragment = new SelfDiscountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.self_ticket_fragment;
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.mOnCallBack = callBack;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * This runs from onActivityCreated after super, so bindingView and mContext are already set;
     * getArguments is expected to hold the values that newInstance puts there.
     */
    private void initView() {
        mRecyclerView = bindingView.rvSelfTicker;
        mVM = new TicketViewModel();
        mVM.mSellerid = getArguments().getString("self_ticket_id");
        mVM.mNoDiscount = getArguments().getString("self_ticket_nodiscount");
        mVM.mTotalMoney = getArguments().getString("self_ticket_totalmoney");
        bindingView.setVm(mVM);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTicketDiscountAdapter = new TicketDiscountAdapter(mContext, new ArrayList<TicketItemBean>() {
        });
        mTicketDiscountAdapter.mItemClickPresenter = this;
        mRecyclerView.setAdapter(mTicketDiscountAdapter);
        // The view model can now rerun the same fetch on its own, using the seller values stored
        // in it just above.
        mVM.LISTENER = () -> obtainData();
        obtainData();
    }

    /**
     * Sets REFRESH to true, then requests the list; the response string is parsed with a Gson
     * TypeToken into TicketItemBean objects and replaces the adapter data. REFRESH goes back to
     * false in the error branch after a toast, or in the completion branch after a successful
     * load.
     */
    public void obtainData() {
        mVM.REFRESH.set(true);
        mVM.getDisCountList(mVM.mNoDiscount, mVM.mSellerid, mVM.mTotalMoney)
                .subscribe(o -> {
                    List<TicketItemBean> list = JsonUtil.analysisJson(o, new TypeToken<List<TicketItemBean>>() {
                    }.getType());
                    mTicketDiscountAdapter.setNewData(list, mRecyclerView);
                }, throwable -> {
                    ToastUtil.onError(throwable);
                    mVM.REFRESH.set(false);
                }, () -> mVM.REFRESH.set(false));
    }

    @Override
    public void onItemClick(@Nullable View v, TicketItemBean item) {
        // Only the row area and its check control act on a click; any other child view is ignored.
        if (v.getId() == R.id.rl_ticket_clicked || v.getId() == R.id.ck_ticket) {
            // Coupons whose available value is anything other than 1 cannot be picked, so clicking
            // them changes nothing and sends no event.
            if (item.getAvailable() == 1) {
                // Every item is cleared before the clicked one is marked, so at most one discount
                // coupon is selected at a time.
                for (int i = 0; i < mTicketDiscountAdapter.getData().size(); i++) {
                    mTicketDiscountAdapter.getData().get(i).setClicked(false);
                }
                item.setClicked(true);
                mTicketDiscountAdapter.notifyDataSetChanged();
                // The label shown with the coupon text depends on coupontype: "1" and "3" each map
                // to their own label, "2" to the discount label, and any other value to the same
                // label as "1". For example, type "2" with content X gives the text 折扣券:X.
                String type;
                if (item.getCoupontype().equals("1")) {
                    type = "代金券";
                } else if (item.getCoupontype().equals("2")) {
                    type = "折扣券";
                } else if (item.getCoupontype().equals("3")) {
                    type = "兑换券";
                } else {
                    type = "代金券";
                }
                // Kind 1 carries the display text plus one-element lists holding the coupon id and
                // the coupon code, each converted to a string.
                mOnCallBack.onCallback(new SelfBuyEvent(1, type + ":" + item.getCouponcontent(), new ArrayList<String>() {{
                    add(String.valueOf(item.getCouponid()));
                }}, new ArrayList<String>() {{
                    add(String.valueOf(item.getCouponcode()));
                }}));
            }
        }
    }
}
