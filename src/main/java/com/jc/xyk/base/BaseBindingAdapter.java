/*
 * Binds RecyclerView rows through data binding on top of BaseQuickAdapter: getItemView inflates
 * each row's binding and stores it as a tag on the row view, ViewHolder.getBinding reads it back,
 * and convert pushes the item and the shared presenter into it. The setEmptyView, setErrorView and
 * setNewData overloads choose the view BaseQuickAdapter shows when the list has no items. The
 * error variants use the same empty-view slot, so whichever of them was called last is the one
 * shown.
 */
package com.jc.xyk.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitatro.commonlibrary.view.helper.presenter.ItemClickPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.xyk.BR;
import com.jc.xyk.R;
import com.jc.xyk.helper.OnRecyclerErrorListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<T> extends BaseQuickAdapter<T, BaseBindingAdapter.ViewHolder> {
    /**
     * Bound as the presenter variable on every row in convert; rows get null until a caller
     * assigns it.
     */
    public ItemClickPresenter<T> mItemClickPresenter = null;

    View mEmptyView;

    View mErrorView;

    List<T> mTList = new ArrayList<>();

    public BaseBindingAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding() {
            // Reads the binding stored by getItemView under the same id; it is null if the row was
            // inflated by the plain fallback.
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }


    @Override
    public void convert(ViewHolder helper, T item) {
        ViewDataBinding binding = helper.getBinding();
        binding.setVariable(BR.item, item);
        binding.setVariable(BR.presenter, mItemClickPresenter);
        // Applies the new values now rather than on the next frame, so a recycled row never shows
        // the previous item.
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public List<T> getData() {
        return super.getData();
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil returns null for a layout without a data binding root, so such rows fall
        // back to plain inflation.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public void setEmptyView(RecyclerView recyclerView) {
        setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerView.getParent());
    }

    public void setEmptyView() {
        // Reads the parent of getRecyclerView(), so the adapter must already be attached to a
        // RecyclerView.
        setEmptyView(R.layout.empty_layout, (ViewGroup) getRecyclerView().getParent());
    }


    public void setEmptyView(String errorMesage) {
        View mEmpty = View.inflate(mContext, R.layout.empty_layout, null);
        TextView textView = mEmpty.findViewById(R.id.tv_error_message);
        // A null or empty message keeps the text from empty_layout.
        if (!TextUtils.isEmpty(errorMesage)) {
            textView.setText(errorMesage);
        }
        setEmptyView(mEmpty);
    }


    public void setErrorView(OnRecyclerErrorListener mOnRecyclerErrorListener) {
        mErrorView = View.inflate(mContext, R.layout.error_layout, null);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRecyclerErrorListener.OnClick();
            }
        });
        // Installed in the empty-view slot, so the error view appears when the list has no items
        // and replaces any empty view set before.
        setEmptyView(mErrorView);
    }


    public void setErrorView(String errorMesage, OnRecyclerErrorListener mOnRecyclerErrorListener) {
        mErrorView = View.inflate(mContext, R.layout.error_layout, null);
        TextView textView = mErrorView.findViewById(R.id.tv_error_message);
        if (!TextUtils.isEmpty(errorMesage)) {
            textView.setText(errorMesage);
        }
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRecyclerErrorListener.OnClick();
            }
        });
        setEmptyView(mErrorView);
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        // When data is null or empty, the empty view is set and the current items are cleared,
        // so the empty view shows.
        if (data == null || data.size() == 0) setEmptyView();
        super.setNewData(data);
    }

    public void setNewData(@Nullable List<T> data, RecyclerView recyclerView) {
        // Same rule as setNewData(List), but the empty view's parent comes from the passed
        // RecyclerView.
        if (data == null || data.size() == 0) setEmptyView(recyclerView);
        super.setNewData(data);
    }


    public void setNewData(@Nullable List<T> data, String errorMesage) {
        if (data == null || data.size() == 0) setEmptyView(errorMesage);
        super.setNewData(data);
    }


}
