/*
 * Wraps each screen's data-binding layout inside a shared frame that holds a toolbar, a loading
 * indicator and an error panel. A subclass calls setContentView with its layout id. The override
 * inflates the frame, puts the screen's root into the frame's container, wires the toolbar and the
 * refresh tap, and ends in the content state. After that, showLoading, showContentView and
 * showError switch which area is visible, and the hooks onRefresh, onLeftClickListener and
 * onRightClickListener react to taps. mBaseBinding, bindingView, llProgressBar and refresh are set
 * only in setContentView, so the show methods and the title helpers need it to run first.
 */
package com.jc.model_common.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jc.model_common.R;
import com.jc.model_common.databinding.ActivityBaseLayoutBinding;
import com.jc.model_common.helper.Presenter;

public class BaseBindingActivity<VB extends ViewDataBinding> extends AppCompatActivity implements Presenter {


    /**
     * Binding of the frame; null until setContentView runs.
     */
    private ActivityBaseLayoutBinding mBaseBinding;
    protected VB bindingView;
    private LinearLayout llProgressBar;
    private View refresh;

    /**
     * This is an unchecked cast, so the caller's target type must match the view's real class or a
     * ClassCastException is thrown at the assignment.
     */
    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The frame is inflated with no parent so that it can be handed to the window as a whole
        // below.
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_base_layout, null, false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        // MATCH_PARENT in both directions makes the screen's layout fill the container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        RelativeLayout mContainer = (RelativeLayout) mBaseBinding.getRoot().findViewById(R.id.container);
        mContainer.addView(bindingView.getRoot());
        // This goes to the window directly instead of through the superclass setContentView.
        getWindow().setContentView(mBaseBinding.getRoot());
        // The lookup happens only after the frame is on the window, because getView searches the
        // activity's window.
        llProgressBar = getView(R.id.ll_progress_bar);
        refresh = getView(R.id.ll_error_refresh);
        // The toolbar setup must run after mBaseBinding is assigned, because it reads the toolbar
        // from it.
        setToolBar();
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // The root is hidden and then shown again by showContentView, which also hides the
        // progress and error panels, so the screen ends with the content visible.
        bindingView.getRoot().setVisibility(View.GONE);
        showContentView();
    }

    protected void setToolBar() {
        // The toolbar becomes the action bar with its own title hidden, so tvBaseTitle, set
        // through setCenterTitle, is the title the user sees.
        setSupportActionBar(mBaseBinding.tbToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.back);
        }
        // A navigation tap calls onLeftClickListener, which finishes the activity unless a
        // subclass overrides it.
        mBaseBinding.tbToolbar.setNavigationOnClickListener(v -> onLeftClickListener());
        mBaseBinding.rlBaseRight.setOnClickListener(v -> onRightClickListener());
    }

    /**
     * The body is empty, so setTitle calls have no visible effect; use setCenterTitle instead.
     */
    @Override
    public void setTitle(CharSequence text) {
    }

    protected void showLoading() {
        // Each visibility is set only when it differs; in the loading state both the content and
        // the error panel are hidden.
        if (llProgressBar.getVisibility() != View.VISIBLE) {
            llProgressBar.setVisibility(View.VISIBLE);
        }
        if (bindingView.getRoot().getVisibility() != View.GONE) {
            bindingView.getRoot().setVisibility(View.GONE);
        }
        if (refresh.getVisibility() != View.GONE) refresh.setVisibility(View.GONE);
    }

    protected void showContentView() {
        if (llProgressBar.getVisibility() != View.GONE) {
            llProgressBar.setVisibility(View.GONE);
        }
        if (refresh.getVisibility() != View.GONE) refresh.setVisibility(View.GONE);
        if (bindingView.getRoot().getVisibility() != View.VISIBLE) {
            bindingView.getRoot().setVisibility(View.VISIBLE);
        }
    }

    protected void showError() {
        if (llProgressBar.getVisibility() != View.GONE) {
            llProgressBar.setVisibility(View.GONE);
        }
        // The error state shows the refresh panel, and tapping that panel calls onRefresh.
        if (refresh.getVisibility() != View.VISIBLE) refresh.setVisibility(View.VISIBLE);
        if (bindingView.getRoot().getVisibility() != View.GONE) {
            bindingView.getRoot().setVisibility(View.GONE);
        }

    }

    /**
     * Empty by default; a subclass reloads its data here when the user taps the error panel.
     */
    protected void onRefresh() {

    }

    protected void onLeftClickListener() {
        finish();
    }

    protected void onRightClickListener() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 隐藏toolbar
     */
    protected void hiddenToolBar(){
        // Hides the whole app bar layout, not just the toolbar inside it.
        mBaseBinding.blBaseLayout.setVisibility(View.GONE);
    }

    /**
     * 设置中间标题
     * @param centerTitle
     */
    public void setCenterTitle(String centerTitle){
        // A null or empty title leaves the current text unchanged.
        if(!TextUtils.isEmpty(centerTitle)){
            mBaseBinding.tvBaseTitle.setText(centerTitle);
        }
    }

    /**
     * 设置右边有文字的
     * @param righeText
     */
    public void setRigheText(String righeText){
        // There is no empty check here, unlike setCenterTitle, so any value replaces the current
        // text.
        mBaseBinding.tvBaseRightText.setText(righeText);
    }

    /**
     * 设置右边图片
     * @param drawable
     */
    public void setRightIcon(int drawable){
        // 0 is never a valid resource id, so passing it keeps the current icon.
        if(drawable!=0){
            mBaseBinding.ivBaseRightIcon.setImageResource(drawable);
        }

    }
}
