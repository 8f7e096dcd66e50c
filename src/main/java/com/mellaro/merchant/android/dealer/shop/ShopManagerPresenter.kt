/*
 * Loads merchant statistics for the shop screen. loadShopStatistics builds a JSON POST to
 * to/merchant/statistics and passes it to the loader with a listener that decodes an
 * HttpResponse<ShopCountInfo>. The progress shown before the request is hidden on both success and
 * failure. On success the data goes to the caller's callback. On failure only the message is
 * shown, so the callback never runs for a failed request.
 */
package com.mellaro.merchant.android.dealer.shop

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.ShopCountInfo
import com.mellaro.merchant.android.dealer.shop.ShopContract.ShopPresenter
import com.mellaro.merchant.android.dealer.shop.ShopContract.ShopView
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

class ShopManagerPresenter(model: FragmentContract.Loader) : BasePresenter<ShopView>(model), ShopPresenter {

    /**
     * 加载商家统计数据
     */
    fun loadShopStatistics(callback: (ShopCountInfo?) -> Unit) {
        view?.showProgress()
        val builder = ParameterBuilder.getInstance(context)
            .build(
                DealerServer()
                    .path("to/merchant/statistics"),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<ShopCountInfo>() {
            override fun getClassType(): Type = object :
                TypeToken<HttpResponse<ShopCountInfo>>() {}.type

            // view is nullable, so if no view is attached the progress call is skipped, but the
            // callback still receives the data.
            override fun onLoadDataSuccess(data: ShopCountInfo) {
                view?.hideProgress()
                callback.invoke(data)
            }

            // The error code is not used here; only msg reaches the view.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    /**
     * load is an override that does nothing in this presenter.
     */
    override fun load() {
    }
}
