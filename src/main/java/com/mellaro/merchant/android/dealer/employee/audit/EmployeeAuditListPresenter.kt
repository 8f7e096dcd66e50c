/*
 * Loads pages of employee applications filtered by one status code. It overrides the
 * BaseListPresenter hooks getRequestParam, which builds a JSON POST request, and getDataType,
 * which gives the response type to parse.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult

import java.lang.reflect.Type

/**
 * status defaults to 2, which the row adapter labels as approved; passing 3 lists the applications
 * it labels as rejected.
 */
class EmployeeAuditListPresenter(model: FragmentContract.Loader, private val status: Int = 2): BaseListPresenter<EmployeeApplyContract.View, PageResult<EmployeeAudit>>(model), EmployeeApplyContract.Presenter {

    override fun getRequestParam(): RequestBuilder {
        // pageIndex and pageSize are read from the base presenter each time a request is built.
        return RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().path("employee/apply/list")
                    .param("pageNum", pageIndex)
                    .param("status", status)
                    .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
    }

    override fun getDataType(): Type {
        return EmployeeAuditListResponseTypeToken().type
    }
}
