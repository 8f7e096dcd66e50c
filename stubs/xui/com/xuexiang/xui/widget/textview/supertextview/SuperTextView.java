// Stand-in for XUI's SuperTextView: a row with a left text (android:text, or app:sLeftTextString) and a right text.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {
    private final TextView leftTextView;
    private final TextView rightTextView;
    private Switch switchView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftTextView = new TextView(context);
        rightTextView = new TextView(context);
        // Only the left text comes from XML here; XUI's SuperTextView also reads sRightTextString
        // and its other s attributes, which this stub ignores.
        String text = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "sLeftTextString");
        if (text == null && attrs != null) {
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            text = res != 0 ? context.getString(res) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        }
        leftTextView.setText(text);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(CENTER_VERTICAL);
        left.addRule(ALIGN_PARENT_START);
        addView(leftTextView, left);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(CENTER_VERTICAL);
        right.addRule(ALIGN_PARENT_END);
        addView(rightTextView, right);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftTextView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    private Switch getSwitch() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            params.addRule(ALIGN_PARENT_END);
            addView(switchView, params);
        }
        return switchView;
    }

    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        getSwitch().setOnCheckedChangeListener(listener::onCheckedChanged);
        return this;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        getSwitch().setChecked(checked);
        return this;
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
