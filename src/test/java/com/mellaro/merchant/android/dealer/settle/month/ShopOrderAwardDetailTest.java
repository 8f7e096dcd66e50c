package com.mellaro.merchant.android.dealer.settle.month;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.util.gson.GsonHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.mellaro.merchant.android.model.UserInfo;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopOrderAwardDetailTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(BaseApplication.appContext);
        JsonObject dealer = Backend.store.getAsJsonArray("dealers").get(0).getAsJsonObject();
        dealer.addProperty("token", "settle-token");
        AccountManager.getInstance().setPersonalInfo(GsonHelper.getGson().fromJson(dealer, UserInfo.class));
    }

    @Test
    public void detailShowsOneMerchantsTotalsAndOrdersFilteredByState() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShopOrderAwardDetailStaticAct.class)
                .putExtra("merchantId", "M1").putExtra("nickName", "鲜果铺");
        ShopOrderAwardDetailStaticAct act = Robolectric.buildActivity(ShopOrderAwardDetailStaticAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        TextView total = act.findViewById(R.id.tvTotalOrderAward);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 9 && total.getText().length() > 0);
        assertEquals("25.5", total.getText().toString());
        assertEquals("5.0", ((TextView) act.findViewById(R.id.tvRefundOrderAward)).getText().toString());
        assertEquals("鲜果铺", ((TextView) act.findViewById(R.id.tvNickName)).getText().toString());

        ((MaterialSpinner) act.findViewById(R.id.spState)).setSelectedIndex(2, true);
        MainLooperWait.until(() -> list.getAdapter().getItemCount() == 3);
    }
}
