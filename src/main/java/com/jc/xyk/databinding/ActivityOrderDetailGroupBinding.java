/*
 * Data binding class for activity_order_detail_group. It keeps the vm and presenter variables,
 * listens to vm.mBean, and in executeBindings copies that bean's coupon name, validity, price,
 * number, coupon code, total, order number, time, phone and pay-type label into ten text views. A
 * flag word records what changed: setVm, a change of mBean or invalidateAll marks it and requests
 * a rebind. The next pass reads the flags, refreshes the texts and, on a full rebind, attaches the
 * click listener.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.model_common.helper.Presenter;
import com.jc.xyk.R;
import com.jc.xyk.entity.OrderDetailBean;
import com.jc.xyk.ui.self.viewmodel.OrderDetailsViewModel;

/**
 * Binds the group-voucher order detail. The texts follow vm.mBean; a click on llOrderDetailSee goes
 * to presenter.onClick with that view.
 */
public class ActivityOrderDetailGroupBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler has an id. The other bound views are found by their binding tags,
        // filling slots 1 to 11, with slot 4 being the clickable row.
        sViewsWithIds.put(R.id.rv_orderdetail_coupon, 12);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    public final LinearLayout llOrderDetailSee;
    @NonNull
    public final RecyclerView rvOrderdetailCoupon;
    // variables
    @Nullable
    private OrderDetailsViewModel mVm;
    @Nullable
    private Presenter mPresenter;
    /**
     * Built once in the constructor with id 1 and routed to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public ActivityOrderDetailGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot: 0 holds vm.mBean.
        super(bindingComponent, root, 1);
        // There are 13 slots: the root at 0, the bound views at 1 to 11 and the recycler at 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        // Slot 4 is the clickable row, which is why there is no mboundView4 field.
        this.llOrderDetailSee = (LinearLayout) bindings[4];
        this.llOrderDetailSee.setTag(null);
        this.rvOrderdetailCoupon = (RecyclerView) bindings[12];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Starts with only the full-rebind bit, so the first pass refreshes every text and sets
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit, and it is in both masks that executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is vm and id 2 is presenter; other ids return false.
        if (3 == variableId) {
            setVm((OrderDetailsViewModel) variable);
        } else if (2 == variableId) {
            setPresenter((Presenter) variable);
        } else {
            variableSet = false;
        }
        // A false result tells the caller the id is not one of this layout's variables.
        return variableSet;
    }

    /**
     * Stores the view model, marks 0x2 and requests a rebind; the next pass reads vm.mBean afresh
     * and moves the field listener onto it.
     */
    public void setVm(@Nullable OrderDetailsViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public OrderDetailsViewModel getVm() {
        return mVm;
    }

    public void setPresenter(@Nullable Presenter Presenter) {
        // No view reads the presenter while binding; the click reads it when it happens.
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x4 is set, but neither mask in executeBindings contains it, so a new presenter
            // changes no view; it only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
    }

    @Nullable
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered field, vm.mBean. The cast holds because
                // updateRegistration(0, …) only ever registers that field.
                return onChangeVmMBean((ObservableField<OrderDetailBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmMBean(ObservableField<OrderDetailBean> VmMBean, int fieldId) {
        // fieldId 0 is what ObservableField.set sends, meaning the whole value changed. Any other
        // id is ignored and returns false, so no rebind follows from it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives after this point
        // sets new flags and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so a setVm made mid-pass cannot swap the model between reads.
        OrderDetailsViewModel vm = mVm;
        ObservableField<OrderDetailBean> vmMBean = null;
        OrderDetailBean vmMBeanGet = null;
        java.lang.String vmMBeanCouponName = null;
        java.lang.String vmMBeanValid = null;
        java.lang.String vmMBeanPrice = null;
        java.lang.String vmMBeanNumber = null;
        java.lang.String vmMBeanCouponCode = null;
        java.lang.String vmMBeanTotalPrice = null;
        java.lang.String vmMBeanOrderNo = null;
        java.lang.String vmMBeanTime = null;
        java.lang.String vmMBeanPhone = null;
        int vmMBeanPaytype = 0;
        java.lang.String payTypeName = null;

        // 0xb = 0x8 | 0x2 | 0x1: a full rebind, a new vm or a new bean.
        if ((dirtyFlags & 0xbL) != 0) {
            // With no vm, vmMBean stays null, and the registration below drops the listener from
            // the old field.
            if (vm != null) {
                // read vm.mBean
                vmMBean = vm.mBean;
            }
            // Runs on every relevant pass. It moves the change listener to the current mBean
            // field, or removes it when that is null, so later set() calls on the field reach
            // onChangeVmMBean.
            updateRegistration(0, vmMBean);

            if (vmMBean != null) {
                // read vm.mBean.get()
                vmMBeanGet = vmMBean.get();
            }
            // With no bean every text is cleared and the pay type reads 0.
            if (vmMBeanGet != null) {
                // The getters' values pass straight to the text views; for example, a bean with
                // price "20.00" shows exactly "20.00" in mboundView3, with no prefix.
                vmMBeanCouponName = vmMBeanGet.getCouponname();
                vmMBeanValid = vmMBeanGet.getValid();
                vmMBeanPrice = vmMBeanGet.getPrice();
                vmMBeanNumber = vmMBeanGet.getNumber();
                vmMBeanCouponCode = vmMBeanGet.getCouponcode();
                vmMBeanTotalPrice = vmMBeanGet.getTotalprice();
                vmMBeanOrderNo = vmMBeanGet.getOrderno();
                vmMBeanTime = vmMBeanGet.getTime();
                vmMBeanPhone = vmMBeanGet.getPhone();
                vmMBeanPaytype = vmMBeanGet.getPaytype();
            }
            // Pay type 1 is Alipay; every other value, 0 included, reads as WeChat.
            payTypeName = vmMBeanPaytype == 1 ? "支付宝支付" : "微信支付";
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals what the
            // view already shows, so a rebind with an unchanged bean does not touch these views.
            TextViewBindingAdapter.setText(this.mboundView1, vmMBeanCouponName);
            TextViewBindingAdapter.setText(this.mboundView2, vmMBeanValid);
            TextViewBindingAdapter.setText(this.mboundView3, vmMBeanPrice);
            TextViewBindingAdapter.setText(this.mboundView5, vmMBeanNumber);
            TextViewBindingAdapter.setText(this.mboundView6, vmMBeanCouponCode);
            TextViewBindingAdapter.setText(this.mboundView7, vmMBeanTotalPrice);
            TextViewBindingAdapter.setText(this.mboundView8, vmMBeanOrderNo);
            TextViewBindingAdapter.setText(this.mboundView9, vmMBeanTime);
            TextViewBindingAdapter.setText(this.mboundView10, vmMBeanPhone);
            TextViewBindingAdapter.setText(this.mboundView11, payTypeName);
        }
        // Only the full-rebind bit attaches the listener, which happens on the first pass and
        // after any invalidateAll; a new vm alone does not reattach it.
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is set once; it reads mPresenter at click time.
            this.llOrderDetailSee.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        Presenter presenter = mPresenter;
        // Before setPresenter is called, or after the presenter is set to null, a click does
        // nothing. sourceId is not checked because id 1 is the only callback.
        if (presenter != null) {
            presenter.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static ActivityOrderDetailGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this class for its root, attaching it to
        // root when attachToRoot is true.
        return DataBindingUtil.<ActivityOrderDetailGroupBinding>inflate(inflater, R.layout.activity_order_detail_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and then binds, so bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_order_detail_group, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of activity_order_detail_group carries this tag, and any other view makes bind
        // throw instead of mapping the wrong slots.
        if (!"layout/activity_order_detail_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailGroupBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.mBean
        flag 1 (0x2L): vm
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
