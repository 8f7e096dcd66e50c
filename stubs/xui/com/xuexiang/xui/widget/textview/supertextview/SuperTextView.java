// Stand-in for XUI's SuperTextView: a row with a left text (android:text, or app:sLeftTextString) and a right text.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView leftTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftTextView = new TextView(context);
        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.END);
        String text = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "sLeftTextString");
        if (text == null && attrs != null) {
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            text = res != 0 ? context.getString(res) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        }
        leftTextView.setText(text);
        addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }
}
