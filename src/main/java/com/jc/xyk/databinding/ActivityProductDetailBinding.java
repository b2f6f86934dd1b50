/*
 * Shows one gift bean from the view model: an image, its name, and three strings that wrap the
 * bean's point, validity and remaining count in fixed literals. Taps on the exchange button are
 * forwarded to the presenter. Only the vm.mBean field is observed, so changes inside the bean
 * object appear only after mBean is set again or the binding is invalidated. mDirtyFlags, guarded
 * by synchronized(this), collects bits from the setters and the field callback until
 * executeBindings takes and clears them.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

import com.jc.model_common.extension.BindingExtension;
import com.jc.model_common.helper.Presenter;
import com.jc.xyk.R;
import com.jc.xyk.entity.ProductBean;
import com.jc.xyk.ui.integral.viewmodel.IntegralDetailViewModel;

/**
 * Binds the activity_product_detail layout to an IntegralDetailViewModel and a Presenter: the gift
 * in vm.mBean is shown, and the exchange button is sent to the presenter.
 */
public class ActivityProductDetailBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final TextView tvProductExchange;
    // variables
    @Nullable
    private IntegralDetailViewModel mVm;
    @Nullable
    private Presenter mPresenter;
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityProductDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot: 0 is vm.mBean.
        super(bindingComponent, root, 1);
        // Seven slots, matching the casts below: root 0, image 1, four texts 2 to 5, and the
        // exchange button 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvProductExchange = (TextView) bindings[6];
        this.tvProductExchange.setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Must follow the creation of mCallback1 (source id 1), because the first pass attaches it
        // to the exchange button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside mask 0xb and is the listener bit, so the first pass fills every
                // view and attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Presenter bit 0x4 alone keeps this true until the next pass, though that pass
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to setVm and id 2 to setPresenter; any other id leaves state untouched and
        // returns false.
        if (3 == variableId) {
            setVm((IntegralDetailViewModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable IntegralDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is inside mask 0xb, so a new vm rereads mBean and refreshes all five views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public IntegralDetailViewModel getVm() {
        return mVm;
    }

    public void setPresenter(@Nullable Presenter Presenter) {
        // Clicks read mPresenter when they happen, so no view needs rebinding.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings; clicks pick up the new presenter when
            // they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, registered on vm.mBean; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMBean((ObservableField<ProductBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMBean(ObservableField<ProductBean> VmMBean, int fieldId) {
        // fieldId 0 is what ObservableField.set sends; marking 0x1 makes the next pass rebind
        // every view from the new bean.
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
            // Snapshot and clear under the lock, so a change during the pass sets new bits for a
            // later pass.
            mDirtyFlags = 0;
        }
        IntegralDetailViewModel vm = mVm;
        ObservableField<ProductBean> vmMBean = null;
        ProductBean vmMBeanGet = null;
        String vmMBeanImgurl = null;
        String vmMBeanGoodsname = null;
        String vmMBeanPoint = null;
        String vmMBeanValid = null;
        String vmMBeanRestcount = null;
        String vmMBeanPointJavaLangString = null;
        String javaLangStringVmMBeanValid = null;
        String javaLangStringVmMBeanRestcount = null;

        // The bean is handled as one unit: any of bits 0x1, 0x2 or 0x8 rereads vm.mBean and all
        // five getters, since no narrower mask exists.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.mBean
                    vmMBean = vm.mBean;
                }
                // Moves slot 0's listener to the current field; when vm is null, null is passed
                // and nothing is observed.
                updateRegistration(0, vmMBean);


                if (vmMBean != null) {
                    // read vm.mBean.get()
                    vmMBeanGet = vmMBean.get();
                }


                // A null vm, field or bean leaves all five raw strings null before the joins
                // below.
                if (vmMBeanGet != null) {
                    // read vm.mBean.get().imgurl
                    vmMBeanImgurl = vmMBeanGet.getImgurl();
                    // read vm.mBean.get().goodsname
                    vmMBeanGoodsname = vmMBeanGet.getGoodsname();
                    // read vm.mBean.get().point
                    vmMBeanPoint = vmMBeanGet.getPoint();
                    // read vm.mBean.get().valid
                    vmMBeanValid = vmMBeanGet.getValid();
                    // read vm.mBean.get().restcount
                    vmMBeanRestcount = vmMBeanGet.getRestcount();
                }


                // read (vm.mBean.get().point) + ("积分")
                vmMBeanPointJavaLangString = (vmMBeanPoint) + ("积分");
                // read ("有效期至：") + (vm.mBean.get().valid)
                javaLangStringVmMBeanValid = ("有效期至：") + (vmMBeanValid);
                // read ("剩余") + (vm.mBean.get().restcount) + ("张")
                javaLangStringVmMBeanRestcount = ("剩余") + (vmMBeanRestcount) + ("张");
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            BindingExtension.bindimage(this.mboundView1, vmMBeanImgurl);
            TextViewBindingAdapter.setText(this.mboundView2, vmMBeanGoodsname);
            // Built by Java string concatenation, so point "50" gives "50" followed by the suffix,
            // and a null point gives the four letters null followed by the suffix.
            TextViewBindingAdapter.setText(this.mboundView3, vmMBeanPointJavaLangString);
            // The prefix and the raw valid string are joined with nothing between them, and a null
            // valid becomes the text null.
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringVmMBeanValid);
            // Restcount "3" gives the prefix, then "3", then the suffix.
            TextViewBindingAdapter.setText(this.mboundView5, javaLangStringVmMBeanRestcount);
        }
        // Only the invalidate bit attaches the listener. mCallback1 never changes, so setting it
        // once suffices and presenter changes need no pass.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.tvProductExchange.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Reading mPresenter once keeps the null check and the call on the same object; with no
        // presenter the tap is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            // sourceId is ignored because there is one callback; the clicked view is passed on
            // unchanged.
            presenter.onClick(callbackArg_0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm.mBean
        flag 1 (0x2L): vm
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityProductDetailBinding>inflate(inflater, R.layout.activity_product_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_product_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails this check and throws a RuntimeException that shows
        // the tag found.
        if (!"layout/activity_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductDetailBinding(bindingComponent, view);
    }
}
