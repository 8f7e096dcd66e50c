/*
 * Popup listing preset date ranges for the user to pick: today, the last 7 days, the last 30 days
 * and a custom entry. onViewCreated builds a vertical list backed by DataTimeAdapter with the
 * first row checked. A click hands the item and its position to the registered
 * OnDateSelectListener and closes the popup. It slides down from above on show and back up on
 * dismiss, each over 350 ms.
 */
package com.mellaro.merchant.android.common;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.util.DateUtils;
import com.mellaro.merchant.android.model.CheckableItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DatePickerPop extends BasePopupWindow {
    private DataTimeAdapter adapter;

    RecyclerView recyclerView;

    /**
     * No method in this class changes these three flags, so they stay false: no background
     * alignment, no linking to the anchor and no status bar overlay.
     */
    private boolean alignToAnchor = false;
    private boolean anchorToView = false;
    private boolean animateFromBottom = false;

    private OnDateSelectListener listener;

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public DatePickerPop(Context context) {
        super(context);
        setContentView(R.layout.pop_data_time);
    }

    @Override
    public void showPopupWindow(View v) {
        // animateFromBottom decides whether the popup may overlay the status bar.
        setOverlayStatusbar(animateFromBottom);
        // Exactly one of setAlignBackground and setClipChildren gets true, depending on alignToAnchor.
        if (alignToAnchor) {
            setAlignBackground(true);
            setClipChildren(false);
        } else {
            setClipChildren(true);
            setAlignBackground(false);
        }
        // linkTo receives the clicked view only when anchorToView is set, and null otherwise.
        linkTo(anchorToView ? v : null);
        super.showPopupWindow(v);
    }

    @Override
    public void onViewCreated(View contentView) {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DataTimeAdapter();
        recyclerView.setAdapter(adapter);
        createDateOptions();
    }

    /**
     * The calendar moves cumulatively by 0, then −7, then −23 more days, so the starts are today,
     * 7 days back and 30 days back; with today as day 31 of a month, they are days 31, 24 and 1.
     * Each range ends today.
     */
    private void createDateOptions() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        Date date = new Date(calendar.getTimeInMillis());
        String dateNow = DateUtils.formatDate(date);
        CheckableItem now = new CheckableItem(dateNow, dateNow, "今天(" + dateNow + ")");
        calendar.add(Calendar.DATE, -7);
        Date dateSeven = new Date(calendar.getTimeInMillis());
        String dateSevenStr = DateUtils.formatDate(dateSeven);
        CheckableItem lastSeven = new CheckableItem(dateSevenStr, dateNow, "近7天(" + dateSevenStr + "至" + dateNow + ")");
        calendar.add(Calendar.DATE, -23);
        Date date30 = new Date(calendar.getTimeInMillis());
        String date30Str = DateUtils.formatDate(date30);
        CheckableItem last30 = new CheckableItem(date30Str, dateNow, "近30天(" + date30Str + "至" + dateNow + ")");

        CheckableItem parent = new CheckableItem("", "", "全部");
        parent.setCount(2);
        CheckableItem selfDate = new CheckableItem("0", "0", "自定义");
        selfDate.setCount(1);

        List<CheckableItem> dates = new ArrayList<>();
        dates.add(now);
        dates.add(lastSeven);
        dates.add(last30);
        dates.add(selfDate);
        adapter.setData(dates);
        // Today's row starts checked, so opening the popup shows the shortest range as the current
        // choice.
        adapter.setCheckedPosition(0);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CheckableItem>() {
            @Override
            public void onItemClick(CheckableItem data, View childView, int adapterPosition, int position) {
                // Without a listener a click does nothing, and dismiss() is never reached.
                if (listener != null) {
                    listener.onDateSelected(childView, data, adapterPosition);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Moves from the popup's place up by one full parent height, so it leaves through the top
        // while slowing down.
        TranslateAnimation shutAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f);
        shutAnim.setInterpolator(new DecelerateInterpolator());
        shutAnim.setDuration(350);
        return shutAnim;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Mirror of the dismiss animation: starts one parent height above and slides down into
        // place.
        TranslateAnimation showAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        showAnim.setInterpolator(new DecelerateInterpolator());
        showAnim.setDuration(350);
        return showAnim;
    }

    public interface OnDateSelectListener {
        void onDateSelected(View view, CheckableItem data, int position);
    }
}
