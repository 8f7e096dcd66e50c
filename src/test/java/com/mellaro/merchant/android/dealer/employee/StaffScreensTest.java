/*
 * Exercises the dealer's sub-dealer lists, visit records, staff list, staff opening, staff detail,
 * application review and team hub screens with a logged-in dealer. Screens are opened with
 * optional extras, and lists are waited for and laid out so their rows exist. The effects of
 * dialogs and clicks are checked against collections in Backend.store, found with stored. Several
 * steps click a row and then take ShadowDialog.getLatestDialog(), so the order of clicks decides
 * which dialog the test holds. Toasts read straight after a click come from local validation;
 * those after a request need MainLooperWait.
 */
package com.mellaro.merchant.android.dealer.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.dealer.DealerManagerAct;
import com.mellaro.merchant.android.dealer.dealer.direct.DealerDirectListAct;
import com.mellaro.merchant.android.dealer.dealer.indirect.DealerIndirectListAct;
import com.mellaro.merchant.android.dealer.dealer.visit.DealerVisitAct;
import com.mellaro.merchant.android.dealer.employee.audit.EmployeeAuditTabAct;
import com.mellaro.merchant.android.dealer.employee.detail.EmployeeDetailAct;
import com.mellaro.merchant.android.dealer.employee.list.EmployeeListAct;
import com.mellaro.merchant.android.dealer.employee.open.OpenEmployeeAct;
import com.mellaro.merchant.android.dealer.statistics.HomeDataSourceTest;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The dealer's sub-dealer and staff screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StaffScreensTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        HomeDataSourceTest.loginDealer();
    }

    /**
     * Builds the activity from an explicit Intent so extras reach it through getIntent. A null
     * bundle adds nothing.
     */
    private static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), type);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits for at least one row from the first answer, then lays the list out at 1080x5000 so
     * children exist for getChildAt. Returns the same RecyclerView.
     */
    private static RecyclerView rows(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * getChildAt indexes laid-out children, not adapter positions, so it matches adapter rows only
     * while the list is laid out from its top.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Linear search for the first element whose key, read as a string, equals value. Returns null
     * if the collection is absent or nothing matches. Every element checked must have key, because
     * get on a missing key gives null and getAsString then throws.
     */
    private static JsonObject stored(String collection, String key, String value) {
        if (!Backend.store.has(collection)) return null;
        for (com.google.gson.JsonElement e : Backend.store.getAsJsonArray(collection)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void directListSortsAndShowsTheTotal() throws Exception {
        DealerDirectListAct act = open(DealerDirectListAct.class, null);
        rows(act);
        ((MaterialSpinner) act.findViewById(R.id.spSortType)).setSelectedIndex(1, true);
        MainLooperWait.until(() -> "无锡推荐官".equals(text(reLayout(act), 0, R.id.tvName)));
        assertEquals("直推特约推荐官数量：3", ((TextView) act.findViewById(R.id.tvDealerCount)).getText().toString());
    }

    /**
     * Same layout as rows but without waiting, for lists whose contents changed after the first
     * load.
     */
    private static RecyclerView reLayout(Activity act) {
        RecyclerView list = act.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void indirectListFiltersBySource() throws Exception {
        DealerIndirectListAct act = open(DealerIndirectListAct.class, null);
        assertEquals(2, rows(act).getAdapter().getItemCount());
        ((MaterialSpinner) act.findViewById(R.id.spPromoType)).setSelectedIndex(2, true);
        MainLooperWait.until(() -> reLayout(act).getAdapter().getItemCount() == 1);
        assertEquals("推广人：苏州推荐官", text(reLayout(act), 0, R.id.tvPromoterName));
    }

    @Test
    public void visitRecordsAreListed() throws Exception {
        assertEquals("访客甲", text(rows(open(DealerVisitAct.class, null)), 0, R.id.tvName));
    }

    @Test
    public void staffRatesAndStatusAreChangedFromTheList() throws Exception {
        EmployeeListAct act = open(EmployeeListAct.class, null);
        RecyclerView list = rows(act);
        String nick = text(list, 0, R.id.tvName);
        // The first row's nickname locates its stored record, so both the row and the record refer
        // to the same staff member.
        String rate = stored("employees", "nickName", nick).get("commissionRate").getAsString();
        list.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        ((EditText) refused.findViewById(R.id.etCommissionRate)).setText("40");
        ((EditText) refused.findViewById(R.id.etCommissionOpenRate)).setText("");
        refused.findViewById(R.id.btnConfirm).performClick();
        MainLooperWait.until(() -> "分成比例有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(rate, stored("employees", "nickName", nick).get("commissionRate").getAsString());
        list.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.etCommissionRate)).setText("12");
        popup.findViewById(R.id.btnConfirm).performClick();
        MainLooperWait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12", stored("employees", "nickName", nick).get("commissionRate").getAsString());
        int status = stored("employees", "nickName", nick).get("status").getAsInt();
        list.getChildAt(0).findViewById(R.id.ivOpen).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainLooperWait.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The status toggles: a stored 1 must become 2, and any other value must become 1.
        assertEquals(status == 1 ? 2 : 1, stored("employees", "nickName", nick).get("status").getAsInt());
    }

    @Test
    public void openingAStaffAccountChecksTheFieldsAndSavesWithTheSmsCode() throws Exception {
        OpenEmployeeAct act = open(OpenEmployeeAct.class, null);
        ((EditText) act.findViewById(R.id.etPhoneNum)).setText("13900000099");
        act.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.countBtn).performClick();
        MainLooperWait.until(() -> stored("smsCodes", "phoneNumber", "13900000099") != null);
        ((EditText) act.findViewById(R.id.etValCode)).setText(stored("smsCodes", "phoneNumber", "13900000099").get("code").getAsString());
        ((EditText) act.findViewById(R.id.etNickName)).setText("小吴");
        ((EditText) act.findViewById(R.id.etCommissionRate)).setText("101");
        ((EditText) act.findViewById(R.id.etCommissionOpenRate)).setText("5");
        act.findViewById(R.id.btnSubmit).performClick();
        assertEquals("分成比例不能大于100", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.etCommissionRate)).setText("8");
        act.findViewById(R.id.btnSubmit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainLooperWait.until(() -> stored("employees", "phoneNumber", "13900000099") != null);
        assertEquals("8", stored("employees", "phoneNumber", "13900000099").get("commissionRate").getAsString());
    }

    @Test
    public void staffDetailShowsPromotionsAndTheirSum() throws Exception {
        Bundle extras = new Bundle();
        // The detail screen reads employeeId and nickName from its extras. Employee 11 is expected
        // to have three promotions totalling 100.00.
        extras.putString("employeeId", "11");
        extras.putString("nickName", "小王");
        EmployeeDetailAct act = open(EmployeeDetailAct.class, extras);
        assertEquals(3, rows(act).getAdapter().getItemCount());
        TextView total = act.findViewById(R.id.tvEarnings);
        MainLooperWait.until(() -> total.getText().length() > 0);
        assertEquals("分成金额：100.00", total.getText().toString());
    }

    @Test
    public void applicationsArePassedWithValidRatesAndRejected() throws Exception {
        EmployeeAuditTabAct act = open(EmployeeAuditTabAct.class, null);
        RecyclerView list = rows(act);
        String loading = act.getString(com.elmetec.live.common.R.string.loading);
        list.getChildAt(0).findViewById(R.id.tvPass).performClick();
        // Confirming without entering rates gives the rate error and leaves application 501 at
        // status 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        MainLooperWait.until(() -> "分成比例有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, stored("employeeApplies", "id", "501").get("status").getAsInt());
        list.getChildAt(0).findViewById(R.id.tvPass).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.etCommissionRate)).setText("9");
        ((EditText) popup.findViewById(R.id.etCommissionOpenRate)).setText("19");
        popup.findViewById(R.id.btnConfirm).performClick();
        // Rates 9 and 19 pass. Both the status change to 2 and a new employee with the applicant's
        // phone must appear before the list shrinks to one row.
        MainLooperWait.until(() -> stored("employeeApplies", "id", "501").get("status").getAsInt() == 2
                && stored("employees", "phoneNumber", "13900000051") != null);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 1);
        assertNotEquals(loading, ShadowToast.getTextOfLatestToast());
        assertEquals("9", stored("employees", "phoneNumber", "13900000051").get("commissionRate").getAsString());
        reLayout(act).getChildAt(0).findViewById(R.id.tvReject).performClick();
        // Idles the main looper so the reject click's input dialog is shown before it is fetched.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(com.mellaro.merchant.android.dealer.R.id.etInput)).setText("不合适");
        input.findViewById(com.mellaro.merchant.android.dealer.R.id.btn_positive).performClick();
        // Rejecting with a reason sets application 502 to status 3.
        MainLooperWait.until(() -> stored("employeeApplies", "id", "502").get("status").getAsInt() == 3);
    }

    @Test
    public void managerShowsTheSubDealerCountsAndOpensTheLists() throws Exception {
        DealerManagerAct act = open(DealerManagerAct.class, null);
        TextView total = act.findViewById(R.id.tvDealerNum);
        MainLooperWait.until(() -> total.getText().length() > 0);
        // Each count is shown as number, newline, label in a single TextView.
        assertEquals("5\n特约推荐官数量", total.getText().toString());
        assertEquals("3\n直推特约推荐官", ((TextView) act.findViewById(R.id.tvIndirectDealerNum)).getText().toString());
        act.findViewById(R.id.tvDirectDealerList).performClick();
        assertEquals(DealerDirectListAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teamHubOpensTheApplications() {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // TeamFrag is attached to a plain FragmentActivity with commitNow, so its views exist at
        // once for the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TeamFrag()).commitNow();
        host.findViewById(R.id.tvManager).performClick();
        assertEquals(EmployeeAuditTabAct.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staffListReloadsOnReturnAndSearches() throws Exception {
        org.robolectric.android.controller.ActivityController<EmployeeListAct> screen = Robolectric.buildActivity(EmployeeListAct.class).setup();
        RecyclerView list = rows(screen.get());
        int count = list.getAdapter().getItemCount();
        screen.get().findViewById(R.id.btnAddEmployee).performClick();
        assertEquals(OpenEmployeeAct.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // Adds a new employee straight to the store by copying employee 12 under a new id and
        // name. deepCopy leaves the original record unchanged.
        JsonObject added = stored("employees", "employeeId", "12").deepCopy();
        added.addProperty("employeeId", "13");
        added.addProperty("nickName", "小吴");
        Backend.store.getAsJsonArray("employees").add(added);
        // Pausing and resuming the screen must reload the list, which then has one more row.
        screen.pause().resume();
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == count + 1);
        // The search field is the first child of the searchView group. The search runs on the IME
        // search action, not on each edit.
        EditText search = (EditText) ((android.view.ViewGroup) screen.get().findViewById(R.id.searchView)).getChildAt(0);
        search.setText("小吴");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小吴", text(reLayout(screen.get()), 0, R.id.tvName));
    }

    @Test
    public void handledApplicationsAreListedByOutcome() throws Exception {
        EmployeeAuditTabAct act = open(EmployeeAuditTabAct.class, null);
        ((androidx.viewpager2.widget.ViewPager2) act.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Page 2 is the handled applications page. Idling lets its fragment attach, and the lookup
        // relies on that fragment carrying the tag "f2".
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = act.getSupportFragmentManager().findFragmentByTag("f2").getView().findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // The one handled application listed is shown as rejected.
        assertEquals("已拒绝", text(list, 0, R.id.tvStatus));
    }
}
