/*
 * Pages supplier order awards for a year and month. loadBy stores the search and sort values and
 * reloads. The base list presenter then calls getRequestParam for each page and parses replies
 * with getDataType, so every page uses the latest year, month, filters and pageIndex. Because year
 * and month are public vars, changing them takes effect only on the next load.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.SupplierOrderAward
import com.mellaro.merchant.android.http.SupplierJwtServer
import com.mellaro.merchant.android.model.PageResult
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import java.lang.reflect.Type

/**
 * year and month are sent as given, and null when unset.
 */
class SupplierOrderAwardListPresenter(model: FragmentContract.Loader, var year: Int? = null, var month: Int? = null) :
	BaseListPresenter<AwardContract.AwardView, PageResult<SupplierOrderAward>>(model),
	AwardContract.AwardPresenter {


	/**
	 * Null until loadBy sets them, and sent as null until then.
	 */
	private var searchValue: String? = null
	private var orderByColumn: String? = null
	/**
	 * Stores the filters and reloads. They take effect when getRequestParam next builds
	 * a request.
	 */
	override fun loadBy(searchValue: String?, orderByColumn: String?) {
		// Nulls are stored as given, so loadBy(null, null) clears earlier filters.
		this.searchValue = searchValue
		this.orderByColumn = orderByColumn
		// After this, the next requested page carries the stored filters together with the current
		// year and month.
		reload()
	}

	/**
	 * Read on each page load, so it uses the current year, month, filters and pageIndex.
	 */
	override fun getRequestParam(): RequestBuilder = RequestBuilderFactory.getInstance(context).build(
		SupplierJwtServer()
			.path("dealer/order/award/list")
			.param("year", year)
			.param("month", month)
			.param("pageNum", pageIndex)
			.param("searchValue", searchValue)
			.param("orderByColumn", orderByColumn)
			.param("pageSize", pageSize),
		HttpMethod.POST,
		RequestBuilder.BodyType.JSON
	)

	/**
	 * Must match the PageResult<SupplierOrderAward> type parameter given to BaseListPresenter.
	 */
	override fun getDataType(): Type = SupplierAwardListTypeToken().type
	
}
