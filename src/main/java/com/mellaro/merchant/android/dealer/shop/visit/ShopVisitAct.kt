/*
 * Shows a paged list of shop visit records and offers to phone a visitor when a child view in a
 * row is tapped. initPresenter pairs ShopVisitPresenterImpl with an HttpModel built from this
 * activity, and getListAdapter supplies the row adapter. The base list activity uses both to load
 * pages and to pass child clicks to this class.
 */
package com.mellaro.merchant.android.dealer.shop.visit

import android.content.Intent
import android.net.Uri
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopVisit
import com.mellaro.merchant.android.dealer.shop.visit.ShopVisitContract.ShopVisitPresenter
import com.mellaro.merchant.android.dealer.shop.visit.ShopVisitContract.ShopVisitView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener

class ShopVisitAct : BaseMvpListActivity<ShopVisitPresenter, ShopVisitView, PageResult<ShopVisit>, ShopVisit>(),
    ShopVisitView {

    override fun initPresenter() {
        // A new HttpModel is created on each call, built from this activity.
        presenter = ShopVisitPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): ShopVisitListAdp {
        return ShopVisitListAdp()
    }

    /**
     * The base handling runs first. The dial intent is started only inside onConfirm(), not when the
     * prompt is built.
     */
    override fun onItemChildClick(data: ShopVisit, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        // The prompt puts the visitor's mobile number after the label text, so the user sees which
        // number will be dialled before confirming.
        XPopup.Builder(this)
            .asConfirm(getString(R.string.tip), "是否拨打电话-" + data.mobile,
                object : OnConfirmListener {
                    override fun onConfirm() {
                        startActivity(Intent().setData(Uri.parse("tel:" + data.mobile)))
                    }
                })
            .show()
    }
}
