/*
 * Shows a tip dialog that offers to call a number. showServiceDialog reads the app's service
 * number from resources and hands it to showCallDialog, which builds the config and shows the
 * dialog.
 */
package com.mellaro.merchant.android.common;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.elmetec.live.common.R;

public class ServiceDialogs {
    public static void showServiceDialog(Context context, FragmentManager manager) {
        showCallDialog(context, manager,
                context.getString(R.string.service_mobile));
    }

    public static void showCallDialog(Context context, FragmentManager manager, String mobile) {
        // If the context or the manager is null, no dialog is shown and nothing is reported; both
        // are needed to read the strings and to show the dialog.
        if (context != null && manager != null) {
            // The confirm callback dials the same mobile number that is put into the config.
            TipDialog dialog = new TipDialog<>(
                    new DialogConfig()
                            .setPhone(mobile)
                            .setTitle(context.getString(R.string.dialog_call_service_title))
                            .setCallback(new CallServiceCallback(context, mobile))
            );
            dialog.show(manager, "dig");
        }
    }
}
