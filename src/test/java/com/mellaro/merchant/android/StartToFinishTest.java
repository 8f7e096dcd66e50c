/*
 * Walks each role from LoginSwitchActivity's role buttons through its login screen into the main
 * shell, then back out through the logout button and its confirm dialog. Robolectric records
 * started intents instead of launching them, so each step builds the next activity from the intent
 * the previous one started. setUp restarts the Backend and logs out, so every test begins signed
 * out.
 */
package com.mellaro.merchant.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.account.LoginAct;
import com.mellaro.merchant.android.dealer.main.DealerMainActivity;
import com.mellaro.merchant.android.employee.account.EmployeeLoginAct;
import com.mellaro.merchant.android.employee.main.EmployeeMainActivity;
import com.mellaro.merchant.android.http.MainLooperWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** From the role picker through each role's login into its main shell, and out again from the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class StartToFinishTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        AccountManager.getInstance().logout();
    }

    /**
     * Builds a fresh picker, clicks the role view and returns the intent it started, or null if
     * the click started nothing.
     */
    private static Intent pick(int roleId) {
        Activity picker = Robolectric.buildActivity(LoginSwitchActivity.class).setup().get();
        picker.findViewById(roleId).performClick();
        return shadowOf(picker).getNextStartedActivity();
    }

    /**
     * Waits for either a started activity or any toast, so one helper covers both success and
     * refusal. It returns null when login was refused, which the wrong-password test asserts.
     */
    private static Intent logIn(Activity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        MainLooperWait.until(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Idles once so the confirm dialog shows and again so the confirmed logout runs; the button
     * must be reachable by findViewById on the shell, and the dealer test switches the pager with
     * onReceiveChangeIndicator(3) before calling this.
     */
    private static void logOutFrom(Activity main) {
        main.findViewById(R.id.btnLogout).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginSwitchActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    /**
     * Searches every dialog shown so far for an AlertDialog whose message mentions the bank card,
     * returning null if there is none so the wait can keep polling. String.valueOf turns a null
     * message into "null", so contains never throws.
     */
    private static AlertDialog bankPrompt() {
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains("银行卡")) return (AlertDialog) dialog;
        }
        return null;
    }

    @Test
    public void dealerLogsInToTheMainShellAndOutFromMine() throws Exception {
        Intent loginIntent = pick(R.id.ivDealer);
        assertEquals(LoginAct.class.getName(), loginIntent.getComponent().getClassName());
        // These are the seeded dealer's phone and password in the local Backend.
        Intent next = logIn(Robolectric.buildActivity(LoginAct.class, loginIntent).setup().get(), "13800000001", "123456");
        assertEquals(DealerMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AccountManager.getInstance().isLoggedIn());

        DealerMainActivity main = Robolectric.buildActivity(DealerMainActivity.class, next).setup().get();
        // the seed dealer has no bank card: the prompt leads to verification first
        MainLooperWait.until(() -> bankPrompt() != null);
        bankPrompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the start triggered by the dialog button is recorded before it is read.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("ValidityPersonalAct"));
        main.onReceiveChangeIndicator(3);
        logOutFrom(main);
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // Only the password differs from the seeded one; no activity starts, so the wait ends on
        // the toast and logIn returns null.
        assertNull(logIn(login, "13800000001", "000000"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void promoterLogsInToTheMainShellAndOutFromMine() throws Exception {
        Intent loginIntent = pick(R.id.ivPromoter);
        assertEquals(EmployeeLoginAct.class.getName(), loginIntent.getComponent().getClassName());
        // The seeded promoter's credentials; this path has no bank prompt and goes straight to
        // logout.
        Intent next = logIn(Robolectric.buildActivity(EmployeeLoginAct.class, loginIntent).setup().get(), "13900000011", "123456");
        assertEquals(EmployeeMainActivity.class.getName(), next.getComponent().getClassName());
        EmployeeMainActivity main = Robolectric.buildActivity(EmployeeMainActivity.class, next).setup().get();
        logOutFrom(main);
    }
}
