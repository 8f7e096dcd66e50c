/*
 * Covers the dealer's settlement screens: the month bill and its award list, the year summary with
 * its year picker, personal and company verification from ID card and licence photos, and binding
 * a bank card. Photos are supplied by answering the started picker intent with a tiny temporary
 * PNG. Picker wheels are turned through NumberPicker's internal setter so change listeners fire.
 * Each test then waits for the screens' asynchronous answers before asserting. Results are read
 * from the first dealer in Backend.store, which these tests treat as the logged-in one. Expected
 * labels follow the current date from Calendar.getInstance().
 */
package com.mellaro.merchant.android.dealer.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.util.PreferenceHelper;
import com.google.gson.JsonObject;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.common.DialogYearPicker;
import com.mellaro.merchant.android.common.DialogYmPicker;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.settle.bank.BankNavigator;
import com.mellaro.merchant.android.dealer.settle.bank.BankSubmitAct;
import com.mellaro.merchant.android.dealer.settle.month.MonthSettleAct;
import com.mellaro.merchant.android.dealer.settle.month.ShopOrderAwardDetailListAct;
import com.mellaro.merchant.android.dealer.settle.month.ShopOrderAwardListAct;
import com.mellaro.merchant.android.dealer.settle.month.ShopOrderAwardListFragment;
import com.mellaro.merchant.android.dealer.settle.validity.ValidityCompanyAct;
import com.mellaro.merchant.android.dealer.settle.validity.ValidityPersonalAct;
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticManagerAct;
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticManagerFragment;
import com.mellaro.merchant.android.dealer.statistics.HomeDataSourceTest;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettleScreensTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        HomeDataSourceTest.loginDealer();
    }

    /**
     * The id must name a TextView under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Measures with exact 1080x4000 specs and lays out so the holder at position exists. It is
        // measured again on every call because rows change after reloads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View fragmentView(FragmentActivity act, Class<?> type) {
        // Returns the view of the first attached fragment of the given class, or fails with that
        // class name. requireView throws if the fragment has no view yet.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.requireView();
        throw new AssertionError(type.getName());
    }

    /** Taps a photo view and answers the picker with a small picture. */
    static void pick(Activity act, int id) throws Exception {
        // The click must start a picker activity, whose intent is answered with RESULT_OK and a
        // file Uri.
        act.findViewById(id).performClick();
        File picked = File.createTempFile("card", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** Turns the wheel at index of a picker's row as a finger would (the change is reported). */
    public static void turn(ViewGroup row, int wheel, int value) {
        // n counts only NumberPicker children, so wheel is the index among pickers.
        // setValueInternal with true reports the change to listeners, which NumberPicker.setValue
        // does not.
        for (int i = 0, n = -1; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof NumberPicker && ++n == wheel) ReflectionHelpers.callInstanceMethod(row.getChildAt(i), "setValueInternal",
                    ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
        }
    }

    static JsonObject dealer() {
        return Backend.store.getAsJsonArray("dealers").get(0).getAsJsonObject();
    }

    @Test
    public void monthBillShowsTheMonthTotalsAndOpensAMerchantsAwards() throws Exception {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        // The year and month extras select the bill. Month is 1-based, so Calendar's 0-based month
        // is shifted by one.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MonthSettleAct.class).putExtra("year", year).putExtra("month", month);
        MonthSettleAct act = Robolectric.buildActivity(MonthSettleAct.class, intent).setup().get();
        RecyclerView list = fragmentView(act, ShopOrderAwardListFragment.class).findViewById(R.id.recyclerView);
        View root = act.getWindow().getDecorView();
        // Both the list and the label must be filled before asserting.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() > 0 && text(root, R.id.label).length() > 0);
        assertEquals(year + "年" + month + "月份账单", text(root, R.id.label));
        assertEquals("鲜果铺", text(row(list, 0), R.id.tvName));
        // A row's detail click starts the detail list with that merchant's id as merchantId.
        row(list, 0).findViewById(R.id.tvDetail).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopOrderAwardDetailListAct.class.getName(), next.getComponent().getClassName());
        assertEquals("M1", next.getStringExtra("merchantId"));
    }

    @Test
    public void pickedMonthReloadsTheBill() throws Exception {
        Calendar now = Calendar.getInstance(), past = Calendar.getInstance();
        // Forty days is longer than any month, so past always falls in an earlier month than now.
        past.add(Calendar.DAY_OF_MONTH, -40);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MonthSettleAct.class)
                .putExtra("year", now.get(Calendar.YEAR)).putExtra("month", now.get(Calendar.MONTH) + 1);
        MonthSettleAct act = Robolectric.buildActivity(MonthSettleAct.class, intent).setup().get();
        RecyclerView list = fragmentView(act, ShopOrderAwardListFragment.class).findViewById(R.id.recyclerView);
        View root = act.getWindow().getDecorView();
        // this month's bill first, so that its answer cannot land after the picked month's
        MainLooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        act.findViewById(R.id.tvDateTime).performClick();
        ShadowLooper.idleMainLooper();
        DialogYmPicker dialog = (DialogYmPicker) act.getSupportFragmentManager().findFragmentByTag("startTime");
        ViewGroup row = (ViewGroup) ((ViewGroup) dialog.requireView().findViewById(R.id.lay_date_time)).getChildAt(0);
        // Index 5 of the year wheel is taken as the current year, so 5 + (pastYear - thisYear)
        // picks past's year. In January, for example, this gives 4 for last year, and the month
        // wheel gets December's 0-based index, 11.
        turn(row, 0, 5 + past.get(Calendar.YEAR) - now.get(Calendar.YEAR));
        turn(row, 1, past.get(Calendar.MONTH));
        dialog.requireView().findViewById(R.id.btn_positive).performClick();
        // The label must begin with the picked year and 1-based month, and the list then holds a
        // single award.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 1 && text(root, R.id.label).startsWith(past.get(Calendar.YEAR) + "年" + (past.get(Calendar.MONTH) + 1) + "月"));
        assertEquals("茶饮店", text(row(list, 0), R.id.tvName));
    }

    @Test
    public void awardListAloneCoversEveryMonth() throws Exception {
        // Without year or month extras the award list covers every month, giving three rows; the
        // third is checked.
        ShopOrderAwardListAct act = Robolectric.buildActivity(ShopOrderAwardListAct.class).setup().get();
        RecyclerView list = fragmentView(act, ShopOrderAwardListFragment.class).findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("茶饮店", text(row(list, 2), R.id.tvName));
        assertEquals("总平台奖励金额：9.9元", text(row(list, 2), R.id.tvPlatformAwardMoney));
    }

    @Test
    public void yearTabListsMonthlyBillsAsTheirMonthShowsThemAndSendsAnUnverifiedDealerToVerification() throws Exception {
        SettleStaticManagerAct act = Robolectric.buildActivity(SettleStaticManagerAct.class).setup().get();
        View root = act.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() > 0 && text(root, R.id.label).length() > 0);
        int year = Calendar.getInstance().get(Calendar.YEAR), thisMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals(year + "年收益", text(root, R.id.label));
        // The last row is this month's bill, still waiting to settle. Its earnings text must match
        // what the month screen shows for the same month.
        View last = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals(thisMonth + "月份账单", text(last, R.id.label));
        assertEquals("待结算", text(last, R.id.tvIsSettle));
        String earnings = text(last, R.id.tvEarnings);
        last.findViewById(R.id.tvMore).performClick();
        Intent month = shadowOf(act).getNextStartedActivity();
        assertEquals(thisMonth, month.getIntExtra("month", 0));
        assertEquals(year, month.getIntExtra("year", 0));
        // The intent the row started is replayed into a real MonthSettleAct so the two screens can
        // be compared.
        View bill = Robolectric.buildActivity(MonthSettleAct.class, month).setup().get().getWindow().getDecorView();
        MainLooperWait.until(() -> earnings.equals(text(bill, R.id.tvEarnings)));

        TextView bind = fragmentView(act, SettleStaticManagerFragment.class).findViewById(R.id.tv_right);
        // The test waits until the right-hand button has a listener before clicking it. For this
        // unverified dealer the click opens ValidityPersonalAct.
        MainLooperWait.until(bind::hasOnClickListeners);
        bind.performClick();
        assertEquals(ValidityPersonalAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedYearReloadsTheBillsAndTheQuestionMarkExplains() throws Exception {
        SettleStaticManagerAct act = Robolectric.buildActivity(SettleStaticManagerAct.class).setup().get();
        // The first attached fragment is taken as the year page.
        Fragment frag = act.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = frag.requireView().findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        frag.requireView().findViewById(R.id.tv_introduce).performClick();
        ShadowLooper.idleMainLooper();
        // The question mark adds a child fragment tagged "introduce", which must be visible.
        assertTrue(frag.getChildFragmentManager().findFragmentByTag("introduce").isVisible());
        frag.requireView().findViewById(R.id.tvDateTime).performClick();
        ShadowLooper.idleMainLooper();
        DialogYearPicker dialog = (DialogYearPicker) frag.getChildFragmentManager().findFragmentByTag("startTime");
        // With index 5 as this year, wheel index 3 is two years back. No earnings are stored for
        // that year, so the list empties.
        turn((ViewGroup) ((ViewGroup) dialog.requireView().findViewById(R.id.lay_date_time)).getChildAt(0), 0, 3);
        dialog.requireView().findViewById(R.id.btn_positive).performClick();
        // no earnings two years back: no bills
        String twoYearsAgo = (Calendar.getInstance().get(Calendar.YEAR) - 2) + "年收益";
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 0 && twoYearsAgo.equals(text(frag.requireView(), R.id.label)));
    }

    @Test
    public void personalVerificationReadsBothIdSidesAndSubmits() throws Exception {
        ValidityPersonalAct act = Robolectric.buildActivity(ValidityPersonalAct.class).setup().get();
        View root = act.getWindow().getDecorView();
        // Submitting with no photos stops at the check for the front of the card.
        act.findViewById(R.id.btnSubmit).performClick();
        assertEquals(act.getString(R.string.act_spst_idcard_front_empty_tip), ShadowToast.getTextOfLatestToast());
        pick(act, R.id.ivIdCardFront);
        // The front photo fills the name and the back fills the end date. Each pick waits for its
        // field before the next.
        MainLooperWait.until(() -> text(root, R.id.etCardName).length() > 0);
        pick(act, R.id.ivIdCardBack);
        MainLooperWait.until(() -> text(root, R.id.etCardUnUsedDate).length() > 0);
        assertEquals("110101199001011234", text(root, R.id.etCardNo));
        // Reading a photo fetched an OCR token and saved it under bdTokenSaveKey.
        assertFalse(PreferenceHelper.getInstance().getString("bdTokenSaveKey").toString().isEmpty());
        act.findViewById(R.id.btnSubmit).performClick();
        MainLooperWait.until(act::isFinishing);
        JsonObject subject = dealer().getAsJsonObject("subject");
        assertEquals("张三", subject.get("idCardName").getAsString());
        assertEquals(text(root, R.id.etCardUnUsedDate), subject.get("cardPeriodEnd").getAsString());
        // Submitting stores the subject on the dealer and marks the cached personal info as
        // verified.
        assertTrue(AccountManager.getInstance().getPersonalInfo().getAuthentication());
    }

    @Test
    public void savedOcrTokenPastItsLifetimeIsRenewed() throws Exception {
        // A saved token whose expiry lies one second in the past must be replaced on the next
        // read.
        PreferenceHelper.getInstance().putString("bdTokenSaveKey", "expired-token");
        PreferenceHelper.getInstance().putLong("bdTokenExpireKey", System.currentTimeMillis() - 1000);
        ValidityPersonalAct act = Robolectric.buildActivity(ValidityPersonalAct.class).setup().get();
        View root = act.getWindow().getDecorView();
        pick(act, R.id.ivIdCardFront);
        MainLooperWait.until(() -> text(root, R.id.etCardName).length() > 0);
        assertNotEquals("expired-token", PreferenceHelper.getInstance().getString("bdTokenSaveKey"));
    }

    @Test
    public void dateTheOcrCannotReadStaysEmptyAndIsAskedFor() throws Exception {
        // Removes the end date from the second ocrCards answer, so the back-side read leaves
        // etCardUnUsedDate empty. That is why the wait is on the start date instead.
        Backend.store.getAsJsonArray("ocrCards").get(1).getAsJsonObject().getAsJsonObject("answer").getAsJsonObject("words_result").remove("失效日期");
        ValidityPersonalAct act = Robolectric.buildActivity(ValidityPersonalAct.class).setup().get();
        View root = act.getWindow().getDecorView();
        pick(act, R.id.ivIdCardFront);
        MainLooperWait.until(() -> text(root, R.id.etCardName).length() > 0);
        pick(act, R.id.ivIdCardBack);
        MainLooperWait.until(() -> text(root, R.id.etCardUsedDate).length() > 0);
        assertEquals("", text(root, R.id.etCardUnUsedDate));
        act.findViewById(R.id.btnSubmit).performClick();
        // Submitting with the end date empty is refused with its hint.
        assertEquals(act.getString(R.string.validity_card_end_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void companyVerificationReadsTheLicenceAndSubmits() throws Exception {
        ValidityCompanyAct act = Robolectric.buildActivity(ValidityCompanyAct.class).setup().get();
        View root = act.getWindow().getDecorView();
        act.findViewById(R.id.btnSubmit).performClick();
        // Company verification asks for the licence first. Licence, ID front and ID back are then
        // read in turn, each waited for through a field it fills.
        assertEquals(act.getString(R.string.act_spst_licence_empty_tip), ShadowToast.getTextOfLatestToast());
        pick(act, R.id.ivBusinessLicence);
        MainLooperWait.until(() -> text(root, R.id.etLicenceOwner).length() > 0);
        pick(act, R.id.ivIdCardFront);
        MainLooperWait.until(() -> text(root, R.id.etCardNo).length() > 0);
        pick(act, R.id.ivIdCardBack);
        MainLooperWait.until(() -> text(root, R.id.etCardUsedDate).length() > 0);
        act.findViewById(R.id.btnSubmit).performClick();
        MainLooperWait.until(act::isFinishing);
        JsonObject subject = dealer().getAsJsonObject("subject");
        // The stored subject type and licence number come from the licence photo's answer.
        assertEquals("Enterprise", subject.get("subjectType").getAsString());
        assertEquals("91440300MA5XXXXXX1", subject.get("licenseNumber").getAsString());
    }

    @Test
    public void verifiedDealerBindsTheBankCardReadFromItsPhoto() throws Exception {
        // A UserInfo marked verified makes BankNavigator start the bank form. The intent it
        // started is replayed into BankSubmitAct.
        UserInfo verified = new UserInfo();
        verified.setAuthentication(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BankNavigator.INSTANCE.openNextStep(verified, host);
        Intent next = shadowOf(host).getNextStartedActivity();
        BankSubmitAct act = Robolectric.buildActivity(BankSubmitAct.class, next).setup().get();
        View root = act.getWindow().getDecorView();
        // The form first asks for an existing account and, finding none, shows the not-bound
        // toast.
        MainLooperWait.until(() -> "尚未绑定银行卡".equals(ShadowToast.getTextOfLatestToast()));
        act.findViewById(R.id.btnSubmit).performClick();
        // Submitting without an account name is refused with its hint.
        assertEquals(act.getString(R.string.bank_account_name_hint), ShadowToast.getTextOfLatestToast());
        pick(act, R.id.ivBankCard);
        MainLooperWait.until(() -> text(root, R.id.etBankName).length() > 0);
        ((TextView) act.findViewById(R.id.etAccountName)).setText("张三");
        ((TextView) act.findViewById(R.id.etRegion)).setText("广东省");
        // The account name and region are typed, then the branch button fills spBranch from the
        // answer it receives.
        act.findViewById(R.id.btnBranch).performClick();
        MainLooperWait.until(() -> text(root, R.id.spBranch).length() > 0);
        act.findViewById(R.id.btnSubmit).performClick();
        MainLooperWait.until(act::isFinishing);
        JsonObject account = dealer().getAsJsonObject("bankAccount");
        // The card number comes from the card photo's reading, and the branch name from the branch
        // lookup.
        assertEquals("6225880112345678", account.get("bankCardNumber").getAsString());
        assertEquals("招商银行深圳分行", account.get("branchName").getAsString());
    }
}
