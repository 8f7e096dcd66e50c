/*
 * Base list adapter. Subclasses give the layout per view type and the holder, and this class
 * inflates the row, wires the clicks, and binds items by position. The three listener fields are
 * read when a click happens, so setting one later still affects rows already made. items is the
 * only store of rows, and every change method updates it first and then tells RecyclerView what
 * changed.
 */
package com.elmetec.live.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items, inflates getLayoutId(viewType) for each row and reports row, long and child
 * clicks with the item, the view, the position and the view type.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /**
     * setData replaces this list, while addData, removeItem and updateItem change it in place.
     */
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;
    protected OnItemLongClickListener<T> onItemLongClickListener;
    protected OnItemChildClickListener<T> onItemChildClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract BaseViewHolder<? extends T> createViewHolder(@NonNull View v, int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        @SuppressWarnings("unchecked")
        BaseViewHolder<T> holder = (BaseViewHolder<T>) createViewHolder(view, viewType);
        view.setOnClickListener(v -> {
            // The position is read when the click happens, not when the holder is made, because
            // holders are reused for other rows. NO_POSITION, for example during a removal, skips
            // the call.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(getItem(position), v, position, viewType);
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Returning false when there is no listener leaves the long press unhandled.
            if (onItemLongClickListener == null || position == RecyclerView.NO_POSITION) return false;
            onItemLongClickListener.onItemLongClick(getItem(position), v, position, viewType);
            return true;
        });
        // Rows report child clicks only when their holder sets holder.clickListener on those child
        // views.
        holder.childClickListener = v -> {
            int position = holder.getAdapterPosition();
            if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION)
                onItemChildClickListener.onItemChildClick(getItem(position), v, position, viewType);
        };
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.setData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getData() {
        // Returns the live list, so changes made through it are not announced to RecyclerView.
        return items;
    }

    public void setData(List<T> list) {
        // Copies the given list, so later changes to the caller's list do not reach the rows. null
        // gives an empty list.
        items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) return;
        // Example: with 5 rows, adding 3 notifies insertion at 5 with count 3.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void removeItem(int position) {
        // A position outside 0 to size - 1 throws IndexOutOfBoundsException.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void updateItem(T item, int position) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * An empty state clears the rows, so the empty view is not shown behind old items.
     */
    public void setEmptyEnabled(boolean empty) {
        // false, or an already empty list, leaves the rows untouched.
        if (empty && !items.isEmpty()) setData(null);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> listener) {
        onItemChildClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, View view, int position, int viewType);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(T data, View view, int position, int viewType);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(T data, View view, int position, int viewType);
    }
}
