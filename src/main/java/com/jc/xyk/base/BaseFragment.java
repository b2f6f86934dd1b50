package com.jc.xyk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Base of the tab fragments. initView runs once the view exists; lazyLoad runs once per view,
 * when the fragment is first visible to the user (its user-visible hint set and not hidden), so
 * a tab loads its data only when it is first shown.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private boolean mViewCreated;
    private boolean mLoaded;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        mViewCreated = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mLoaded = false;
    }

    private void loadIfVisible() {
        if (mViewCreated && !mLoaded && getUserVisibleHint() && !isHidden()) {
            mLoaded = true;
            lazyLoad();
        }
    }

    protected void setGridViewHeightByChildren(GridView gridView, int rows) {
        BaseActivity.setGridViewHeightByChildren(gridView, rows);
    }
}
