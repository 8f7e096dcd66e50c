/*
 * Loads pages of recommender applications filtered by one status, and approves or rejects single
 * applications with POST JSON requests to the supplier server. Paging comes from the base list
 * presenter, which builds each page request with getRequestParam and parses the reply with the
 * type from getDataType. Approve and reject follow the same pattern: show progress, send the
 * request through the loader, then hide progress. On success they run the caller's callback, and
 * on failure they show the server message. Neither call reloads the list itself.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.RecommenderApply
import com.mellaro.merchant.android.http.SupplierJwtServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

/**
 * status defaults to 1 and is sent unchanged with every page request, so one presenter instance
 * lists applications of only one status.
 */
class ApplyPresenter(model: FragmentContract.Loader, private val status: Int = 1) : BaseListPresenter<ApplyContract.ApplyView, PageResult<RecommenderApply>>(model), ApplyContract.ApplyPresenterApi {

    override fun rejectApply(id: String, rejectReason: String, callback: () -> Unit) {
        view?.showProgress()
        val param =
            RequestBuilderFactory.getInstance(context).build(SupplierJwtServer().path("dealer/user/apply/reject").param("rejectReason", rejectReason).param("id", id), HttpMethod.POST, RequestBuilder.BodyType.JSON)

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                // Only success runs the callback, so any list refresh after a rejection has to be
                // done by the caller inside it.
                callback.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, param)
    }

    override fun passApply(id: String, callback: () -> Unit) {
        view?.showProgress()
        val param =
            RequestBuilderFactory.getInstance(context).build(SupplierJwtServer().path("dealer/user/apply/pass").param("json", id), HttpMethod.POST, RequestBuilder.BodyType.JSON)

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                // On failure this callback is skipped and only the notice is shown.
                callback.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, param)
    }

    override fun getRequestParam(): RequestBuilder {
        return RequestBuilderFactory.getInstance(context)
            .build(SupplierJwtServer().path("dealer/user/apply/list").param("pageNum", pageIndex).param("status",status).param("pageSize", pageSize), HttpMethod.POST, RequestBuilder.BodyType.JSON)

    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageResult<RecommenderApply>>>() {}.type
    }

}
