/*
 * Fills the indicator with a fresh row of text tabs. One page-change callback keeps their colours
 * and underline in step with the pager.
 */
package com.elmetec.live.common.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Puts one tab per title into the indicator, tied to the pager both ways: a tab click shows its
 * page, and the shown page's tab takes the selected colour and an underline of indicatorColor.
 * mode 0 spreads the tabs over the width; any other mode sizes them to their titles.
 */
public class TabIndicatorHelper {
    public static void bind(MagicIndicator indicator, ViewPager2 viewPager, CharSequence[] titles, int normalColor, int selectedColor, int indicatorColor, int mode) {
        LinearLayout bar = new LinearLayout(indicator.getContext());
        // Earlier content is removed, so calling bind again replaces the tab row.
        indicator.removeAllViews();
        indicator.addView(bar);
        // 12 dp in pixels, for example 24 at density 2. It pads every side of each tab.
        int padding = (int) (12 * indicator.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(indicator.getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // Copied into an effectively final local so that each click listener keeps its own
            // index.
            int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            bar.addView(tab, mode == 0 ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Every tab is restyled on each selection. Only the tab at position gets the
                // selected colour and the line; a position beyond the titles leaves no tab
                // selected.
                for (int i = 0; i < bar.getChildCount(); i++) {
                    TextView tab = (TextView) bar.getChildAt(i);
                    tab.setTextColor(i == position ? selectedColor : normalColor);
                    GradientDrawable line = new GradientDrawable();
                    line.setColor(indicatorColor);
                    // The underline height is a quarter of the padding, for example 6 px at
                    // density 2.
                    line.setSize(1, padding / 4);
                    tab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, i == position ? line : null);
                }
            }
        };
        viewPager.registerOnPageChangeCallback(callback);
        // Called once by hand so that the current page's tab is styled before any page change
        // happens.
        callback.onPageSelected(viewPager.getCurrentItem());
    }
}
