/*
 * Lets a holder have its current account state swapped in from outside.
 */
package com.mellaro.merchant.android.account;

/**
 * Description: 账户状态持有者
 */
public interface AccountStateHolder {
    void setState(AccountState state);
}
