/*
 * Selectable list entry holding a label, value and description, plus a checked flag, a count and
 * an index; the checked flag is read and written through CheckableData.
 */
package com.mellaro.merchant.android.model;

import com.elmetec.live.common.adapter.CheckableData;

public class CheckableItem implements CheckableData {

    private String label;
    private String value;
    private String desc;
    private boolean checked;
    private int count;
    private int index;

    /**
     * Leaves label, value and desc null, while the three-argument constructor instead leaves index
     * at 0.
     */
    public CheckableItem(int index) {
        this.index = index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setCheck(boolean check) {
        // Only sets the flag, and checked starts false with either constructor.
        this.checked = check;
    }

    public CheckableItem(String label, String value, String desc) {
        this.label = label;
        this.value = value;
        this.desc = desc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
