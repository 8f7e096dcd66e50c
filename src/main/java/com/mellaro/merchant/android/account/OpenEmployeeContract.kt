package com.mellaro.merchant.android.account

import android.content.Context
import android.view.View
import com.elmetec.live.common.util.PreferenceHelper
import com.elmetec.live.common.util.gson.GsonHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * Remembers the most recently entered accounts per preference key and offers them in a popup.
 */
object OpenEmployeeContract {
    /**
     * Replaces the whole stored list for this key with its JSON form.
     */
    private fun saveAccounts(key: String, data: List<String>) {
        PreferenceHelper.getInstance().putString(key, GsonHelper.getGson().toJson(data))
    }

    /**
     * Null or empty input leaves the stored list unchanged. A repeated account moves to the front
     * instead of appearing twice: stored [a, b, c] plus c gives [c, a, b], plus d gives [d, a, b].
     */
    fun addAccount(key: String, account: String?) {
        if (account == null || account.isEmpty()) {
            return
        }
        val accounts = getAccounts(key)
        val data = ArrayList<String>()
        accounts.forEach {
            if (account != it) {
                data.add(it)
            }
        }
        // move the account to the front and keep only the three most recent ones
        data.add(0, account)
        val res = ArrayList<String>()
        data.forEachIndexed { index, it ->
            if (index < 3) {
                res.add(it)
            }
        }
        saveAccounts(key, res)
    }

    /**
     * Order is most recent first, at most three entries when written by addAccount.
     */
    fun getAccounts(key: String): List<String> {
        return try {
            val data: List<String> = GsonHelper.getGson().fromJson(
                PreferenceHelper.getInstance().getString(key),
                AccountListTypeToken().type
            )
            data
        } catch (e: Exception) {
            // nothing stored yet or the stored value cannot be parsed
            emptyList()
        }
    }

    fun showPopup(context: Context, key: String, attachView: View, callback: OnSelectListener?) {
        XPopup.Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .asCustom(AccountPopupView(context, key, callback))
            .show()
    }

    var retailAccountKey = "retail_account_key"
    var hotelAccountKey = "hotel_account_key"
}
