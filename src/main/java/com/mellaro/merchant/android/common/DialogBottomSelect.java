/*
 * Bottom-anchored variant of DialogComBottom that uses the dialog_bottom_select layout in place of
 * the common one and adds no content layout of its own.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;

import com.elmetec.live.common.R;

public class DialogBottomSelect<T> extends DialogComBottom<T> {

    public DialogBottomSelect() {
    }

    public DialogBottomSelect(DialogConfig<T> config) {
        super(config);
    }

    @Override
    protected void initFields() {
        super.initFields();
        // Set after the parent's setup, so bottom gravity overrides whatever value it set.
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_select;
    }

}
