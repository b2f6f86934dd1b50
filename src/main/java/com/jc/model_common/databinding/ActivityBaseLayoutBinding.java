/*
 * Data-binding class for the base activity's frame layout that exposes each view id as a typed
 * final field. mapBindings walks the inflated view tree once and places views into an array at the
 * indices listed in sViewsWithIds, and the constructor casts each field from that array. The
 * layout declares no variables, so setVariable, onFieldChange and executeBindings have nothing to
 * bind, and the dirty flags only record that a rebind was requested. The static bind methods check
 * the root's tag before constructing, and the inflate overloads route through DataBindingUtil or
 * bind.
 */
package com.jc.model_common.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jc.model_common.R;

public class ActivityBaseLayoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 0 is left for the root llRoot, which has no entry here; the other ids fill slots 1
        // through 11.
        sViewsWithIds.put(R.id.bl_base_layout, 1);
        sViewsWithIds.put(R.id.tb_toolbar, 2);
        sViewsWithIds.put(R.id.tv_base_title, 3);
        sViewsWithIds.put(R.id.rl_base_right, 4);
        sViewsWithIds.put(R.id.tv_base_right_text, 5);
        sViewsWithIds.put(R.id.iv_base_right_icon, 6);
        // These three ids come from com.jc.xyk.R and not from this module's R. The values must
        // equal the ids in the inflated layout, or mapBindings leaves their slots null.
        sViewsWithIds.put(com.jc.xyk.R.id.container, 7);
        sViewsWithIds.put(com.jc.xyk.R.id.ll_error_refresh, 8);
        sViewsWithIds.put(R.id.img_err, 9);
        sViewsWithIds.put(com.jc.xyk.R.id.ll_progress_bar, 10);
        sViewsWithIds.put(R.id.img_progress, 11);
    }
    // views
    @NonNull
    public final AppBarLayout blBaseLayout;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView imgErr;
    @NonNull
    public final ImageView imgProgress;
    @NonNull
    public final ImageView ivBaseRightIcon;
    @NonNull
    public final LinearLayout llErrorRefresh;
    @NonNull
    public final LinearLayout llProgressBar;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final RelativeLayout rlBaseRight;
    @NonNull
    public final Toolbar tbToolbar;
    @NonNull
    public final TextView tvBaseRightText;
    @NonNull
    public final TextView tvBaseTitle;

    /**
     * Starting with every bit set, the binding counts as dirty until the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;


    public ActivityBaseLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 12 slots: the root at 0 plus the 11 ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.blBaseLayout = (AppBarLayout) bindings[1];
        this.container = (RelativeLayout) bindings[7];
        this.imgErr = (ImageView) bindings[9];
        this.imgProgress = (ImageView) bindings[11];
        this.ivBaseRightIcon = (ImageView) bindings[6];
        this.llErrorRefresh = (LinearLayout) bindings[8];
        this.llProgressBar = (LinearLayout) bindings[10];
        this.llRoot = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then associates this binding
        // with the root view.
        this.llRoot.setTag(null);
        this.rlBaseRight = (RelativeLayout) bindings[4];
        this.tbToolbar = (Toolbar) bindings[2];
        this.tvBaseRightText = (TextView) bindings[5];
        this.tvBaseTitle = (TextView) bindings[3];
        setRootTag(root);
        // Sets the dirty flags to 1 and requests a rebind; executeBindings later clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending. The same lock guards the writes in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted but stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;

            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock; nothing follows because no
            // expressions are bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which picks the binding class for the layout id.
        return android.databinding.DataBindingUtil.<ActivityBaseLayoutBinding>inflate(inflater, com.jc.xyk.R.layout.activity_base_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result, so the returned root is not attached to
        // any view group.
        return bind(inflater.inflate(com.jc.xyk.R.layout.activity_base_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBaseLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag written in the layout identifies this layout. A view from any other layout fails
        // here with a RuntimeException that names the tag it had.
        if (!"layout/activity_base_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseLayoutBinding(bindingComponent, view);
    }
}
