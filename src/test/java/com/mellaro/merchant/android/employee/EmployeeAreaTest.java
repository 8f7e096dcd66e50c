/*
 * Runs the promoter (employee) screens against the in-process Backend. setUp starts the backend,
 * points BaseApplication at the test context, and initialises Fresco once. It then gives the first
 * stored employee a known token and puts a UserInfo with that token into AccountManager, so the
 * screens act as that employee. Answers arrive on the paused main looper, so every check waits
 * through MainLooperWait. laidOut forces a fixed layout so RecyclerView rows exist, and confirm
 * presses the positive button of the newest AlertDialog.
 */
package com.mellaro.merchant.android.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.BaseApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker;
import com.mellaro.merchant.android.dealer.bean.EmployeeAccountInfo;
import com.mellaro.merchant.android.employee.account.EmployeeEditInfoAct;
import com.mellaro.merchant.android.employee.account.LogoutPresenter;
import com.mellaro.merchant.android.employee.finance.EmployeeFinanceAct;
import com.mellaro.merchant.android.employee.main.homepage.EmployeeHomeFrag;
import com.mellaro.merchant.android.employee.shop.EmployeeShopListAct;
import com.mellaro.merchant.android.employee.shop.open.EmployeeOpenShopAct;
import com.mellaro.merchant.android.employee.shop.open.EmployeeOpenShopTabAct;
import com.mellaro.merchant.android.employee.shop.share.EmployeeShopShareAct;
import com.mellaro.merchant.android.http.HttpModel;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import kotlin.Unit;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmployeeAreaTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        // Fresco keeps its state in statics that outlive one test, so it is only initialised when
        // that has not happened yet.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(BaseApplication.appContext);
        JsonObject stored = Backend.store.getAsJsonArray("employees").get(0).getAsJsonObject();
        // The same token is set on the stored employee and on the AccountManager's UserInfo,
        // pairing the app's session with that record.
        stored.addProperty("token", "employee-token");
        UserInfo info = new UserInfo();
        info.setToken("employee-token");
        info.setNickName("小王");
        info.setPhoneNumber("13900000011");
        AccountManager.getInstance().setPersonalInfo(info);
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out; forcing exactly
     * 480×1600 px makes it bind rows so getChildAt returns them.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * The first idle lets a pending dialog appear; the second runs whatever the button click
     * posted. The dialog is returned so callers can wait for a newer one.
     */
    private static AlertDialog confirm() {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void openShopApplicationIsStoredAsPending() throws Exception {
        EmployeeOpenShopAct act = Robolectric.buildActivity(EmployeeOpenShopAct.class).setup().get();
        ((EditText) act.findViewById(R.id.etName)).setText("新开张餐馆");
        ((EditText) act.findViewById(R.id.etPhoneNum)).setText("13600000009");
        act.findViewById(R.id.btnSubmit).performClick();
        // This first dialog asks to confirm the submission; the request is sent only after it is
        // accepted.
        AlertDialog first = confirm();
        JsonArray applies = Backend.store.getAsJsonArray("employeeShopApplies");
        // A different latest dialog means the backend has answered and the result dialog is up.
        MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        // The store starts with four applications, as the refusal test confirms, so the new one is
        // the fifth, at index 4.
        JsonObject apply = applies.get(4).getAsJsonObject();
        assertEquals("新开张餐馆", apply.get("nickName").getAsString());
        assertEquals("13600000009", apply.get("phoneNumber").getAsString());
        // Status 1 is the value this test reads as a pending application.
        assertEquals(1, apply.get("status").getAsInt());
        // Accepting the result dialog is what closes the screen.
        confirm();
        assertTrue(act.isFinishing());
    }

    @Test
    public void openShopChecksNameAndPhoneAndShowsRefusals() throws Exception {
        EmployeeOpenShopAct act = Robolectric.buildActivity(EmployeeOpenShopAct.class).setup().get();
        // With both fields empty, the name is checked first.
        act.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入商户名称", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.etName)).setText("春风花店");
        ((EditText) act.findViewById(R.id.etPhoneNum)).setText("1360000");
        act.findViewById(R.id.btnSubmit).performClick();
        // A seven-digit number fails the mobile-number check, and the toast shows that error
        // string.
        assertEquals(act.getString(com.im.mellaro.R.string.retail_login_mobile_error), ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.etPhoneNum)).setText("13600000001");
        // This number already has a pending application in the store, so the backend refuses it
        // after confirmation.
        act.findViewById(R.id.btnSubmit).performClick();
        confirm();
        MainLooperWait.until(() -> "该手机号已有待审核的申请".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the store at its starting four applications.
        assertEquals(4, Backend.store.getAsJsonArray("employeeShopApplies").size());
    }

    @Test
    public void applicationTabsListEachStatus() throws Exception {
        // Gives the second stored application a date of its own, so the two pending rows can be
        // told apart by their time text.
        Backend.store.getAsJsonArray("employeeShopApplies").get(1).getAsJsonObject().addProperty("createTime", "2024-05-03");
        EmployeeOpenShopTabAct act = Robolectric.buildActivity(EmployeeOpenShopTabAct.class).setup().get();
        // The list sits inside the tab content, so the wait also covers the view not existing yet
        // before it counts two items.
        MainLooperWait.until(() -> act.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView pending = laidOut(act.findViewById(R.id.recyclerView));
        assertEquals("春风花店", ((TextView) pending.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("2024-05-02\n", ((TextView) pending.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
        assertEquals("2024-05-03", ((TextView) pending.getChildAt(1).findViewById(R.id.tvTime)).getText().toString());
    }

    /**
     * Lays the list out first, because rows only exist after layout, then reads the first row's
     * name.
     */
    private static String firstShop(RecyclerView list) {
        return ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void shopListFiltersByIndustrySortsByExpiryAndSearches() throws Exception {
        EmployeeShopListAct act = Robolectric.buildActivity(EmployeeShopListAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        MaterialSpinner industries = act.findViewById(R.id.spType);
        // Four shops and the all-industries label mean both the shop list and the industry list
        // have loaded.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 4 && "全部行业".contentEquals(industries.getText()));
        // Picking index 1 with the notify flag set triggers a reload that is expected to narrow
        // the list to two shops.
        industries.setSelectedIndex(1, true);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("老街面馆", firstShop(list));
        ((CheckBox) act.findViewById(R.id.tvExpirationDaySort)).setChecked(true);
        // After checking the expiry sort, the expected count is back to four, with 老街面馆 first.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 4 && "老街面馆".equals(firstShop(list)));
        // The search view's first child is taken to be its text field.
        EditText search = (EditText) ((ViewGroup) act.findViewById(R.id.searchView)).getChildAt(0);
        search.setText("烧烤");
        // The search is triggered through the keyboard's search action rather than through a
        // button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 1 && "阿福烧烤".equals(firstShop(list)));
    }

    @Test
    public void headImageIsUploadedAndSavedKeepingTheName() throws Exception {
        EmployeeEditInfoAct act = Robolectric.buildActivity(EmployeeEditInfoAct.class).setup().get();
        // Tapping the header starts a picker activity, which Robolectric only records.
        act.findViewById(R.id.ivHeader).performClick();
        File picked = File.createTempFile("head", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Answers that recorded request with RESULT_OK and the temp file's URI, as if a picture
        // had been picked.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // headUrl is set once the upload answers, so saving before that would send no image.
        MainLooperWait.untilSet(act, "headUrl");
        act.findViewById(R.id.btnSubmit).performClick();
        // The record is fetched before the wait and read after it, so the check relies on the
        // backend updating this same JsonObject in place.
        JsonObject stored = Backend.store.getAsJsonArray("employees").get(0).getAsJsonObject();
        MainLooperWait.until(act::isFinishing);
        String url = Backend.store.getAsJsonArray("files").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(url, stored.get("headImgUrl").getAsString());
        // The new address must reach both the backend record and the cached UserInfo, while the
        // nickname stays as set in setUp.
        assertEquals(url, AccountManager.getInstance().getPersonalInfo().getHeadImgUrl());
        assertEquals("小王", AccountManager.getInstance().getPersonalInfo().getNickName());
    }

    @Test
    public void earningsFollowTheDateRangeAndTheType() throws Exception {
        EmployeeFinanceAct act = Robolectric.buildActivity(EmployeeFinanceAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        TextView total = act.findViewById(R.id.tvEarnings);
        // The default range shows four items totalling 142.5.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 4 && "142.5".contentEquals(total.getText()));
        act.findViewById(R.id.tvStartEndTime).performClick();
        ShadowLooper.idleMainLooper();
        // The range picker is a dialog fragment added under the tag "date"; the idle above lets
        // the transaction run.
        DialogYmdStartEndPicker picker = (DialogYmdStartEndPicker) act.getSupportFragmentManager().findFragmentByTag("date");
        Calendar day = Calendar.getInstance();
        // The same Calendar is shifted twice: by 0 for the end date (today), then by −30 for the
        // start date, so the range covers the last 30 days.
        for (int days : new int[]{0, -30}) {
            day.add(Calendar.DAY_OF_MONTH, days);
            ((DatePicker) ((ViewGroup) picker.requireView().findViewById(days == 0 ? com.elmetec.live.common.R.id.lay_time_end : com.elmetec.live.common.R.id.lay_time_start)).getChildAt(0))
                    .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        picker.requireView().findViewById(com.elmetec.live.common.R.id.btn_positive).performClick();
        // Over 30 days the list grows to ten items and the total to 370.0.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 10 && "370.0".contentEquals(total.getText()));
        assertEquals("320.0", ((TextView) act.findViewById(R.id.tvOpenAccountEarnings)).getText().toString());
        // Calling onLoadMore directly asks for the next page, which adds two items for twelve in
        // all.
        act.onLoadMore(act.findViewById(R.id.smartRefreshLayout));
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 12);
        ((MaterialSpinner) act.findViewById(R.id.spType)).setSelectedIndex(2, true);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("海报分享", ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tvInWay)).getText().toString());
        // The total stays 370.0 under the type filter, so it follows only the date range.
        assertEquals("370.0", total.getText().toString());
    }

    @Test
    public void homeCardsShowTheWeekAndOpenTheirScreens() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EmployeeHomeFrag()).commitNow();
        MainLooperWait.until(() -> "142.5".contentEquals(((TextView) host.findViewById(R.id.tvEarnings)).getText()));
        assertEquals("3", ((TextView) host.findViewById(R.id.tvShopNum)).getText().toString());
        int[] links = {R.id.tvEarningDetail, R.id.tvShop, R.id.tvOpenShop, R.id.tvShare, R.id.tvSettleManager};
        // Each link is paired with the screen it must open; the earnings-detail and settlement
        // links both lead to EmployeeFinanceAct.
        Class<?>[] screens = {EmployeeFinanceAct.class, EmployeeShopListAct.class, EmployeeOpenShopTabAct.class, EmployeeShopShareAct.class, EmployeeFinanceAct.class};
        for (int i = 0; i < links.length; i++) {
            host.findViewById(links[i]).performClick();
            // getNextStartedActivity takes each recorded start off the queue, so every round of
            // the loop sees only the start its own click caused.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void accountDetailCountsThePromotersShops() throws Exception {
        // A one-element array lets the lambda store the result.
        EmployeeAccountInfo[] loaded = new EmployeeAccountInfo[1];
        // The callback is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        new LogoutPresenter(new HttpModel(BaseApplication.appContext)).loadAccountInfo(info -> {
            loaded[0] = info;
            return Unit.INSTANCE;
        });
        MainLooperWait.until(() -> loaded[0] != null);
        // The merchant count comes back as the string "4", not a number.
        assertEquals("4", loaded[0].getDirectMerchantCount());
        assertEquals("小王", loaded[0].getNickName());
    }
}
