/*
 * Empty activity; all WeChat callback handling is inherited from Umeng's WXCallbackActivity.
 */
package com.mellaro.merchant.android.dealer.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
