package com.jc.xyk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.jc.xyk.R;

/**
 * The app's message dialogs: a message with an OK button, and a loading dialog.
 */
public class AlertDialog {

    public static void showDialog(Context context, String msg) {
        showDialog(context, msg, null);
    }

    /**
     * With a listener the dialog can only be closed by OK, which then calls the listener.
     */
    public static void showDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", listener);
        if (listener != null) {
            builder.setCancelable(false);
        }
        builder.show();
    }

    /**
     * A spinner dialog, not shown yet; the caller shows and dismisses it.
     */
    public static android.support.v7.app.AlertDialog GetLoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load_progress, null);
        return new android.support.v7.app.AlertDialog.Builder(context, R.style.Dialog)
                .setView(view)
                .setCancelable(false)
                .create();
    }
}
