/*
 * Keeps one shared loading dialog and its context in static state. getInstance stores a context
 * only when none is held, creates the instance if absent, and builds a new dialog whenever the
 * weak reference is unset or already cleared. show displays the held dialog. dismiss hides it and
 * resets the dialog, context and instance, so the next getInstance takes a fresh context. Both
 * swallow any exception.
 */
package com.jc.xyk.util;

import android.content.Context;

import com.jc.xyk.R;
import com.jc.xyk.view.LoadProgressDialog;

import java.lang.ref.WeakReference;

/**
 * 显示等待框的工具类
 *
 * @Description: 显示等待框的工具类
 */
public class LoadingUtil {

    public static LoadingUtil INSTANCE = null;
    /**
     * Weak, so the dialog can be collected while unused; getInstance then builds a replacement.
     */
    public WeakReference<LoadProgressDialog> mLoadProgressDialog = null;
    public static Context mContent = null;

    public static LoadingUtil getInstance(Context content) {
        // Later contexts are ignored until dismiss clears this one.
        if (mContent == null)
            mContent = content;
        if (INSTANCE == null) synchronized (LoadingUtil.class) {
            INSTANCE = new LoadingUtil();
        }
        if (INSTANCE.mLoadProgressDialog == null || INSTANCE.mLoadProgressDialog.get() == null) synchronized (LoadingUtil.class) {
            INSTANCE.mLoadProgressDialog = new WeakReference<>(new LoadProgressDialog(mContent, R.style.Dialog));
        }
        return INSTANCE;
    }

    public void show() {
        try {
            if (mContent != null) {
                // get() may return null once the dialog is collected; the catch below swallows the
                // resulting exception, and the next getInstance builds the dialog again.
                mLoadProgressDialog.get().show();
            }
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        try {
            if (mLoadProgressDialog.get() != null && mLoadProgressDialog.get().isShowing()) {
                mLoadProgressDialog.get().dismiss();
            }
            // Resetting all three makes the next getInstance start over with a new instance,
            // context and dialog.
            mLoadProgressDialog = null;
            mContent = null;
            INSTANCE = null;
        } catch (Exception e) {
        }
    }
}
