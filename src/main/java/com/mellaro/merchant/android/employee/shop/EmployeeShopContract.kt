/*
 * Defines the view and presenter pair for a paged shop list, where the presenter's loadBy sets
 * filter and sort criteria before loading.
 */
package com.mellaro.merchant.android.employee.shop

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.model.PageResult

class EmployeeShopContract {

    interface EmployeeShopView : ListContract.ListView<PageResult<ShopItem>>

    /**
     * Its defaults mean a call naming one criterion clears the others and sorts descending.
     */
    interface EmployeeShopPresenter : ListContract.ListPresenter<EmployeeShopView, PageResult<ShopItem>> {
        //设定条件
        fun loadBy(
                searchValue: String? = null,
                orderByColumn: String? = null,
                industryId: String? = null,
                sortOrder: String? = "desc"
        )
    }


}
