/*
 * Pages opened shops: ShopListPresenterImpl supplies the pages and OpenShopListAdp renders them,
 * while the base list fragment handles loading and paging.
 */
package com.mellaro.merchant.android.dealer.shop.open

import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class OpenShopListFrag :
    BaseMvpListFragment<ShopListContract.ShopListPresenter, ShopListContract.ShopListView, PageResult<ShopItem>, ShopItem>(),
    ShopListContract.ShopListView {

    override fun initPresenter() {
        presenter = ShopListPresenterImpl(HttpModel(context))
    }

    override fun getListAdapter() = OpenShopListAdp()
}
