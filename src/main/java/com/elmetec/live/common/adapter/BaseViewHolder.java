/*
 * Base row view that the adapter binds items to.
 */
package com.elmetec.live.common.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds its views once in initView and shows one item in setData. clickListener, set by the
 * adapter, reports a click on a child view as an item-child click.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    View.OnClickListener childClickListener;
    /**
     * Subclasses set this on child views. It does nothing until the adapter sets
     * childClickListener.
     */
    public final View.OnClickListener clickListener = v -> {
        if (childClickListener != null) childClickListener.onClick(v);
    };

    public BaseViewHolder(View itemView) {
        super(itemView);
        // initView runs from the constructor, before the subclass's own field initializers, which
        // would overwrite values set in it.
        initView(itemView);
    }

    public abstract void initView(@NonNull View view);

    public abstract void setData(@NonNull T data, int position);
}
