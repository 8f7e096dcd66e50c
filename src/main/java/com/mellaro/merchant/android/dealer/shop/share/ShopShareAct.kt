/*
 * The shop variant of the share poster screen; it only supplies ShareOperationsImpl and keeps the
 * base mini-program code request.
 */
package com.mellaro.merchant.android.dealer.shop.share

import com.mellaro.merchant.android.http.HttpModel

class ShopShareAct : CoverShareAct<ShareContract.ShareOperations, ShareContract.ShareView>(), ShareContract.ShareView {
    override fun initPresenter() {
        presenter = ShareOperationsImpl(HttpModel(this))
    }
}
