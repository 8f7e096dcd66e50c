/*
 * Share screen built on CoverShareAct with a SharePresenter; loadCode hands the inherited page,
 * the caller's scene and its onSuccess straight to createWxProgramCode from WxCodeCreator, adding
 * no step of its own.
 */
package com.mellaro.merchant.android.employee.shop.share

import com.mellaro.merchant.android.common.support.WxCodeCreator
import com.mellaro.merchant.android.dealer.shop.share.CoverShareAct
import com.mellaro.merchant.android.http.HttpModel

class EmployeeShopShareAct : CoverShareAct<ShareContract.ShareActions, ShareContract.ShareView>(), ShareContract.ShareView,
    WxCodeCreator {
    override fun initPresenter() {
        presenter = SharePresenter(HttpModel(this))
    }

    override fun loadCode(scene: String, onSuccess: (String) -> Unit) {
        createWxProgramCode(this, page, scene, onSuccess = onSuccess)
    }
}
