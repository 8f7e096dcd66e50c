/*
 * Implements the bank presenter with three POST requests to DealerServer paths, all sent through
 * the shared loader. Each method builds a JSON request and hands the loader an anonymous
 * HttpDataListener. Its getClassType tells the loader how to decode the HttpResponse wrapper. On
 * success the caller's lambda gets the decoded data; on failure the server message goes to
 * showNotice. The class keeps no fields, so the calls need no set order.
 */
package com.mellaro.merchant.android.dealer.settle.bank

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.gson.GsonHelper
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.BankInfo
import com.mellaro.merchant.android.dealer.bean.BranchBank
import com.mellaro.merchant.android.dealer.settle.bank.BankContract.BankPresenter
import com.mellaro.merchant.android.dealer.settle.bank.BankContract.BankView
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

class BankPresenterImpl(model: FragmentContract.Loader) :
    BasePresenter<BankView>(model), BankPresenter {

    /**
     * Each request calls showProgress first and hideProgress on both success and failure, so every
     * call ends with the matching call.
     */
    override fun saveBankAccount(bankAccount: BankInfo, block: () -> Unit) {
        view?.showProgress()
        val builder =
            RequestBuilderFactory.getInstance(context).build(
                DealerServer().param("json", GsonHelper.getGson().toJson(bankAccount))
                    .path("bank/account/save"),
                HttpMethod.POST, RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            // block runs only on success and before hideProgress; on failure it is never invoked
            // and the message goes to showNotice.
            override fun onLoadDataSuccess(data: String) {
                block()
                view?.hideProgress()
            }

            override fun getClassType(): Type {
                // The anonymous TypeToken subclass keeps the generic type despite erasure, so the
                // loader can decode the HttpResponse<String> wrapper.
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    override fun getBranchBankList(
        bankName: String,
        province: String?,
        callback: ((List<BranchBank>) -> Unit)?
    ) {
        view?.showProgress()
        val builder =
            RequestBuilderFactory.getInstance(context)
                .build(
                    DealerServer().path("bank/name/list").param("bankName", bankName)
                        .param("regionName", province?.replace("市", "")?.replace("省", "")),
                    HttpMethod.POST,
                    RequestBuilder.BodyType.JSON
                )
        loader.toLoadData(object : HttpDataListener<List<BranchBank>>() {
            override fun onLoadDataSuccess(data: List<BranchBank>) {
                // The callback is optional; when it is null, the list is discarded but progress is
                // still hidden.
                callback?.invoke(data)
                view?.hideProgress()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<List<BranchBank>>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                // The error code is ignored; only the message reaches the user, as in the other
                // two requests.
                view?.hideProgress()
                view?.showNotice(msg)
            }

        }, builder)
    }

    override fun loadBankAccount(block: (BankInfo) -> Unit) {
        view?.showProgress()
        val builder =
            RequestBuilderFactory.getInstance(context)
                .build(
                    DealerServer().path("bank/account/detail"),
                    HttpMethod.POST, RequestBuilder.BodyType.JSON
                )
        loader.toLoadData(object : HttpDataListener<BankInfo>() {
            override fun onLoadDataSuccess(data: BankInfo) {
                // The decoded account is passed to block before hideProgress, matching the order
                // used by the other two requests.
                block(data)
                view?.hideProgress()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<BankInfo>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    /**
     * Nothing loads automatically; data arrives only when the view calls one of the three methods.
     */
    override fun load() {}
}
