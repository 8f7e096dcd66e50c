/*
 * Pairs the yearly settlement list view with a presenter that is also an account detail loader and
 * a home data source, so one presenter object serves the list and the fragment's other loads.
 */
package com.mellaro.merchant.android.dealer.settle.year

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader
import com.mellaro.merchant.android.dealer.bean.SettleData
import com.mellaro.merchant.android.dealer.statistics.HomeDataSource
import com.mellaro.merchant.android.model.DataList

class SettleStaticContract {
    interface SettleStaticPresenter :
        AccountDetailLoader, ListContract.ListPresenter<SettleStaticView, DataList<SettleData>>, HomeDataSource

    interface SettleStaticView : ListContract.ListView<DataList<SettleData>>
}
