/*
 * Shows two observable strings from the view model in two text views and forwards taps on the
 * order button to the presenter. State lives in mDirtyFlags, a bit set guarded by
 * synchronized(this). Setters and field-change callbacks OR bits into it and request a rebind.
 * executeBindings then takes and clears the set and updates only the views whose mask overlaps it.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.model_common.helper.Presenter;
import com.jc.xyk.R;
import com.jc.xyk.ui.shop.viewmodel.PaySuccessViewModel;

/**
 * Binds the activity_pay_success layout to a PaySuccessViewModel and a Presenter: the paid amount
 * and the points earned are shown from vm, and the order button is sent to the presenter.
 */
public class ActivityPaySuccessBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView btnPaysuccessOrder;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private PaySuccessViewModel mVm;
    @Nullable
    private Presenter mPresenter;
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityPaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 is vm.mMoney, 1 is vm.mIntegral.
        super(bindingComponent, root, 2);
        // Four slots, matching the casts below: root 0, the two bound text views 1 and 2, and the
        // order button 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnPaysuccessOrder = (TextView) bindings[3];
        // Removes the binding tag the layout placed on the view now that the view has been found.
        this.btnPaysuccessOrder.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last because the first pass attaches mCallback1, which must already exist; its
        // source id 1 is what _internalCallbackOnClick receives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 falls inside 0x15, 0x16 and the listener check, so
                // the next pass rebinds both texts and attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including presenter bit 0x8, which no view uses but which stays
            // set until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to setVm and id 2 to setPresenter; any other id changes nothing and returns
        // false.
        if (3 == variableId) {
            setVm((PaySuccessViewModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable PaySuccessViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies in masks 0x15 and 0x16, so a new vm rereads and re-registers both of
            // its fields and rebinds both texts.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of the binding itself that the vm property changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public PaySuccessViewModel getVm() {
        return mVm;
    }

    public void setPresenter(@Nullable Presenter Presenter) {
        // Clicks read mPresenter when they happen, so no view needs rebinding.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the money field, 1 for the
        // points field. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMMoney((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmMIntegral((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMMoney(ObservableField<String> VmMMoney, int fieldId) {
        // ObservableField.set reports field id 0, so only that id marks the text dirty; returning
        // true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMIntegral(ObservableField<String> VmMIntegral, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a change that arrives while views update
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaySuccessViewModel vm = mVm;
        ObservableField<String> vmMMoney = null;
        String vmMMoneyGet = null;
        ObservableField<String> vmMIntegral = null;
        String vmMIntegralGet = null;

        // Example: vm.mMoney.set("12.00") sets 0x1. 0x1 & 0x15 is nonzero but 0x1 & 0x16 is zero,
        // so only the amount text is read and set.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.mMoney
                        vmMMoney = vm.mMoney;
                    }
                    // Moves slot 0's listener to the current field, so a replaced vm's old field
                    // stops causing rebinds; a null vm passes null and nothing is observed.
                    updateRegistration(0, vmMMoney);


                    if (vmMMoney != null) {
                        // read vm.mMoney.get()
                        vmMMoneyGet = vmMMoney.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.mIntegral
                        vmMIntegral = vm.mIntegral;
                    }
                    // Same registration rule as slot 0, for the points field.
                    updateRegistration(1, vmMIntegral);


                    if (vmMIntegral != null) {
                        // read vm.mIntegral.get()
                        vmMIntegralGet = vmMIntegral.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btnPaysuccessOrder.setOnClickListener(mCallback1);
        }
        // With a null vm or field, the text view is set from null.
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, vmMMoneyGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, vmMIntegralGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // mPresenter is read once into a local, so a setPresenter(null) on another thread cannot
        // land between the check and the call. With no presenter the tap is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            // sourceId is not checked because callback 1 is the only one; the clicked view is
            // passed on unchanged.
            presenter.onClick(callbackArg_0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm.mMoney
        flag 1 (0x2L): vm.mIntegral
        flag 2 (0x4L): vm
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
    flag mapping end*/
    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from its root, attaching to
        // root only when attachToRoot is true.
        return DataBindingUtil.<ActivityPaySuccessBinding>inflate(inflater, R.layout.activity_pay_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_pay_success, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails this check and throws a RuntimeException that shows
        // the tag found.
        if (!"layout/activity_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPaySuccessBinding(bindingComponent, view);
    }
}
