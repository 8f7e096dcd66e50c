/*
 * The employee variant of the share poster screen: it builds a SharePresenter and routes the
 * mini-program code request through createDeWxProgramCode.
 */
package com.mellaro.merchant.android.dealer.employee.share

import com.mellaro.merchant.android.dealer.shop.share.CoverShareAct
import com.mellaro.merchant.android.http.HttpModel

class EmployeeCoverShareAct : CoverShareAct<ShareContract.ShareActions, ShareContract.ShareView>(), ShareContract.ShareView {
    override fun initPresenter() {
        presenter = SharePresenter(HttpModel(this))
    }

    override fun loadCode(scene: String, onSuccess: (String) -> Unit) {
        presenter.createDeWxProgramCode(this, page, scene, null, onSuccess)
    }
}
