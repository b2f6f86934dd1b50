/*
 * Binds the views of the activity_self_buy layout to a SelfBuyViewModel and a Presenter.
 * View-model strings feed an image, several texts and three inputs, and a boolean field shows or
 * hides one section and swaps an arrow icon. Edits in the three inputs are written back to
 * vm.mTOTAL, vm.mCOUPON and vm.mRMARK. invalidateAll, the setters and onFieldChange set bits in
 * mDirtyFlags, and executeBindings later reads and clears those bits to update only the affected
 * views. Clicks on three views reach the Presenter through _internalCallbackOnClick, and instances
 * come from the static inflate and bind factories.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.model_common.extension.BindingExtension;
import com.jc.model_common.helper.Presenter;
import com.jc.xyk.R;
import com.jc.xyk.ui.shop.viewmodel.SelfBuyViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivitySelfBuyBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing to merge from sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that are found by resource id rather than by binding tag to their slots
     * in the bindings array, 12 and 13; the constructor therefore skips clearing their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_special, 12);
        sViewsWithIds.put(R.id.ll_vip, 13);
    }
    // views
    @NonNull
    public final RoundedImageView itemImg;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView itemSpecial;
    @NonNull
    public final LinearLayout llTicker;
    @NonNull
    public final LinearLayout llVip;
    @NonNull
    public final LinearLayout llVisible;
    /**
     * Root view at slot 0; its tag is replaced by setRootTag so the binding can be found from the
     * view later.
     */
    @NonNull
    private final NestedScrollView rootScroll;
    @NonNull
    private final TextView discountView;
    @NonNull
    private final EditText totalInput;
    @NonNull
    private final ImageView arrowImage;
    @NonNull
    private final LinearLayout visibleLayout;
    @NonNull
    private final EditText couponInput;
    @NonNull
    private final EditText remarkInput;
    @NonNull
    public final TextView tvBuy;
    // variables
    @Nullable
    private SelfBuyViewModel mVm;
    @Nullable
    private Presenter mPresenter;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * Attached to tvBuy; reports source id 3.
     */
    @Nullable
    private final View.OnClickListener mCallback14;
    /**
     * Attached to llVisible; reports source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    /**
     * Runs when the user edits totalInput. It reads the current text and stores it in vm.mTOTAL,
     * which in turn marks bit 0x1 dirty. If vm or the field is null the edit stays only in the
     * view.
     */
    private InverseBindingListener totalInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.mTOTAL
            String callbackArg_0 = TextViewBindingAdapter.getTextString(totalInput);
            // localize variables for thread safety
            SelfBuyViewModel vm = mVm;
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmMTOTAL = vm.mTOTAL;
                boolean vmMTOTALJavaLangObjectNull = (vmMTOTAL) != (null);
                if (vmMTOTALJavaLangObjectNull) {
                    vmMTOTAL.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as for the total, but from couponInput into vm.mCOUPON; nothing is stored
     * while vm or the field is null.
     */
    private InverseBindingListener couponInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.mCOUPON
            String callbackArg_0 = TextViewBindingAdapter.getTextString(couponInput);
            // localize variables for thread safety
            SelfBuyViewModel vm = mVm;
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmMCOUPON = vm.mCOUPON;
                boolean vmMCOUPONJavaLangObjectNull = (vmMCOUPON) != (null);
                if (vmMCOUPONJavaLangObjectNull) {
                    vmMCOUPON.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as for the total, but from remarkInput into vm.mRMARK; nothing is stored
     * while vm or the field is null.
     */
    private InverseBindingListener remarkInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to vm.mRMARK
            String callbackArg_0 = TextViewBindingAdapter.getTextString(remarkInput);
            // localize variables for thread safety
            SelfBuyViewModel vm = mVm;
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                ObservableField<String> vmMRMARK = vm.mRMARK;
                boolean vmMRMARKJavaLangObjectNull = (vmMRMARK) != (null);
                if (vmMRMARKJavaLangObjectNull) {
                    vmMRMARK.set(callbackArg_0);
                }
            }
        }
    };
    // dirty bits: 0x1..0x80 observable fields, 0x100 vm, 0x200 presenter, 0x400 initial bind
    private long mDirtyFlags = -1L;

    public ActivitySelfBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 tells the base class to reserve observable-listener slots 0 to 7, matching the
        // cases handled in onFieldChange.
        super(bindingComponent, root, 8);
        // Walks the root view into an array of 14 slots, 0 to 13, using the layout's binding tags
        // plus the id map above; each cast below assumes the layout puts that view type at that
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.itemImg = (RoundedImageView) bindings[1];
        // Clearing the binding tag after lookup leaves the view's tag free; itemSpecial and llVip
        // are skipped because they were found by id and carry no binding tag.
        this.itemImg.setTag(null);
        this.itemName = (TextView) bindings[2];
        this.itemName.setTag(null);
        this.itemSpecial = (TextView) bindings[12];
        this.llTicker = (LinearLayout) bindings[9];
        this.llTicker.setTag(null);
        this.llVip = (LinearLayout) bindings[13];
        this.llVisible = (LinearLayout) bindings[4];
        this.llVisible.setTag(null);
        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.discountView = (TextView) bindings[10];
        this.discountView.setTag(null);
        this.totalInput = (EditText) bindings[3];
        this.totalInput.setTag(null);
        this.arrowImage = (ImageView) bindings[5];
        this.arrowImage.setTag(null);
        this.visibleLayout = (LinearLayout) bindings[6];
        this.visibleLayout.setTag(null);
        this.couponInput = (EditText) bindings[7];
        this.couponInput.setTag(null);
        this.remarkInput = (EditText) bindings[8];
        this.remarkInput.setTag(null);
        this.tvBuy = (TextView) bindings[11];
        this.tvBuy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 1);
        // Replaces the initial all-ones flag value with only the initial-bind bit and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 is part of every mask tested in executeBindings,
                // so this one bit forces every view to refresh and the listeners to be attached.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 selects the view model and id 2 the presenter; any other id returns false
        // so the caller knows this layout lacks that variable.
        if (3 == variableId) {
            setVm((SelfBuyViewModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets 0x100, which every field mask in executeBindings includes, so
     * all eight observable fields are re-read from the new object and their listeners
     * re-registered.
     */
    public void setVm(@Nullable SelfBuyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies anything observing this binding's vm property, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public SelfBuyViewModel getVm() {
        return mVm;
    }

    /**
     * Only the click callbacks read mPresenter, and they read it at click time, so the 0x200 bit
     * triggers a rebind but no view setter depends on it.
     */
    public void setPresenter(@Nullable Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Called by the base class when an observable registered in slot localFieldId changes; slot
     * numbers match those used with updateRegistration in executeBindings. Returning true asks the
     * base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTotal((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDiscountText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeHead((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeComfrontMoney((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeCoupon((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeRemark((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeIsVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotal(ObservableField<String> TOTAL, int fieldId) {
        // A fieldId of 0 is the data binding library's id for a change to the whole observable,
        // which is what ObservableField.set sends; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(ObservableField<String> NAME, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountText(ObservableField<String> DISCOUNTTEXT, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHead(ObservableField<String> HEAD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComfrontMoney(ObservableField<String> COMFRONMONEY, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoupon(ObservableField<String> COUPON, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemark(ObservableField<String> RMARK, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives both the section visibility and the arrow drawable.
     */
    private boolean onChangeIsVisible(ObservableField<Boolean> ISVISIBLE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are updating sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        SelfBuyViewModel vm = mVm;
        ObservableField<String> vmMTOTAL = null;
        String vmMTOTALGet = null;
        ObservableField<String> vmMNAME = null;
        String vmMNAMEGet = null;
        ObservableField<String> vmMDISCOUNTTEXT = null;
        String vmMDISCOUNTTEXTGet = null;
        ObservableField<String> vmMHEAD = null;
        String vmMHEADGet = null;
        ObservableField<String> vmMCOMFRONMONEY = null;
        String vmMCOMFRONMONEYGet = null;
        ObservableField<String> vmMCOUPON = null;
        String vmMCOUPONGet = null;
        ObservableField<String> vmMREMARK = null;
        String vmMREMARKGet = null;
        ObservableField<Boolean> isVisible = null;
        Boolean isVisibleGet = null;
        int visibleLayoutVisibility = 0;
        Drawable arrowDrawable = null;

        // 0x5ff is every field bit 0x1 to 0x80 plus the view-model and initial bits; only the
        // presenter bit 0x200 and later bits are left out, so a presenter-only change skips all
        // reads.
        if ((dirtyFlags & 0x5ffL) != 0) {

                // Each mask combines one field bit with 0x100 and 0x400. For example 0x501 is
                // 0x400, 0x100 and 0x1, so the total is re-read on the first bind, on a new view
                // model, or when vm.mTOTAL itself changes.
                if ((dirtyFlags & 0x501L) != 0) {
                    if (vm != null) {
                        // read vm.mTOTAL
                        vmMTOTAL = vm.mTOTAL;
                    }
                    // Moves listener slot 0 to the field now held by the view model, or removes it
                    // when vm or the field is null, so later set calls on the current field mark
                    // bit 0x1.
                    updateRegistration(0, vmMTOTAL);
                    // With a null vm or field the value stays null, and the matching setter below
                    // gets null.
                    if (vmMTOTAL != null) {
                        // read vm.mTOTAL.get()
                        vmMTOTALGet = vmMTOTAL.get();
                    }
                }
                if ((dirtyFlags & 0x502L) != 0) {
                    if (vm != null) {
                        // read vm.mNAME
                        vmMNAME = vm.mNAME;
                    }
                    updateRegistration(1, vmMNAME);
                    if (vmMNAME != null) {
                        // read vm.mNAME.get()
                        vmMNAMEGet = vmMNAME.get();
                    }
                }
                if ((dirtyFlags & 0x504L) != 0) {
                    if (vm != null) {
                        // read vm.mDISCOUNTTEXT
                        vmMDISCOUNTTEXT = vm.mDISCOUNTTEXT;
                    }
                    updateRegistration(2, vmMDISCOUNTTEXT);
                    if (vmMDISCOUNTTEXT != null) {
                        // read vm.mDISCOUNTTEXT.get()
                        vmMDISCOUNTTEXTGet = vmMDISCOUNTTEXT.get();
                    }
                }
                if ((dirtyFlags & 0x508L) != 0) {
                    if (vm != null) {
                        // read vm.mHEAD
                        vmMHEAD = vm.mHEAD;
                    }
                    updateRegistration(3, vmMHEAD);
                    if (vmMHEAD != null) {
                        // read vm.mHEAD.get()
                        vmMHEADGet = vmMHEAD.get();
                    }
                }
                if ((dirtyFlags & 0x510L) != 0) {
                    if (vm != null) {
                        // read vm.mCOMFRONMONEY
                        vmMCOMFRONMONEY = vm.mCOMFRONMONEY;
                    }
                    updateRegistration(4, vmMCOMFRONMONEY);
                    if (vmMCOMFRONMONEY != null) {
                        // read vm.mCOMFRONMONEY.get()
                        vmMCOMFRONMONEYGet = vmMCOMFRONMONEY.get();
                    }
                }
                if ((dirtyFlags & 0x520L) != 0) {
                    if (vm != null) {
                        // read vm.mCOUPON
                        vmMCOUPON = vm.mCOUPON;
                    }
                    updateRegistration(5, vmMCOUPON);
                    if (vmMCOUPON != null) {
                        // read vm.mCOUPON.get()
                        vmMCOUPONGet = vmMCOUPON.get();
                    }
                }
                if ((dirtyFlags & 0x540L) != 0) {
                    if (vm != null) {
                        // read vm.mRMARK
                        vmMREMARK = vm.mRMARK;
                    }
                    updateRegistration(6, vmMREMARK);
                    if (vmMREMARK != null) {
                        // read vm.mRMARK.get()
                        vmMREMARKGet = vmMREMARK.get();
                    }
                }
                if ((dirtyFlags & 0x580L) != 0) {
                    if (vm != null) {
                        // read vm.mISVISIBLE
                        isVisible = vm.mISVISIBLE;
                    }
                    updateRegistration(7, isVisible);
                    if (isVisible != null) {
                        // read vm.mISVISIBLE.get()
                        isVisibleGet = isVisible.get();
                    }
                    // A null Boolean, including the case where vm is null, unboxes to false, so
                    // the section starts hidden.
                    boolean isVisibleTrue = DynamicUtil.safeUnbox(isVisibleGet);
                    if ((dirtyFlags & 0x580L) != 0) {
                        if (isVisibleTrue) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // read vm.mISVISIBLE.get() ? View.VISIBLE : View.GONE
                    visibleLayoutVisibility = isVisibleTrue ? View.VISIBLE : View.GONE;
                    // read vm.mISVISIBLE.get() ? @drawable/arrow_buttom : @drawable/arrow_top
                    arrowDrawable = isVisibleTrue ? (ViewDataBinding.getDrawableFromResource(arrowImage, R.drawable.arrow_buttom)) : (ViewDataBinding.getDrawableFromResource(arrowImage, R.drawable.arrow_top));
                }
        }

        // Each setter repeats the mask used for its read above, so a view is touched only when its
        // value was actually re-read in this pass.
        if ((dirtyFlags & 0x508L) != 0) {
                // The head value goes through the project's BindingExtension.bindimage rather than
                // a platform setter.
                BindingExtension.bindimage(this.itemImg, vmMHEADGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {
                TextViewBindingAdapter.setText(this.itemName, vmMNAMEGet);
        }
        // Only invalidateAll sets 0x400, so the click listeners and text watchers are installed on
        // the first pass and not on each field change.
        if ((dirtyFlags & 0x400L) != 0) {
                // one-time listener setup on the first bind
                this.llTicker.setOnClickListener(mCallback13);
                this.llVisible.setOnClickListener(mCallback12);
                // Only the after-change hook is passed, so each edit in totalInput calls the
                // write-back listener declared above.
                TextViewBindingAdapter.setTextWatcher(this.totalInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, totalInputandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.couponInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, couponInputandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.remarkInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkInputandroidTextAttrChanged);
                this.tvBuy.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x504L) != 0) {
                TextViewBindingAdapter.setText(this.discountView, vmMDISCOUNTTEXTGet);
        }
        if ((dirtyFlags & 0x501L) != 0) {
                // Pushing the model value back into the same EditText after a write-back relies on
                // the library setter ignoring text equal to what is shown, so typing is not
                // interrupted.
                TextViewBindingAdapter.setText(this.totalInput, vmMTOTALGet);
        }
        // Arrow and section visibility change together from the same flag so they never disagree.
        if ((dirtyFlags & 0x580L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.arrowImage, arrowDrawable);
                this.visibleLayout.setVisibility(visibleLayoutVisibility);
        }
        if ((dirtyFlags & 0x520L) != 0) {
                TextViewBindingAdapter.setText(this.couponInput, vmMCOUPONGet);
        }
        if ((dirtyFlags & 0x540L) != 0) {
                TextViewBindingAdapter.setText(this.remarkInput, vmMREMARKGet);
        }
        if ((dirtyFlags & 0x510L) != 0) {
                // tvBuy, which also carries a click callback, shows the vm.mCOMFRONMONEY value as
                // its text.
                TextViewBindingAdapter.setText(this.tvBuy, vmMCOMFRONMONEYGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                Presenter presenter = mPresenter;
                // With no presenter set, clicks are dropped silently.
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // All three ids make the same call and pass the clicked view, so the presenter
                    // must tell llVisible, llTicker and tvBuy apart from that view.
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                Presenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
    @NonNull
    public static ActivitySelfBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelfBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout into root and creates this binding for it.
        return DataBindingUtil.<ActivitySelfBuyBinding>inflate(inflater, R.layout.activity_self_buy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelfBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelfBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied, then binds
        // the new root.
        return bind(inflater.inflate(R.layout.activity_self_buy, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelfBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelfBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views whose root tag is not that of this layout, so a binding is never built
        // over a view tree of another shape; a missing tag also fails here.
        if (!"layout/activity_self_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelfBuyBinding(bindingComponent, view);
    }
}
