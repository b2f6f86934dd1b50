/*
 * Binds the views of a CaptureActivity from a source view. Each required view is looked up by id
 * and cast into the activity's fields. The back view and the light view are wired to the
 * activity's setBack and close methods through debouncing click listeners. unbind clears the
 * fields, listeners and target, so a second call throws.
 */
package com.jc.xyk.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.xyk.R;

public class CaptureActivity_ViewBinding<T extends CaptureActivity> implements Unbinder
{
    protected T target;

    /**
     * Held only so unbind can remove its click listener.
     */
    private View mBackView;

    private View mLlLightOpenView;

    @UiThread
    public CaptureActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // The description string becomes the error message if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'setBack'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        mBackView = view;
        // A debouncing listener drops rapid repeat clicks, so setBack runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.setBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_light_open, "field 'mLlLightOpen' and method 'close'");
        target.mLlLightOpen = Utils.castView(view, R.id.ll_light_open, "field 'mLlLightOpen'", LinearLayout.class);
        mLlLightOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.close();
            }
        });
        // No listener is attached here, so no view reference is kept for unbind.
        target.mTvLightStatus = Utils.findRequiredViewAsType(source, R.id.tv_light_status, "field 'mTvLightStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if(target == null)
        {
            // A null target means unbind already ran.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBack = null;
        target.mLlLightOpen = null;
        target.mTvLightStatus = null;

        // Removing the listeners drops the views' references to the anonymous classes that hold
        // the target.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mLlLightOpenView.setOnClickListener(null);
        mLlLightOpenView = null;

        this.target = null;
    }
}
