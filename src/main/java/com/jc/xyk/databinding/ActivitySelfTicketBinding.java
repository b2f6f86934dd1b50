/*
 * Gives typed references to the tab strip and pager of a layout that binds no data.
 * executeBindings only clears the dirty flag, so invalidateAll and rebinds change no view.
 * hasPendingBindings is true only between an invalidation and the next pass.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jc.xyk.R;

/**
 * Binds the activity_self_ticket layout. It has no variables: it only holds the tab strip and the
 * pager that SelfTicketActivity fills.
 */
public class ActivitySelfTicketBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The tab strip and pager are found by id, not by binding tag, so these entries set their
        // slots to 1 and 2; slot 0 is the root.
        sViewsWithIds.put(R.id.tb_self_ticker, 1);
        sViewsWithIds.put(R.id.vp_self_ticker, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TabLayout tbSelfTicker;
    @NonNull
    public final ViewPager vpSelfTicker;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivitySelfTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Three slots: root, tab strip, pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the two id-mapped views are left as they are.
        this.mboundView0.setTag(null);
        this.tbSelfTicker = (TabLayout) bindings[1];
        this.vpSelfTicker = (ViewPager) bindings[2];
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only marks that a pass is due.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing follows the clear, so a pass only makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivitySelfTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelfTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySelfTicketBinding>inflate(inflater, R.layout.activity_self_ticket, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelfTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelfTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_self_ticket, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelfTicketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelfTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout throws a RuntimeException showing the tag found.
        if (!"layout/activity_self_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelfTicketBinding(bindingComponent, view);
    }
}
