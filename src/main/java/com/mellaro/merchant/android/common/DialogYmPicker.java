/*
 * Bottom dialog that picks a year and month with a DatePicker and returns them as a Calendar. The
 * wheels start on value, or on the current date when value is absent, and span five years either
 * side. On confirm, canClickPositive parses the chosen year and month into selectedCalendar, which
 * onPositiveClick then sends to onConfirm.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.DatePicker;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择年月
 */
public class DialogYmPicker extends DialogComBottom<Calendar> {

    LinearLayout dateLayout;
    /**
     * Reused across confirms: each press overwrites its time instead of creating a new Calendar.
     */
    private Calendar selectedCalendar = Calendar.getInstance();
    private DatePicker picker;
    @Override
    protected void initFields() {
        super.initFields();
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        dateLayout = view.findViewById(R.id.lay_date_time);
        if(this.value == null){
            this.value = Calendar.getInstance();
        }
        picker = new DatePicker(getActivity(), 1);
        // For a value in 2024 the range runs from 2019-1-1 to 2029-1-1.
        picker.setRangeStart(this.value.get(Calendar.YEAR) -5 , 1 , 1);
        picker.setRangeEnd(this.value.get(Calendar.YEAR)+5 , 1  , 1 );
        picker.setLabelTextColor(getResources().getColor(R.color.color_text_secondary));
        picker.setDividerColor(getResources().getColor(R.color.color_text_primary));
        picker.setTextColor(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));
        if(this.value != null)
            picker.setSelectedItem(this.value.get(Calendar.YEAR) ,this.value.get(Calendar.MONTH)  + 1);
        dateLayout.addView(picker.getContentView());
    }

    @Override
    protected boolean canClickPositive() {
        // The chosen year and month, joined with "-", are parsed with the shared year-month
        // format, and the resulting instant becomes selectedCalendar's time.
        Date date = DateUtils.parse(picker.getSelectedYear() + "-" + picker.getSelectedMonth(), DateUtils.yearMonthFormat.get());
        if(selectedCalendar == null) selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTimeInMillis(date.getTime());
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
            // Sends selectedCalendar rather than value, so value keeps the starting date.
            listener.onConfirm(selectedCalendar == null ? Calendar.getInstance() : selectedCalendar);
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
        picker = null;
    }

    public DialogYmPicker(DialogConfig<Calendar> options) {
        super(options);
    }
    public DialogYmPicker() {
        super();
    }
}
