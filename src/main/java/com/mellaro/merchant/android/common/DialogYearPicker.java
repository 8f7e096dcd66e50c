/*
 * Bottom dialog that picks a year on a NumberPicker covering the five years before a starting year
 * up to that year. The starting year is value or, when absent, the current year. Confirming sends
 * the wheel's selection to onConfirm as an int; value itself is not updated.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.NumberPicker;

import com.elmetec.live.common.R;

import java.util.Calendar;

/**
 * 选择年份
 */
public class DialogYearPicker extends DialogComBottom<Integer> {

    LinearLayout dateLayout;
    private NumberPicker yearPicker;
    public DialogYearPicker(DialogConfig<Integer> options) {
        super(options);
    }
    public DialogYearPicker() {
        super();
    }

    @Override
    protected void initFields() {
        super.initFields();
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        dateLayout = view.findViewById(R.id.lay_date_time);
        if(value == null){
            value = Calendar.getInstance().get(Calendar.YEAR);
        }
        yearPicker = new NumberPicker(getActivity());
        // With value 2024 the wheel offers 2019 to 2024 in steps of 1 and starts on 2024, so no
        // year after the starting one can be chosen.
        yearPicker.setRange(value-5 , value, 1);
        yearPicker.setSelectedItem(value);
        yearPicker.setLabelTextColor(getResources().getColor(R.color.color_text_secondary));
        yearPicker.setDividerColor(getResources().getColor(R.color.color_text_primary));
        yearPicker.setTextColor(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));
        dateLayout.addView(yearPicker.getContentView());
    }

    @Override
    protected boolean canClickPositive() {
        return super.canClickPositive();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_date_time;
    }

    @Override
    protected void onPositiveClick() {
        if (!canClickPositive()) return;
        if (listener != null) {
            // Read from the wheel at press time instead of value, which still holds the starting
            // year.
            listener.onConfirm(yearPicker.getSelectedItem().intValue());
        }
        dismiss();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        yearPicker = null;
    }
}
