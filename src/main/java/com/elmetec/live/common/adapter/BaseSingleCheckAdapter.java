/*
 * Checks the clicked row and unchecks all others, and then calls the listener.
 */
package com.elmetec.live.common.adapter;

/**
 * Keeps at most one checked item; a row click checks it.
 */
public abstract class BaseSingleCheckAdapter<T> extends BaseRecyclerAdapter<T> {
    public void setCheckedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            // A position outside the list, such as -1, unchecks every item.
            if (items.get(i) instanceof CheckableData) ((CheckableData) items.get(i)).setCheck(i == position);
        }
        // Every row is redrawn because the row that was checked before is not tracked.
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        super.setOnItemClickListener((item, view, position, viewType) -> {
            // The listener sees the new check state.
            setCheckedPosition(position);
            if (listener != null) listener.onItemClick(item, view, position, viewType);
        });
    }
}
