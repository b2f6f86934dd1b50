/*
 * Binds one swipeable order row from the my_order_item layout to a MyOrderBean and an
 * ItemClickPresenter, and forwards clicks on five of its views to that presenter. The constructor
 * finds the views once and creates five listeners that all report back to _internalCallbackOnClick
 * with a source id. It then calls invalidateAll so the first executeBindings attaches those
 * listeners. setItem and setPresenter only store the value, raise a dirty bit and ask for a
 * rebind. Clicks read the current item and presenter at click time, so replacing either one takes
 * effect on the next click without reattaching listeners.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.jc.model_common.view.widget.StateButton;
import com.jc.xyk.R;
import com.jc.xyk.entity.MyOrderBean;

public class MyOrderItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the layout ids of views that carry no binding expression to their slot in the array
     * mapBindings returns. Slots 0 to 5 are found through their layout tags instead, which is why
     * only those views get setTag(null) in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_selforder_group, 6);
        sViewsWithIds.put(R.id.iv_selforder_item_img, 7);
        sViewsWithIds.put(R.id.tv_selforder_item_name, 8);
        sViewsWithIds.put(R.id.tv_selforder_item_time, 9);
        sViewsWithIds.put(R.id.tv_selforder_item_number, 10);
        sViewsWithIds.put(R.id.ll_selforder_coupon, 11);
        sViewsWithIds.put(R.id.iv_selforder_item_coupon_img, 12);
        sViewsWithIds.put(R.id.tv_selforder_item_coupon_name, 13);
        sViewsWithIds.put(R.id.tv_selforder_item_coupon_time, 14);
        sViewsWithIds.put(R.id.tv_selforder_item_coupon_number, 15);
        sViewsWithIds.put(R.id.tv_selforder_item_coupon_money, 16);
        sViewsWithIds.put(R.id.tv_selforder_item_money, 17);
        sViewsWithIds.put(R.id.tv_selforder_item_status, 18);
    }
    // views
    @NonNull
    public final StateButton btnSelforderItemDelete;
    @NonNull
    public final StateButton btnSelforderItemRefund;
    @NonNull
    public final StateButton btnSelforderItemUse;
    @NonNull
    public final ImageView ivSelforderItemCouponImg;
    @NonNull
    public final ImageView ivSelforderItemImg;
    @NonNull
    public final LinearLayout llSelforderCoupon;
    @NonNull
    public final LinearLayout llSelforderGroup;
    @NonNull
    public final LinearLayout llSelforderItem;
    @NonNull
    public final LinearLayout llSelforderTouch;
    @NonNull
    private final EasySwipeMenuLayout mboundView0;
    @NonNull
    public final TextView tvSelforderItemCouponMoney;
    @NonNull
    public final TextView tvSelforderItemCouponName;
    @NonNull
    public final TextView tvSelforderItemCouponNumber;
    @NonNull
    public final TextView tvSelforderItemCouponTime;
    @NonNull
    public final TextView tvSelforderItemMoney;
    @NonNull
    public final TextView tvSelforderItemName;
    @NonNull
    public final TextView tvSelforderItemNumber;
    @NonNull
    public final TextView tvSelforderItemStatus;
    @NonNull
    public final TextView tvSelforderItemTime;
    // variables
    @Nullable
    private MyOrderBean mItem;
    /**
     * Both variables may stay null: a click with a null presenter is dropped, while a null item is
     * passed on to the presenter as is.
     */
    @Nullable
    private ItemClickPresenter mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Dirty bits are 0x1 for item changed, 0x2 for presenter changed and 0x4 for a full rebind.
     * Starting at -1 marks everything pending, and the constructor's invalidateAll then narrows it
     * to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Wires the five clickable views to listeners by source id: 1 is the whole item row, 2 refund,
     * 3 delete, 4 use and 5 the touch area. The root's views must carry the tags this layout
     * produces; bind checks the root tag before calling this.
     */
    public MyOrderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 19 slots in total, 0 to 5 found by tag and 6 to 18 by id, so every index used
        // below must stay inside that range.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnSelforderItemDelete = (StateButton) bindings[3];
        this.btnSelforderItemDelete.setTag(null);
        this.btnSelforderItemRefund = (StateButton) bindings[2];
        this.btnSelforderItemRefund.setTag(null);
        this.btnSelforderItemUse = (StateButton) bindings[4];
        this.btnSelforderItemUse.setTag(null);
        this.ivSelforderItemCouponImg = (ImageView) bindings[12];
        this.ivSelforderItemImg = (ImageView) bindings[7];
        this.llSelforderCoupon = (LinearLayout) bindings[11];
        this.llSelforderGroup = (LinearLayout) bindings[6];
        this.llSelforderItem = (LinearLayout) bindings[1];
        this.llSelforderItem.setTag(null);
        this.llSelforderTouch = (LinearLayout) bindings[5];
        this.llSelforderTouch.setTag(null);
        this.mboundView0 = (EasySwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelforderItemCouponMoney = (TextView) bindings[16];
        this.tvSelforderItemCouponName = (TextView) bindings[13];
        this.tvSelforderItemCouponNumber = (TextView) bindings[15];
        this.tvSelforderItemCouponTime = (TextView) bindings[14];
        this.tvSelforderItemMoney = (TextView) bindings[17];
        this.tvSelforderItemName = (TextView) bindings[8];
        this.tvSelforderItemNumber = (TextView) bindings[10];
        this.tvSelforderItemStatus = (TextView) bindings[18];
        this.tvSelforderItemTime = (TextView) bindings[9];
        // Stores this binding on the root view so DataBindingUtil can later find it from the same
        // view.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        // Requests the first pass, which is the only pass that attaches click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than OR-ing, so any item or presenter bits still pending are
                // replaced by the full-pass bit; executeBindings does not test those bits anyway.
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
        // Variable id 1 expects a MyOrderBean and id 2 an ItemClickPresenter. A value of another
        // type throws ClassCastException, and any other id returns false so the caller can try
        // elsewhere.
        if (1 == variableId) {
            setItem((MyOrderBean) variable);
        }
        else if (2 == variableId) {
            setPresenter((ItemClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MyOrderBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings does not test, so the rebind this schedules
            // changes no view. The new item still reaches clicks because the callback reads mItem
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public MyOrderBean getItem() {
        return mItem;
    }

    public void setPresenter(@Nullable ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // As in setItem, bit 0x2 alone causes no view change; clicks pick up the new presenter
            // by reading mPresenter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public ItemClickPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to the superclass, so there is never a field
        // change to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a setter running during this pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyOrderBean item = mItem;
        ItemClickPresenter presenter = mPresenter;
        // Listeners are set only on a full pass. For example, after setItem alone dirtyFlags is
        // 0x1 and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnSelforderItemDelete.setOnClickListener(mCallback5);
            this.btnSelforderItemRefund.setOnClickListener(mCallback4);
            this.btnSelforderItemUse.setOnClickListener(mCallback6);
            this.llSelforderItem.setOnClickListener(mCallback3);
            this.llSelforderTouch.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        final boolean presenterJavaLangObjectNull;
        // Every source id runs the same branch, handing the clicked view and the current item to
        // presenter.onItemClick. The view is therefore the only thing that tells the presenter
        // which of the five views was clicked. An id outside 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                final ItemClickPresenter presenter = mPresenter;
                final MyOrderBean item = mItem;
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                final ItemClickPresenter presenter = mPresenter;
                final MyOrderBean item = mItem;
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 3: {
                final ItemClickPresenter presenter = mPresenter;
                final MyOrderBean item = mItem;
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 4: {
                final ItemClickPresenter presenter = mPresenter;
                final MyOrderBean item = mItem;
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 5: {
                final ItemClickPresenter presenter = mPresenter;
                final MyOrderBean item = mItem;
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
    @NonNull
    public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the layout and applies
        // root and attachToRoot.
        return DataBindingUtil.<MyOrderItemBinding>inflate(inflater, R.layout.my_order_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied; bind then checks the
        // view and wraps it.
        return bind(inflater.inflate(R.layout.my_order_item, null, false), bindingComponent);
    }
    @NonNull
    public static MyOrderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyOrderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names this layout, so a view from another layout, or one with no tag, fails
        // here instead of with a ClassCastException later.
        if (!"layout/my_order_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyOrderItemBinding(bindingComponent, view);
    }
}
