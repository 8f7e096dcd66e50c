/*
 * Lets a dialog be created with a chosen theme resource.
 */
package com.elmetec.live.common.dialog.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A Dialog drawn with the given theme.
 */
public class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int themeRes) {
        super(context, themeRes);
    }
}
