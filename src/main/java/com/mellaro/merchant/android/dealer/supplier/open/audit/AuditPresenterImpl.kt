/*
 * Drives the supplier open audit list and its two review actions through the shared list base
 * class and its loader. getRequestParam and getDataType supply the paged list request and its
 * parse type. pass and reject each post one id to their own endpoint and show progress while the
 * request runs. On success they hide progress and invoke the caller's callback; on failure they
 * hide progress and show the server message.
 */
package com.mellaro.merchant.android.dealer.supplier.open.audit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.SupplierOpenAudit
import com.mellaro.merchant.android.dealer.supplier.open.audit.AuditContract.AuditListView
import com.mellaro.merchant.android.dealer.supplier.open.audit.AuditContract.AuditPresenter
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class AuditPresenterImpl(model: FragmentContract.Loader) : BaseListPresenter<AuditListView, PageResult<SupplierOpenAudit>>(model),
    AuditPresenter {

    /**
     * Sends the id under the "json" parameter of a JSON-body POST.
     */
    override fun reject(id: String, callback: () -> Unit) {
        view?.showProgress()
        val requestBuilder = ParameterBuilder.getInstance(context)
            .build(
                DealerServer().path("employee/merchant/apply/reject").param("json", id),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                // The callback runs only on success, so any follow-up the caller passes happens
                // only after the server accepts the rejection.
                callback()
            }

            override fun getClassType(): Type {
                // The payload is read as a nullable String and the success handler ignores it, so
                // only success versus failure matters.
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            // On failure the callback is skipped, and the code argument is ignored.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, requestBuilder)
    }

    /**
     * Same as reject apart from the endpoint path, including success-only callback handling.
     */
    override fun pass(id: String, callback: () -> Unit) {
        view?.showProgress()
        val requestBuilder = ParameterBuilder.getInstance(context)
            .build(
                DealerServer().path("employee/merchant/apply/pass").param("json", id),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                callback()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, requestBuilder)
    }

    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context)
            .build(
                DealerServer().path("employee/merchant/apply/list")
                    .param("pageNum", pageIndex)
                    .param("status", 1)
                    .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
    }

    override fun getDataType(): Type {
        // A TypeToken subclass keeps the nested generic type, so Gson can parse the page and its
        // SupplierOpenAudit items.
        return object : TypeToken<HttpResponse<PageResult<SupplierOpenAudit>>>() {}.type
    }

}
