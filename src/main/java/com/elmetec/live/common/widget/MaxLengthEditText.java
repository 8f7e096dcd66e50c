/*
 * An edit box that reports its length, measured against the limit given in XML, to its hosting
 * context.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit box with a length limit (android:maxLength); an Activity holding it that is an
 * OnLenChangeListener hears each new length.
 */
public class MaxLengthEditText extends AppCompatEditText {
    private final int maxLength;

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the attribute, the limit is Integer.MAX_VALUE.
        maxLength = attrs == null ? Integer.MAX_VALUE : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", Integer.MAX_VALUE);
        addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only a context that itself implements the interface is notified. Because the
                // listener is added after super, text set during construction is not reported.
                if (getContext() instanceof OnLenChangeListener)
                    ((OnLenChangeListener) getContext()).onLenChange(s.length(), maxLength);
            }
        });
    }

    public String getEditContent() {
        return getText() == null ? "" : getText().toString();
    }

    public interface OnLenChangeListener {
        void onLenChange(int len, int max);
    }
}
