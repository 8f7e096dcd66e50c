/*
 * Loads shop-opening applications page by page and sends pass or reject decisions for single
 * applications. getRequestParam supplies the list request that BaseListPresenter pages through,
 * and getDataType tells it how to parse the reply. Each decision shows progress, posts the
 * application id, and hides progress in both outcomes. On success it runs the caller's callback,
 * and on failure it shows the server message.
 */
package com.mellaro.merchant.android.dealer.shop.open.audit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.ShopOpenAudit
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class ShopAuditPresenter(model: FragmentContract.Loader) :
    BaseListPresenter<ShopAuditContract.AuditView, PageResult<ShopOpenAudit>>(
        model
    ),
    ShopAuditContract.AuditPresenter {
    /**
     * Gson needs the full generic type HttpResponse<PageResult<ShopOpenAudit>>, which type erasure
     * would otherwise lose, so it is captured through the ListTypeToken subclass.
     */
    override fun getDataType(): Type = ListTypeToken().type

    /**
     * Built again for each page: pageNum and pageSize come from the base presenter's paging state,
     * and status is always 1. The request is posted as a JSON body.
     */
    override fun getRequestParam(): RequestBuilder {
            return ParameterBuilder.getInstance(context).build(
                DealerServer().path("employee/merchant/apply/list")
                    .param("pageNum", pageIndex)
                    .param("status", 1)
                    .param("pageSize", pageSize),
                HttpMethod.POST, RequestBuilder.BodyType.JSON
            )
        }

    override fun rejectApply(id: String, callback: () -> Unit) {
        view?.showProgress()
        // The application id is sent under the parameter name json.
        val builder = ParameterBuilder.getInstance(context).build(
            DealerServer().path("employee/merchant/apply/reject").param("json", id),
            HttpMethod.POST,
            RequestBuilder.BodyType.JSON
        )
        // The callback is invoked only from the success branch. The progress indicator is hidden
        // on both success and failure, so it does not stay on screen.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                callback()
            }

            override fun getClassType(): Type {
                return RejectResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    override fun passApply(id: String, callback: () -> Unit) {
        view?.showProgress()
        val builder = ParameterBuilder.getInstance(context).build(
            DealerServer().path("employee/merchant/apply/pass").param("json", id),
            HttpMethod.POST,
            RequestBuilder.BodyType.JSON
        )
        // Same flow as rejectApply, with the pass path and result type.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                callback()
            }

            override fun getClassType(): Type {
                return PassResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    /**
     * Subclassing TypeToken fixes the generic response types at compile time. Pass and reject both
     * expect a plain String payload inside HttpResponse.
     */
    class ListTypeToken :
        TypeToken<HttpResponse<PageResult<ShopOpenAudit>>>()

    class PassResultType : TypeToken<HttpResponse<String>>()
    class RejectResultType : TypeToken<HttpResponse<String>>()
}
