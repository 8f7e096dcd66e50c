/*
 * Reads and saves the automatic audit setting for recommender applications, and lists the audit
 * conditions that can be chosen. The list side runs through the base list presenter, which builds
 * the request with getRequestParam and parses it with getDataType. The conditions come from a
 * platform dictionary keyed by dealer_auto_audit_condition, and that request carries no page
 * number. loadConfig and saveConfig are independent one-shot requests: each shows progress, then
 * hides it and either hands the result to its callback or shows the failure message.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.gson.GsonHelper
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.Config
import com.mellaro.merchant.android.http.SupplierJwtServer
import com.mellaro.merchant.android.model.DataList
import java.lang.reflect.Type

class ConfigPresenter(model: FragmentContract.Loader) : BaseListPresenter<ConfigContract.ConfigView, DataList<Config.ConfigCondition>>(model), ConfigContract.ConfigPresenterApi {

    /**
     * The setting is fetched by the same type key that saveConfig stamps onto the object before
     * sending, so this call reads back what was saved.
     */
    override fun loadConfig(callback: (config: Config) -> Unit) {
        view?.showProgress()

        val param =
            RequestBuilderFactory.getInstance(context).build(SupplierJwtServer().path("dealer/conf/detail").param("type", "user_apply_auto_audit"), HttpMethod.POST, RequestBuilder.BodyType.JSON)

        loader.toLoadData(object : HttpDataListener<Config>() {
            override fun onLoadDataSuccess(data: Config) {
                view?.hideProgress()
                // The parsed Config is passed straight to the caller, and nothing is stored in the
                // presenter.
                callback.invoke(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<Config>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, param)
    }

    override fun getRequestParam(): RequestBuilder {
        return RequestBuilderFactory.getInstance(context)
            .build(SupplierJwtServer().path("platform/dictDataList").param("json","dealer_auto_audit_condition"), HttpMethod.POST, RequestBuilder.BodyType.JSON)

    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<DataList<Config.ConfigCondition>>>() {}.type
    }

    override fun saveConfig(config: Config, callback: () -> Unit) {
        view?.showProgress()
        // This writes into the caller's Config, so the object keeps this type value even if the
        // save then fails.
        config.type="user_apply_auto_audit"
        val param =
            RequestBuilderFactory.getInstance(context).build(SupplierJwtServer().path("dealer/conf/add").param("json",GsonHelper.getGson().toJson(config)), HttpMethod.POST, RequestBuilder.BodyType.JSON)

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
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

}
