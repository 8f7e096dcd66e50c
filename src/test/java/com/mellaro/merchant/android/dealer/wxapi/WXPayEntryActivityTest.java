/*
 * Plays the WeChat app's side of a payment and checks how WXPayEntryActivity handles the answer.
 * weChatPayResult packs a PayResp into a Bundle, sends it with MMessageActV2 to the activity, and
 * returns the intent Robolectric recorded, which the test then launches the activity with. The
 * test subscribes itself on the default EventBus under tag TAG_PAY_WX_SUCCESS while the activity
 * is created. It expects the response to be posted there and the screen to finish.
 */
package com.mellaro.merchant.android.dealer.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Set by onPay when the activity posts the response; stays null if nothing is posted under
     * that tag.
     */
    private BaseResp posted;

    @Subscriber(tag = "TAG_PAY_WX_SUCCESS")
    public void onPay(BaseResp resp) {
        posted = resp;
    }

    @Test
    public void payResultFromWeChatIsPostedAndTheScreenCloses() {
        // Registration has to come before setup because the response is handled during creation;
        // unregistering right after keeps this instance off the shared default bus.
        EventBus.getDefault().register(this);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResult(null)).setup().get();
        EventBus.getDefault().unregister(this);
        assertEquals(5, posted.getType());
        // A null errCode in the helper falls back to ERR_USER_CANCEL, so the cancel code is what
        // must come through unchanged.
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, posted.errCode);
        assertTrue(activity.isFinishing());
    }

    /** Stand-in for the WeChat app: answers a payment back to the app, unpaid unless errCode says otherwise. */
    static Intent weChatPayResult(Integer errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // Null means a cancelled payment; any other value is passed through as the result code.
        resp.errCode = errCode == null ? BaseResp.ErrCode.ERR_USER_CANCEL : errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric does not launch the activity MMessageActV2.send starts but records its
        // intent, so getNextStartedActivity returns it for buildActivity to use, with the token
        // also added under wx_token_key.
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token);
    }
}
