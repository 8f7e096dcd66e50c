// Stand-in for AndroidPicker's DatePicker in its year-month mode (the one the app uses): year and month wheels
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends WheelPicker {
    private int startYear;
    private int endYear;
    private int year;
    private int month = 1;

    /**
     * The mode is ignored and only year and month wheels are built, while AndroidPicker picks its
     * columns by mode.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
    }

    public void setSelectedItem(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return String.format("%02d", month);
    }

    @Override
    protected void addColumns() {
        addColumn(range(startYear, endYear, 1, "%d"), year - startYear, "年", index -> year = startYear + index);
        addColumn(range(1, 12, 1, "%02d"), month - 1, "月", index -> month = index + 1);
    }
}
