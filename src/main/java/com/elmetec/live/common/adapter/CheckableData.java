/*
 * An item that the check adapters can mark checked.
 */
package com.elmetec.live.common.adapter;

public interface CheckableData {
    boolean isChecked();

    void setCheck(boolean check);
}
