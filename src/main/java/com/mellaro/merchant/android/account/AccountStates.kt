/*
 * Five StoredAccountState subclasses that differ only in preference key, stored class and token
 * getter. Each account kind counts as logged in when its token is non-empty.
 */
package com.mellaro.merchant.android.account

import com.mellaro.merchant.android.model.Merchant
import com.mellaro.merchant.android.model.MerchantInfo
import com.mellaro.merchant.android.model.MerchantUser
import com.mellaro.merchant.android.model.SupplierAccount
import com.mellaro.merchant.android.model.UserInfo

/** The dealer's or employee's own account (AccountManager.TYPE_TWO). */
class PersonalAccountState : StoredAccountState<UserInfo>("account_personal", UserInfo::class.java) {
    /**
     * Each of the five keys must stay unique, or two account kinds would read and overwrite the
     * same stored JSON.
     */
    override fun token(info: UserInfo) = info.token
}

/** A merchant account (AccountManager.TYPE_ONE). */
class UserAccountState : StoredAccountState<Merchant>("account_user", Merchant::class.java) {
    /**
     * A null or empty token on the stored Merchant means logged out.
     */
    override fun token(info: Merchant) = info.token
}

/** A supplier account (AccountManager.TYPE_THREE). */
class ShopAccountState : StoredAccountState<SupplierAccount>("account_shop", SupplierAccount::class.java) {
    /**
     * The supplier account's token decides its login state.
     */
    override fun token(info: SupplierAccount) = info.token
}

/** A company account (AccountManager.TYPE_FOUR). */
class CompanyAccountState : StoredAccountState<MerchantInfo>("account_company", MerchantInfo::class.java) {
    /**
     * The company account's token decides its login state.
     */
    override fun token(info: MerchantInfo) = info.token
}

/** A store account (AccountManager.TYPE_FIVE). */
class StoreAccountState : StoredAccountState<MerchantUser>("account_store", MerchantUser::class.java) {
    /**
     * The store account's token decides its login state.
     */
    override fun token(info: MerchantUser) = info.token
}
