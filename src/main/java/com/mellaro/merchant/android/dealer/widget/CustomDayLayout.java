/*
 * Text view holding a start and an end date string: it begins on the range from seven days ago to
 * today, and once initDatePicker is called, a click opens a start-end picker whose confirmed pair
 * replaces both dates and the text, then goes to the caller.
 */
package com.mellaro.merchant.android.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.elmetec.live.common.util.DateUtils;
import com.mellaro.merchant.android.common.DataCallback;
import com.mellaro.merchant.android.common.DialogConfig;
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker;
import com.mellaro.merchant.android.model.CheckableItem;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows a day range ("start 至 end", the last 7 days at first) and picks a new one on click.
 */
public class CustomDayLayout extends AppCompatTextView {
    private String startDate;
    private String endDate;

    public CustomDayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Today gives endDate, then the same calendar moves back seven days for startDate; on the
        // 10th the text runs from the 3rd to the 10th.
        Calendar calendar = Calendar.getInstance();
        endDate = DateUtils.formatDate(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        startDate = DateUtils.formatDate(calendar.getTime());
        setText(startDate + " 至 " + endDate);
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Until this is called no click listener is set; cancelling the picker keeps the current
     * range.
     */
    public void initDatePicker(FragmentManager manager, Function2<String, String, Unit> onPicked) {
        setOnClickListener(v -> new DialogYmdStartEndPicker(new DialogConfig<CheckableItem>().setCallback(new DataCallback<CheckableItem>() {
            @Override
            public void onConfirm(CheckableItem data) {
                startDate = data.getLabel();
                endDate = data.getValue();
                setText(startDate + " 至 " + endDate);
                // Runs after the fields and text are updated, so getStartDate and getEndDate
                // already return the new pair inside the callback.
                onPicked.invoke(startDate, endDate);
            }

            @Override
            public void onCancel(CheckableItem data) {
            }
        })).show(manager, "date"));
    }
}
