/*
 * Bottom dialog that lets the user pick an hour and minute with a TimePicker and returns them
 * joined by a colon as the String value. The initial selection comes from value when it contains a
 * colon, otherwise from the current clock time. canClickPositive reads the wheels back into value
 * just before the base class passes it to onConfirm.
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
 * 选择时分
 */
public class DialogHmPicker extends DialogComBottom<String> {

  LinearLayout timeLayout;
  private TimePicker picker;
  private String selectedTime;

  @Override
  protected void initFields() {
    super.initFields();
    gravity = Gravity.BOTTOM;
  }

  @Override
  protected void initViews(View view) {
    super.initViews(view);
    timeLayout = view.findViewById(R.id.lay_time);
    selectedTime = this.value;
    Calendar calendar = Calendar.getInstance();
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);
    // For "09:30" the split yields "09" and "30", which become the hour and minute; text without a
    // colon keeps the current time.
    if (selectedTime != null && selectedTime.contains(":")) {
      hour = PhoneUtils.parseInt(selectedTime.split(":")[0]);
      minute = PhoneUtils.parseInt(selectedTime.split(":")[1]);
    }
    picker = new TimePicker(getActivity());
    picker.setSelectedItem( hour ,  minute );
    picker.setLabelTextColor(getResources().getColor(R.color.color_text_secondary));
    picker.setDividerColor(getResources().getColor(R.color.color_text_primary));
    picker.setTextColor(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));
    timeLayout.addView(picker.getContentView());
  }

  @Override
  protected boolean canClickPositive() {
    // Runs on every confirm press, so value reflects the wheels at that moment rather than the
    // initial text.
    this.value = selectedTime = picker.getSelectedHour() + ":" + picker.getSelectedMinute();
    return super.canClickPositive();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.dialog_picker_time;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    picker = null;
  }

  public DialogHmPicker(DialogConfig options) {
    super(options);
  }
  public DialogHmPicker() {
    super();
  }
}
