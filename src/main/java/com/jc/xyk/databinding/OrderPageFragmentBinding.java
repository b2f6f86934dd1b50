/*
 * Binds the order_page_fragment layout to an OrderViewModel and drives a SwipeRefreshLayout from
 * the model's LISTENER and REFRESH fields. executeBindings passes LISTENER to setOnRefreshListener
 * and the boolean in REFRESH to setRefreshing, and registers REFRESH as observed field 0. After
 * that, each change of REFRESH arrives through onFieldChange, sets a dirty bit and schedules a
 * pass that updates only the spinner. setVm repeats the full wiring. The RecyclerView is only
 * exposed for the caller to set up.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jc.xyk.R;
import com.jc.xyk.ui.self.viewmodel.OrderViewModel;

public class OrderPageFragmentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the RecyclerView is found by id, at slot 2; the root and the refresh layout are found
     * by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_order_page, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvOrderPage;
    @NonNull
    public final SwipeRefreshLayout srlOrderPage;
    // variables
    @Nullable
    private OrderViewModel mVm;

    /**
     * Dirty bits are 0x1 for REFRESH changed, 0x2 for vm replaced and 0x4 for a full rebind. -1
     * marks everything pending until invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public OrderPageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, which updateRegistration(0, ...) fills with
        // vm.REFRESH.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvOrderPage = (RecyclerView) bindings[2];
        this.srlOrderPage = (SwipeRefreshLayout) bindings[1];
        this.srlOrderPage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the view model. A value of another type throws ClassCastException, and
        // any other id returns false.
        if (3 == variableId) {
            setVm((OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable OrderViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public OrderViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the REFRESH field registered in executeBindings.
                return onChangeVmRefresh((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRefresh(ObservableBoolean VmRefresh, int fieldId) {
        // Only fieldId 0, a change of the whole ObservableBoolean value, marks the binding dirty
        // and returns true so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderViewModel vm = mVm;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener vmListener = null;
        boolean vmRefreshGet = false;
        android.databinding.ObservableBoolean vmRefresh = null;

        // Any bit within 0x7 re-reads REFRESH. LISTENER is re-read only when the vm changed or a
        // full pass runs, since a REFRESH change cannot alter it.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    // read vm.LISTENER
                    vmListener = vm.LISTENER;
                }
            }
                if (vm != null) {
                    // read vm.REFRESH
                    vmRefresh = vm.REFRESH;
                }
                // Runs even when vmRefresh is null, so replacing or clearing the vm moves
                // observation off the previous REFRESH and onto the new one.
                updateRegistration(0, vmRefresh);

                if (vmRefresh != null) {
                    // read vm.REFRESH.get()
                    vmRefreshGet = vmRefresh.get();
                }
        }
        // For example, after REFRESH.set(false) dirtyFlags is 0x1, so the listener is left
        // untouched and only setRefreshing(false) runs below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.srlOrderPage.setOnRefreshListener(vmListener);
        }
        // With a null vm both values keep their defaults, so the listener is cleared and the
        // spinner is stopped.
        if ((dirtyFlags & 0x7L) != 0) {
            this.srlOrderPage.setRefreshing(vmRefreshGet);
        }
    }
    @NonNull
    public static OrderPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<OrderPageFragmentBinding>inflate(inflater, R.layout.order_page_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_page_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static OrderPageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderPageFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, is rejected here before the constructor
        // casts its children.
        if (!"layout/order_page_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderPageFragmentBinding(bindingComponent, view);
    }
}
