/*
 * Logs in the first stored employee and opens the promoter's shop-share screen, which requests its
 * applet code from the backend on its own. The recorded request must use the path
 * merchant/appSharing and type "sj", and its scene must carry both the dealer id and the employee
 * id. This differs from the dealer screen's supplier/createAppletCode request.
 */
package com.mellaro.merchant.android.employee.shop.share;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.mellaro.merchant.android.dealer.shop.share.ShopShareActTest;
import com.mellaro.merchant.android.http.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EmployeeShopShareActTest {
    @Test
    public void promoterGetsTheShopCodeFromTheRetailService() throws Exception {
        Backend.start();
        ShopShareActTest.login("employees");
        // The activity itself is not kept; only the request it sends on creation is checked.
        Robolectric.buildActivity(EmployeeShopShareAct.class).setup();
        MainLooperWait.until(() -> Backend.store.getAsJsonArray("appletCodes").size() > 0);
        JsonObject code = Backend.store.getAsJsonArray("appletCodes").get(0).getAsJsonObject();
        assertEquals("merchant/appSharing", code.get("path").getAsString());
        assertEquals("sj", code.get("type").getAsString());
        assertEquals("{\"dealerId\":\"1\",\"employeeId\":\"11\"}", code.get("scene").getAsString());
    }
}
