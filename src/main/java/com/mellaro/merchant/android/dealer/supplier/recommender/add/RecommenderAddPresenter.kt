/*
 * Supplies the paged request and the response type for the recommender application list, and sends
 * a single application by ID. BaseListPresenter drives list loading through getRequestParam and
 * getDataType. apply posts through the same loader, runs the callback on success and shows the
 * server message on failure.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender.add

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.RecommenderApply
import com.mellaro.merchant.android.http.SupplierJwtServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class RecommenderAddPresenter(model: FragmentContract.Loader) : BaseListPresenter<RecommenderAddContract.View, PageResult<RecommenderApply>>(model),
    RecommenderAddContract.Presenter {
    /**
     * The token includes the HttpResponse wrapper, so the list response is parsed as an envelope
     * around PageResult.
     */
    override fun getDataType(): Type {
        return RecommenderApplyListType().type
    }

    /**
     * Page number and page size come from the base presenter's paging state, and status is always
     * 1, so only applications with that status are listed.
     */
    override fun getRequestParam(): RequestBuilder =
        RequestBuilderFactory.getInstance(context)
            .build(
                SupplierJwtServer().path("recommender/apply/list")
                    .param("pageNum", pageIndex)
                    .param("status", 1)
                    .param("pageSize", pageSize),
                HttpMethod.POST, RequestBuilder.BodyType.JSON)

    override fun apply(id: String, callback: () -> Unit) {
        view?.hideProgress()
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.showProgress()
                callback.invoke()
            }

            // The apply response is parsed as an HttpResponse around a nullable String, which
            // matches the String type of the success value.
            override fun getClassType(): Type {
                return RecommenderApplyResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.showProgress()
                view?.showNotice(msg)
            }
        },
            RequestBuilderFactory.getInstance(context).build(
                SupplierJwtServer().path("recommender/apply/apply").param("id", id),
                HttpMethod.POST, RequestBuilder.BodyType.JSON
            )
        )
    }
}
