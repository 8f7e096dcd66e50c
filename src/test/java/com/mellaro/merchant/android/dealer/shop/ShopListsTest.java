/*
 * Robolectric tests for the dealer's shop screens: the hub, the direct shop list, the indirect
 * shop list and the visitor list. login, rows and text are public static helpers that other test
 * classes reuse. login signs in through the Backend store and the AccountManager singleton. rows
 * waits for the adapter to reach a given count and then forces a layout. text reads a TextView out
 * of a laid-out row, so it is only valid after rows (or another layout) has run.
 */
package com.mellaro.merchant.android.dealer.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.BaseApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.account.PersonalAccountState;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.shop.direct.ShopDirectListAct;
import com.mellaro.merchant.android.dealer.shop.indirect.ShopIndirectListAct;
import com.mellaro.merchant.android.dealer.shop.visit.ShopVisitAct;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopListsTest {

    /** Starts the backend and signs in as the seed dealer. */
    public static void login() throws Exception {
        Backend.start();
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(BaseApplication.appContext);
        // The first seeded dealer gets the token, and a fresh UserInfo holding only that same
        // token becomes the signed-in user, so the app sends a token the backend's dealer record
        // carries.
        Backend.store.getAsJsonArray("dealers").get(0).getAsJsonObject().addProperty("token", "shop-token");
        UserInfo info = new UserInfo();
        info.setToken("shop-token");
        // The account state is installed before the personal info is set on it.
        AccountManager.getInstance().setState(new PersonalAccountState());
        AccountManager.getInstance().setPersonalInfo(info);
    }

    /** The list's rows once the list shows the given count. */
    public static RecyclerView rows(Activity act, int count) throws Exception {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // The adapter count can be reached before any row view exists, so waiting alone is not
        // enough for getChildAt.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        // A forced measure and layout at a fixed 480×4000 binds the rows without a window. The
        // tall height leaves room for every row these tests read, since getChildAt sees only
        // laid-out children.
        list.layout(0, 0, 480, 4000);
        return list;
    }

    public static String text(RecyclerView list, int row, int id) {
        // The row index counts laid-out child views, not adapter positions. The two agree here
        // only because the list is never scrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        login();
    }

    @Test
    public void hubShowsTheShopCountAndOpensTheLists() throws Exception {
        ShopManagerAct act = Robolectric.buildActivity(ShopManagerAct.class).setup().get();
        TextView count = act.findViewById(R.id.tvShopNum);
        // as many as the direct shop list holds
        MainLooperWait.until(() -> "6\n商家数量".contentEquals(count.getText()));
        // The click starts the direct list. getNextStartedActivity consumes that intent, so it can
        // be read only once.
        act.findViewById(R.id.tvDirectShopList).performClick();
        assertEquals(ShopDirectListAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void directShopsFilterByWayInAndIndustryAndShowWhyAShopIsInactive() throws Exception {
        ShopDirectListAct act = Robolectric.buildActivity(ShopDirectListAct.class).setup().get();
        // The full 6 shops must load first, so the filter that follows cannot race the initial
        // load.
        rows(act, 6);
        ((MaterialSpinner) act.findViewById(R.id.spInWay)).setSelectedIndex(1, true);
        RecyclerView list = rows(act, 3);
        assertEquals("味道面馆", text(list, 1, R.id.tvName));
        // For a shop that is not active, the validity field shows the reason instead.
        assertEquals("原因：营业执照未上传", text(list, 1, R.id.tvValidityTime));
        MaterialSpinner industries = act.findViewById(R.id.spType);
        // The spinner shows the "all industries" entry once its options have arrived. Waiting for
        // it keeps the click from opening an empty or partial list.
        MainLooperWait.until(() -> "全部行业".contentEquals(industries.getText()));
        industries.performClick();
        // The industry spinner opens its options as an AlertDialog, which is taken from the
        // shadow.
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("零售", pick.getListView().getAdapter().getItem(2).toString());
        // Picking the entry just checked as retail narrows the 3 way-in results to 2, because the
        // way-in filter stays applied.
        shadowOf(pick).clickOnItem(2);
        assertEquals("好运超市", text(rows(act, 2), 0, R.id.tvName));
    }

    @Test
    public void indirectShopsSortByEarnings() throws Exception {
        ShopIndirectListAct act = Robolectric.buildActivity(ShopIndirectListAct.class).setup().get();
        RecyclerView list = rows(act, 4);
        assertEquals("悦读书店", text(list, 0, R.id.tvName));
        ((MaterialSpinner) act.findViewById(R.id.spSortType)).setSelectedIndex(2, true);
        // The count stays at 4 after sorting, so row count cannot show when the reorder arrives.
        // Instead each poll re-lays out the list and checks which shop now binds to row 0.
        MainLooperWait.until(() -> {
            list.layout(0, 0, 480, 4000);
            return text(list, 0, R.id.tvName).equals("健身工坊");
        });
    }

    @Test
    public void indirectShopsFilterByWhoRecommendedThem() throws Exception {
        ShopIndirectListAct act = Robolectric.buildActivity(ShopIndirectListAct.class).setup().get();
        rows(act, 4);
        ((MaterialSpinner) act.findViewById(R.id.spPromoType)).setSelectedIndex(2, true);
        // Filtering by recommender leaves 2 of the 4 indirect shops, in the order asserted below.
        RecyclerView list = rows(act, 2);
        assertEquals("阿强烧烤", text(list, 0, R.id.tvName));
        assertEquals("健身工坊", text(list, 1, R.id.tvName));
    }

    @Test
    public void visitorIsCalledAfterConfirming() throws Exception {
        ShopVisitAct act = Robolectric.buildActivity(ShopVisitAct.class).setup().get();
        RecyclerView list = rows(act, 3);
        assertEquals("访客乙", text(list, 0, R.id.tvName));
        // Tapping contact first shows a confirmation dialog. The call is started only after its
        // positive button is pressed.
        list.getChildAt(0).findViewById(R.id.tvContact).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still consume
        // it with getNextStartedActivity.
        MainLooperWait.until(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent call = shadowOf(act).getNextStartedActivity();
        // The dial intent carries the first visitor's phone number as a tel URI.
        assertEquals("tel:13500000002", call.getDataString());
    }
}
