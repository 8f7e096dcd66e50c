/*
 * Builds, but does not show, a modal progress dialog from the dialog_loading layout with the
 * caller's text.
 */
package com.elmetec.live.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elmetec.live.common.R;

public class LoadingDialogUtils {
    /**
     * A spinner with the message; not cancelable by a touch outside.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(message);
        Dialog dialog = new Dialog(context, R.style.loadingDialogStyle);
        dialog.setContentView(view);
        // Only touches outside are blocked. The dialog stays cancelable, so the back key still
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
