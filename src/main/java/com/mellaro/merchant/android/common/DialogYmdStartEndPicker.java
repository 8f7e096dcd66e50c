/*
 * A bottom dialog that adds two DatePickers in code to the layout's start and end containers. On
 * the positive click both dates are formatted and compared. Only an ordered pair is stored as
 * value before the base class makes its own check.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.elmetec.live.common.R;
import com.mellaro.merchant.android.model.CheckableItem;

/**
 * 选择日期区间: label is the start date, value the end date, both "yyyy-MM-dd".
 */
public class DialogYmdStartEndPicker extends DialogComBottom<CheckableItem> {
    private DatePicker startPicker;
    private DatePicker endPicker;

    public DialogYmdStartEndPicker(DialogConfig<CheckableItem> options) {
        super(options);
    }

    public DialogYmdStartEndPicker() {
    }

    @Override
    protected void initFields() {
        super.initFields();
        // Set after super so it overrides whatever gravity the base class chose.
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        startPicker = new DatePicker(getActivity());
        endPicker = new DatePicker(getActivity());
        ((LinearLayout) view.findViewById(R.id.lay_time_start)).addView(startPicker);
        ((LinearLayout) view.findViewById(R.id.lay_time_end)).addView(endPicker);
    }

    @Override
    protected boolean canClickPositive() {
        // Zero-padded text sorts like the dates it names, so a string comparison orders them, and
        // equal dates pass.
        String start = format(startPicker), end = format(endPicker);
        if (start.compareTo(end) > 0) {
            showNotice("开始时间需要小于结束时间");
            return false;
        }
        // value is set only once the order holds, so a rejected click leaves the earlier value.
        value = new CheckableItem(start, end, null);
        return super.canClickPositive();
    }

    private static String format(DatePicker picker) {
        // DatePicker months are 0-based, hence the +1; padding makes month 9 "09", which sorts
        // before "10", where "9" would sort after it.
        return String.format("%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_merchant_time;
    }
}
