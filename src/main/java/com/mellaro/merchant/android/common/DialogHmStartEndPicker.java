/*
 * Bottom dialog for choosing a start and an end time of day with two TimePickers, returned as one
 * "start-end" String. initViews splits value on "-" into two halves, falls back to 08:00 and 22:00
 * where a half is unusable, and seeds each picker from its half. On confirm, canClickPositive
 * rebuilds both times from the wheels. When start is not before end it refuses the press with a
 * notice; otherwise it stores the joined range in value for the base class to send.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.TimePicker;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.PhoneUtils;

import java.util.Calendar;

/**
 * 选择时分区间
 */
public class DialogHmStartEndPicker extends DialogComBottom<String> {

  LinearLayout startLayout;
  LinearLayout endLayout;
  private String startTime;
  private String endTime;
  private TimePicker startPicker;
  private TimePicker endPicker;

  public DialogHmStartEndPicker(DialogConfig options) {
    super(options);
  }

  public DialogHmStartEndPicker() {
  }

  @Override
  protected void initFields() {
    super.initFields();
    gravity = Gravity.BOTTOM;
  }

  @Override
  protected void initViews(View view) {
    super.initViews(view);
    startLayout = view.findViewById(R.id.lay_time_start);
    endLayout = view.findViewById(R.id.lay_time_end);
    // A null value, or one of at most one character, becomes the default range 08:00-22:00.
    if (this.value == null || this.value.length() <= 1) {
      this.value = "08:00-22:00";
    }
    if (this.value != null) {
      // "09:00-18:00" gives start "09:00" and end "18:00". Without a "-" the end falls back to
      // 22:00 below.
      String[] times = this.value.split("-");
      this.startTime = times[0];
      this.endTime = times.length > 1 ? times[1] : null;
    }
    // A start half without a colon is reset to 08:00; the end check below works the same way with
    // 22:00.
    if (this.startTime == null || this.startTime == "null" || !this.startTime.contains(":")) {
      this.startTime = "08:00";
    }
    if (this.endTime == null || this.endTime == "null" || !this.endTime.contains(":")) {
      this.endTime = "22:00";
    }
    // After the fallbacks both times contain a colon, so the current clock values read here are
    // always replaced by the parsed ones.
    Calendar calendar = Calendar.getInstance();
    int startHour = calendar.get(Calendar.HOUR_OF_DAY);
    int startMinute = calendar.get(Calendar.MINUTE);
    if (startTime != null && startTime.contains(":")) {
      startHour = PhoneUtils.parseInt(startTime.split(":")[0]);
      startMinute = PhoneUtils.parseInt(startTime.split(":")[1]);
    }
    int endHour = calendar.get(Calendar.HOUR_OF_DAY);
    int endMinute = calendar.get(Calendar.MINUTE);
    if (endTime != null && endTime.contains(":")) {
      endHour = PhoneUtils.parseInt(endTime.split(":")[0]);
      endMinute = PhoneUtils.parseInt(endTime.split(":")[1]);
    }

    startPicker = new TimePicker(getActivity());
    startPicker.setSelectedItem(startHour, startMinute);
    startPicker.setLabelTextColor(getResources().getColor(R.color.color_text_secondary));
    startPicker.setDividerColor(getResources().getColor(R.color.color_text_primary));
    startPicker.setTextColor(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));

    endPicker = new TimePicker(getActivity());
    endPicker.setSelectedItem( endHour ,  endMinute );
    endPicker.setLabelTextColor(getResources().getColor(R.color.color_text_secondary));
    endPicker.setDividerColor(getResources().getColor(R.color.color_text_primary));
    endPicker.setTextColor(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));

    startLayout.addView(startPicker.getContentView());
    endLayout.addView(endPicker.getContentView());
  }

  private boolean isValid;
  @Override
  protected boolean canClickPositive() {
    this.startTime = startPicker.getSelectedHour() + ":" + startPicker.getSelectedMinute();
    this.endTime = endPicker.getSelectedHour() + ":" + endPicker.getSelectedMinute();
    // Compared as strings, character by character: "10:30" against "18:0" first differs at '0'
    // versus '8', so it is accepted. A result of zero or more shows the notice and returns false,
    // keeping the dialog open with value unchanged.
    if(this.startTime.compareTo(this.endTime) >= 0){
      showNotice("开始时间需要小于结束时间");
      return false;
    }
    // Joined with "-" in the same shape initViews splits, so passing this value back in restores
    // both pickers.
    this.value = this.startTime + "-" +this.endTime;

    return super.canClickPositive();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.dialog_merchant_time;
  }

  @Override
  protected void loadData() {
    super.loadData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    startPicker = null;
    endPicker = null;
  }
}
