/*
 * Robolectric tests for opening shop accounts: the remaining-quota home, the account-open form,
 * the quota record list, the manager tabs with application audits, and the quota page. Sign-in and
 * the row helpers come from ShopListsTest. The tests check both what the screens show and what
 * changed in Backend.store afterwards. For example, opening one account lowers the stored quota
 * from 7 to 6, and passing an application adds a seventh shop. The confirm helper presses the
 * latest dialog's positive button and then runs the posted main-looper work, which every submit
 * needs before it reaches the backend.
 */
package com.mellaro.merchant.android.dealer.shop.open;

import static com.mellaro.merchant.android.dealer.shop.ShopListsTest.rows;
import static com.mellaro.merchant.android.dealer.shop.ShopListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.shop.ShopListsTest;
import com.mellaro.merchant.android.dealer.shop.open.record.ShopOperateListAct;
import com.mellaro.merchant.android.http.MainLooperWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenShopTest {

    @Before
    public void setUp() throws Exception {
        ShopListsTest.login();
    }

    private static String shown(android.app.Activity act, int id) {
        // Reads the current text of an activity's TextView by id.
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static void confirm() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so a request or a dismiss has started before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheRemainingQuotaAndOpensTheForm() throws Exception {
        OpenShopMainAct act = Robolectric.buildActivity(OpenShopMainAct.class).setup().get();
        MainLooperWait.until(() -> shown(act, R.id.tvAccountNum).equals("7"));
        assertEquals("剩余可开通名额", shown(act, R.id.tvAccountNumLabel));
        act.findViewById(R.id.btnOpenShop).performClick();
        assertEquals(OpenShopAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingAnAccountChecksTheFieldsAndUsesOneQuota() throws Exception {
        OpenShopAct act = Robolectric.buildActivity(OpenShopAct.class).setup().get();
        act.findViewById(R.id.btnSubmit).performClick();
        // With every field empty, the first check to fail is the shop name.
        assertEquals("请输入商家名称", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.etName)).setText("新开小店");
        ((EditText) act.findViewById(R.id.etPhoneNum)).setText("123");
        act.findViewById(R.id.btnSubmit).performClick();
        // A phone value of "123" passes the name check but fails the phone-number check.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.etPhoneNum)).setText("13711112222");
        // Requesting a code makes the backend record a code entry in smsCodes. Exactly one entry
        // means the request has arrived.
        act.findViewById(R.id.countBtn).performClick();
        JsonArray sms = Backend.store.getAsJsonArray("smsCodes");
        MainLooperWait.until(() -> sms.size() == 1);
        ((EditText) act.findViewById(R.id.etValCode)).setText("000000");
        act.findViewById(R.id.btnSubmit).performClick();
        // Each submit asks for confirmation first; the code is checked only after the
        // confirmation. Here a code other than the recorded one is rejected.
        confirm();
        MainLooperWait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) act.findViewById(R.id.etValCode)).setText(sms.get(0).getAsJsonObject().get("code").getAsString());
        act.findViewById(R.id.btnSubmit).performClick();
        confirm();
        MainLooperWait.until(() -> "账号已开通".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Confirming the success dialog closes the form, after which the activity is finishing.
        confirm();
        assertTrue(act.isFinishing());
        JsonObject quota = Backend.store.getAsJsonArray("accountQuotas").get(0).getAsJsonObject();
        // The home screen showed 7 remaining, so one opened account leaves 6.
        assertEquals(6, quota.get("quota").getAsInt());
    }

    @Test
    public void quotaRecordsShowTheNewestFirst() throws Exception {
        RecyclerView list = rows(Robolectric.buildActivity(ShopOperateListAct.class).setup().get(), 4);
        // The newest record comes first: a use of one quota, after which 7 remained. The oldest
        // row is the +10 entry at the bottom of the four rows.
        assertEquals("-1", text(list, 0, R.id.tvOperateNum));
        assertEquals("剩余名额：7", text(list, 0, R.id.tvReduce));
        assertEquals("+10", text(list, 3, R.id.tvOperateNum));
    }

    @Test
    public void managerTabsListOpenedShopsAndHandleApplications() throws Exception {
        OpenShopManagerAct act = Robolectric.buildActivity(OpenShopManagerAct.class).setup().get();
        // On this screen the account number shows 3, the same as the number of opened shops listed
        // in the first tab.
        MainLooperWait.until(() -> shown(act, R.id.tvAccountNum).equals("3"));
        assertEquals("街角咖啡", text(rows(act, 3), 0, R.id.tvName));
        ((androidx.viewpager2.widget.ViewPager2) act.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The page is switched without animation, and idling lets the second tab's fragment create
        // its view before it is looked up at index 1.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView audits = act.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> audits.getAdapter().getItemCount() == 2);
        // rows only lays out an activity's list, so this fragment's list is measured and laid out
        // by hand.
        audits.measure(0, 0);
        audits.layout(0, 0, 480, 4000);
        audits.getChildAt(0).findViewById(R.id.tvPass).performClick();
        MainLooperWait.until(() -> audits.getAdapter().getItemCount() == 1);
        // Passing an application turns it into a shop, which takes the store from 6 shops to 7.
        assertEquals(7, Backend.store.getAsJsonArray("shops").size());
        // After the passed row is removed, a new layout binds the remaining application to child
        // 0.
        audits.layout(0, 0, 480, 4000);
        audits.getChildAt(0).findViewById(R.id.tvReject).performClick();
        MainLooperWait.until(() -> audits.getAdapter().getItemCount() == 0);
        // Rejecting the second application sets its stored status to 3.
        assertEquals(3, Backend.store.getAsJsonArray("merchantApplies").get(1).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void quotaPageShowsTheRemainingQuota() throws Exception {
        BuyShopQuotaAct act = Robolectric.buildActivity(BuyShopQuotaAct.class).setup().get();
        MainLooperWait.until(() -> shown(act, R.id.tvAccountNum).equals("7"));
        act.findViewById(R.id.btnRecord).performClick();
        // The record button opens the quota record list.
        assertEquals(ShopOperateListAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
