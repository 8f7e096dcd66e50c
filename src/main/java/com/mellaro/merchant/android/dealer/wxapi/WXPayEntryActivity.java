/*
 * Receives WeChat payment results. The shared API from WxApiManager parses each incoming intent
 * and calls back onResp, which logs the result, posts payment responses on EventBus under
 * TAG_PAY_WX_SUCCESS and closes the screen.
 */
package com.mellaro.merchant.android.dealer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmetec.live.framework.util.log.Logger;
import com.mellaro.merchant.android.wxapi.WxApiManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.simple.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WxApiManager.getInstance().getApi();
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one the activity
        // was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.tag("repo").print("errCode = " + baseResp.errCode);
        Logger.tag("repo").print("errStr = " + baseResp.errStr);
        // 5: 微信支付结果
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted for every payment errCode, not only success, so subscribers to this tag must
            // check errCode themselves.
            EventBus.getDefault().post(baseResp, "TAG_PAY_WX_SUCCESS");
        }
        finish();
    }

}
