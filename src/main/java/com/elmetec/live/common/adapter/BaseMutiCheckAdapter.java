/*
 * Turns a row click into a check toggle, and then calls the listener.
 */
package com.elmetec.live.common.adapter;

/**
 * Lets any number of items be checked; a row click toggles it.
 */
public abstract class BaseMutiCheckAdapter<T> extends BaseRecyclerAdapter<T> {
    @Override
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        super.setOnItemClickListener((item, view, position, viewType) -> {
            // Items that do not implement CheckableData are not toggled, but their row is still
            // refreshed and the listener still called. The listener sees the new state.
            if (item instanceof CheckableData) ((CheckableData) item).setCheck(!((CheckableData) item).isChecked());
            notifyItemChanged(position);
            if (listener != null) listener.onItemClick(item, view, position, viewType);
        });
    }
}
