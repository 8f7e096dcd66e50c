/*
 * Checks share screens for a signed-out user, and checks which service path the staff cover share
 * uses for its applet code. Each test calls Backend.start() itself. An empty UserInfo set on
 * AccountManager leaves no one logged in.
 */
package com.mellaro.merchant.android.dealer.dealer.share;

import static org.junit.Assert.assertEquals;

import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.employee.share.EmployeeCoverShareAct;
import com.mellaro.merchant.android.dealer.shop.share.ShopShareActTest;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DealerShareActTest {
    @Test
    public void signedOutThePostersAreRefused() throws Exception {
        Backend.start();
        // With a blank UserInfo the poster request is refused with the login toast, and the cover
        // list stays empty.
        AccountManager.getInstance().setPersonalInfo(new UserInfo());
        DealerShareAct act = Robolectric.buildActivity(DealerShareAct.class).setup().get();
        MainLooperWait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) act.findViewById(R.id.rvCover)).getAdapter().getItemCount());
    }

    @Test
    public void staffCoverShareGetsItsCodeFromTheSupplierService() throws Exception {
        Backend.start();
        ShopShareActTest.login("dealers");
        Robolectric.buildActivity(EmployeeCoverShareAct.class).setup();
        // Each applet-code request is recorded in appletCodes with the path it went to. Waiting
        // for a first entry avoids reading an empty array.
        MainLooperWait.until(() -> Backend.store.getAsJsonArray("appletCodes").size() > 0);
        assertEquals("supplier/createAppletCode", Backend.store.getAsJsonArray("appletCodes").get(0).getAsJsonObject().get("path").getAsString());
    }

    @Test
    public void withoutItsCodeTheHeadImageIsNotSaved() throws Exception {
        Backend.start();
        AccountManager.getInstance().setPersonalInfo(new UserInfo());
        EmployeeCoverShareAct act = Robolectric.buildActivity(EmployeeCoverShareAct.class).setup().get();
        // While signed out, setup produces two toasts. Waiting for the second makes sure both have
        // shown before the save click, so the latest toast afterwards is the save refusal.
        MainLooperWait.until(() -> ShadowToast.shownToastCount() == 2);
        act.findViewById(R.id.tvSaveHead).performClick();
        assertEquals(act.getString(R.string.retail_share_data_empty_tip), ShadowToast.getTextOfLatestToast());
    }
}
