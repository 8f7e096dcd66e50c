/*
 * Caches one account in memory and loads it lazily from the JSON string kept in preferences under
 * key. setInfo writes both the cache and preferences. refresh drops only the cache, so the next
 * getInfo rereads preferences, while clear drops both. isLoggedIn always reads the token through
 * getInfo.
 */
package com.mellaro.merchant.android.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elmetec.live.common.util.PreferenceHelper
import com.elmetec.live.framework.navigation.router.Router
import com.google.gson.Gson

/**
 * An account state that keeps its account as JSON in the preferences, under its own key, so a
 * logged-in account outlives the process.
 */
abstract class StoredAccountState<T>(private val key: String, private val type: Class<T>) : AccountState {
    private var info: T? = null

    /**
     * When the stored text parses to null, a fresh instance from the no-argument constructor is
     * cached instead, so type needs one or newInstance throws.
     */
    fun getInfo(): T = info ?: (Gson().fromJson(PreferenceHelper.getInstance().getString(key), type)
        ?: type.newInstance()).also { info = it }

    fun setInfo(info: T) {
        this.info = info
        PreferenceHelper.getInstance().putString(key, Gson().toJson(info))
    }

    protected abstract fun token(info: T): String?

    override fun isLoggedIn() = !token(getInfo()).isNullOrEmpty()

    /**
     * Starts the activity as the root of a new, cleared task; the stored account stays until clear
     * is called.
     */
    override fun logoutToActivity(context: Context, activity: Class<out Activity>) {
        context.startActivity(Intent(context, activity)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun logoutToUrl(context: Context, url: String) {
        Router.build(url).navigation()
    }

    override fun refresh() {
        info = null
    }

    override fun clear() {
        info = null
        PreferenceHelper.getInstance().remove(key)
    }
}
