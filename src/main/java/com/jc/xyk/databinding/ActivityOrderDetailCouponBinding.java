/*
 * Connects the activity_order_detail_coupon layout to an OrderDetailsViewModel: it maps the
 * layout's twelve views, watches the view model's status and coupon-bean ObservableFields, and
 * writes their values into the text views. setVm, invalidateAll and the onChange handlers record
 * changes as bits in mDirtyFlags. executeBindings later reads and clears those bits and refreshes
 * only the affected views. Instances come from the static inflate and bind methods, which go
 * through DataBindingUtil or check the root view's layout tag first.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jc.model_common.helper.Presenter;
import com.jc.xyk.R;
import com.jc.xyk.entity.SelfOrderCouponBean;
import com.jc.xyk.ui.self.viewmodel.OrderDetailsViewModel;

public class ActivityOrderDetailCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means status changed, bit 2 coupon bean changed, bit 4 view model replaced and bit 16
     * everything; it starts at -1 so every bit is set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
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
    @Nullable
    private OrderDetailsViewModel mVm;
    @Nullable
    private Presenter mPresenter;

    public ActivityOrderDetailCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 tells the base class how many observable fields this binding can register: id 0
        // for status and id 1 for the coupon bean.
        super(bindingComponent, root, 2);
        // Collects the layout's 12 bound views into indexes 0 to 11, which the fields below take
        // by position.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (NestedScrollView)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView)bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView)bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView)bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView)bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView)bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView)bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView)bindings[9];
        this.mboundView9.setTag(null);
        this.setRootTag(root);
        // Schedules the first full binding pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 16 matches every mask tested in executeBindings (21, 22 and 23), so the next pass
            // rebinds all views.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means executeBindings still has work to do.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id this layout does not use returns false and changes nothing.
        if (3 == variableId) {
            this.setVm((OrderDetailsViewModel)variable);
        } else if (2 == variableId) {
            this.setPresenter((Presenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVm(@Nullable OrderDetailsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 4 is in both masks 21 and 22, so a new view model refreshes the status view and
            // all coupon views.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public OrderDetailsViewModel getVm() {
        return this.mVm;
    }

    public void setPresenter(@Nullable Presenter Presenter) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads it, so it only
        // stores the value for getPresenter.
        this.mPresenter = Presenter;
    }

    @Nullable
    public Presenter getPresenter() {
        return this.mPresenter;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 for the status
        // field, 1 for the coupon-bean field.
        switch(localFieldId) {
            case 0:
                handled = this.onChangeStatus((ObservableField)object, fieldId);
                break;
            case 1:
                handled = this.onChangeCouponBean((ObservableField)object, fieldId);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    private boolean onChangeStatus(ObservableField<String> Status, int fieldId) {
        boolean handled;
        // fieldId 0 is what an ObservableField reports when its whole value is replaced through
        // set.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    private boolean onChangeCouponBean(ObservableField<SelfOrderCouponBean> CouponBean, int fieldId) {
        boolean handled;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            handled = false;
        }

        return handled;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String groupDiscount = null;
        OrderDetailsViewModel vm = this.mVm;
        Object couponDiscount = null;
        String statusText = null;
        int payType = 0;
        String payTypeName1 = null;
        SelfOrderCouponBean couponBeanValue = null;
        Object remark = null;
        Object phone = null;
        String totalMoney = null;
        String sellerName = null;
        ObservableField<String> status = null;
        String time = null;
        ObservableField<SelfOrderCouponBean> couponBean = null;
        String actualMoney = null;
        String tradeNo = null;

        // 23 is bits 1, 2, 4 and 16, so values are read only when at least one view needs them.
        if ((23L & dirtyFlags) != 0L) {
            // 21 is bits 1, 4 and 16: a status change alone, such as status.set, updates only
            // mboundView1.
            if ((21L & dirtyFlags) != 0L) {
                if (vm != null) {
                    status = vm.mStatus;
                }

                // Points listener slot 0 at the current view model's status field, replacing
                // whatever field it watched before.
                this.updateRegistration(0, status);
                if (status != null) {
                    statusText = status.get();
                }
            }

            // 22 is bits 2, 4 and 16, for changes to the coupon bean.
            if ((22L & dirtyFlags) != 0L) {
                if (vm != null) {
                    couponBean = vm.mCouponBean;
                }

                this.updateRegistration(1, couponBean);
                if (couponBean != null) {
                    couponBeanValue = couponBean.get();
                }

                // With no bean every value stays null and payType stays 0, so the coupon text
                // views are cleared and the second payment label shows.
                if (couponBeanValue != null) {
                    groupDiscount = couponBeanValue.getGroupdiscount();
                    couponDiscount = couponBeanValue.getCoupondiscount();
                    payType = couponBeanValue.getPaytype();
                    remark = couponBeanValue.getRemark();
                    phone = couponBeanValue.getPhone();
                    totalMoney = couponBeanValue.getTotalmoney();
                    sellerName = couponBeanValue.getSellername();
                    time = couponBeanValue.getTime();
                    actualMoney = couponBeanValue.getActualmoney();
                    tradeNo = couponBeanValue.getTradeno();
                }

                // payType 1 picks the first fixed label; every other value, 0 included, picks the
                // second.
                boolean isAlipay = payType == 1;
                if ((22L & dirtyFlags) != 0L) {
                    if (isAlipay) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                if (isAlipay) {
                    payTypeName1 = "支付宝支付";
                } else {
                    payTypeName1 = "微信支付";
                }
            }
        }

        if ((21L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, statusText);
        }

        // All ten coupon views and the payment label are written together whenever any coupon-side
        // bit is set.
        if ((22L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, (CharSequence)remark);
            TextViewBindingAdapter.setText(this.mboundView11, payTypeName1);
            TextViewBindingAdapter.setText(this.mboundView2, sellerName);
            TextViewBindingAdapter.setText(this.mboundView3, totalMoney);
            TextViewBindingAdapter.setText(this.mboundView4, groupDiscount);
            TextViewBindingAdapter.setText(this.mboundView5, (CharSequence)couponDiscount);
            TextViewBindingAdapter.setText(this.mboundView6, actualMoney);
            TextViewBindingAdapter.setText(this.mboundView7, tradeNo);
            TextViewBindingAdapter.setText(this.mboundView8, time);
            TextViewBindingAdapter.setText(this.mboundView9, (CharSequence)phone);
        }

    }

    @NonNull
    public static ActivityOrderDetailCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_detail_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then binds
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_order_detail_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose plain tag is not this layout's marker, such as one from another layout,
        // throws here.
        if (!"layout/activity_order_detail_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityOrderDetailCouponBinding(bindingComponent, view);
        }
    }
}
