/*
 * Binds the views of the fragment_home layout to a LifePageViewModel and a Presenter. It keeps the
 * SwipeRefreshLayout's refreshing state and refresh listener in step with the view model, and
 * sends clicks on two icons to the presenter. Setters and the observable-change hook only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object's lock and updates only the views whose inputs are marked. The view model's REFRESH
 * observable is watched through observer slot 0, so toggling it re-runs the binding without
 * another setVm call, while the click callbacks read the presenter only when a click arrives.
 */
package com.jc.xyk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jc.model_common.extension.BindingExtension;
import com.jc.model_common.helper.Presenter;
import com.jc.xyk.R;
import com.jc.xyk.ui.life.viewmodel.LifePageViewModel;

public class FragmentHomeBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids here map to fixed slots 4 to 7 of the bindings array; slots 0 to 3 hold the tagged views
     * whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.title_root, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.title_text, 7);
    }
    // views
    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView icLifeAddressIcon;
    @NonNull
    public final ImageView icLifeQrcodeScan;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout srlHome;
    @NonNull
    public final RelativeLayout titleRoot;
    @NonNull
    public final TextView titleText;
    // variables
    @Nullable
    private LifePageViewModel mVm;
    @Nullable
    private com.jc.model_common.helper.Presenter mPresenter;

    /**
     * Only observer slot 0, holding the view model's REFRESH object, is ever registered, so any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmRefresh((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 reports the whole value as changed; setting bit 0x1 and returning true makes the
     * next executeBindings re-read REFRESH, while other field ids are ignored.
     */
    private boolean onChangeVmRefresh(android.databinding.ObservableBoolean VmRefresh, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The 1 passed to super reserves the single observer slot used for REFRESH; the all-ones field
     * initializer for mDirtyFlags runs before this body, and invalidateAll then narrows it to 0x8.
     */
    public FragmentHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The array has 8 entries: 0 is the root, 1 to 3 are the tagged views, and 4 to 7 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[6];
        this.icLifeAddressIcon = (ImageView) bindings[2];
        this.icLifeAddressIcon.setTag(null);
        this.icLifeQrcodeScan = (ImageView) bindings[3];
        this.icLifeQrcodeScan.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.srlHome = (SwipeRefreshLayout) bindings[1];
        this.srlHome.setTag(null);
        this.titleRoot = (RelativeLayout) bindings[5];
        this.titleText = (TextView) bindings[7];
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // switches on.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x8 alone already passes every mask in
            // executeBindings (0xb, 0xa and 0x8).
            mDirtyFlags = 0x8L;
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
     * Id 3 goes to setVm and 2 to setPresenter; any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setVm((LifePageViewModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((com.jc.model_common.helper.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable LifePageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules the pass rather than running it, so setters called together are
        // folded into one executeBindings with their bits ORed.
        super.requestRebind();
    }
    @Nullable
    public LifePageViewModel getVm() {
        return mVm;
    }

    /**
     * Bit 0x4 matches no branch in executeBindings; the click callbacks read mPresenter when a
     * click arrives, so no view needs updating.
     */
    public void setPresenter(@Nullable com.jc.model_common.helper.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.jc.model_common.helper.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change flagged during the pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmRefreshGet = false;
        LifePageViewModel vm = mVm;
        com.jc.model_common.helper.Presenter presenter = mPresenter;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener vmListener = null;
        android.databinding.ObservableBoolean vmRefresh = null;

        // 0xb covers bits 0x1, 0x2 and 0x8. Example: if only REFRESH toggled, dirtyFlags is 0x1;
        // 0x1 & 0xb is nonzero, so the refreshing state is updated, but 0x1 & 0xa is zero, so the
        // refresh listener is not touched.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (vm != null) {
                        // read vm::REFRESH
                        vmRefresh = vm.REFRESH;
                    }
                    // Moves observer slot 0 onto the current REFRESH object and drops the old one;
                    // with a null vm nothing stays watched.
                    updateRegistration(0, vmRefresh);


                    // With no vm or no REFRESH, vmRefreshGet stays false and refreshing is turned
                    // off.
                    if (vmRefresh != null) {
                        // read vm.REFRESH.get()
                        vmRefreshGet = vmRefresh.get();
                    }
            }
            if ((dirtyFlags & 0xaL) != 0) {

                    if (vm != null) {
                        // read vm::LISTENER
                        vmListener = vm.LISTENER;
                    }
            }
        }
        // Bit 0x8 is set only by invalidateAll, so the icon listeners and the SwipeRefreshColor
        // call are applied on full passes, not on vm or presenter changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.icLifeAddressIcon.setOnClickListener(mCallback1);
            this.icLifeQrcodeScan.setOnClickListener(mCallback2);
            BindingExtension.SwipeRefreshColor(this.srlHome, "0");
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // With no vm, vmListener is null and is passed through as is.
            this.srlHome.setOnRefreshListener(vmListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.srlHome.setRefreshing(vmRefreshGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.jc.model_common.helper.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;



        // sourceId 1 comes from mCallback1 on icLifeAddressIcon and 2 from mCallback2 on
        // icLifeQrcodeScan; both hand the clicked view to the same presenter.onClick.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull1 = (presenter) != (null);


                // presenter != null
                if (presenterJavaLangObjectNull1) {



                    // Clicks arriving while no presenter is set are dropped.
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);


                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged exactly "layout/fragment_home_0" is accepted; any other tag,
        // including none, throws RuntimeException.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.REFRESH
        flag 1 (0x2L): vm
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
