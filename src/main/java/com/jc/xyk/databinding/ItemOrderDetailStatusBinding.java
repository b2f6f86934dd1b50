/*
 * Binds the item_order_detail_status layout to an OrderDetailBean.ItemBean, writing the item's
 * getId() value into statusText. setItem sets dirty bit 0x1 and requests a rebind; executeBindings
 * takes and clears the bits under the lock and, when any is set, reads the id and sets the text.
 * No observables are watched, so later changes inside the same item show only after setItem or
 * invalidateAll.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.xyk.R;
import com.jc.xyk.entity.OrderDetailBean;

public class ItemOrderDetailStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView statusText;
    // variables
    @Nullable
    private OrderDetailBean.ItemBean mItem;

    public ItemOrderDetailStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observer slots: nothing in this layout is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // With no id table, both array slots come from tagged views: 0 is the root LinearLayout
        // and 1 is statusText.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidate flag; it passes the 0x3 mask in executeBindings just
            // as an item change does.
            mDirtyFlags = 0x2L;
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
        // Only variable id 1 is taken, as the item; other ids return false without side effects.
        if (1 == variableId) {
            setItem((OrderDetailBean.ItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable OrderDetailBean.ItemBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // The pass is scheduled rather than run here, so repeated setItem calls before it collapse
        // into one setText.
        super.requestRebind();
    }

    @Nullable
    public OrderDetailBean.ItemBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock keeps a setItem made during the pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemId = null;
        OrderDetailBean.ItemBean item = mItem;

        // 0x3 is bit 0x1 (new item) or 0x2 (full pass). Example: after setItem alone, dirtyFlags
        // is 0x1, and 0x1 & 0x3 is nonzero, so the id is read and set.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves itemId null, and that null is what setText receives.
                if (item != null) {
                    // read item.id
                    itemId = item.getId();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, itemId);
        }
    }

    @NonNull
    public static ItemOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemOrderDetailStatusBinding>inflate(inflater, R.layout.item_order_detail_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_order_detail_status, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderDetailStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDetailStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged "layout/item_order_detail_status_0" makes bind throw
        // RuntimeException.
        if (!"layout/item_order_detail_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderDetailStatusBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
