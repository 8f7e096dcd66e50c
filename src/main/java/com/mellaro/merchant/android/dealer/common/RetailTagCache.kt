/*
 * Serves the industry list as a PageResult<ShopIndustry>, from preferences when the data is fresh
 * and from the server otherwise. load checks one shared timestamp, then reads the JSON stored
 * under a key built from the current dealerId and the type. On a hit, deliverCached parses that
 * JSON. Otherwise fetchFromServer sends a request whose CachingIndustryListener writes the JSON
 * and the timestamp before passing the result on. Every fetch reuses one lazily created HttpModel
 * held by the object.
 */
package com.mellaro.merchant.android.dealer.common

import android.annotation.SuppressLint
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.PreferenceHelper
import com.elmetec.live.common.util.gson.GsonHelper
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.dealer.bean.ShopIndustry
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

/**
 * 业态分类缓存管理.
 * 按 "dealerId + type" 维度存取，并有过期时间，过期后从服务器刷新。
 */
@SuppressLint("StaticFieldLeak")
object RetailTagCache {

    /**
     * 缓存有效期（3 小时），超过后强制从服务器刷新。
     */
    private const val cacheMaxAgeMillis = 3 * 60 * 60 * 1000L

    private const val cacheKey = "retailTagCacheKey"
    /**
     * One timestamp under this key covers every dealer and type, so any successful fetch marks
     * every stored key as fresh for the next 3 hours.
     */
    private const val cacheTimeKey = "retailTagCacheTimeKey"

    private var httpModel: HttpModel? = null

    /**
     * 生成按 dealerId + type 维度的 cacheKey。
     */
    private fun buildCacheKey(type: String? = "supplier"): String {
        // The key follows whichever account is logged in at call time, so a different dealerId
        // reads and writes a different entry.
        val dealerId = AccountManager.getInstance().personalInfo.dealerId
        // Any type other than "supplier" or "employee", including null, maps to "shop".
        val typeKey = when (type) {
            "supplier" -> "supplier"
            "employee" -> "employee"
            else -> "shop"
        }
        // For dealerId 7 and type "employee" this yields "retailTagCacheKey_7_employee".
        return "${cacheKey}_${dealerId}_${typeKey}"
    }

    fun load(
        view: FragmentContract.View2? = null,
        type: String? = "supplier",
        listener: HttpDataListener<PageResult<ShopIndustry>>?
    ) {
        val now = System.currentTimeMillis()
        val cacheTime = PreferenceHelper.getInstance().getLong(cacheTimeKey)
        // An age above 10,800,000 ms counts as expired, so a timestamp saved 4 hours ago forces a
        // fetch even when JSON is stored.
        val expired = (now - cacheTime) > cacheMaxAgeMillis

        if (!expired) {
            val json = PreferenceHelper.getInstance().getString(buildCacheKey(type))
            // An empty string or a stored empty JSON array counts as a miss and falls through to a
            // server fetch.
            if (!json.isNullOrEmpty() && json != "[]") {
                // Cached delivery happens at once, before load returns, and never calls
                // showProgress or hideProgress on the view.
                deliverCached(view, type, listener, json)
                return
            }
        }
        fetchFromServer(view, type, listener)
    }

    /**
     * 从缓存中读取数据并交给监听器。
     */
    private fun deliverCached(
        view: FragmentContract.View2? = null,
        type: String? = "supplier",
        listener: HttpDataListener<PageResult<ShopIndustry>>?,
        json: String
    ) {
        // view and type are unused here; the stored JSON is parsed back into the page type through
        // a TypeToken.
        listener?.onLoadDataSuccess(GsonHelper.getGson().fromJson(json, object : TypeToken<PageResult<ShopIndustry>>() {}.type))
    }

    /**
     * 从服务器拉取业态分类，结果由回调写入带 dealerId+type 的缓存。
     */
    private fun fetchFromServer(
        view: FragmentContract.View2? = null,
        type: String? = "supplier",
        listener: HttpDataListener<PageResult<ShopIndustry>>? = null
    ) {
        view?.showProgress()
        val request = RequestBuilderFactory.getInstance(BaseApplication.appContext).build(
            // 所有 type 目前都请求同一个列表接口
            DealerServer().path(if(type=="supplier")"supplier/industry/list" else "supplier/industry/list")
                .param("pageNum", 1).param("pageSize", 50)
        )
        // The HttpModel is created on the first fetch and kept in the object, so later fetches
        // reuse it.
        if (httpModel == null) {
            httpModel = HttpModel(BaseApplication.appContext)
        }
        httpModel?.toLoadData(
            CachingIndustryListener(view, type, listener),
            request
        )
    }

    /**
     * 业态分类网络回调：成功后写入缓存再回调给上层监听器。
     */
    private class CachingIndustryListener(
        private val view: FragmentContract.View2?,
        private val type: String?,
        private val listener: HttpDataListener<PageResult<ShopIndustry>>?
    ) : HttpDataListener<PageResult<ShopIndustry>>() {

        override fun onLoadDataSuccess(pageObj: PageResult<ShopIndustry>) {
            view?.hideProgress()
            // The page is stored before the timestamp and before the caller is notified, so a
            // listener that calls load again already finds the new data.
            PreferenceHelper.getInstance()
                .putString(buildCacheKey(type), GsonHelper.getGson().toJson(pageObj))
            PreferenceHelper.getInstance()
                .putLong(cacheTimeKey, System.currentTimeMillis())
            listener?.onLoadDataSuccess(pageObj)
        }

        /**
         * The response is parsed as an HttpResponse envelope that wraps the page.
         */
        override fun getClassType(): Type = object : TypeToken<HttpResponse<PageResult<ShopIndustry>>>() {}.type

        /**
         * On failure nothing is written, so the previous JSON and timestamp stay as they were.
         */
        override fun onLoadDataFail(msg: String, code: Int) {
            view?.hideProgress()
            listener?.onLoadDataFail(msg, code)
        }
    }
}
