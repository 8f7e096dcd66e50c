/*
 * Supplies the recommender list with its page requests and result type. It adds an optional search
 * value that loadBy stores before reloading, so every page after that uses it.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.RecommenderItem
import com.mellaro.merchant.android.http.SupplierJwtServer
import com.mellaro.merchant.android.model.PageResult
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import java.lang.reflect.Type

/**
 * searchValue is public and mutable, so setting it directly changes later page requests without a
 * reload.
 */
class RecommenderListPresenter(model: FragmentContract.Loader, var searchValue: String? = null) : BaseListPresenter<RecommenderListContract.RecommenderListView, PageResult<RecommenderItem>>(model), RecommenderListContract.RecommenderListPresenterApi {

    override fun loadBy(searchValue: String?) {
        // 搜索条件保留到下一次搜索，之后加载的每一页都按它过滤
        this.searchValue = searchValue
        reload()
    }

    override fun getRequestParam(): RequestBuilder {
        // Unlike the other presenters here, no HTTP method or body type is passed to build.
        // pageIndex and pageSize come from the base presenter.
        return RequestBuilderFactory.getInstance(context).build(SupplierJwtServer().path("dealer/user/list").param("pageNum", pageIndex).param("searchValue",searchValue).param("pageSize", pageSize))

    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageResult<RecommenderItem>>>() {}.type
    }
}
