package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.d.c_2;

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
     * One instance is reused for every confirm, so the listener receives the same Calendar object
     * each time.
     */
    private Calendar selectedCalendar = Calendar.getInstance();
    private c_2 picker;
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
            // With no Calendar in the options, the picker is centred on the current year and
            // month.
            this.value = Calendar.getInstance();
        }
        picker = new c_2(getActivity(), 1);
        // For a 2020 value, the bounds passed are 2015 and 2025, both with 1 and 1.
        picker.p1(this.value.get(Calendar.YEAR) -5 , 1 , 1);
        picker.n1(this.value.get(Calendar.YEAR)+5 , 1  , 1 );
        picker.m0(getResources().getColor(R.color.color_text_secondary));
        picker.q0(getResources().getColor(R.color.color_text_primary));
        picker.B0(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));
        if(this.value != null)
            picker.C1(this.value.get(Calendar.YEAR) ,this.value.get(Calendar.MONTH)  + 1);
        dateLayout.addView(picker.c());
    }

    @Override
    protected boolean canClickPositive() {
        // The picker's year and month are joined as "year-month" and parsed with the shared
        // year-month format.
        Date date = DateUtils.parse(picker.j1() + "-" + picker.i1(), DateUtils.yearMonthFormat.get());
        if(selectedCalendar == null) selectedCalendar = Calendar.getInstance();
        // Only the instant is copied in, so selectedCalendar keeps its own time zone and other
        // settings.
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
            // value is never updated here. The chosen month is delivered only through
            // selectedCalendar.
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
