// Stand-in for AndroidPicker's NumberPicker: one wheel of numbers from start to end by step
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends WheelPicker {
    private int start;
    private int end;
    private int step = 1;
    private int selected;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end, int step) {
        this.start = start;
        this.end = end;
        this.step = step;
        selected = start;
    }

    public void setSelectedItem(int item) {
        selected = item;
    }

    public Number getSelectedItem() {
        return selected;
    }

    @Override
    protected void addColumns() {
        addColumn(range(start, end, step, "%d"), (selected - start) / step, null, index -> selected = start + index * step);
    }
}
