/*
 * Opens EarningListAct for the order, dealer and shop earning types with a logged-in dealer. It
 * checks the range total, the rows, paging, the promotion filter and date ranges against the
 * stored data. open waits until both the total text and the first page are present. row forces a
 * layout so view holders exist before a row's text is read. Totals are compared as whole label
 * strings, so a change of label wording or of the two-decimal format breaks these tests.
 */
package com.mellaro.merchant.android.dealer.earning;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.statistics.HomeDataSourceTest;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EarningListActTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        HomeDataSourceTest.loginDealer();
    }

    private EarningListAct open(String type) throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EarningListAct.class);
        // A null type sends no extra at all, which is how the default type is tested.
        if (type != null) intent.putExtra("type", type);
        EarningListAct act = Robolectric.buildActivity(EarningListAct.class, intent).setup().get();
        TextView total = act.findViewById(R.id.tvEarnings);
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Both conditions are needed, because the total and the list load separately and either
        // can arrive first.
        MainLooperWait.until(() -> total.length() > 0 && list.getAdapter().getItemCount() > 0);
        return act;
    }

    private static String row(EarningListAct act, int position, int id) {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // View holders exist only after layout. An unspecified measure and a 1080x5000 layout give
        // room for the first rows; without them findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void orderEarningsShowTheRangeTotalAndTheNewestPage() throws Exception {
        EarningListAct act = open("order");
        assertEquals("订单服务收益", act.getTitle().toString());
        // The title is drawn in black on the white bar.
        assertEquals(Color.BLACK, ((TextView) act.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals("订单收益：96.00", ((TextView) act.findViewById(R.id.tvEarnings)).getText().toString());
        // The first page holds 10 rows. Loading more must bring the count to 12, so the next page
        // adds the remaining 2.
        assertEquals(10, ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("订单号：DD20240002", row(act, 0, R.id.tvOrderId));
        act.onLoadMore(act.findViewById(R.id.smartRefreshLayout));
        MainLooperWait.until(() -> ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 12);
    }

    @Test
    public void promotionTypeFilterReloadsTheTotal() throws Exception {
        EarningListAct act = open("order");
        TextView total = act.findViewById(R.id.tvEarnings);
        ((MaterialSpinner) act.findViewById(R.id.spPromoType)).setSelectedIndex(1, true);
        MainLooperWait.until(() -> total.getText().toString().equals("订单收益：60.00"));
    }

    @Test
    public void dateRangeReachesTheOlderRecords() throws Exception {
        EarningListAct act = open("dealer");
        TextView total = act.findViewById(R.id.tvEarnings);
        assertEquals("特约推荐官入驻收益：128.00", total.getText().toString());
        // A start date of 2000-01-01, with the layout's current end date, widens the range so
        // older stored records count: 128.00 becomes 188.00.
        act.presenter.loadBy(null, "2000-01-01", act.<com.mellaro.merchant.android.dealer.widget.CustomDayLayout>findViewById(R.id.customDayLayout).getEndDate());
        MainLooperWait.until(() -> total.getText().toString().equals("特约推荐官入驻收益：188.00"));
    }

    @Test
    public void oneDayRangeCoversTheWholeDay() throws Exception {
        EarningListAct act = open("order");
        TextView total = act.findViewById(R.id.tvEarnings);
        String today = act.<com.mellaro.merchant.android.dealer.widget.CustomDayLayout>findViewById(R.id.customDayLayout).getEndDate();
        // The screen asks for its first page twice on start: let both answers land before the new range.
        MainLooperWait.untilAnswered();
        // Start and end are the same date. The expected 6.00 and two rows show that a one-day
        // range still covers all of that day's records.
        act.presenter.loadBy(null, today, today);
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // The total and the list answer separately, in either order.
        MainLooperWait.until(() -> total.getText().toString().equals("订单收益：6.00") && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void shopEarningsNameThePromoter() throws Exception {
        EarningListAct act = open("shop");
        assertEquals("商家入驻收益：100.00", ((TextView) act.findViewById(R.id.tvEarnings)).getText().toString());
        // Each shop row names its promoter under tvPromoName, and the first two rows carry
        // different promoters.
        assertEquals("推广人：直推", row(act, 0, R.id.tvPromoName));
        assertEquals("推广人：李经销", row(act, 1, R.id.tvPromoName));
    }

    @Test
    public void withoutATypeTheOrderScreenLoadsOrderEarnings() throws Exception {
        EarningListAct act = open(null);
        assertEquals("订单收益：96.00", ((TextView) act.findViewById(R.id.tvEarnings)).getText().toString());
        assertEquals("订单号：DD20240002", row(act, 0, R.id.tvOrderId));
    }

    @Test
    public void notLoggedInShowsTheRefusal() throws Exception {
        // With a blank UserInfo no dealer is logged in, so the screen shows only the login
        // refusal.
        AccountManager.getInstance().setPersonalInfo(new UserInfo());
        Robolectric.buildActivity(EarningListAct.class).setup();
        MainLooperWait.until(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
