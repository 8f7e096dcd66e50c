/*
 * Shows a paged list of dealer visit records and lets the user phone a visitor. The activity gives
 * BaseMvpListActivity a DealerVisitListPresenter built over an HttpModel of itself, and a
 * DealerVisitAdp to show each DealerVisit. A child click on a row asks for confirmation, then
 * starts a tel: intent with that row's mobile number.
 */
package com.mellaro.merchant.android.dealer.dealer.visit

import android.content.Intent
import android.net.Uri
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.DealerVisit
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import com.lxj.xpopup.interfaces.OnConfirmListener

class DealerVisitAct :
    BaseMvpListActivity<DealerVisitContracts.DealerVisitPresenter, DealerVisitContracts.DealerVisitView, PageResult<DealerVisit>, DealerVisit>(),
    DealerVisitContracts.DealerVisitView {

    override fun initPresenter() {
        presenter = DealerVisitListPresenter(HttpModel(this@DealerVisitAct))
    }

    override fun getListAdapter(): DealerVisitAdp {
        return DealerVisitAdp()
    }

    override fun onItemChildClick(data: DealerVisit, view: View, position: Int, viewType: Int) {
        // The base handling runs first, and the call prompt is added after it.
        super.onItemChildClick(data, view, position, viewType)
        // Nothing is dialed unless the user confirms this popup, which shows the number it will
        // call.
        com.lxj.xpopup.XPopup.Builder(this).asConfirm(
            getString(R.string.tip),
            "是否拨打电话-${data.mobile}", object : OnConfirmListener {
                override fun onConfirm() {
                    // The URI is built from the row's mobile field, so a mobile of 123 gives
                    // tel:123.
                    startActivity(Intent().setData(Uri.parse("tel:${data.mobile}")))
                }
            }).show()
    }
}
