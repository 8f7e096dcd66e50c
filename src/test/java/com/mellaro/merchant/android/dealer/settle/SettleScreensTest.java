package com.mellaro.merchant.android.dealer.settle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.settle.month.MonthSettleAct;
import com.mellaro.merchant.android.dealer.settle.month.ShopOrderAwardDetailListAct;
import com.mellaro.merchant.android.dealer.settle.month.ShopOrderAwardListAct;
import com.mellaro.merchant.android.dealer.settle.month.ShopOrderAwardListFragment;
import com.mellaro.merchant.android.dealer.settle.validity.ValidityPersonalAct;
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticManagerAct;
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticManagerFragment;
import com.mellaro.merchant.android.dealer.statistics.HomeDataSourceTest;
import com.mellaro.merchant.android.http.MainLooperWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettleScreensTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        HomeDataSourceTest.loginDealer();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View fragmentView(FragmentActivity act, Class<?> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.requireView();
        throw new AssertionError(type.getName());
    }

    @Test
    public void monthBillShowsTheMonthTotalsAndOpensAMerchantsAwards() throws Exception {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MonthSettleAct.class).putExtra("year", year).putExtra("month", month);
        MonthSettleAct act = Robolectric.buildActivity(MonthSettleAct.class, intent).setup().get();
        RecyclerView list = fragmentView(act, ShopOrderAwardListFragment.class).findViewById(R.id.recyclerView);
        View root = act.getWindow().getDecorView();
        MainLooperWait.until(() -> list.getAdapter().getItemCount() > 0 && text(root, R.id.label).length() > 0);
        assertEquals(year + "年" + month + "月份账单", text(root, R.id.label));
        assertEquals("鲜果铺", text(row(list, 0), R.id.tvName));
        row(list, 0).findViewById(R.id.tvDetail).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopOrderAwardDetailListAct.class.getName(), next.getComponent().getClassName());
        assertEquals("M1", next.getStringExtra("merchantId"));
    }

    @Test
    public void awardListAloneCoversEveryMonth() throws Exception {
        ShopOrderAwardListAct act = Robolectric.buildActivity(ShopOrderAwardListAct.class).setup().get();
        RecyclerView list = fragmentView(act, ShopOrderAwardListFragment.class).findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("茶饮店", text(row(list, 2), R.id.tvName));
        assertEquals("总平台奖励金额：9.9元", text(row(list, 2), R.id.tvPlatformAwardMoney));
    }

    @Test
    public void yearTabListsMonthlyBillsAndSendsAnUnverifiedDealerToVerification() throws Exception {
        SettleStaticManagerAct act = Robolectric.buildActivity(SettleStaticManagerAct.class).setup().get();
        View root = act.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 3 && text(root, R.id.label).length() > 0);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "年收益", text(root, R.id.label));
        assertEquals("3月份账单", text(row(list, 2), R.id.label));
        assertEquals("待结算", text(row(list, 2), R.id.tvIsSettle));
        row(list, 2).findViewById(R.id.tvMore).performClick();
        Intent month = shadowOf(act).getNextStartedActivity();
        assertEquals(3, month.getIntExtra("month", 0));
        assertEquals(year, month.getIntExtra("year", 0));

        TextView bind = fragmentView(act, SettleStaticManagerFragment.class).findViewById(R.id.tv_right);
        MainLooperWait.until(bind::hasOnClickListeners);
        bind.performClick();
        assertEquals(ValidityPersonalAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
