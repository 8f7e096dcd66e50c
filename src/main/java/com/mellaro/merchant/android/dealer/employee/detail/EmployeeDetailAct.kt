/*
 * Shows one employee's head image, name and earnings above a paged promotion list that can be
 * narrowed by a start date and an end date. The employee id comes from the launch bundle and is
 * handed to the presenter when it is created. The head image and nickname are read straight from
 * intent extras. Each date pick stores one bound and asks the presenter to reload with both
 * current bounds.
 */
package com.mellaro.merchant.android.dealer.employee.detail

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EmployeeDetail
import com.mellaro.merchant.android.dealer.bean.EmployeePromo
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import java.util.Calendar

class EmployeeDetailAct : BaseMvpListActivity<EmployeeDetailContract.EmployeeDetailPresenter, EmployeeDetailContract.EmployeeDetailView,
        PageResult<EmployeePromo>, EmployeePromo>(), EmployeeDetailContract.EmployeeDetailView {
    private var employeeId: String? = null
    private var startDate: String? = null
    private var endDate: String? = null

    override fun getLayoutId(): Int = R.layout.activity_employee_detail

    /**
     * initPresenter passes employeeId to the presenter at construction, so it has to be read
     * before then; with no bundle or no key it stays null.
     */
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        employeeId = bundle?.getString("employeeId")
    }

    override fun initPresenter() {
        presenter = EmployeeDetailPresenterImpl(HttpModel(this), employeeId)
    }

    override fun getListAdapter(): EmployeeDetailAdp = EmployeeDetailAdp()

    override fun initView() {
        super.initView()
        findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(intent.getStringExtra("headImgUrl"))
        findViewById<TextView>(R.id.tvName).text = intent.getStringExtra("nickName")
        findViewById<TextView>(R.id.tvStartDate).setOnClickListener { pickDate(it as TextView) { d -> startDate = d } }
        findViewById<TextView>(R.id.tvEndDate).setOnClickListener { pickDate(it as TextView) { d -> endDate = d } }
    }

    /**
     * Opens a date dialog preset to today. On confirm it writes the date into the tapped view,
     * stores it through set, then reloads. The dialog's month is zero-based, so m + 1 is used: m=2
     * and d=5 format as "03" and "05".
     */
    private fun pickDate(view: TextView, set: (String) -> Unit) {
        val c = Calendar.getInstance()
        DatePickerDialog(this, { _, y, m, d ->
            val date = String.format("%d-%02d-%02d", y, m + 1, d)
            view.text = date
            set(date)
            // set runs before this call, so the reload already sees the new value; the other bound
            // is still null if it was never picked.
            presenter?.loadBy(startDate, endDate)
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun showEmployeeDetail(employeeDetail: EmployeeDetail) {
        findViewById<TextView>(R.id.tvEarnings).text = "分成金额：${employeeDetail.employeeEarnings}"
    }
}
