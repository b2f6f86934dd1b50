/*
 * Binds a layout holding a SwipeRefreshLayout and a RecyclerView to a TicketViewModel. The view
 * model's REFRESH flag drives the refresh spinner and its LISTENER handles pull-to-refresh.
 * Setters and the observed REFRESH value record bits in mDirtyFlags. They then request a rebind,
 * and executeBindings later applies only the view updates those bits call for. The static inflate
 * and bind methods create instances from the self_ticket_fragment layout.
 */
package com.jc.xyk.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.jc.xyk.R;

public class SelfTicketFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with no binding expression are found by id; the recycler view's id maps to slot 2 of
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_self_ticker, 2);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvSelfTicker;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlTicket;
    // variables
    @Nullable
    private com.jc.xyk.ui.shop.viewmodel.TicketViewModel mVm;

    /**
     * Pending-work bits: 0x1 means vm.REFRESH changed, 0x2 means a new vm was set, 0x4 means full
     * rebind. The starting -1 is replaced by 0x4 in the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public SelfTicketFragmentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observable slot, index 0, which executeBindings fills with
        // vm.REFRESH.
        super(bindingComponent, root, 1);
        // Collects the three views: slot 0 is the root, 1 the swipe layout, 2 the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags that marked bound views for lookup are cleared once mapped; the recycler view was
        // found by id, so its tag is left alone.
        this.mboundView0.setTag(null);
        this.rvSelfTicker = (android.support.v7.widget.RecyclerView) bindings[2];
        this.srlTicket = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.srlTicket.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, and every mask in executeBindings includes 0x4, so the
     * next pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted; an object that is not a TicketViewModel throws
     * ClassCastException, and any other id returns false with nothing changed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setVm((com.jc.xyk.ui.shop.viewmodel.TicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x2 makes the next pass reread both vm.LISTENER and vm.REFRESH; the id 3 matches the
     * one setVariable accepts.
     */
    public void setVm(@Nullable com.jc.xyk.ui.shop.viewmodel.TicketViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.jc.xyk.ui.shop.viewmodel.TicketViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmREFRESH((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks a change of the whole value and sets bit 0x1; any other id is ignored.
     */
    private boolean onChangeVmREFRESH(android.databinding.ObservableBoolean VmRefresh, int fieldId) {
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
        com.jc.xyk.ui.shop.viewmodel.TicketViewModel vm = mVm;
        boolean vmREFRESHGet = false;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener vmLISTENER = null;
        android.databinding.ObservableBoolean vmREFRESH = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // vm.LISTENER is reread only for 0x2 or 0x4; for 0x1 alone it stays null here, but
                // the setOnRefreshListener call below is skipped too.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (vm != null) {
                            // read vm.LISTENER
                            vmLISTENER = vm.LISTENER;
                        }
                }

                if (vm != null) {
                    // read vm.REFRESH
                    vmREFRESH = vm.REFRESH;
                }
                // Runs on every pass and swaps the observed object in slot 0 to the current
                // REFRESH, or stops observing when vm or REFRESH is null.
                updateRegistration(0, vmREFRESH);


                // With no vm or no REFRESH the value stays false, which turns the spinner off.
                if (vmREFRESH != null) {
                    // read vm.REFRESH.get()
                    vmREFRESHGet = vmREFRESH.get();
                }
        }
        // The color setup runs only on a full rebind, not when a new vm arrives.
        if ((dirtyFlags & 0x4L) != 0) {

            com.jc.model_common.extension.BindingExtension.SwipeRefreshColor(this.srlTicket, "0");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.srlTicket.setOnRefreshListener(vmLISTENER);
        }
        // Example: REFRESH becomes true and sets 0x1; 0x1 & 0x7 is non-zero, so
        // setRefreshing(true) runs, while 0x1 & 0x6 is zero, so the listener is untouched.
        if ((dirtyFlags & 0x7L) != 0) {

            this.srlTicket.setRefreshing(vmREFRESHGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm.REFRESH
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static SelfTicketFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SelfTicketFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SelfTicketFragmentBinding>inflate(inflater, com.jc.xyk.R.layout.self_ticket_fragment, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SelfTicketFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SelfTicketFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so nothing is attached, then passes through bind's tag check.
        return bind(inflater.inflate(com.jc.xyk.R.layout.self_ticket_fragment, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SelfTicketFragmentBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SelfTicketFragmentBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails with a RuntimeException that
        // reports the tag it found.
        if (!"layout/self_ticket_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelfTicketFragmentBinding(bindingComponent, view);
    }
}
