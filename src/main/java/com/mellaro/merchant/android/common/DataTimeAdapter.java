/*
 * Single-choice list adapter for the date ranges in DatePickerPop: each row inflates
 * item_data_time and shows an item's description.
 */
package com.mellaro.merchant.android.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.mellaro.merchant.android.model.CheckableItem;

public class DataTimeAdapter extends BaseSingleCheckAdapter<CheckableItem> {

    @Override
    @NonNull
    public BaseViewHolder<CheckableItem> createViewHolder(@NonNull View itemView, int viewType) {
        return new DateViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_data_time;
    }

    class DateViewHolder extends BaseViewHolder<CheckableItem> {
        TextView dateText;
        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void setData(@NonNull CheckableItem data, int position) {
            // The selected state is set on every bind, so a recycled row never keeps the highlight
            // of the item it showed before.
            dateText.setText(data.getDesc());
            dateText.setSelected(data.isChecked());
        }

        @Override
        public void initView(View view) {

        }
    }
}
