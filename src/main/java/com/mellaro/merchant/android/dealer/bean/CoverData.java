/*
 * posterUrl is filled by deserialization. checked is transient, so Gson skips it by default and
 * the selection stays local state.
 */
package com.mellaro.merchant.android.dealer.bean;

import com.elmetec.live.common.adapter.CheckableData;

/**
 * A poster background of the warehouse.
 */
public class CoverData implements CheckableData {
    private String posterUrl;
    private transient boolean checked;

    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setCheck(boolean check) {
        checked = check;
    }
}
