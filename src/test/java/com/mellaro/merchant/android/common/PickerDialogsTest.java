/*
 * Shows DialogYmPicker and DialogHmStartEndPicker as fragments in a bare FragmentActivity and
 * turns their NumberPicker wheels with turn. It then presses the positive button and checks what
 * reaches the DataCallback or which toast appears. setUp sets BaseApplication.appContext itself,
 * because the plain Application in @Config does not run the app's own startup.
 */
package com.mellaro.merchant.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerDialogsTest {
    private FragmentActivity host;

    @Before
    public void setUp() {
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        // A new host activity per test gives each dialog its own FragmentManager, so the reused
        // tags "hm" cannot collide across tests.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Turns the wheel at index of the picker's row as a finger would (the change is reported). */
    private static void turn(ViewGroup layout, int wheel, int value) {
        // The layout's first child is taken as the row of wheels. n counts the NumberPickers seen
        // so far, so with wheel 1 the second NumberPicker is chosen and any other views between
        // wheels are skipped. If there are fewer wheels, picker stays null and the reflective call
        // fails.
        ViewGroup row = (ViewGroup) layout.getChildAt(0);
        NumberPicker picker = null;
        for (int i = 0, n = -1; i < row.getChildCount() && n < wheel; i++) {
            if (row.getChildAt(i) instanceof NumberPicker && ++n == wheel) picker = (NumberPicker) row.getChildAt(i);
        }
        // setValue calls setValueInternal with notify set to false, so the dialog's change
        // listener would not run; calling the private method with true is what makes it react as
        // it would to a finger.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void yearMonthPickerHandsBackTheChosenMonth() {
        // A one-element array lets the anonymous callback hand its result back to the test.
        Calendar[] picked = new Calendar[1];
        DialogYmPicker dialog = new DialogYmPicker(new DialogConfig<Calendar>().setCallback(new DataCallback<Calendar>() {
            @Override
            public void onConfirm(Calendar data) {
                // A copy is kept, so a later change to the Calendar the dialog passed cannot
                // change what is asserted.
                picked[0] = (Calendar) data.clone();
            }

            @Override
            public void onCancel(Calendar data) {
            }
        }));
        dialog.show(host.getSupportFragmentManager(), "ym");
        ShadowLooper.idleMainLooper();
        // Wheel 1 is the month; turning it to 7 must yield Calendar.AUGUST, whose value is 7, so
        // the wheel holds Calendar's zero-based month numbers.
        turn(dialog.requireView().findViewById(R.id.lay_date_time), 1, 7);
        dialog.requireView().findViewById(R.id.btn_positive).performClick();
        // The year wheel was not turned, so the current year is expected.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picked[0].get(Calendar.YEAR));
        assertEquals(Calendar.AUGUST, picked[0].get(Calendar.MONTH));
    }

    @Test
    public void businessHoursRefuseAStartAfterTheEnd() {
        DialogHmStartEndPicker dialog = new DialogHmStartEndPicker(new DialogConfig<String>());
        dialog.show(host.getSupportFragmentManager(), "hm");
        ShadowLooper.idleMainLooper();
        // Wheel 0 of the start row is the hour; 23 lies past the 22:00 default end that the last
        // test shows.
        turn(dialog.requireView().findViewById(R.id.lay_time_start), 0, 23);
        dialog.requireView().findViewById(R.id.btn_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("开始时间需要小于结束时间", ShadowToast.getTextOfLatestToast());
        // The dialog is still attached under its tag, so a refused confirm does not dismiss it.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("hm"));
    }

    @Test
    public void businessHoursFromASingleTimeEndAtTheDefaultUnderTheConfirmText() {
        String[] picked = new String[1];
        // Only a start of "09:00" is given, so the expected "09:00-22:00" shows the missing end
        // filled with a 22:00 default and joined with '-'.
        DialogHmStartEndPicker dialog = new DialogHmStartEndPicker(new DialogConfig<String>().setData("09:00")
                .setConfirmText("保存").setCallback(new DataCallback<String>() {
                    @Override
                    public void onConfirm(String data) {
                        picked[0] = data;
                    }

                    @Override
                    public void onCancel(String data) {
                    }
                }));
        dialog.show(host.getSupportFragmentManager(), "hm");
        ShadowLooper.idleMainLooper();
        TextView confirm = dialog.requireView().findViewById(R.id.btn_positive);
        assertEquals("保存", confirm.getText().toString());
        confirm.performClick();
        // Read with no looper idling, so the confirm callback must run within the click.
        assertEquals("09:00-22:00", picked[0]);
    }
}
