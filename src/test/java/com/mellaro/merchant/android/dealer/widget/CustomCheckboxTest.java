package com.mellaro.merchant.android.dealer.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Rect;

import com.mellaro.merchant.android.dealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CustomCheckboxTest {
    @Test
    public void iconTakesItsSideAndDpSizeAndKeepsItOnNewParams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomCheckbox box = new CustomCheckbox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.icon_width, "20").addAttribute(R.attr.icon_height, "30")
                .addAttribute(R.attr.drawable_location, "right").build());
        assertNull(box.getCompoundDrawables()[0]);
        assertEquals(new Rect(0, 0, 40, 60), box.getCompoundDrawables()[2].getBounds());
        box.setParams(null, null, null);
        assertEquals(new Rect(0, 0, 40, 60), box.getCompoundDrawables()[2].getBounds());
        box.setParams(10, null, null);
        assertEquals(new Rect(0, 0, 20, 60), box.getCompoundDrawables()[2].getBounds());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 64, new RadiusImageBanner(activity).getItemWidth());
    }
}
