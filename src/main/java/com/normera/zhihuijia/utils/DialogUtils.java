/*
 * Builds a progress dialog from dialog_progress with msg shown in msgTv, but does not show it.
 */
package com.normera.zhihuijia.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.normera.zhihuijia.R;

public class DialogUtils {

    /**
     * 加载进度框
     */
    public static Dialog createProgressDiaolg(Context context, String msg, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        ((TextView) view.findViewById(R.id.msgTv)).setText(msg);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // An outside tap never closes the dialog; back closes it only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
