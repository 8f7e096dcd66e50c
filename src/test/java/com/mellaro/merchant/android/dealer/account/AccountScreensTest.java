/*
 * Drives the dealer's password reset, SMS sending, feedback and head image screens through their
 * views, then checks what they leave in Backend.store and in AccountManager. Each test starts from
 * Backend.start() and a dealer logged in by ShopShareActTest.login("dealers"), whose returned
 * JsonObject is read after the screens save. Server answers arrive asynchronously, so
 * MainLooperWait.until sits between a click and assertions that depend on a request. Purely local
 * validation only needs ShadowLooper.idleMainLooper().
 */
package com.mellaro.merchant.android.dealer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.shop.share.ShopShareActTest;
import com.mellaro.merchant.android.http.MainLooperWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;
import kotlin.Unit;

/** The dealer's own account screens: password reset with an SMS code, feedback, head image. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Stored record of the logged-in dealer. The password and headImgUrl assertions rely on the
     * Backend updating this very object.
     */
    private JsonObject dealer;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        dealer = ShopShareActTest.login("dealers");
    }

    /**
     * The cast is unchecked, so id must name an EditText in act's layout. The text is set
     * directly, with no key events.
     */
    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    @Test
    public void passwordResetWithTheSmsCodeEndsTheSessionAndOpensLogin() throws Exception {
        ResetPasswordAct act = Robolectric.buildActivity(ResetPasswordAct.class).setup().get();
        // Asking for a code adds an entry to smsCodes. Waiting for the sent toast makes sure that
        // entry exists before its code is read back and typed.
        act.findViewById(R.id.countBtn).performClick();
        MainLooperWait.until(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(act, R.id.etValCode, Backend.store.getAsJsonArray("smsCodes").get(0).getAsJsonObject().get("code").getAsString());
        type(act, R.id.etPassword, "654321");
        // The confirmation differs by one digit, so the first submit must stop at the mismatch
        // check. That check is local, so idling the looper is enough before reading the toast.
        type(act, R.id.etPasswordConfirm, "654322");
        act.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(act.getString(R.string.retail_login_pwd_confirm_error), ShadowToast.getTextOfLatestToast());

        // With a matching confirmation the reset goes through: the stored password changes, the
        // session ends and LoginAct is started.
        type(act, R.id.etPasswordConfirm, "654321");
        act.findViewById(R.id.btnSubmit).performClick();
        // peekNextStartedActivity leaves the intent in place while polling; getNextStartedActivity
        // then takes it for the assertion.
        MainLooperWait.until(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("654321", dealer.get("password").getAsString());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void smsCodeGoesOutWithItsCountryCodeAndThenRunsTheNextStep() throws Exception {
        ResetPasswordAct act = Robolectric.buildActivity(ResetPasswordAct.class).setup().get();
        boolean[] next = {false};
        // Calls the presenter directly with a Hong Kong style number, the purpose "reset_password"
        // and the country code "852". The callback is a Kotlin function type, so the lambda must
        // return Unit.INSTANCE.
        act.presenter.sendSms("61234567", "reset_password", act, "852", () -> {
            next[0] = true;
            return Unit.INSTANCE;
        });
        MainLooperWait.until(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("852", Backend.store.getAsJsonArray("smsCodes").get(0).getAsJsonObject().get("countryCode").getAsString());
        // Only true if the callback passed to sendSms was run.
        assertTrue(next[0]);
    }

    @Test
    public void feedbackNeedsATitleAndIsStored() throws Exception {
        FeedbackAct act = Robolectric.buildActivity(FeedbackAct.class).setup().get();
        // An empty title is refused before any request, so the feedbacks collection has not even
        // been created.
        act.findViewById(R.id.btn_feedback).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(act.getString(R.string.retail_feedback_title_tip), ShadowToast.getTextOfLatestToast());
        assertNull(Backend.store.get("feedbacks"));

        type(act, R.id.edt_title, "结算");
        type(act, R.id.maxLengthView, "月结单少了一笔");
        act.findViewById(R.id.btn_feedback).performClick();
        // The screen finishes after the save succeeds, which marks the feedback as stored. The
        // phone number was never typed on the screen, yet it appears in the stored entry.
        MainLooperWait.until(act::isFinishing);
        JsonObject stored = Backend.store.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("月结单少了一笔", stored.get("content").getAsString());
        assertEquals("13800000001", stored.get("phoneNumber").getAsString());
    }

    @Test
    public void headImageIsUploadedThenSaved() throws Exception {
        EditInfoAct act = Robolectric.buildActivity(EditInfoAct.class).setup().get();
        // The click starts a picker activity. Its intent is answered with RESULT_OK and a
        // three-byte temporary PNG as the picked image.
        act.findViewById(R.id.ivHeader).performClick();
        File picked = File.createTempFile("head", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Waits until the activity's headUrl is set by the upload's answer before submitting.
        MainLooperWait.untilSet(act, "headUrl");
        act.findViewById(R.id.btnSubmit).performClick();
        MainLooperWait.until(act::isFinishing);
        // The URL recorded for the upload in the files collection must reach both the stored
        // dealer and the cached personal info.
        String url = Backend.store.getAsJsonArray("files").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(url, dealer.get("headImgUrl").getAsString());
        assertEquals(url, AccountManager.getInstance().getPersonalInfo().getHeadImgUrl());
    }
}
