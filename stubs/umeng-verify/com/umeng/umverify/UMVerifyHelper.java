// Stand-in for Umeng one-key verify's UMVerifyHelper: no carrier service here, so every request reports it unavailable
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    private static final String UNAVAILABLE = "{\"msg\":\"one-key verify unavailable\"}";
    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setLoggerEnable(boolean enable) {
    }

    /**
     * The secret is ignored here; Umeng's one-key verify cannot work until it is set.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void checkEnvAvailable(int type) {
        listener.onTokenFailed(UNAVAILABLE);
    }

    public void getLoginToken(Context context, int timeout) {
        listener.onTokenFailed(UNAVAILABLE);
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
