/*
 * Shows a paged, load-more list of merchant order awards for the month chosen in MonthSettleAct.
 * Before each reload it copies the activity's year and month into its ShopOrderAwardListPresenter
 * and then lets the base class run the query. Tapping an item's detail control opens
 * ShopOrderAwardDetailListAct with that merchant's id and nickname.
 */
package com.mellaro.merchant.android.dealer.settle.month

import android.os.Bundle
import android.view.View
import com.im.mellaro.R
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.dealer.bean.ShopOrderAward
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class ShopOrderAwardListFragment :
    BaseMvpListFragment<ShopOrderAwardListContract.ShopOrderAwardListPresenterContract, ShopOrderAwardListContract.ShopOrderAwardListViewContract, PageResult<ShopOrderAward>, ShopOrderAward>(),
    ShopOrderAwardListContract.ShopOrderAwardListViewContract {
    override fun initPresenter() {
        presenter = ShopOrderAwardListPresenter(HttpModel(context))
    }

    /**
     * The cast below holds because initPresenter installs a ShopOrderAwardListPresenter. Outside
     * MonthSettleAct, year and month keep their earlier values, which are null at first.
     */
    override fun reload() {
        // Query with the year and month selected in the host activity
        if (activity is MonthSettleAct) {
            (presenter as ShopOrderAwardListPresenter).apply {
                year = (activity as MonthSettleAct).year
                month = (activity as MonthSettleAct).month
            }
        }
        // This runs only after the fields are set, so the request built for this reload already
        // carries the new month.
        super.reload()
    }

    override fun getListAdapter(): ShopOrderAwardListAdp {
        return ShopOrderAwardListAdp()
    }

    override fun onItemChildClick(
        data: ShopOrderAward?,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(data, view, position, viewType)
        if (view.id == R.id.tvDetail) {
            val additionalMessageBundle = Bundle()
            // When data is null, both values go into the bundle as null and navigation still
            // happens.
            additionalMessageBundle.putString("merchantId", data?.merchantId)
            additionalMessageBundle.putString("nickName", data?.merchant?.nickName)
            navigateToWithBundle(ShopOrderAwardDetailListAct::class.java, additionalMessageBundle)
        }
    }

    override fun initOptions() {
        super.initOptions()
        loadMoreEnabled = true
        // MonthSettleAct reloads this tab for a picked month by calling onResume.
        loadOnResume = true
    }
}
