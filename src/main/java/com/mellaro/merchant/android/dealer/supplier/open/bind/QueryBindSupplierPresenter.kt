/*
 * Takes a nullable loader and hands it to BasePresenter; everything else it offers comes from
 * BasePresenter, from DealerAccountApi through the contract, and from SmsSender.
 */
package com.mellaro.merchant.android.dealer.supplier.open.bind

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.SmsSender

class QueryBindSupplierPresenter(loader: FragmentContract.Loader?) :
    BasePresenter<QueryBindSupplierContract.BindView>(loader), QueryBindSupplierContract.BindPresenter,
    SmsSender {

    /**
     * Nothing is loaded on start; the work comes from the contract and SmsSender.
     */
    override fun load() {}
}
