/*
 * Defines the MVP pair for the finance screen. The view adds a callback for the totals on top of
 * the paged-list view, and the presenter adds loadBy for refreshing with new filters.
 */
package com.mellaro.merchant.android.employee.finance

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceData
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceItem
import com.mellaro.merchant.android.model.PageResult

class EmployeeFinanceContract {
    interface EmployeeFinanceView: ListContract.ListView<PageResult<EmployeeFinanceItem>>{
        /**
         * Receives the aggregate totals, which are separate from the paged list results.
         */
        fun onLoadDataSuc(data: EmployeeFinanceData)
    }
    interface EmployeeFinancePresenter: ListContract.ListPresenter<EmployeeFinanceView, PageResult<EmployeeFinanceItem>>{
        /**
         * 实现自定义刷新
         * @param startDate 开始时间
         * @param endDate 结束时间
         * @param inWay 状态
         */
        fun loadBy(
            startDate: String? = null,
            endDate: String? = null,
            inWay: String? = null
        )
    }
}
