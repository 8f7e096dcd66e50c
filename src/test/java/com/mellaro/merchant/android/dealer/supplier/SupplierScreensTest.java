package com.mellaro.merchant.android.dealer.supplier;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.supplier.award.SupplierOrderAwardDetailListAct;
import com.mellaro.merchant.android.dealer.supplier.open.record.BindSupplierListAct;
import com.mellaro.merchant.android.dealer.supplier.open.record.BuyBindCountListAct;
import com.mellaro.merchant.android.dealer.supplier.recommender.AuditSettingAct;
import com.mellaro.merchant.android.dealer.supplier.recommender.RecommenderAuditTabAct;
import com.mellaro.merchant.android.dealer.supplier.recommender.RecommenderListAct;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SupplierScreensTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        JsonObject dealer = Backend.store.getAsJsonArray("dealers").get(0).getAsJsonObject();
        dealer.addProperty("token", "supplier-token");
        dealer.addProperty("jwt", "supplier-jwt");
        UserInfo info = new UserInfo();
        info.setToken("supplier-token");
        info.setJwt("supplier-jwt");
        AccountManager.getInstance().setPersonalInfo(info);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent(ApplicationProvider.getApplicationContext(), screen) : intent).setup().get();
    }

    private static RecyclerView rowsOf(Activity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static JsonObject stored(String collection, int index) {
        return Backend.store.getAsJsonArray(collection).get(index).getAsJsonObject();
    }

    @Test
    public void recommenderListSearchesByName() throws Exception {
        Activity act = start(RecommenderListAct.class, null);
        assertEquals("张推荐", text(rowsOf(act, 2), 0, R.id.tvName));
        EditText search = (EditText) ((android.view.ViewGroup) act.findViewById(R.id.searchView)).getChildAt(0);
        search.setText("赵");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("订单总数：9", text(rowsOf(act, 1), 0, R.id.tvTotalOrderCount));
    }

    @Test
    public void pendingApplicationPassedBecomesRecommender() throws Exception {
        Activity act = start(RecommenderAuditTabAct.class, null);
        RecyclerView list = rowsOf(act, 2);
        assertEquals("钱申请", text(list, 0, R.id.tvName));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPass).performClick();
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, stored("recommenderApplies", 0).get("status").getAsInt());
        assertEquals("钱申请", stored("recommenders", 2).getAsJsonObject("userInfo").get("nickName").getAsString());
    }

    @Test
    public void autoAuditConditionsLoadAndSave() throws Exception {
        Activity act = start(AuditSettingAct.class, null);
        RecyclerView list = rowsOf(act, 2);
        MainLooperWait.until(() -> list.getVisibility() == View.VISIBLE);
        rowsOf(act, 2);
        EditText amount = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etDictValueNum);
        assertEquals("2", amount.getText().toString());
        amount.setText("5");
        act.findViewById(R.id.btnSave).performClick();
        MainLooperWait.until(act::isFinishing);
        assertEquals("{order_count:5}", stored("dealerConfs", 0).get("conf").getAsString());
    }

    @Test
    public void boundSuppliersAndPurchaseRecordsAreListed() throws Exception {
        assertEquals("山野茶坊", text(rowsOf(start(BindSupplierListAct.class, null), 3), 0, R.id.tvName));
        assertEquals("购买名额：+5", text(rowsOf(start(BuyBindCountListAct.class, null), 1), 0, R.id.tvOperate));
    }

    @Test
    public void awardDetailListsOneSuppliersOrders() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SupplierOrderAwardDetailListAct.class)
                .putExtra("supplierId", "S2").putExtra("supplierName", "花间美妆");
        Activity act = start(SupplierOrderAwardDetailListAct.class, intent);
        assertEquals("推荐官：赵帮推 已到账订单分成：9.90", text(rowsOf(act, 1), 0, R.id.tvCommission));
        assertEquals("花间美妆", act.getTitle().toString());
    }
}
