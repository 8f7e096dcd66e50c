/*
 * Logs in with ShopShareActTest.login against the local Backend, builds DealerMainActivity or
 * EmployeeMainActivity, and checks their pages. One helper finds a page's view by fragment type.
 * Another clicks a view and returns the class of the activity that click started. A third presses
 * back twice, expecting a hint toast and then a finish. Values that come from the backend arrive
 * asynchronously, so those checks poll with MainLooperWait.
 */
package com.mellaro.merchant.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.common.WebActivity;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.account.EditInfoAct;
import com.mellaro.merchant.android.dealer.account.ResetPasswordAct;
import com.mellaro.merchant.android.dealer.account.UserCenterFrag;
import com.mellaro.merchant.android.dealer.dealer.DealerManagerAct;
import com.mellaro.merchant.android.dealer.earning.EarningListAct;
import com.mellaro.merchant.android.dealer.employee.TeamFrag;
import com.mellaro.merchant.android.dealer.employee.list.EmployeeListAct;
import com.mellaro.merchant.android.dealer.main.DealerMainActivity;
import com.mellaro.merchant.android.dealer.main.homepage.HomeFrag;
import com.mellaro.merchant.android.dealer.shop.ShopManagerAct;
import com.mellaro.merchant.android.dealer.shop.share.ShopShareActTest;
import com.mellaro.merchant.android.employee.account.EmployeeLoginAct;
import com.mellaro.merchant.android.employee.account.EmployeePasswordAct;
import com.mellaro.merchant.android.employee.account.EmployeeUserCenterFrag;
import com.mellaro.merchant.android.employee.main.EmployeeMainActivity;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import backend.Backend;

/** The two main shells and their home and "mine" tabs, logged in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainShellsTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Returns the view of the first fragment of the given type now attached to the support
     * FragmentManager; requireView throws if that fragment has no view yet. If no such fragment is
     * attached, the AssertionError names the missing type, for example a page the pager has not
     * created.
     */
    private static View page(FragmentActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.requireView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Works only for clicks that start an activity directly; otherwise getNextStartedActivity
     * returns null and getComponent throws NullPointerException. Each call consumes the intent it
     * reads, so successive calls see successive starts.
     */
    private static String opened(Activity from, View view, int id) {
        view.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The first back must only show the exit hint and leave the activity running; the second must
     * finish it.
     */
    private static void backTwiceExits(Activity main) {
        main.onBackPressed();
        assertEquals(main.getString(R.string.retail_double_click_exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The dealer record is logged in before the activity is built, because setup() creates the
     * pages that load that account's data.
     */
    private DealerMainActivity dealerMain() {
        ShopShareActTest.login("dealers");
        return Robolectric.buildActivity(DealerMainActivity.class).setup().get();
    }

    @Test
    public void dealerShellOffersTheNewerVersionAndExitsOnTheSecondBack() throws Exception {
        DealerMainActivity main = dealerMain();
        // Polls until a fragment tagged "update" has been added, which is how the shell is
        // expected to offer the newer version.
        MainLooperWait.until(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        backTwiceExits(main);
    }

    @Test
    public void indicatorEventSwitchesTheDealerTab() {
        DealerMainActivity main = dealerMain();
        // Posts 4 under the indicator tag; the pager is read straight after, with no looper
        // idling, and must already be on item 4.
        EventBus.getDefault().post(4, "TAG_CHANGE_INDICATOR");
        assertEquals(4, ((ViewPager2) main.findViewById(R.id.viewPager2)).getCurrentItem());
    }

    @Test
    public void homeTabShowsTheBackendsNumbersAndOpensItsLinks() throws Exception {
        DealerMainActivity main = dealerMain();
        View home = page(main, HomeFrag.class);
        TextView count = home.findViewById(R.id.tvMerchantCount);
        // as many as the direct shop list holds
        MainLooperWait.until(() -> "（商家数量：6）".contentEquals(count.getText()));
        assertEquals(ShopManagerAct.class.getName(), opened(main, home, R.id.tvShopMore));
        // Unlike the order list opened in ListScreenAnswersTest, this link must pass type "shop"
        // to the same EarningListAct.
        home.findViewById(R.id.tvSettledEarning).performClick();
        Intent earnings = shadowOf(main).getNextStartedActivity();
        assertEquals(EarningListAct.class.getName(), earnings.getComponent().getClassName());
        assertEquals("shop", earnings.getStringExtra("type"));
    }

    @Test
    public void dealerReachesTheDealerManagerFromHomeAndTheStaffListFromTheTeamTab() {
        DealerMainActivity main = dealerMain();
        assertEquals(DealerManagerAct.class.getName(), opened(main, page(main, HomeFrag.class), R.id.tvDealerManager));
        ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(3).performClick();
        assertEquals(3, ((ViewPager2) main.findViewById(R.id.viewPager2)).getCurrentItem());
        assertEquals(EmployeeListAct.class.getName(), opened(main, page(main, TeamFrag.class), R.id.tvEmployee));
    }

    @Test
    public void dealerMineShowsTheProfileAndOpensItsRows() throws Exception {
        DealerMainActivity main = dealerMain();
        View mine = page(main, UserCenterFrag.class);
        // Read without waiting, unlike the bank row, so the name must already be shown when
        // setup() returns.
        assertEquals("华东经销商", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
        SuperTextView bank = mine.findViewById(R.id.tvBindBank);
        MainLooperWait.until(() -> "请您绑定银行卡".contentEquals(bank.getLeftTextView().getText()));
        // Clicked only after the row shows its unbound-card text; only the class name's ending is
        // pinned.
        assertTrue(opened(main, mine, R.id.tvBindBank).endsWith("ValidityPersonalAct"));
        mine.findViewById(R.id.tvUserAgreement).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the path is pinned, so the host part of the agreement URL may vary.
        assertTrue(web.getStringExtra("url").endsWith("/dealer/user_registration.html"));
        assertEquals(ResetPasswordAct.class.getName(), opened(main, mine, R.id.tvPassword));
        assertEquals(EditInfoAct.class.getName(), opened(main, mine, R.id.ivEdit));
    }

    @Test
    public void promoterShellHasTwoTabsAndExitsOnTheSecondBack() {
        ShopShareActTest.login("employees");
        EmployeeMainActivity main = Robolectric.buildActivity(EmployeeMainActivity.class).setup().get();
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.viewPager2)).getAdapter().getItemCount());
        View mine = page(main, EmployeeUserCenterFrag.class);
        assertEquals("小王", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
        assertEquals(EmployeePasswordAct.class.getName(), opened(main, mine, R.id.tvPassword));
        backTwiceExits(main);
    }

    @Test
    public void promoterPasswordResetWithTheSmsCodeEndsTheSession() throws Exception {
        // login returns the employee's JSON object from the Backend store; the password assert
        // below reads that same object, so the reset must write into it.
        JsonObject employee = ShopShareActTest.login("employees");
        EmployeePasswordAct act = Robolectric.buildActivity(EmployeePasswordAct.class).setup().get();
        // Asks for an SMS code; the toast marks the request as done, and the code is then read
        // from the first entry of the store's smsCodes array, which assumes it is the only code
        // sent since Backend.start.
        act.findViewById(R.id.countBtn).performClick();
        MainLooperWait.until(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = Backend.store.getAsJsonArray("smsCodes").get(0).getAsJsonObject().get("code").getAsString();
        ((EditText) act.findViewById(R.id.etValCode)).setText(code);
        ((EditText) act.findViewById(R.id.etPassword)).setText("654321");
        ((EditText) act.findViewById(R.id.etPasswordConfirm)).setText("654321");
        act.findViewById(R.id.btnSubmit).performClick();
        // Submitting is asynchronous; peek waits without consuming, so the next line can still
        // take the started intent.
        MainLooperWait.until(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(EmployeeLoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("654321", employee.get("password").getAsString());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
