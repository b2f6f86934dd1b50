/*
 * Binds one ticket list row to a TicketItemBean and an ItemClickPresenter. On a pass flagged for
 * the item, executeBindings copies the item's values into locals and builds four display strings
 * from them. It then sets the checkbox state and four text views. Click listeners for the row
 * container and the checkbox are attached once, on the full rebind. Both route through
 * _internalCallbackOnClick to the presenter that is current at click time. Item, presenter and
 * full-rebind changes are tracked as bits in mDirtyFlags. The static inflate and bind methods
 * build instances from the ticket_discount_item layout.
 */
package com.jc.xyk.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.jc.xyk.R;

public class TicketDiscountItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 7 to 10 hold views with no binding expression, found by id instead of by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_discount_item_ticket, 7);
        sViewsWithIds.put(R.id.tv_discount_item_ticket_type, 8);
        sViewsWithIds.put(R.id.tv_discount_item_type, 9);
        sViewsWithIds.put(R.id.iv_dicount_pase, 10);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.CheckBox ckTicket;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivDicountPase;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView3;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView4;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlTicketClicked;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDiscountItemTicket;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDiscountItemTicketType;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDiscountItemType;
    // variables
    @Nullable
    private com.jc.xyk.entity.TicketItemBean mItem;
    @Nullable
    private com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter mPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Bits: 0x1 a new item, 0x2 a new presenter, 0x4 full rebind; the -1 start is replaced by 0x4
     * in the constructor.
     */
    private long mDirtyFlags = -1L;

    public TicketDiscountItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // No observable slots: nothing inside the item is watched, so onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        // Eleven slots: 0 to 6 are the tagged bound views, 7 to 10 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ckTicket = (android.widget.CheckBox) bindings[6];
        // Tags on bound views were only for lookup and are cleared once mapped; the id-found views
        // in slots 7 to 10 keep theirs.
        this.ckTicket.setTag(null);
        this.ivDicountPase = (android.widget.ImageView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlTicketClicked = (android.widget.RelativeLayout) bindings[5];
        this.rlTicketClicked.setTag(null);
        this.tvDiscountItemTicket = (android.widget.TextView) bindings[7];
        this.tvDiscountItemTicketType = (android.widget.TextView) bindings[8];
        this.tvDiscountItemType = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 covers both the 0x4 and 0x5 masks below, so every view is set
                // again.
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
     * Id 1 takes the item and id 2 the presenter; a value of the wrong type throws
     * ClassCastException, and other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.jc.xyk.entity.TicketItemBean) variable);
        }
        else if (2 == variableId) {
            setPresenter((com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x1 recomputes the check state and all four texts. Since nothing in the item is
     * observed, later edits to the same object show only after setItem or invalidateAll runs
     * again.
     */
    public void setItem(@Nullable com.jc.xyk.entity.TicketItemBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.jc.xyk.entity.TicketItemBean getItem() {
        return mItem;
    }

    /**
     * Flag 0x2 has no branch in executeBindings, because the click handler reads mPresenter when a
     * click happens, so a new presenter takes effect with no view update.
     */
    public void setPresenter(@Nullable com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots registered there is never a field to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setItem arriving mid-pass sets fresh
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsClicked = false;
        java.lang.String itemCouponcode = null;
        java.lang.String fullpriceText = null;
        java.lang.String validText = null;
        java.lang.String fullpriceLine = null;
        java.lang.String validLine = null;
        java.lang.String itemEndtime = null;
        double itemFullprice = 0.0;
        com.jc.xyk.entity.TicketItemBean item = mItem;
        java.lang.String itemSellername = null;
        java.lang.String itemStarttime = null;

        // Mask 0x5 means a new item or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the locals keep their defaults, so the texts below become each
                // prefix followed by null, and the price shows 0.0.
                if (item != null) {
                    // read item.isClicked
                    itemIsClicked = item.isClicked();
                    // read item.couponcode
                    itemCouponcode = item.getCouponcode();
                    // read item.endtime
                    itemEndtime = item.getEndtime();
                    // read item.fullprice
                    itemFullprice = item.getFullprice();
                    // read item.sellername
                    itemSellername = item.getSellername();
                    // read item.starttime
                    itemStarttime = item.getStarttime();
                }


                // read ("券码:") + (item.couponcode)
                itemCouponcode = ("券码:") + (itemCouponcode);
                // read ("满") + (item.fullprice)
                fullpriceText = ("满") + (itemFullprice);
                // read ("有效期:") + (item.starttime)
                validText = ("有效期:") + (itemStarttime);
                // read (("满") + (item.fullprice)) + ("元可用")
                fullpriceLine = (fullpriceText) + ("元可用");
                // read ((("有效期:") + (item.starttime)) + ("-")) + (item.endtime)
                validLine = ((validText) + ("-")) + (itemEndtime);
        }
        // The listeners are final and never replaced, so attaching them once on the full rebind is
        // enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ckTicket.setOnClickListener(mCallback9);
            this.rlTicketClicked.setOnClickListener(mCallback8);
        }
        // Example: fullprice 50.0 gives the price line as prefix, 50.0, then suffix, through
        // double-to-string concatenation; starttime A and endtime B give the validity prefix then
        // A-B.
        if ((dirtyFlags & 0x5L) != 0) {

            // The checkbox mirrors item.isClicked; a tap toggles the widget itself, and the next
            // pass with 0x1 or 0x4 sets it back to the item's value.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ckTicket, itemIsClicked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fullpriceLine);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSellername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, validLine);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemCouponcode);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1 and 2 share one branch, so tapping the row or the checkbox gives the same
        // onItemClick call with the clicked view and the current item.
        switch (sourceId) {
            // 1: rlTicketClicked, 2: ckTicket
            case 1:
            case 2: {
                // localize variables for thread safety
                // presenter
                com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter presenter = mPresenter;
                // item
                com.jc.xyk.entity.TicketItemBean item = mItem;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // A null presenter makes the click do nothing; the item is passed on even when it
                // is null.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            // No other source ids are created.
            default:
                break;
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static TicketDiscountItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TicketDiscountItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from its tagged views.
        return android.databinding.DataBindingUtil.<TicketDiscountItemBinding>inflate(inflater, com.jc.xyk.R.layout.ticket_discount_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static TicketDiscountItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TicketDiscountItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row is unattached, then passes through bind's tag check.
        return bind(inflater.inflate(com.jc.xyk.R.layout.ticket_discount_item, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static TicketDiscountItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TicketDiscountItemBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws a RuntimeException that
        // reports the tag it found.
        if (!"layout/ticket_discount_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TicketDiscountItemBinding(bindingComponent, view);
    }
}
