/*
 * Adds three things to the award detail list screen: a settlement-state filter, a date-range
 * picker and a statistics header. initOptions fills the startDate and endDate fields with a
 * default range, and initView puts that range on screen. The spinner and the date dialog each
 * write their choice into the presenter, cast to SupplierOrderAwardDetailPresenter, and then call
 * reload. reload runs the parent's list reload and then asks the presenter for totals, which fill
 * the header.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import android.annotation.SuppressLint
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.common.DataCallback
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.model.CheckableItem
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import kotlinx.android.synthetic.main.activity_order_award_detail.*
import java.util.Calendar
import java.util.Date

class SupplierOrderAwardDetailStaticAct : SupplierOrderAwardDetailListAct() {

    override fun initOptions() {
        super.initOptions()
        val calendar = Calendar.getInstance()
        // Sets the default start five days back, so if today is the 10th the range runs from the
        // 5th through the 10th.
        calendar.add(Calendar.DATE, -5)
        startDate = DateUtils.formatDate(calendar.time)
        endDate = DateUtils.formatDate(Date())
    }

    override fun initView() {
        super.initView()
        // Maps spinner positions to the presenter's isEnd filter: 0 clears it, 1 selects settled
        // awards and 2 selects unsettled ones. Any other position leaves isEnd as it was but still
        // reloads.
        spState.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<Any> { spinner: MaterialSpinner, position: Int, id: Long, item: Any? ->
            when (position) {
                0 -> (presenter as SupplierOrderAwardDetailPresenter).isEnd = null
                1 -> (presenter as SupplierOrderAwardDetailPresenter).isEnd = true
                2 -> (presenter as SupplierOrderAwardDetailPresenter).isEnd = false
            }
            reload()
        })
        tvDateTime.text = "$startDate - $endDate"
        tvDateTime.setOnClickListener {
            DialogYmdStartEndPicker(
                DialogConfig<CheckableItem?>().setCallback(object : DataCallback<CheckableItem?> {
                    override fun onConfirm(item: CheckableItem?) {
                        // The picker returns the start date in label and the end date in value; a
                        // null item throws here.
                        startDate = item!!.label
                        endDate = item.value
                        (presenter as SupplierOrderAwardDetailPresenter).startDate = startDate
                        (presenter as SupplierOrderAwardDetailPresenter).endDate = endDate
                        tvDateTime.text = "$startDate - $endDate"
                        // Called after the presenter fields are set, so the new list and totals
                        // use the chosen range.
                        reload()
                    }
                })
            ).show(
                supportFragmentManager,
                "startTime"
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun reload() {
        super.reload()
        presenter?.loadStatistic {
            tvOrderAwardIsEndFalse.text = "${it.orderAwardIsEndFalse}"
            tvOrderAwardIsEndTrue.text = "${it.orderAwardIsEndTrue}"
            tvRefundOrderAward.text = "${it.refundOrderAward}"
            tvTotalOrderAward.text = "${it.totalOrderAward}"

            // Logo and name prefer the top-level statistic fields and fall back to the nested
            // supplier object when those are null.
            ivHeader.setImageURI(it.supplierLogo ?: it.supplier?.supplierLogo)
            tvNickName.text = it.supplierName ?: it.supplier?.supplierName
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_award_detail
    }
}
