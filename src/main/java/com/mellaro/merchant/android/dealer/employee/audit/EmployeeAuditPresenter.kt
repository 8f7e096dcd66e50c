/*
 * Drives the review of employee applications. It pages applications with status 1 from the same
 * list endpoint that EmployeeAuditListPresenter uses. It can also approve or reject a single
 * application by id. Approve and reject each show progress, post a JSON request through the shared
 * loader, and parse the reply as HttpResponse<String>. On success they hide progress and run the
 * caller's callback. On failure they hide progress, show the server message, and do not run the
 * callback.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult

import java.lang.reflect.Type

class EmployeeAuditPresenter(model: FragmentContract.Loader): BaseListPresenter<EmployeeAuditContract.View, PageResult<EmployeeAudit>>(model), EmployeeAuditContract.Presenter {

    override fun passApply(
        id: String,
        commissionRate: String,
        openAccountCommissionRate: String,
        callback: () -> Unit
    ) {
        // view is nullable, so these UI calls are skipped when it is null. Progress is hidden in
        // both the success handler and the failure handler.
        view?.showProgress()
        val builder = RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer()
                    .path("employee/apply/pass")
                    .param("id", id)
                    .param("openAccountCommissionRate", openAccountCommissionRate)
                    .param("commissionRate", commissionRate),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        // The listener's getClassType gives the Gson type for the reply. The String body is not
        // used beyond triggering the callback.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                callback?.invoke()
            }

            override fun getClassType(): Type {
                return ApproveResponseTypeToken().type
            }

            // code is not checked; only msg reaches the user.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    override fun rejectApply(id: String, callback: () -> Unit) {
        view?.showProgress()
        val builder = RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer()
                    .path("employee/apply/reject")
                    .param("json", id),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                callback?.invoke()
            }

            override fun getClassType(): Type {
                return RejectResponseTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }

        }, builder)
    }

    override fun getRequestParam(): RequestBuilder {
        // Status 1 is fixed here, while EmployeeAuditListPresenter takes its status as a
        // constructor argument.
        return RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().path("employee/apply/list")
                    .param("pageNum", pageIndex)
                    .param("status", 1)
                    .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
    }

    /**
     * EmployeeAuditListTypeToken yields the same type as EmployeeAuditListResponseTypeToken.
     */
    override fun getDataType(): Type {
        return EmployeeAuditListTypeToken().type
    }

}
