// Stand-in for AndroidPicker's WheelPicker: wheels are android.widget.NumberPicker columns in one row
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private int textColor = Color.BLACK;
    private int labelTextColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private LinearLayout contentView;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The normal color is dropped, so all items use the focus color, while AndroidPicker draws
     * unselected items in textColorNormal.
     */
    public void setTextColor(int textColorFocus, int textColorNormal) {
        textColor = textColorFocus;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = new LinearLayout(activity);
            contentView.setGravity(Gravity.CENTER);
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(dividerColor);
            divider.setSize(1, 1);
            contentView.setDividerDrawable(divider);
            contentView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            addColumns();
        }
        return contentView;
    }

    protected abstract void addColumns();

    protected interface OnColumnSelected {
        void onSelected(int index);
    }

    protected void addColumn(String[] values, int selected, String label, OnColumnSelected listener) {
        android.widget.NumberPicker wheel = new android.widget.NumberPicker(activity);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextColor(textColor);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onSelected(newVal));
        contentView.addView(wheel);
        if (label != null) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(labelTextColor);
            contentView.addView(labelView);
        }
    }

    protected static String[] range(int start, int end, int step, String format) {
        String[] values = new String[Math.max(0, (end - start) / step + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(format, start + i * step);
        }
        return values;
    }
}
