/*
 * Binds one row of a ticket-group list layout to a TicketGroupBean item and an ItemClickPresenter.
 * Setting either variable ORs a bit into mDirtyFlags and requests a rebind; executeBindings later
 * snapshots those bits and copies the item's checked state, image URL and texts into the eight
 * mapped views. Bit 4, set by invalidateAll from the constructor, also attaches click listeners to
 * the checkbox and the row container, and both route through _internalCallbackOnClick to the
 * presenter. The static inflate and bind methods build an instance for the ticket_group_item
 * layout.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter;
import com.jc.model_common.extension.BindingExtension;
import com.jc.xyk.R;
import com.jc.xyk.entity.TicketGroupBean;

public class TicketGroupItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included sub-layouts, so mapBindings resolves every view from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because each of the eight bound views is found by its binding tag rather than by a view
     * id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final CheckBox cbTicketGroup;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView ivImage;
    @NonNull
    private final TextView tvCouponName;
    @NonNull
    private final TextView tvValid;
    @NonNull
    private final TextView tvNumber;
    @NonNull
    private final TextView tvPrice;
    @NonNull
    public final RelativeLayout rlGroupItemCheck;
    /**
     * Each listener carries a source id (2 for the checkbox, 1 for the row) that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener checkClickListener;
    @Nullable
    private final View.OnClickListener itemClickListener;
    @Nullable
    private TicketGroupBean mItem;
    @Nullable
    private ItemClickPresenter mPresenter;
    // dirty flag
    private  long mDirtyFlags = -1L;

   
    /**
     * Takes views from the mapped array by index: 0 is the root LinearLayout, 1 to 4 the image and
     * the name, validity and number texts, 5 the check container, 6 the price text and 7 the
     * checkbox.
     */
    public TicketGroupItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.cbTicketGroup = (CheckBox) bindings[7];
        // Each tag is cleared once its view has been mapped; only the root keeps a tag, set by
        // setRootTag below.
        this.cbTicketGroup.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivImage = (ImageView) bindings[1];
        this.ivImage.setTag(null);
        this.tvCouponName = (TextView) bindings[2];
        this.tvCouponName.setTag(null);
        this.tvValid = (TextView) bindings[3];
        this.tvValid.setTag(null);
        this.tvNumber = (TextView) bindings[4];
        this.tvNumber.setTag(null);
        this.tvPrice = (TextView) bindings[6];
        this.tvPrice.setTag(null);
        this.rlGroupItemCheck = (RelativeLayout) bindings[5];
        this.rlGroupItemCheck.setTag(null);
        setRootTag(root);
        // listeners
        this.checkClickListener = new OnClickListener(this, 2);
        this.itemClickListener = new OnClickListener(this, 1);
        // Marks the binding dirty so the first pass fills the views and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 4 is set; executeBindings still refreshes
                // the item views because its item test masks with 5, which includes bit 4.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, whether item (1), presenter (2) or full refresh (4), counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 sets the item and id 2 the presenter; a value of the wrong type fails the cast with
     * ClassCastException, and any other id returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((TicketGroupBean) variable);
        }
        else if (2 == variableId) {
            setPresenter((ItemClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TicketGroupBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of property 1 and schedules a rebind; the views change only on the
        // next executeBindings, not here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public TicketGroupBean getItem() {
        return mItem;
    }
    public void setPresenter(@Nullable ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 2 guards no step in executeBindings, because the presenter is read only when a
            // click happens; a new presenter takes effect on the next click without touching any
            // view.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public ItemClickPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The super call registers 0 observable fields, so no field change ever triggers a rebind
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock the setters use, so a setter running during this
        // pass leaves a fresh bit and forces another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mItem once so every view in this pass comes from the same object.
        TicketGroupBean item = mItem;
        java.lang.String itemImgurl = null;
        boolean itemIsChecked = false;
        double itemPrice = 0.0;
        int itemNumber = 0;
        java.lang.String itemValid = null;
        java.lang.String itemCouponname = null;
        java.lang.String priceText = null;
        java.lang.String numberText = null;
        java.lang.String validText = null;

        // Mask 5 means item (1) or full refresh (4). With a null item the defaults stay, so the
        // checkbox is cleared, the image and name get null, the number reads 0 and the price 0.0.
        if ((dirtyFlags & 5) != 0) {
            if (item != null) {
                // read item.imgurl
                itemImgurl = item.getImgurl();
                // read item.isChecked()
                itemIsChecked = item.isChecked();
                // read item.price
                itemPrice = item.getPrice();
                // read item.number
                itemNumber = item.getNumber();
                // read item.valid
                itemValid = item.getValid();
                // read item.couponname
                itemCouponname = item.getCouponname();
            }

            // Each label is a fixed prefix joined to the value, e.g. price 12.5 gives prefix plus
            // "12.5" and number 3 gives prefix plus "3"; a null valid is appended as the text
            // null.
            priceText = ("\u5b9e\u4ed8:") + (itemPrice);
            numberText = ("\u6570\u91cf:") + (itemNumber);
            validText = ("\u6709\u6548\u671f\u81f3:") + (itemValid);
            // Only the price also gets a fixed suffix, giving prefix, value, suffix in that order.
            priceText = (priceText) + ("\u5143");
        }
        // Same mask as above, so these setters run exactly when the texts were recomputed; the
        // image goes through the BindingExtension bindimage adapter with the item's URL.
        if ((dirtyFlags & 5) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.cbTicketGroup, itemIsChecked);
                BindingExtension.bindimage(this.ivImage, itemImgurl);
                TextViewBindingAdapter.setText(this.tvCouponName, itemCouponname);
                TextViewBindingAdapter.setText(this.tvValid, validText);
                TextViewBindingAdapter.setText(this.tvNumber, numberText);
                TextViewBindingAdapter.setText(this.tvPrice, priceText);
        }
        // Bit 4 is set only by invalidateAll, so listeners are attached on a full refresh and not
        // on every item change.
        if ((dirtyFlags & 4) != 0) {
                this.cbTicketGroup.setOnClickListener(this.checkClickListener);
                this.rlGroupItemCheck.setOnClickListener(this.itemClickListener);
        }
    }

    /**
     * Reads mPresenter and mItem at click time, and with no presenter the click is ignored. The
     * view passed on is the one clicked: the row container for id 1, the checkbox for id 2.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ItemClickPresenter presenter = mPresenter;
                // item
                TicketGroupBean item = mItem;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg0, item);
                }
                break;
            }
            // Same call as case 1; only the clicked view passed as callbackArg0 differs.
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ItemClickPresenter presenter = mPresenter;
                // item
                TicketGroupBean item = mItem;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg0, item);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; inflation with a parent goes through DataBindingUtil,
     * which can use the parent's layout params and attach when asked.
     */
    @NonNull
    public static TicketGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TicketGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TicketGroupItemBinding>inflate(inflater, R.layout.ticket_group_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TicketGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, then runs bind, which checks the root tag.
     */
    @NonNull
    public static TicketGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.ticket_group_item, null, false), bindingComponent);
    }
    @NonNull
    public static TicketGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TicketGroupItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this exact layout; any other view, including one with no
        // tag, raises a RuntimeException naming the tag it had.
        if (!"layout/ticket_group_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TicketGroupItemBinding(bindingComponent, view);
    }
   
}
