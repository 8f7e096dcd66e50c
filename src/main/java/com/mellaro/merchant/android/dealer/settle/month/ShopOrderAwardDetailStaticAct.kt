/*
 * Shows an order-award detail screen that adds a state filter, a date-range filter and summary
 * totals on top of the list behaviour inherited from ShopOrderAwardDetailListAct. initOptions
 * seeds the date range, and initView wires the spinner and the date picker to the presenter's
 * isEnd, startTime and endTime fields. Every filter change then calls reload, which runs the
 * parent's reload and then asks the presenter for statistics that fill the totals and the merchant
 * header.
 */
package com.mellaro.merchant.android.dealer.settle.month

import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.common.DataCallback
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.model.CheckableItem
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import java.util.Calendar
import java.util.Date

class ShopOrderAwardDetailStaticAct: ShopOrderAwardDetailListAct() {
    override fun initOptions() {
        super.initOptions()
        val calendar = Calendar.getInstance()
        // The default range runs from five days ago to today; for example, today the 10th gives
        // start the 5th, and adding to DAY_OF_MONTH rolls back into the previous month when
        // needed.
        calendar.add(Calendar.DAY_OF_MONTH, -5)
        startDate = DateUtils.formatDate(calendar.time)
        endDate = DateUtils.formatDate(Date())
    }

    override fun initView() {
        super.initView()
        findViewById<MaterialSpinner>(R.id.spState).setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<Any> {
            override fun onItemSelected(spinner: MaterialSpinner, position: Int, id: Long, item: Any?) {
                // Position 0 sets isEnd to null, 1 sets it to true and 2 sets it to false; any
                // other position leaves isEnd as it was.
                when (position) {
                    0 -> (presenter as ShopOrderAwardDetailPresenter).isEnd = null
                    1 ->
                        (presenter as ShopOrderAwardDetailPresenter).isEnd = true
                    2 ->
                        (presenter as ShopOrderAwardDetailPresenter).isEnd = false
                }
                // This reload runs after every selection, including a position outside 0 to 2.
                reload()
            }
        })

        findViewById<TextView>(R.id.tvDateTime).setOnClickListener {
            val builder = DialogYmdStartEndPicker(
                DialogConfig<CheckableItem>()
                    .setCallback(object : DataCallback<CheckableItem> {
                        // The picker returns the start date in label and the end date in value.
                        // Both go to the presenter before reload, so the reload uses the new
                        // range.
                        override fun onConfirm(data: CheckableItem?) {
                            // A null confirmation throws here because of the non-null assertion.
                            startDate = data!!.label
                            endDate = data.value
                            (presenter as ShopOrderAwardDetailPresenter).startTime = startDate
                            (presenter as ShopOrderAwardDetailPresenter).endTime = endDate
                            findViewById<TextView>(R.id.tvDateTime).text =
                                "$startDate - $endDate"
                            reload()
                        }
                    })
            )
            // The fragment tag is startTime, even though the dialog picks both ends of the range.
            builder.show(supportFragmentManager, "startTime")
        }
        // This sets the initial label from whatever startDate and endDate hold when initView runs.
        findViewById<TextView>(R.id.tvDateTime).text = "$startDate - $endDate"
    }

    override fun reload() {
        // The parent's reload runs first, and the statistics load after it as a separate request.
        super.reload()
        presenter?.loadStatistic {
            findViewById<TextView>(R.id.tvOrderAwardIsEndFalse).text =
                it.orderAwardIsEndFalse.toString()
            findViewById<TextView>(R.id.tvOrderAwardIsEndTrue).text =
                it.orderAwardIsEndTrue.toString()
            findViewById<TextView>(R.id.tvRefundOrderAward).text =
                it.refundOrderAward.toString()
            findViewById<TextView>(R.id.tvTotalOrderAward).text =
                it.totalOrderAward.toString()
            // When merchant is null, both the logo and the nickname receive null.
            findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(it.merchant?.logoPic)
            findViewById<TextView>(R.id.tvNickName).text = it.merchant?.nickName
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_award_detail
    }
}
