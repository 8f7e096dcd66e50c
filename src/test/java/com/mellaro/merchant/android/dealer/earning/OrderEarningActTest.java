/*
 * Checks the two earning analysis screens, order and settled, with a logged-in dealer. Once the
 * figures load, each is shown as text with two decimals. Tapping a figure's block starts
 * EarningListAct with the matching type extra, which is how the list screen learns what to load.
 */
package com.mellaro.merchant.android.dealer.earning;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.statistics.HomeDataSourceTest;
import com.mellaro.merchant.android.http.MainLooperWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderEarningActTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        HomeDataSourceTest.loginDealer();
    }

    /**
     * The id must name a TextView in act's layout.
     */
    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void orderAnalysisShowsEachFigureAndOpensTheOrderList() throws Exception {
        OrderEarningAct act = Robolectric.buildActivity(OrderEarningAct.class).setup().get();
        // Only one figure is waited for, so the test relies on all figures of the screen being
        // filled from the same answer.
        MainLooperWait.until(() -> text(act, R.id.tvDirectOrderEarning).length() > 0);
        assertEquals("45.00", text(act, R.id.tvDirectOrderEarning));
        assertEquals("36.00", text(act, R.id.tvIndirectOrderEarning));
        assertEquals("15.00", text(act, R.id.tvDistriOrderEarning));
        assertEquals("55.56%", text(act, R.id.tvOrderEarningPresent));
        act.findViewById(R.id.layOrderEarningData).performClick();
        // The intent is read right after the click, with no wait, because starting the list screen
        // happens within the click.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(EarningListAct.class.getName(), next.getComponent().getClassName());
        assertEquals("order", next.getStringExtra("type"));
    }

    @Test
    public void settledAnalysisShowsMerchantAndDealerJoiningEarnings() throws Exception {
        SettledEarningAct act = Robolectric.buildActivity(SettledEarningAct.class).setup().get();
        MainLooperWait.until(() -> text(act, R.id.tvMerchantEarning).length() > 0);
        assertEquals("100.00", text(act, R.id.tvMerchantEarning));
        assertEquals("128.00", text(act, R.id.tvDealerEarning));
        act.findViewById(R.id.layDealerEarningData).performClick();
        assertEquals("dealer", shadowOf(act).getNextStartedActivity().getStringExtra("type"));
    }
}
