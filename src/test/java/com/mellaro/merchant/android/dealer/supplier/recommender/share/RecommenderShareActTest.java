/*
 * Starts the in-process Backend, logs in the first stored dealer through ShopShareActTest.login
 * and opens the recommender share screen. It then checks two things: the applet-code request the
 * screen sends on its own, and the mini-program card it hands to ShareAction when the share link
 * is tapped.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender.share;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.mellaro.merchant.android.dealer.R;
import com.mellaro.merchant.android.dealer.shop.share.ShopShareActTest;
import com.mellaro.merchant.android.http.MainLooperWait;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RecommenderShareActTest {
    @Test
    public void showsTheSupplierCodeAndSharesTheMiniProgramLink() throws Exception {
        Backend.start();
        ShopShareActTest.login("dealers");
        RecommenderShareAct act = Robolectric.buildActivity(RecommenderShareAct.class).setup().get();
        // The code request is asynchronous, so the test waits until the backend has recorded at
        // least one entry before reading the first.
        MainLooperWait.until(() -> Backend.store.getAsJsonArray("appletCodes").size() > 0);
        JsonObject code = Backend.store.getAsJsonArray("appletCodes").get(0).getAsJsonObject();
        assertEquals("supplier/createAppletCode", code.get("path").getAsString());
        // The scene carries dealer id, nickname and an empty head image address; the shared path
        // further down repeats the same three values as query parameters.
        assertEquals("{\"dealerId\":\"1\",\"nickName\":\"华东经销商\",\"headImgUrl\":\"\"}", code.get("scene").getAsString());

        act.findViewById(R.id.tvShareLink).performClick();
        // The click is expected to build a share action whose media is a UMMin, read back from
        // ShareAction.last.
        UMMin min = (UMMin) ShareAction.last.getMedia();
        assertEquals("华东经销商邀请你成为TA的品牌推荐官", min.getTitle());
        assertEquals("pages/home_page/app_enter/app_dealer_enter?dealerId=1&nickName=华东经销商&headImgUrl=", min.getPath());
        // With headImgUrl empty, the card's thumbnail is expected to be the default avatar
        // resource.
        assertEquals(R.mipmap.ic_default_avatar, min.getThumbImage().getResId());
    }
}
