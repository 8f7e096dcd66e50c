/*
 * Opens EarningListAct with type "order" against the local Backend, once with an empty
 * orderEarnings list and once logged out. Each time it waits until the EmptyLayout and its error
 * text are both visible. The empty case also expects an adapter with no rows. The refused case
 * reads SmartRefreshLayout's private load-more flag by reflection and expects it off.
 */
package com.elmetec.live.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.EmptyLayout;
import com.google.gson.JsonArray;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.earning.EarningListAct;
import com.mellaro.merchant.android.dealer.statistics.HomeDataSourceTest;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.Backend;

/** The list base's answers to an empty page and to a refused first page, through an app list screen. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenAnswersTest {
    /**
     * Every test starts with a fresh Backend and a logged-in dealer; the refused case logs out
     * again before opening the screen.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        HomeDataSourceTest.loginDealer();
    }

    private static EarningListAct openOrderEarnings() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EarningListAct.class).putExtra("type", "order");
        return Robolectric.buildActivity(EarningListAct.class, intent).setup().get();
    }

    @Test
    public void anEmptyPageShowsTheEmptyView() throws Exception {
        // Seeded before the activity is built, so the first load made during setup() already finds
        // an empty list.
        Backend.store.add("orderEarnings", new JsonArray());
        EarningListAct act = openOrderEarnings();
        EmptyLayout empty = act.findViewById(R.id.empty);
        // The load finishes asynchronously, so the state is polled through MainLooperWait instead
        // of being read once after setup().
        MainLooperWait.until(() -> empty.getVisibility() == View.VISIBLE && empty.getTvError().getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aRefusedFirstPageShowsTheErrorStateAndStopsLoadMore() throws Exception {
        // With no session the first page request is refused, and the screen must show that as the
        // error state.
        AccountManager.getInstance().logout();
        EarningListAct act = openOrderEarnings();
        EmptyLayout empty = act.findViewById(R.id.empty);
        MainLooperWait.until(() -> empty.getVisibility() == View.VISIBLE && empty.getTvError().getVisibility() == View.VISIBLE);
        // mEnableLoadMore is private, so it is read by reflection; if the library renames the
        // field, getDeclaredField throws NoSuchFieldException.
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
        loadMore.setAccessible(true);
        assertFalse(loadMore.getBoolean(act.findViewById(R.id.smartRefreshLayout)));
    }
}
