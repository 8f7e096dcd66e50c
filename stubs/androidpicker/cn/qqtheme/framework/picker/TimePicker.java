// Stand-in for AndroidPicker's TimePicker: 24-hour hour and minute wheels
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class TimePicker extends WheelPicker {
    private int hour;
    private int minute;

    public TimePicker(Activity activity) {
        super(activity);
    }

    public void setSelectedItem(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public String getSelectedHour() {
        return String.format("%02d", hour);
    }

    public String getSelectedMinute() {
        return String.format("%02d", minute);
    }

    @Override
    protected void addColumns() {
        addColumn(range(0, 23, 1, "%02d"), hour, "时", index -> hour = index);
        addColumn(range(0, 59, 1, "%02d"), minute, "分", index -> minute = index);
    }
}
