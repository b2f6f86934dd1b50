/*
 * Binds the fragment_recyleview layout to a CouponViewModel, keeping the SwipeRefreshLayout's
 * refreshing state and refresh listener in step with the view model's REFRESH and LISTENER fields.
 * setVm and changes to the watched REFRESH observable only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears the bits under the lock and updates only what
 * they mark.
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
import com.jc.xyk.ui.self.viewmodel.CouponViewModel;

public class FragmentRecyleviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rv_list is found by id into slot 2; slots 0 and 1 are the tagged root and srlList.
        sViewsWithIds.put(R.id.rv_list, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout srlList;
    // variables
    @Nullable
    private CouponViewModel mVm;

    /**
     * The 1 passed to super reserves the one observer slot, used for REFRESH; invalidateAll at the
     * end replaces the all-ones initial flags with 0x4.
     */
    public FragmentRecyleviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvList = (RecyclerView) bindings[2];
        this.srlList = (SwipeRefreshLayout) bindings[1];
        this.srlList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both masks in executeBindings (0x7 and 0x6), so a full pass
            // re-reads everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (3 == variableId) {
            setVm((CouponViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable CouponViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // The rebind is scheduled, so several changes before it are merged into one pass.
        super.requestRebind();
    }

    @Nullable
    public CouponViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so other slots return false.
                return onChangeVmRefresh((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmRefresh(android.databinding.ObservableBoolean VmRefresh, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole value changed; setting bit 0x1 and returning true makes
            // the next pass re-read REFRESH.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear under the lock keeps changes flagged during the pass for a later
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmRefreshGet = false;
        CouponViewModel vm = mVm;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener vmListener = null;
        android.databinding.ObservableBoolean vmRefresh = null;

        // 0x7 is any of a REFRESH change, a new vm or a full pass. Example: a REFRESH toggle gives
        // dirtyFlags 0x1, which passes 0x7 but not 0x6, so only setRefreshing runs and the
        // listener stays.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm::REFRESH
                    vmRefresh = vm.REFRESH;
                }
                // Re-points observer slot 0 at the current REFRESH object, dropping any earlier
                // one; a null vm leaves nothing watched.
                updateRegistration(0, vmRefresh);


                // Without a vm or REFRESH, vmRefreshGet stays false and refreshing is turned off.
                if (vmRefresh != null) {
                    // read vm.REFRESH.get()
                    vmRefreshGet = vmRefresh.get();
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {

                if (vm != null) {
                    // read vm::LISTENER
                    vmListener = vm.LISTENER;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.srlList.setOnRefreshListener(vmListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.srlList.setRefreshing(vmRefreshGet);
        }
    }

    @NonNull
    public static FragmentRecyleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecyleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recyleview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRecyleviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecyleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_recyleview, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRecyleviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecyleviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the tag "layout/fragment_recyleview_0"; otherwise RuntimeException
        // is thrown and no binding is made.
        if (!"layout/fragment_recyleview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecyleviewBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): vm.REFRESH
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
