/*
 * Uses the dialog_tip layout: initViews finds tvTip after the base views, and loadData then fills
 * it. initViews must therefore run first. Without dialogData the text stays as laid out.
 */
package com.mellaro.merchant.android.common;

import android.view.View;
import android.widget.TextView;

import com.elmetec.live.common.R;

/**
 * Two-button dialog showing a text: the config's phone field is the text.
 */
public class TipDialog<T> extends DialogCom<T> {

    /**
     * protected so subclasses can reach the tip view.
     */
    protected TextView tvTip;

    public TipDialog(DialogConfig<T> config) {
        super(config);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_tip;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        tvTip = view.findViewById(R.id.tvTip);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (dialogData != null) {
            tvTip.setText(dialogData.getPhone());
        }
    }
}
