package com.jc.xyk.view;

import android.app.Dialog;
import android.content.Context;

import com.jc.xyk.R;

/**
 * The loading spinner shown by LoadingUtil while a request runs.
 */
public class LoadProgressDialog extends Dialog {

    public LoadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_load_progress);
        setCanceledOnTouchOutside(false);
    }
}
