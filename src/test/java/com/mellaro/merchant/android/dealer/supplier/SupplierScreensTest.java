/*
 * Drives the supplier, recommender, award and monthly settle screens with Robolectric against the
 * running Backend, signed in as a dealer whose token and jwt match the first stored dealer.
 * Helpers start an activity from a given intent or a default one, wait for a list to reach an
 * exact row count and lay it out tall enough to bind its rows, read a row's or a screen's text,
 * fetch a stored record, and check which activity was started next. Many tests edit Backend.store
 * before starting a screen to shape its data, then check the store afterwards to see what the
 * screen wrote back. Flows that cross screens are followed by starting each next activity from the
 * intent the previous one recorded.
 */
package com.mellaro.merchant.android.dealer.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.supplier.award.SupplierOrderAwardDetailListAct;
import com.mellaro.merchant.android.dealer.supplier.award.SupplierOrderAwardDetailStaticAct;
import com.mellaro.merchant.android.dealer.supplier.award.SupplierOrderAwardListAct;
import com.mellaro.merchant.android.dealer.supplier.open.BindSupplierMainAct;
import com.mellaro.merchant.android.dealer.supplier.open.BuyBindSupplierCountAct;
import com.mellaro.merchant.android.dealer.settle.month.MonthSettleAct;
import com.mellaro.merchant.android.dealer.settle.SettleScreensTest;
import com.mellaro.merchant.android.common.DialogYmPicker;
import com.mellaro.merchant.android.common.WebActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.mellaro.merchant.android.dealer.supplier.open.bind.BindSupplierAct;
import com.mellaro.merchant.android.dealer.supplier.open.bind.QueryBindSupplierAct;
import com.mellaro.merchant.android.dealer.supplier.open.record.BindSupplierListAct;
import com.mellaro.merchant.android.dealer.supplier.open.record.BuyBindCountListAct;
import com.mellaro.merchant.android.dealer.supplier.recommender.AuditSettingAct;
import com.mellaro.merchant.android.dealer.supplier.recommender.RecommenderAuditTabAct;
import com.mellaro.merchant.android.dealer.supplier.recommender.RecommenderListAct;
import com.mellaro.merchant.android.dealer.supplier.recommender.RecommenderListFrag;
import com.mellaro.merchant.android.dealer.supplier.open.audit.AuditSupplierListAdp;
import com.mellaro.merchant.android.dealer.bean.SupplierOpenAudit;
import com.mellaro.merchant.android.dealer.bean.RecommenderItem;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SupplierScreensTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The same token and jwt are written on the stored dealer and on the client account.
        JsonObject dealer = Backend.store.getAsJsonArray("dealers").get(0).getAsJsonObject();
        dealer.addProperty("token", "supplier-token");
        dealer.addProperty("jwt", "supplier-jwt");
        UserInfo info = new UserInfo();
        info.setToken("supplier-token");
        info.setJwt("supplier-jwt");
        AccountManager.getInstance().setPersonalInfo(info);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // A null intent means a plain explicit intent for the screen; setup() then runs create,
        // start and resume.
        return Robolectric.buildActivity(screen, intent == null ? new Intent(ApplicationProvider.getApplicationContext(), screen) : intent).setup().get();
    }

    private static RecyclerView rowsOf(Activity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for an exact count, not a minimum, so callers pass the count expected after a
        // load, a search, a filter or a removal.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == count);
        // Measured 1080 wide and 4000 tall so that the rows the tests read get bound view holders;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // The row must already be laid out, as rowsOf does, or the holder lookup gives null.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static JsonObject stored(String collection, int index) {
        // Returns the live stored object, so tests can read what the screens wrote and can change
        // or copy data before a screen loads it.
        return Backend.store.getAsJsonArray(collection).get(index).getAsJsonObject();
    }

    @Test
    public void recommenderListSearchesByName() throws Exception {
        Activity act = start(RecommenderListAct.class, null);
        // Two recommenders are listed before any search.
        assertEquals("张推荐", text(rowsOf(act, 2), 0, R.id.tvName));
        // The search field is the first child of the searchView group; the search action on it
        // triggers the filtered reload.
        EditText search = (EditText) ((android.view.ViewGroup) act.findViewById(R.id.searchView)).getChildAt(0);
        search.setText("赵");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter leaves a single row, whose order count is checked.
        assertEquals("订单总数：9", text(rowsOf(act, 1), 0, R.id.tvTotalOrderCount));
    }

    @Test
    public void recommenderSearchKeepsItsFilterOnTheNextPage() throws Exception {
        // Ten copies of the second recommender, renamed with the same leading character plus a
        // number, are appended so a search for that character has eleven matches, one more than a
        // page holds.
        for (int i = 0; i < 10; i++) {
            JsonObject more = stored("recommenders", 1).deepCopy();
            more.getAsJsonObject("userInfo").addProperty("nickName", "赵" + i);
            Backend.store.getAsJsonArray("recommenders").add(more);
        }
        FragmentActivity act = start(RecommenderListAct.class, null);
        // Twelve recommenders are stored but the first page shows ten, which fixes the page size
        // at ten.
        rowsOf(act, 10);
        EditText search = (EditText) ((android.view.ViewGroup) act.findViewById(R.id.searchView)).getChildAt(0);
        search.setText("赵");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Waiting until row 0 is the seeded match proves that the filtered first page has replaced
        // the unfiltered one.
        MainLooperWait.until(() -> "赵帮推".equals(((RecommenderItem) ((BaseRecyclerAdapter<?>) list.getAdapter()).getItem(0)).getUserInfo().getNickName()));
        ((RecommenderListFrag) act.getSupportFragmentManager().getFragments().get(0)).onLoadMore(act.findViewById(R.id.smartRefreshLayout));
        // More rows are loaded by calling the fragment's onLoadMore directly, and the wait ends
        // once the list passes ten rows.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() > 10);
        // the eleventh match only, not the second page of every recommender
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void supplierApplicationDatedWithoutATimeShowsItsDate() {
        // The adapter is bound by hand to one row whose time field holds a date with no time part.
        AuditSupplierListAdp adapter = new AuditSupplierListAdp();
        adapter.setData(java.util.Collections.singletonList(new SupplierOpenAudit("2026-12-01", "1", "E1", "王推广", "P1", "山野茶坊", "13700000001", 1)));
        android.widget.FrameLayout parent = new android.widget.FrameLayout(ApplicationProvider.getApplicationContext());
        com.elmetec.live.common.adapter.BaseViewHolder<SupplierOpenAudit> row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        // The same string shows unchanged in tvTime.
        assertEquals("2026-12-01", ((TextView) row.itemView.findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void pendingApplicationPassedBecomesRecommender() throws Exception {
        Activity act = start(RecommenderAuditTabAct.class, null);
        // Two pending applications are listed.
        RecyclerView list = rowsOf(act, 2);
        assertEquals("钱申请", text(list, 0, R.id.tvName));
        // Passing the first application removes it from the list, sets its stored status to 1 and
        // appends it as the third recommender, index 2 after the two seeded ones.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPass).performClick();
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, stored("recommenderApplies", 0).get("status").getAsInt());
        assertEquals("钱申请", stored("recommenders", 2).getAsJsonObject("userInfo").get("nickName").getAsString());
    }

    @Test
    public void autoAuditConditionsLoadAndSave() throws Exception {
        Activity act = start(AuditSettingAct.class, null);
        RecyclerView list = rowsOf(act, 2);
        // The list is waited on twice, first for its rows and then for it to be visible, and
        // rowsOf then lays it out again so the row holders exist.
        MainLooperWait.until(() -> list.getVisibility() == View.VISIBLE);
        rowsOf(act, 2);
        EditText amount = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etDictValueNum);
        // The first condition's stored amount is 2.
        assertEquals("2", amount.getText().toString());
        // An amount of 0 counts as unset, so the save is refused with a toast naming the
        // condition.
        amount.setText("0");
        act.findViewById(R.id.btnSave).performClick();
        assertEquals("条件【累计下单数】未设置数量，请设置数量", ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        act.findViewById(R.id.btnSave).performClick();
        // With an amount of 5 the save goes through and the screen finishes. The stored conf then
        // holds the condition's dict value with the new amount.
        MainLooperWait.until(act::isFinishing);
        assertEquals("{order_count:5}", stored("dealerConfs", 0).get("conf").getAsString());
    }

    @Test
    public void boundSuppliersAndPurchaseRecordsAreListed() throws Exception {
        // Three bound suppliers and one purchase record are seeded.
        assertEquals("山野茶坊", text(rowsOf(start(BindSupplierListAct.class, null), 3), 0, R.id.tvName));
        assertEquals("购买名额：+5", text(rowsOf(start(BuyBindCountListAct.class, null), 1), 0, R.id.tvOperate));
    }

    @Test
    public void awardDetailListsOneSuppliersOrders() throws Exception {
        // The supplier id selects whose orders are listed, and the name becomes the screen title.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SupplierOrderAwardDetailListAct.class)
                .putExtra("supplierId", "S2").putExtra("supplierName", "花间美妆");
        Activity act = start(SupplierOrderAwardDetailListAct.class, intent);
        assertEquals("推荐官：赵帮推 已到账订单分成：9.90", text(rowsOf(act, 1), 0, R.id.tvCommission));
        assertEquals("花间美妆", act.getTitle().toString());
    }

    @Test
    public void awardDetailOfTheDefaultRangeCountsTodaysOrders() throws Exception {
        // A copy of the fifth stored award order loses its orderTime and gets daysAgo 0 and a new
        // order number, so it counts as today's order; with it, the default range shows two rows
        // for S2.
        JsonObject today = Backend.store.getAsJsonArray("supplierAwardOrders").get(4).getAsJsonObject().deepCopy();
        today.remove("orderTime");
        today.addProperty("daysAgo", 0);
        today.addProperty("orderNumber", "SO2002");
        Backend.store.getAsJsonArray("supplierAwardOrders").add(today);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SupplierOrderAwardDetailStaticAct.class).putExtra("supplierId", "S2");
        Activity detail = start(SupplierOrderAwardDetailStaticAct.class, intent);
        rowsOf(detail, 2);
        // The total is read only once its text is filled in, since the rows can arrive before the
        // totals.
        MainLooperWait.until(() -> shown(detail, R.id.tvTotalOrderAward).length() > 0);
        assertEquals("19.8", shown(detail, R.id.tvTotalOrderAward));
    }

    private static String shown(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity act, Class<?> screen) {
        // Reads the intent the activity last started and checks that it targets the expected
        // screen. The intent is returned so the test can start that screen with the same extras.
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static FragmentActivity homeTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // SupplierMainFrag is hosted in a bare FragmentActivity's content view; commitNow attaches
        // it at once, so its views exist when the method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SupplierMainFrag()).commitNow();
        return host;
    }

    @Test
    public void homeTabShowsTheDistributionCountsAndOpensItsScreens() throws Exception {
        FragmentActivity host = homeTab();
        MainLooperWait.until(() -> shown(host, R.id.tvOrderCount).length() > 0);
        // Counts are shown as the number, a line break, then the label.
        assertEquals("2\n订单总数", shown(host, R.id.tvOrderCount));
        // as many as the recommender and supplier lists hold
        assertEquals("2\n推荐官总数", shown(host, R.id.tvRecommenderNum));
        assertEquals("3", shown(host, R.id.tvSupplierCount));
        // This entry shows the open_feature_tip toast instead of opening a screen.
        host.findViewById(R.id.tvRecommenderStudy).performClick();
        assertEquals(host.getString(R.string.open_feature_tip), ShadowToast.getTextOfLatestToast());
        // The bind entry starts BindSupplierMainAct.
        host.findViewById(R.id.tvSupplierBind).performClick();
        next(host, BindSupplierMainAct.class);
    }

    @Test
    public void refusedHomeTabShowsZeroCounts() throws Exception {
        // With no token signed in, the home tab shows 0 for its counts.
        AccountManager.getInstance().setPersonalInfo(new UserInfo());
        FragmentActivity host = homeTab();
        MainLooperWait.until(() -> shown(host, R.id.tvRecommenderNum).length() > 0);
        assertEquals("0\n推荐官总数", shown(host, R.id.tvRecommenderNum));
    }

    @Test
    public void supplierListSearchesAndFiltersByIndustry() throws Exception {
        Activity act = start(SupplierListAct.class, null);
        // Three suppliers are listed before filtering; the phone line of the first row is checked.
        assertEquals("联系电话：13700000001", text(rowsOf(act, 3), 0, R.id.tvPhoneNum));
        android.view.ViewGroup searchView = act.findViewById(R.id.searchView);
        EditText search = (EditText) searchView.getChildAt(0);
        search.setText("禾木");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("禾木家居", text(rowsOf(act, 1), 0, R.id.tvName));
        // Clicking the search view's second child brings the list back to all three suppliers.
        searchView.getChildAt(1).performClick();
        rowsOf(act, 3);
        MaterialSpinner industries = act.findViewById(R.id.spType);
        // The spinner is clicked only after its text is set.
        MainLooperWait.until(() -> industries.getText().length() > 0);
        industries.performClick();
        // The click opens an AlertDialog list; item 2 is the industry picked, which narrows the
        // list to one supplier.
        android.app.AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("美妆个护", pick.getListView().getAdapter().getItem(2).toString());
        shadowOf(pick).clickOnItem(2);
        assertEquals("花间美妆", text(rowsOf(act, 1), 0, R.id.tvName));
    }

    @Test
    public void awardsPerSupplierOpenTheDetailWithItsTotals() throws Exception {
        Activity act = start(SupplierOrderAwardListAct.class, null);
        RecyclerView list = rowsOf(act, 2);
        // Totals in this list show one decimal and a unit suffix.
        assertEquals("总平台奖励金额：39.4元", text(list, 0, R.id.tvPlatformAwardMoney));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDetail).performClick();
        // The detail screen is started from the intent the list recorded, so it receives the
        // list's extras.
        Activity detail = start(SupplierOrderAwardDetailStaticAct.class, next(act, SupplierOrderAwardDetailStaticAct.class));
        // This supplier has three rows. Totals fill in after the rows, so they are awaited, and
        // amounts here show one decimal.
        rowsOf(detail, 3);
        MainLooperWait.until(() -> shown(detail, R.id.tvTotalOrderAward).length() > 0);
        assertEquals("19.4", shown(detail, R.id.tvTotalOrderAward));
        assertEquals("3.0", shown(detail, R.id.tvRefundOrderAward));
        assertEquals("山野茶坊", shown(detail, R.id.tvNickName));
        ((MaterialSpinner) detail.findViewById(R.id.spState)).setSelectedIndex(1, true);
        // Selecting index 1 of the state spinner reloads the list down to the one order in that
        // state.
        assertEquals("推荐官：张推荐 已到账订单分成：12.80", text(rowsOf(detail, 1), 0, R.id.tvCommission));
    }

    @Test
    public void hubShowsTheQuotaAndAKnownSupplierIsBound() throws Exception {
        Activity hub = start(BindSupplierMainAct.class, null);
        // The remaining quota shows 3 once it has loaded.
        MainLooperWait.until(() -> "3".equals(shown(hub, R.id.tvAccountNum)));
        assertEquals("剩余可开通商家账号", shown(hub, R.id.tvAccountNumLabel));
        // The title bar's right button opens WebActivity with an introduction page URL.
        hub.findViewById(com.elmetec.live.common.R.id.tv_right).performClick();
        assertTrue(next(hub, WebActivity.class).getStringExtra("url").endsWith("dealer_open_supplier_introduce.html"));
        // Storage permissions let the pay code save run without a prompt.
        shadowOf(hub.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Tapping the code opens a dialog, and its save button closes it.
        hub.findViewById(R.id.ivCode).performClick();
        android.app.Dialog payCode = ShadowDialog.getLatestDialog();
        payCode.findViewById(R.id.btnSave).performClick();
        assertTrue(!payCode.isShowing());
        // Bind starts the query screen, which is then started from the recorded intent.
        hub.findViewById(R.id.btnBindSupplier).performClick();
        Activity query = start(QueryBindSupplierAct.class, next(hub, QueryBindSupplierAct.class));
        EditText phone = query.findViewById(R.id.etPhoneNum);
        // A seven-digit number fails the phone check with a toast.
        phone.setText("1370000");
        query.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A known supplier's full number makes the query screen finish and start BindSupplierAct
        // for that supplier.
        phone.setText("13700000004");
        query.findViewById(R.id.btnSubmit).performClick();
        MainLooperWait.until(query::isFinishing);
        Activity bind = start(BindSupplierAct.class, next(query, BindSupplierAct.class));
        assertEquals("海湾果园", shown(bind, R.id.tvName));
        ((EditText) bind.findViewById(R.id.etDuration)).setText("12");
        // Submitting with a duration of 12 stores a fourth relevancy, at index 3, for S4.
        bind.findViewById(R.id.btnSubmit).performClick();
        MainLooperWait.until(bind::isFinishing);
        assertEquals("S4", stored("supplierRelevancies", 3).get("supplierId").getAsString());
    }

    @Test
    public void unknownPhoneOpensASupplierWithTheSmsCodeAndUsesOneQuota() throws Exception {
        // Kept as a controller so the hub can be paused, stopped and later restarted, like a
        // screen left and returned to.
        ActivityController<BindSupplierMainAct> hub = Robolectric.buildActivity(BindSupplierMainAct.class).setup();
        MainLooperWait.until(() -> "3".equals(shown(hub.get(), R.id.tvAccountNum)));
        hub.get().findViewById(R.id.btnBindSupplier).performClick();
        // The hub is paused and stopped while the next screens run, as it would be behind them.
        hub.pause().stop();
        Activity query = start(QueryBindSupplierAct.class, next(hub.get(), QueryBindSupplierAct.class));
        ((EditText) query.findViewById(R.id.etPhoneNum)).setText("13711110000");
        query.findViewById(R.id.btnSubmit).performClick();
        // An unknown number opens a popup instead of finishing; the wait checks for the popup's
        // positive button, which tells it apart from other dialogs.
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_positive).performClick();
        // Confirming without a name is refused with a toast.
        assertEquals("请输入商家名称", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.etName)).setText("新开果园");
        // The count button asks the backend for an SMS code, which is logged in smsCodes; the test
        // reads that code back and types it in.
        popup.findViewById(R.id.countBtn).performClick();
        MainLooperWait.until(() -> Backend.store.getAsJsonArray("smsCodes").size() == 1);
        ((EditText) popup.findViewById(R.id.etValCode)).setText(stored("smsCodes", 0).get("code").getAsString());
        popup.findViewById(R.id.btn_positive).performClick();
        // Confirming finishes the query screen and passes a SupplierBindInfo carrying the new name
        // on to BindSupplierAct.
        MainLooperWait.until(query::isFinishing);
        assertEquals("新开果园", ((com.mellaro.merchant.android.dealer.bean.SupplierBindInfo) next(query, BindSupplierAct.class)
                .getSerializableExtra("supplierBindInfo")).getSupplierName());
        // The dealer's quota, stored at index 1 of accountQuotas, drops from 3 to 2.
        assertEquals(2, stored("accountQuotas", 1).get("quota").getAsInt());
        // Restarting and resuming the hub shows the lowered quota of 2.
        hub.restart().resume();
        MainLooperWait.until(() -> "2".equals(shown(hub.get(), R.id.tvAccountNum)));
    }

    @Test
    public void pendingApplicationRejectedWithAReason() throws Exception {
        Activity act = start(RecommenderAuditTabAct.class, null);
        RecyclerView list = rowsOf(act, 2);
        // Reject opens an input dialog after the looper idles. The reason typed there is stored on
        // the second application, and the row leaves the list.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvReject).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInput)).setText("资料不全");
        input.findViewById(R.id.btn_positive).performClick();
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("资料不全", stored("recommenderApplies", 1).get("rejectReason").getAsString());
    }

    @Test
    public void disabledAutoAuditIsSavedWithoutConditions() throws Exception {
        Activity act = start(AuditSettingAct.class, null);
        RecyclerView list = rowsOf(act, 2);
        MainLooperWait.until(() -> list.getVisibility() == View.VISIBLE);
        ((SuperTextView) act.findViewById(R.id.stvConfig)).setSwitchIsChecked(false);
        // With the switch off, saving stores enable as false and conf as a JSON null, and no
        // condition amounts are checked.
        act.findViewById(R.id.btnSave).performClick();
        MainLooperWait.until(act::isFinishing);
        assertEquals(false, stored("dealerConfs", 0).get("enable").getAsBoolean());
        assertTrue(stored("dealerConfs", 0).get("conf").isJsonNull());
    }

    @Test
    public void quotaPageShowsTheQuotaAndOpensThePurchaseRecords() throws Exception {
        Activity act = start(BuyBindSupplierCountAct.class, null);
        MainLooperWait.until(() -> "3".equals(shown(act, R.id.tvAccountNum)));
        // The purchase record button starts BuyBindCountListAct.
        act.findViewById(R.id.btnBuyRecord).performClick();
        next(act, BuyBindCountListAct.class);
    }

    /** The monthly bill of the given day's month, on its supplier tab, once that tab has rows. */
    private MonthSettleAct openSupplierTab(java.util.Calendar day) throws Exception {
        // MONTH is zero-based, so 1 is added; a day in January gives month 1.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MonthSettleAct.class)
                .putExtra("year", day.get(java.util.Calendar.YEAR)).putExtra("month", day.get(java.util.Calendar.MONTH) + 1);
        MonthSettleAct act = start(MonthSettleAct.class, intent);
        ((androidx.viewpager2.widget.ViewPager2) act.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Idling lets ViewPager2 create the second page's fragment before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Fragment index 1 is read as the supplier tab, matching page 1.
        RecyclerView list = act.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() > 0);
        return act;
    }

    @Test
    public void monthTabListsTheMonthsAwardsPerSupplier() throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Yesterday is used, so the bill shown is the month holding yesterday; on the first of a
        // month that is the previous month.
        day.add(java.util.Calendar.DATE, -1);
        MonthSettleAct act = openSupplierTab(day);
        RecyclerView list = act.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        // measure(0, 0) uses unspecified specs, and layout then places the rows so the first
        // holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("山野茶坊", text(list, 0, R.id.tvName));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDetail).performClick();
        // The detail screen opens with the row's supplier id.
        assertEquals("S1", next(act, SupplierOrderAwardDetailListAct.class).getStringExtra("supplierId"));
    }

    @Test
    public void aPickedMonthReloadsTheSupplierTab() throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance(), past = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, -1);
        // Going sixty days back puts the picked month one or two months before the one shown,
        // where the supplier tab ends up empty.
        past.add(java.util.Calendar.DATE, -60);
        MonthSettleAct act = openSupplierTab(day);
        RecyclerView list = act.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        act.findViewById(R.id.tvDateTime).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker is found by its startTime tag after the looper idles.
        DialogYmPicker dialog = (DialogYmPicker) act.getSupportFragmentManager().findFragmentByTag("startTime");
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.requireView().findViewById(R.id.lay_date_time)).getChildAt(0);
        // Position 5 on the first wheel is the shown year, so the past year sits at 5 plus its
        // difference; within one year that is 5, and a year earlier it is 4.
        SettleScreensTest.turn(wheels, 0, 5 + past.get(java.util.Calendar.YEAR) - day.get(java.util.Calendar.YEAR));
        // The second wheel is positioned by the zero-based Calendar month, so position 0 is
        // January.
        SettleScreensTest.turn(wheels, 1, past.get(java.util.Calendar.MONTH));
        dialog.requireView().findViewById(R.id.btn_positive).performClick();
        // Confirming reloads the tab for the picked month, and the wait ends once the list is
        // empty.
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void amountOfAConditionScrolledIntoViewIsSaved() throws Exception {
        // Twenty copies of the second dictionary condition, with dict values c0 to c19, make 22
        // conditions, more than a 400-pixel list shows at once.
        com.google.gson.JsonArray dict = Backend.store.getAsJsonArray("dictData");
        for (int i = 0; i < 20; i++) {
            JsonObject condition = dict.get(1).getAsJsonObject().deepCopy();
            condition.addProperty("dictValue", "c" + i);
            dict.add(condition);
        }
        Activity act = start(AuditSettingAct.class, null);
        RecyclerView list = act.findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 22);
        // Measured 400 tall and scrolled to the last row, so row 21 is bound into a recycled view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.scrollToPosition(21);
        list.layout(0, 0, 1080, 400);
        View row = list.findViewHolderForAdapterPosition(21).itemView;
        // The row is clicked, then laid out again, and its amount field is looked up anew before
        // typing.
        row.performClick();
        list.layout(0, 0, 1080, 400);
        ((EditText) list.findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.etDictValueNum)).setText("7");
        act.findViewById(R.id.btnSave).performClick();
        MainLooperWait.until(act::isFinishing);
        // The saved conf holds the first condition's stored amount of 2 and c19 with 7, so the
        // amount typed in a recycled row is kept.
        assertEquals("{order_count:2,c19:7}", stored("dealerConfs", 0).get("conf").getAsString());
    }
}
