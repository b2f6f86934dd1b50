package com.jc.model_common.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jc.model_common.helper.Presenter;

/**
 * Fragment twin of BaseBindingActivity: the view is the data-binding layout the subclass names in
 * setContent, reachable as bindingView from onCreateView on (subclasses set it up in
 * onActivityCreated).
 */
public abstract class BaseBindingFragment<VB extends ViewDataBinding> extends Fragment implements Presenter {

    protected VB bindingView;
    /**
     * The host activity, set in onAttach.
     */
    protected Context mContext;

    /**
     * @return the layout id of this fragment's data-binding layout
     */
    @LayoutRes
    public abstract int setContent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindingView = DataBindingUtil.inflate(inflater, setContent(), container, false);
        return bindingView.getRoot();
    }

    @Override
    public void onClick(View v) {

    }
}
