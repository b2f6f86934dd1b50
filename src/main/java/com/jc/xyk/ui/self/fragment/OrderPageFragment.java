/*
 * Shows a page-loaded list of the user's orders for the type string passed in the fragment
 * arguments, and handles taps on its rows. obtainData fetches page mVM.PAGE through
 * OrderViewModel, parses the JSON into MyOrderBean items and appends them to SelfOrderItemAdapter.
 * The view model's LISTENER and the adapter's load-more callback each move PAGE before calling it.
 * Row taps open a detail screen or a shop page, or confirm and then run a delete or refund call
 * that resets to page one and reloads. initView must run before obtainData, since it creates the
 * view model and adapter that obtainData uses.
 */
package com.jc.xyk.ui.self.fragment;

import android.content.DialogInterface;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter;
import com.google.gson.reflect.TypeToken;
import com.jc.model_common.base.BaseBindingFragment;
import com.jc.model_common.util.JsonUtil;
import com.jc.xyk.R;
import com.jc.xyk.databinding.OrderPageFragmentBinding;
import com.jc.xyk.entity.MyOrderBean;
import com.jc.xyk.ui.self.SelfOrderCouponDetailActivity;
import com.jc.xyk.ui.self.SelfOrderGroupDetailActivity;
import com.jc.xyk.ui.self.adapter.SelfOrderItemAdapter;
import com.jc.xyk.ui.self.viewmodel.OrderViewModel;
import com.jc.xyk.ui.shop.ShopMainDetailActivity;
import com.jc.xyk.util.LoadingUtil;
import com.jc.xyk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderPageFragment extends BaseBindingFragment<OrderPageFragmentBinding> implements ItemClickPresenter<MyOrderBean> {
    OrderViewModel mVM;
    List<MyOrderBean> mMyOrderBeans;
    SelfOrderItemAdapter mSelfOrderItemAdapter;

    /**
     * Stores mType under "order_page_id", which initView reads back as the view model's type.
     */
    public static OrderPageFragment obtainFragment(String mType) {
        Bundle args = new Bundle();
        args.putString("order_page_id", mType);
        OrderPageFragment fragment = new OrderPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        obtainData();
    }

    @Override
    public int setContent() {
        return R.layout.order_page_fragment;
    }

    private void initView() {
        mVM = new OrderViewModel();
        mVM.mType = getArguments().getString("order_page_id");
        mMyOrderBeans = new ArrayList<>();
        // The adapter keeps this list as its data; when obtainData later reassigns mMyOrderBeans
        // to each parsed batch, the adapter's list is not replaced, and rows are appended to it
        // through addData.
        mSelfOrderItemAdapter = new SelfOrderItemAdapter(mContext, R.layout.my_order_item, mMyOrderBeans);
        mSelfOrderItemAdapter.mItemClickPresenter = this;
        // A full reload sets PAGE back to 1 and clears and redraws the rows before fetching, so
        // the first page is not appended after stale rows.
        mVM.LISTENER = () -> {
            mVM.PAGE = 1;
            mSelfOrderItemAdapter.getData().clear();
            mSelfOrderItemAdapter.notifyDataSetChanged();
            obtainData();
        };
        // Load-more advances PAGE before fetching; the error path in obtainData steps it back.
        mSelfOrderItemAdapter.setOnLoadMoreListener(() -> {
            mVM.PAGE++;
            obtainData();
        });
        bindingView.setVm(mVM);
        bindingView.rvOrderPage.setLayoutManager(new LinearLayoutManager(mContext));
        bindingView.rvOrderPage.setAdapter(mSelfOrderItemAdapter);
        // Keeps the list's enabled state equal to REFRESH, which obtainData sets true on start and
        // false on error or completion.
        mVM.REFRESH.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bindingView.rvOrderPage.setEnabled(mVM.REFRESH.get());
            }
        });
    }

    public void obtainData() {
        mVM.REFRESH.set(true);
        mVM.getOrderDetals(mVM.PAGE, mVM.mType).subscribe(o -> {
            mMyOrderBeans = JsonUtil.analysisJson(o, new TypeToken<List<MyOrderBean>>() {
            }.getType());
            // An empty result on page 1 means there are no orders, so the empty layout is shown in
            // the list's parent; an empty later page ends load-more instead.
            if (mMyOrderBeans.size() == 0) {
                if (mVM.PAGE == 1) {
                    mSelfOrderItemAdapter.setEmptyView(R.layout.empty_layout, (ViewGroup) bindingView.rvOrderPage.getParent());
                } else {
                    mSelfOrderItemAdapter.loadMoreEnd(false);
                }
            } else {
                mSelfOrderItemAdapter.addData(mMyOrderBeans);
                mSelfOrderItemAdapter.loadMoreComplete();
            }
        }, throwable -> {
            // Stepping PAGE back after a failed page makes the next load-more ask for that same
            // page again: a failed page 3 leaves PAGE at 2, and the next request is for page 3.
            mSelfOrderItemAdapter.loadMoreFail();
            ToastUtil.onError(throwable);
            mVM.PAGE--;
            mVM.REFRESH.set(false);
        }, () -> mVM.REFRESH.set(false));
    }

    /**
     * On success the list restarts from page 1 and is fetched again; the loading dialog shown here
     * is dismissed on error or on completion.
     */
    private void deleteOrder(String orderid) {
        LoadingUtil.getInstance(mContext).show();
        mVM.deleteOrder(orderid).subscribe(o -> {
            mVM.PAGE = 1;
            mSelfOrderItemAdapter.getData().clear();
            mSelfOrderItemAdapter.notifyDataSetChanged();
            obtainData();
        }, throwable -> {
            ToastUtil.onError(throwable);
            LoadingUtil.getInstance(mContext).dismiss();
        }, () -> LoadingUtil.getInstance(mContext).dismiss());
    }

    /**
     * Follows the same reset-and-reload flow as deleteOrder, with the refund request in its place.
     */
    private void refundMoney(String orderid) {
        LoadingUtil.getInstance(mContext).show();
        mVM.refundMoney(orderid).subscribe(o -> {
            mVM.PAGE = 1;
            mSelfOrderItemAdapter.getData().clear();
            mSelfOrderItemAdapter.notifyDataSetChanged();
            obtainData();
        }, throwable -> {
            ToastUtil.onError(throwable);
            LoadingUtil.getInstance(mContext).dismiss();
        }, () -> LoadingUtil.getInstance(mContext).dismiss());
    }

    @Override
    public void onItemClick(@Nullable View v, MyOrderBean item) {
        // v must be non-null despite @Nullable, since getId is called on it.
        switch (v.getId()) {
            case R.id.ll_selforder_item://订单详情页面
                // Type "1" opens the group detail with the group order id and "2" opens the coupon
                // detail with the pay order id; any other type does nothing.
                if (item.getOrdertype().equals("1"))
                    SelfOrderGroupDetailActivity.newInstance(mContext, item.getGroupvoucherdata().getOrderid());
                else if (item.getOrdertype().equals("2"))
                    SelfOrderCouponDetailActivity.newInstance(mContext, item.getPaydata().getOrderid());
                break;
            case R.id.btn_selforder_item_use://跳转店铺详情
                if (item.getOrdertype().equals("1"))
                    ShopMainDetailActivity.StartActivity(mContext, item.getGroupvoucherdata().getSellerid());
                break;
            // The row's delete button and the ll_selforder_touch view both lead to the same
            // confirm-then-delete dialog.
            case R.id.btn_selforder_item_delete:
            case R.id.ll_selforder_touch://删除
                AlertDialog.Builder touchbuilder = new AlertDialog.Builder(mContext);
                touchbuilder.setTitle("提示");
                touchbuilder.setMessage("确认删除？");
                touchbuilder.setNegativeButton("取消", null);
                touchbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order id is taken from the data of the order's type.
                        deleteOrder(item.getOrdertype().equals("1") ? item.getGroupvoucherdata().getOrderid() : item.getPaydata().getOrderid());
                    }
                });
                touchbuilder.show();
                break;
            case R.id.btn_selforder_item_refund://退款
                AlertDialog.Builder refundbuilder = new AlertDialog.Builder(mContext);
                refundbuilder.setTitle("提示");
                refundbuilder.setMessage("退款后钱将退回您的支付账户，确认退款吗？");
                refundbuilder.setNegativeButton("取消", null);
                refundbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only group data is read here, which matches the adapter showing the
                        // refund button only for group orders in status 2.
                        refundMoney(item.getGroupvoucherdata().getOrderid());
                    }
                });
                refundbuilder.show();
                break;
        }
    }
}
