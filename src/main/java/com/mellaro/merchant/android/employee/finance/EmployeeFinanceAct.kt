/*
 * Shows an employee's earnings records for a date range and source filter, with totals as text and
 * as a pie chart. The init block sets the default range to the last seven days when the activity
 * is constructed, and initPresenter hands those starting values to the presenter. After that, the
 * date picker and the type spinner each update the fields and call loadBy, which reloads both the
 * list and the totals. The totals come back through onLoadDataSuc, while the list itself goes
 * through the base list activity and EmployeeFinanceAdp.
 */
package com.mellaro.merchant.android.employee.finance

import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.common.DataCallback
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceData
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceItem
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.CheckableItem
import com.mellaro.merchant.android.model.PageResult
import com.lordera.cview.chart.bean.PieChartBean
import com.lordera.cview.chart.piechart.PieChartLayout
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import java.util.Calendar

class EmployeeFinanceAct :
    BaseMvpListActivity<EmployeeFinanceContract.EmployeeFinancePresenter, EmployeeFinanceContract.EmployeeFinanceView, PageResult<EmployeeFinanceItem>, EmployeeFinanceItem>(),
    EmployeeFinanceContract.EmployeeFinanceView {

    /**
     * Both dates are strings produced by DateUtils.formatDate, and they are sent to the server
     * exactly as they are.
     */
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Null means no source filter; otherwise it holds OPEN_ACCOUNT or REGISTER, as set by the
     * spinner.
     */
    private var inWay: String? = null

    init {
        // 默认时间范围：最近 7 天
        val calendar = Calendar.getInstance()
        // Calendar.add rolls back across month and year boundaries, so the start is always seven
        // calendar days before now.
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        this.startDate = DateUtils.formatDate(calendar.time)

        val endCalendar = Calendar.getInstance()
        this.endDate = DateUtils.formatDate(endCalendar.time)
    }

    override fun getListAdapter(): EmployeeFinanceAdp =
        EmployeeFinanceAdp()

    override fun initOptions() {
        super.initOptions()
        loadOnResume = true
    }

    override fun initView() {
        super.initView()
        // The range is shown as the start date, a separator and the end date, and it is rewritten
        // whenever the picker confirms.
        findViewById<TextView>(R.id.tvStartEndTime).text = "$startDate 至 $endDate"
        findViewById<TextView>(R.id.tvStartEndTime).setOnClickListener {
            DialogYmdStartEndPicker(DialogConfig<CheckableItem>().setCallback(object : DataCallback<CheckableItem> {
                override fun onConfirm(data: CheckableItem?) {
                    // The picker returns the start date in label and the end date in value; a null
                    // result would throw here.
                    startDate = data!!.label
                    endDate = data.value
                    findViewById<TextView>(R.id.tvStartEndTime).text = "$startDate 至 $endDate"
                    // The spinner's current source is kept, so changing dates does not reset the
                    // type filter.
                    presenter?.loadBy(startDate, endDate, inWay)
                }

            })).show(this.supportFragmentManager, "date")
        }
        // Position 0 clears the filter, 1 selects OPEN_ACCOUNT and 2 selects REGISTER. Any other
        // position leaves inWay unchanged but still reloads.
        findViewById<MaterialSpinner>(R.id.spType).setOnItemSelectedListener { spinner, position, id, item ->
            when(position){
                0 -> inWay = null
                1 -> inWay = "OPEN_ACCOUNT"
                2 -> inWay = "REGISTER"
            }
            presenter.loadBy(startDate, endDate, inWay)
        }
        // The chart is set up here before any data arrives, and its loading state is turned off.
        findViewById<PieChartLayout>(R.id.pieChart).setTagModul(PieChartLayout.TAG_MODUL.MODUL_CHART)
        findViewById<PieChartLayout>(R.id.pieChart).setLoading(false)
    }

    override fun getLayoutId(): Int {
        return com.im.mellaro.R.layout.activity_employee_earnings
    }

    /**
     * Called by the presenter when the statistics request succeeds. The pie has exactly two
     * slices, register earnings and open-account earnings, in that order.
     */
    override fun onLoadDataSuc(data: EmployeeFinanceData) {
        findViewById<TextView>(R.id.tvEarnings).text = data.earnings.toString()
        findViewById<TextView>(R.id.tvRegisterEarnings).text = data.registerEarnings.toString()
        findViewById<TextView>(R.id.tvOpenAccountEarnings).text = data.openAccountEarnings.toString()

        var list: ArrayList<PieChartBean> = arrayListOf()
        list.add(PieChartBean(data.registerEarnings, "海报入驻"))
        list.add(PieChartBean(data.openAccountEarnings, "开通账号"))
        findViewById<PieChartLayout>(R.id.pieChart).setChartData(PieChartBean::class.java, "Numner", "Name", list, null)
    }

    override fun initPresenter() {
        // The presenter copies the current values only once, here; later changes reach it only
        // through loadBy.
        this.presenter = EmployeeFinancePresenterImpl(HttpModel(this), startDate, endDate, inWay)
    }

}
