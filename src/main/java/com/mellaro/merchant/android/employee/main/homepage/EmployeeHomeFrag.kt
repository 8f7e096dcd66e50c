/*
 * Builds the employee home page from three widgets inflated into one content container: earnings,
 * tools and rank. Finance data that EmployeeFinancePresenter loads reaches only the earnings
 * widget through onLoadDataSuc. All three widgets are destroyed after the fragment's own
 * onDestroy.
 */
package com.mellaro.merchant.android.employee.main.homepage

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceData
import com.mellaro.merchant.android.http.HttpModel

class EmployeeHomeFrag : BaseMvpFragment<EmployeeHomeContract.EmployeeHomePresenter, EmployeeHomeContract.EmployeeHomeView>(), EmployeeHomeContract.EmployeeHomeView {
    override fun onLoadDataFail() {

    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_employee_home
    }

    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = true
        toolbarOverlay = true
        isTransparentNavBar = false
    }

    /**
     * Set only in initView when context is non-null; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var employeeHomeWidgetTool: HomeToolWidget
    private lateinit var employeeHomeWidgetData: HomeEarningsWidget
    private lateinit var employeeHomeWidgetNotice: HomeRankWidget

    override fun initView(view: View) {
        super.initView(view)
        context?.apply {
            employeeHomeWidgetData = HomeEarningsWidget(this)
            // Each widget finds contentContainer again in the fragment's root view, so requireView
            // must already return the view here.
            employeeHomeWidgetData.inflate(requireView().findViewById(R.id.contentContainer))

            employeeHomeWidgetTool = HomeToolWidget(this)
            employeeHomeWidgetTool.inflate(requireView().findViewById(R.id.contentContainer))

            employeeHomeWidgetNotice = HomeRankWidget(this)
            employeeHomeWidgetNotice.inflate(requireView().findViewById(R.id.contentContainer))
        }
    }

    override fun onLoadDataSuc(data: EmployeeFinanceData) {
        employeeHomeWidgetData.bindData(data)
    }

    override fun initPresenter() {
        // The HTTP model is built from the fragment's current context.
        presenter = EmployeeFinancePresenter(HttpModel(context))
    }

    /**
     * Relies on initView having set all three widgets; otherwise the first call throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        employeeHomeWidgetTool.onDestroy()
        employeeHomeWidgetData.onDestroy()
        employeeHomeWidgetNotice.onDestroy()
    }
}
