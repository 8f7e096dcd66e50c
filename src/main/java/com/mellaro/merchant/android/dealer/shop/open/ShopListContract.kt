/*
 * Declares the paged shop list contract. Presenter and view both deal in PageResult<ShopItem>, the
 * presenter can also load account detail, and the model is simply a FragmentContract.Loader.
 */
package com.mellaro.merchant.android.dealer.shop.open

import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.model.PageResult

class ShopListContract {
    interface ShopListPresenter: ListContract.ListPresenter<ShopListView, PageResult<ShopItem>>, AccountDetailLoader {
    }

    interface ShopListView: ListContract.ListView<PageResult<ShopItem>> {
    }

    interface ShopListModel: FragmentContract.Loader
}
