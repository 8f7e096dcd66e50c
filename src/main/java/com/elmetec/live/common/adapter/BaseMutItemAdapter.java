/*
 * Uses each item's getMutiType as its row's view type.
 */
package com.elmetec.live.common.adapter;

/**
 * Adapter whose rows take their view type from the item.
 */
public abstract class BaseMutItemAdapter<T extends MutItem> extends BaseRecyclerAdapter<T> {
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getMutiType();
    }
}
