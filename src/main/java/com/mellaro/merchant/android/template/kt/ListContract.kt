/*
 * Narrows the shared list presenter and view contracts to PageResult<BaseBean?> pages; only the
 * view side also accepts a null page.
 */
package com.mellaro.merchant.android.template.kt

import com.mellaro.merchant.android.model.BaseBean
import com.mellaro.merchant.android.model.PageResult

class ListContract {
    interface ListPresenterApi :
        com.elmetec.live.common.fragment.ListContract.ListPresenter<ListView, PageResult<BaseBean?>>

    interface ListView :
        com.elmetec.live.common.fragment.ListContract.ListView<PageResult<BaseBean?>?>
}
