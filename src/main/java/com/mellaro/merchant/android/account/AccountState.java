/*
 * Contract each account kind implements: a login check, logout with navigation to an activity or
 * URL, refresh, and clearing of held data.
 */
package com.mellaro.merchant.android.account;

import android.app.Activity;
import android.content.Context;

/**
 * Description: 账户状态
 */
public interface AccountState {

    boolean isLoggedIn();

    void logoutToActivity(Context context, Class<? extends Activity> activity);

    void logoutToUrl(Context context, String url);

    void refresh();

    void clear();
}
