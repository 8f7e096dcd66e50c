// Stand-in for Umeng one-key verify's UMTokenResultListener
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
