// Stand-in for XUI's MaterialSpinner: holds items, shows them in a list dialog on click and reports the selection.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Clicking opens an AlertDialog of the items' String.valueOf labels; a pick calls setSelectedIndex
 * with notify true, passing position as both position and id, and setItems resets the selection to
 * index zero.
 */
public class MaterialSpinner extends AppCompatTextView {
    private final List<Object> items = new ArrayList<>();
    private OnItemSelectedListener<Object> listener;
    private int selectedIndex;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int entries = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "ms_entries", 0);
        if (entries != 0) setItems(Arrays.asList(context.getResources().getStringArray(entries)));
        setOnClickListener(v -> {
            CharSequence[] labels = new CharSequence[items.size()];
            for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
            new AlertDialog.Builder(getContext()).setItems(labels, (d, which) -> setSelectedIndex(which, true)).show();
        });
    }

    public <T> void setItems(List<T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<Object> listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @SuppressWarnings("unchecked")
    public void setSelectedIndex(int position, boolean notify) {
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
        if (notify && listener != null) listener.onItemSelected(this, position, position, items.get(position));
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
