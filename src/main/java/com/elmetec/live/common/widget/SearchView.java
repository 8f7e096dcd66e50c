/*
 * A horizontal bar with a single-line edit box and a clear icon. It forwards keyboard actions,
 * text edits and clear taps to one optional callback.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A search box: the keyboard's search key reports onSearch, each edit onTextChange, and the clear
 * mark empties the box and reports onClear.
 */
public class SearchView extends LinearLayout {
    private final EditText editText;
    /**
     * Null until it is set. Every report checks it, so events before setSearchViewCall are
     * dropped.
     */
    private SearchViewCall call;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Reads android:hint from the layout attributes, and the TypedArray is recycled right
        // after.
        TypedArray hint = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(hint.getText(0));
        hint.recycle();
        ImageView clear = new ImageView(context);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Width 0 with weight 1 lets the edit box take all the space the icon leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Any editor action, not only search, reports the current text. Returning true
            // consumes the action.
            if (call != null) call.onSearch(editText.getText().toString());
            return true;
        });
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (call != null) call.onTextChange(s.toString());
            }
        });
        clear.setOnClickListener(v -> {
            // Clearing triggers afterTextChanged, so onTextChange("") arrives before onClear("").
            editText.setText("");
            if (call != null) call.onClear("");
        });
    }

    public void setSearchViewCall(SearchViewCall call) {
        this.call = call;
    }

    /**
     * Only onSearch must be implemented; the other two do nothing by default.
     */
    public interface SearchViewCall {
        void onSearch(String text);

        default void onClear(String text) {
        }

        default void onTextChange(String text) {
        }
    }
}
