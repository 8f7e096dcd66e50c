/*
 * Builds the paged shop-list request for the employee screen from criteria held in its own fields.
 * loadBy overwrites all four fields and then calls the inherited reload. getRequestParam puts
 * these fields, with the inherited pageIndex and pageSize, into a POST body, and responses are
 * parsed with the type from getDataType.
 */
package com.mellaro.merchant.android.employee.shop

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.employee.shop.EmployeeShopContract.EmployeeShopPresenter
import com.mellaro.merchant.android.employee.shop.EmployeeShopContract.EmployeeShopView
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class EmployeeShopPresenterImpl(model: FragmentContract.Loader): BaseListPresenter<EmployeeShopView, PageResult<ShopItem>>(model),EmployeeShopPresenter {
    /**
     * Sends a JSON POST to employee/auth/merchant/list, with sortOrder sent under isAsc, so the
     * value is "asc" or "desc".
     */
    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context)
                .build(DealerServer().path("employee/auth/merchant/list")
                        .param("isAsc", sortOrder)
                        .param("pageNum", pageIndex)
                        .param("searchValue", searchValue)
                        .param("orderByColumn", orderByColumn)
                        .param("industryId", industryId)
                        .param("pageSize", pageSize), HttpMethod.POST, RequestBuilder.BodyType.JSON)
    }

    override fun getDataType(): Type {
        return ShopListResponseType().type
    }

    private var searchValue: String? = null
    private var orderByColumn: String? = null
    private var industryId: String? = null
    /**
     * Starts at desc, matching the loadBy default.
     */
    private var sortOrder: String? = "desc"

    /**
     * Every field is assigned even when null, so criteria from an earlier call are not kept; they
     * are set before reload so the next request sees them.
     */
    override fun loadBy(searchValue: String?, orderByColumn: String?, industryId: String?, sortOrder: String?) {
        this.orderByColumn = orderByColumn
        this.searchValue = searchValue
        this.sortOrder = sortOrder
        this.industryId = industryId
        reload()
    }
}
