/*
 * Robolectric tests for the screen that shows one merchant's order awards. Each test starts the
 * in-process Backend and signs in as the first seeded dealer. It then opens merchant M1 through
 * openM1, which blocks on the main looper until both the list and the total have been filled.
 * Finally it changes one filter, either the state spinner or the date range, and waits until the
 * row count and totals match the seed data. setUp must run before openM1, because the screen's
 * requests depend on the signed-in AccountManager state and the started Backend.
 */
package com.mellaro.merchant.android.dealer.settle.month;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.util.gson.GsonHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopOrderAwardDetailTest {
    @Before
    public void setUp() throws Exception {
        // The backend has to be started first, because the dealer record below is read from its
        // store.
        Backend.start();
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        // The guard stops later tests from initializing Fresco a second time, since setUp runs
        // once per test in the same process.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(BaseApplication.appContext);
        JsonObject dealer = Backend.store.getAsJsonArray("dealers").get(0).getAsJsonObject();
        // The token is written into the stored dealer record, and that same record becomes the
        // signed-in UserInfo, so the app and the backend carry the same token for this dealer.
        dealer.addProperty("token", "settle-token");
        AccountManager.getInstance().setPersonalInfo(GsonHelper.getGson().fromJson(dealer, UserInfo.class));
    }

    /** Opens the award detail of merchant M1 over the default range and waits for its list and totals. */
    private static ShopOrderAwardDetailStaticAct openM1() throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShopOrderAwardDetailStaticAct.class)
                .putExtra("merchantId", "M1").putExtra("nickName", "鲜果铺");
        ShopOrderAwardDetailStaticAct act = Robolectric.buildActivity(ShopOrderAwardDetailStaticAct.class, intent).setup().get();
        // Both conditions are checked so that a test starts only after the list and the total text
        // have each been filled, not just the first of them to arrive.
        MainLooperWait.until(() -> ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0
                && ((TextView) act.findViewById(R.id.tvTotalOrderAward)).getText().length() > 0);
        return act;
    }

    @Test
    public void detailShowsOneMerchantsTotalsAndOrdersFilteredByState() throws Exception {
        ShopOrderAwardDetailStaticAct act = openM1();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        TextView total = act.findViewById(R.id.tvTotalOrderAward);
        // openM1 only waited for some rows to appear; over the default range M1 has 9 orders, so
        // the test waits for the full count before checking the totals.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("25.5", total.getText().toString());
        assertEquals("5.0", ((TextView) act.findViewById(R.id.tvRefundOrderAward)).getText().toString());
        assertEquals("鲜果铺", ((TextView) act.findViewById(R.id.tvNickName)).getText().toString());

        ((MaterialSpinner) act.findViewById(R.id.spState)).setSelectedIndex(2, true);
        // Choosing the third state entry should narrow the 9 orders down to 3.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void oneDayRangeKeepsThatDaysOrdersAndTotals() throws Exception {
        ShopOrderAwardDetailStaticAct act = openM1();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        TextView total = act.findViewById(R.id.tvTotalOrderAward);
        act.findViewById(R.id.tvDateTime).performClick();
        // Idling lets the click's dialog fragment attach, so it can be found under the tag
        // "startTime".
        ShadowLooper.idleMainLooper();
        DialogYmdStartEndPicker picker = (DialogYmdStartEndPicker) act.getSupportFragmentManager().findFragmentByTag("startTime");
        Calendar today = Calendar.getInstance();
        // The first child of each layout is its DatePicker. Setting both start and end to today
        // makes the range a single day.
        for (int id : new int[]{com.elmetec.live.common.R.id.lay_time_start, com.elmetec.live.common.R.id.lay_time_end}) {
            ((DatePicker) ((ViewGroup) picker.requireView().findViewById(id)).getChildAt(0))
                    .updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
        picker.requireView().findViewById(com.elmetec.live.common.R.id.btn_positive).performClick();
        // For today's range the seed data gives 3 orders and a total of 12.5. Both are awaited
        // together because they may update at different times.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 3 && "12.5".contentEquals(total.getText()));
    }
}
