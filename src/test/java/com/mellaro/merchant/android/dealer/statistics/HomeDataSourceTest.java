/*
 * Calls HomeDataSource's default implementations directly, passing null for the first two
 * arguments, against the running Backend and checks the parsed statistics. Each load reports
 * through a Kotlin callback that stores the result in an AtomicReference and returns Unit, and the
 * test then waits until that reference is filled. A refused request is produced by signing in a
 * UserInfo without a token; the callback still fires, but with null. The last test binds a
 * HomeData by hand into HomeDataWidget to check how it renders a missing section.
 */
package com.mellaro.merchant.android.dealer.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.bean.HomeData;
import com.mellaro.merchant.android.dealer.bean.SettleData;
import com.mellaro.merchant.android.dealer.bean.SupplierHomeData;
import com.mellaro.merchant.android.dealer.main.homepage.HomeDataWidget;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import kotlin.Unit;

/** The statistics the home, settle and supplier screens load, through HomeDataSource's own requests. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataSourceTest {
    /** Logs the seed dealer in: a token stored by the backend and kept by AccountManager. */
    public static void loginDealer() {
        // Writes the same token onto the stored dealer and onto the client account, so both sides
        // agree.
        Backend.store.getAsJsonArray("dealers").get(0).getAsJsonObject().addProperty("token", "earning-token");
        // Only the token is set on the client account; no jwt is given.
        UserInfo info = new UserInfo();
        info.setToken("earning-token");
        AccountManager.getInstance().setPersonalInfo(info);
    }

    @Before
    public void setUp() throws Exception {
        // The backend starts before login, since loginDealer edits its store.
        Backend.start();
        loginDealer();
    }

    @Test
    public void homeCountsTheDealersShopsAndOrderAwards() throws Exception {
        AtomicReference<HomeData> home = new AtomicReference<>();
        // The callback returns Unit.INSTANCE because it stands for a Kotlin function returning
        // Unit.
        HomeDataSource.DefaultImpls.loadShopHome(null, null, data -> { home.set(data); return Unit.INSTANCE; });
        // The result arrives later, so the test waits for the reference to be set rather than
        // reading it right after the call.
        MainLooperWait.until(() -> home.get() != null);
        // Amounts come back as strings with two decimals, and counts as plain integer strings.
        assertEquals("45.00", home.get().getPromotionEarningsStatistics().getRegisterEarnings());
        assertEquals("6", home.get().getPromotionEarningsStatistics().getMerchantCount());
        assertEquals("181.00", home.get().getMerchantOrderStatistics().getTotalOrderAward());
        assertEquals("6.50", home.get().getMerchantOrderStatistics().getRefundOrderAward());
    }

    @Test
    public void settleStatisticsCoverTheAskedDay() throws Exception {
        Calendar today = Calendar.getInstance();
        AtomicReference<SettleData> settle = new AtomicReference<>();
        // Calendar.MONTH is zero-based, so one is added to pass a month from 1 to 12; a day in
        // March gives 2 + 1 = 3.
        HomeDataSource.DefaultImpls.loadSettleStatistics(null, null, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH), data -> { settle.set(data); return Unit.INSTANCE; });
        MainLooperWait.until(() -> settle.get() != null);
        assertEquals("94.00", settle.get().getEarnings());
        assertEquals("6.00", settle.get().getRetailOrderEarnings());
    }

    @Test
    public void supplierHomeSumsDistributionOrders() throws Exception {
        AtomicReference<SupplierHomeData> home = new AtomicReference<>();
        HomeDataSource.DefaultImpls.loadSupplierHome(null, null, data -> { home.set(data); return Unit.INSTANCE; });
        MainLooperWait.until(() -> home.get() != null);
        // The distribution totals and the supplier's merchant count come from the same response.
        assertEquals("2", home.get().getDistributionStatistics().getTotalOrderCount());
        assertEquals("15.00", home.get().getDistributionStatistics().getTotalCommission());
        assertEquals("3", home.get().getPromotionEarningsStatistics().getMerchantCount());
    }

    @Test
    public void refusedHomeGivesNull() throws Exception {
        // Replaces the signed-in dealer with a UserInfo that has no token, so the backend refuses
        // the request.
        AccountManager.getInstance().setPersonalInfo(new UserInfo());
        // called is tracked separately because null is exactly the expected result, so home alone
        // could not tell a finished call from a pending one.
        AtomicReference<Boolean> called = new AtomicReference<>();
        AtomicReference<HomeData> home = new AtomicReference<>();
        HomeDataSource.DefaultImpls.loadShopHome(null, null, data -> { called.set(true); home.set(data); return Unit.INSTANCE; });
        MainLooperWait.until(() -> called.get() != null);
        assertNull(home.get());
    }

    @Test
    public void homeWidgetWithoutPromotionStatisticsLeavesTheCountEmpty() {
        // The widget inflates into a bare LinearLayout inside a plain activity; no backend call is
        // involved.
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(act);
        HomeDataWidget widget = new HomeDataWidget(act);
        widget.inflate(parent);
        // Promotion statistics are null while order statistics are filled.
        widget.bindData(new HomeData(null, new HomeData.MerchantOrderStatistics("181.00", "6.50", "94.00", "80.50")));
        // When promotion statistics are missing, the count text keeps its leading line break and
        // label but has no number, while the order award still shows.
        assertEquals("\n商家总数", ((TextView) parent.findViewById(R.id.tvMerchantCount)).getText().toString());
        assertEquals("181.00", ((TextView) parent.findViewById(R.id.tvTotalOrderAward)).getText().toString());
    }
}
