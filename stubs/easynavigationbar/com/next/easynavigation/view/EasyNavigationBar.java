// Stand-in for EasyNavigationBar (com.next.easynavigation): a row of icon+title tabs that switches a ViewPager2's pages
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public class EasyNavigationBar extends LinearLayout {
    private String[] titles = new String[0];
    private int[] selectIcons;
    private int[] normalIcons;
    private ViewPager2 viewPager;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        selectIcons = icons;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        normalIcons = icons;
        return this;
    }

    public EasyNavigationBar setupWithViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public EasyNavigationBar build() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            int index = i;
            tab.setOnClickListener(v -> {
                if (viewPager != null) viewPager.setCurrentItem(index, false);
                select(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (viewPager != null) {
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
        select(viewPager != null ? viewPager.getCurrentItem() : 0);
        return this;
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            int[] icons = i == index ? selectIcons : normalIcons;
            ((TextView) getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, icons == null ? 0 : icons[i], 0, 0);
            getChildAt(i).setSelected(i == index);
        }
    }
}
