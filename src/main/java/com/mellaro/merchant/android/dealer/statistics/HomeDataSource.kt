/*
 * Provides default methods that fetch shop home, earnings settlement and distribution home data
 * from the dealer server, so any implementing class gains them without holding state of its own.
 * Each method builds a JSON POST for its path, sends it through a new HttpModel on the application
 * context, and passes the parsed body to the caller's callback. The optional view only drives
 * progress indicators and notices; with a null view the requests still run. On failure, shop home
 * and supplier home pass null to the callback, while settlement statistics does not call it.
 */
package com.mellaro.merchant.android.dealer.statistics

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.HomeData
import com.mellaro.merchant.android.dealer.bean.SettleData
import com.mellaro.merchant.android.dealer.bean.SupplierHomeData
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import java.lang.reflect.Type

interface HomeDataSource {
    fun loadShopHome(
        view: FragmentContract.View2? = null,
        callback: (HomeData?) -> Unit
    ) {
        val builder = RequestBuilderFactory.getInstance(BaseApplication.appContext)
            .build(
                DealerServer().path("home"), HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        HttpModel(BaseApplication.appContext)
            .toLoadData(object : HttpDataListener<HomeData>() {
                override fun onLoadDataSuccess(data: HomeData) {
                    view?.hideProgress()
                    callback(data)
                }

                // The anonymous TypeToken subclass captures the full generic
                // HttpResponse<HomeData> type, so the listener can parse the wrapped body.
                override fun getClassType(): Type {
                    return object : TypeToken<HttpResponse<HomeData>>() {}.type
                }

                // On failure the view is left as it is and the callback receives null, so callers
                // must handle a null HomeData.
                override fun onLoadDataFail(msg: String, code: Int) {
                    callback(null)
                }
            }, builder)
    }

    /**
     * 查询收益信息
     */
    fun loadSettleStatistics(
        view: FragmentContract.View2? = null,
        year: Int,
        month: Int? = null,
        day: Int? = null,
        callback: (SettleData) -> Unit
    ) {
        view?.showLoadingDialog()
        // month and day default to null, so callers may give only a year, a year and month, or all
        // three.
        val builder = RequestBuilderFactory.getInstance(BaseApplication.appContext)
            .build(DealerServer().path("earnings/settle/statistics")
                .param("year", year)
                .param("month", month)
                .param("day", day),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON)
        HttpModel(BaseApplication.appContext).toLoadData(object :
            HttpDataListener<SettleData>() {
            override fun onLoadDataSuccess(data: SettleData) {
                view?.hideProgress()
                callback(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<SettleData>>() {}.type
            }

            // Failure hides progress and shows the message but does not call the callback, so a
            // caller waiting on SettleData gets no signal.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    /**
     * 分销首页数据
     */
    fun loadSupplierHome(
        view: FragmentContract.View2? = null, callback: (SupplierHomeData?) -> Unit
    ) {
        view?.showProgress()
        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext)
                .build(
                    DealerServer().path("distribution/home"),
                    HttpMethod.POST,
                    RequestBuilder.BodyType.JSON
                )
        HttpModel(BaseApplication.appContext).toLoadData(object :
            HttpDataListener<SupplierHomeData>() {
            override fun onLoadDataSuccess(data: SupplierHomeData) {
                view?.hideProgress()
                callback(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<SupplierHomeData>>() {}.type
            }

            // Failure clears progress and hands null to the callback before the notice is shown,
            // so callers should treat null as a failed load.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                callback(null)
                view?.showNotice(msg)
            }
        }, builder)
    }
}
