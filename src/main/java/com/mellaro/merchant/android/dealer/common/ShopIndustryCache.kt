/*
 * Supplies the industry list for a shop, employee or supplier role. It serves the list from shared
 * preferences when a recent copy exists and otherwise fetches page 1 from the dealer server.
 * loadIndustries checks the age stamp first, then the role's stored JSON, and either parses the
 * cache straight to the listener or calls fetchIndustries. The network path goes through
 * CachingListener, which stores the result and the time before forwarding it, so later calls
 * within three hours can skip the request.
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
import com.mellaro.merchant.android.model.DataList
import java.lang.reflect.Type

@SuppressLint("StaticFieldLeak")
object ShopIndustryCache {

    private const val CACHE_KEY = "retailTagCacheKey"

    private const val CACHE_TIME_KEY = "retailTagCacheTimeKey"

    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms, which fits in an Int. A stamp written at time T goes
     * stale once the current time passes T + 10,800,000.
     */
    private const val CACHE_TTL_MS = 3 * 60 * 60 * 1000 // 3 小时

    fun loadIndustries(
        view: FragmentContract.View2? = null,
        role: String? = "shop",
        listener: HttpDataListener<DataList<ShopIndustry>>?
    ) {

        // 检查缓存是否还有效，若无效则跳过读缓存，直接请求网络
        if (System.currentTimeMillis() - PreferenceHelper.getInstance().getLong(CACHE_TIME_KEY) > CACHE_TTL_MS) {
            // There is a single CACHE_TIME_KEY stamp for every role and dealer, so a successful
            // fetch for one role also marks the other roles' cached entries as fresh.
            fetchIndustries(view, role, listener)
            return
        }

        // 先读取缓存，根据缓存情况判断返回
        val cache = PreferenceHelper.getInstance().getString(buildCacheKey(role))
        // An empty string or an empty JSON array counts as no cache and triggers a fetch.
        if (cache === null || cache.isEmpty() || cache == "[]") {
            // 没有从缓存获取到数据，则从网络获取
            fetchIndustries(view, role, listener)
        } else {
            // 将获取到的数据返回
            loadFromCache(view, role, listener, cache)
        }
    }

    /**
     * Keys are per dealer and role. For dealer id 42 and role "employee" the key is
     * "retailTagCacheKey_42_employee"; null or any unknown role gets the "_shop" suffix.
     */
    private fun buildCacheKey(role: String? = "shop"): String {
        val suffix = when (role) {
            "employee" -> "employee"
            "supplier" -> "supplier"
            else -> "shop"
        }
        return "${CACHE_KEY}_${AccountManager.getInstance().personalInfo.dealerId}_$suffix"
    }

    private fun loadFromCache(
        view: FragmentContract.View2? = null,
        role: String? = "shop",
        listener: HttpDataListener<DataList<ShopIndustry>>?,
        json: String
    ) {
        // Parsed and delivered on the calling thread with no progress and no request. The stored
        // JSON is the DataList itself, not the HttpResponse wrapper.
        listener?.onLoadDataSuccess(GsonHelper.getGson().fromJson(json, object : TypeToken<DataList<ShopIndustry>>() {}.type))
    }

    /**
     * Created on the first fetch and reused by every later one.
     */
    private var model: HttpModel? = null

    private fun fetchIndustries(
        view: FragmentContract.View2? = null,
        role: String? = "shop",
        listener: HttpDataListener<DataList<ShopIndustry>>? = null
    ) {
        view?.showProgress()
        val build = RequestBuilderFactory.getInstance(BaseApplication.appContext)
            .build(
                DealerServer().let {
                    // Null or unknown roles use the shop endpoint, which matches the "shop" suffix
                    // buildCacheKey picks, so the result is stored under the same key it is later
                    // read from.
                    val endpoint = when (role) {
                        "employee" -> "employee/auth/industry/list"
                        "supplier" -> "supplier/industry/list"
                        "shop" -> "to/merchant/industry/list"
                        else -> "to/merchant/industry/list"
                    }
                    // Only page 1 with pageSize 50 is requested; no further pages are fetched.
                    it.path(endpoint)
                        .param("pageNum", 1)
                        .param("pageSize", 50)
                }
            )

        if (model === null) {
            model = HttpModel(BaseApplication.appContext)
        }

        model?.toLoadData(CachingListener(view, role, listener), build)
    }

    private class CachingListener(
        private val view: FragmentContract.View2?,
        private val role: String?,
        private val listener: HttpDataListener<DataList<ShopIndustry>>?
    ) : HttpDataListener<DataList<ShopIndustry>>() {

        override fun getClassType(): Type =
            object : TypeToken<HttpResponse<DataList<ShopIndustry>>>() {}.type

        override fun onLoadDataSuccess(pageObj: DataList<ShopIndustry>) {
            view?.hideProgress()
            // 存储到preference
            PreferenceHelper.getInstance().putString(buildCacheKey(role), GsonHelper.getGson().toJson(pageObj))
            // 记录缓存时间
            PreferenceHelper.getInstance().putLong(CACHE_TIME_KEY, System.currentTimeMillis())
            // Forwarded after both writes, so a loadIndustries call made from inside the listener
            // already finds the new cache.
            listener?.onLoadDataSuccess(pageObj)
        }

        /**
         * Nothing is written on failure, so neither the cached list nor the time stamp changes.
         */
        override fun onLoadDataFail(msg: String, errorCode: Int) {
            view?.hideProgress()
            listener?.onLoadDataFail(msg, errorCode)
        }
    }

}
