/*
 * Shows order-earnings summary figures for a date range picked in a CustomDayLayout. initView
 * seeds the range from the layout and registers a picker callback that replaces the range and
 * reloads. initData sends the current range to the presenter, and its callback fills four summary
 * texts. Tapping the data panel opens the detailed earnings list.
 */
package com.mellaro.merchant.android.dealer.earning

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.widget.CustomDayLayout
import com.mellaro.merchant.android.http.HttpModel
import com.xuexiang.xui.widget.layout.XUILinearLayout
import kotlinx.android.synthetic.main.fragment_order_earning.*

class OrderEarningFrag : BaseMvpFragment<OrderEarningsContract.OrderEarningsPresenter, OrderEarningsContract.OrderEarningsView>(),
    OrderEarningsContract.OrderEarningsView {

    // The range used on every load. Both values start null, are first set in initView, and are
    // then replaced by each picker selection.
    private var startDate: String? = null
    private var endDate: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_earning
    }

    override fun initView(view: View) {
        super.initView(view)
        // Both ends come from the same layout view, so the first load uses the layout's own
        // default range.
        startDate = view.findViewById<CustomDayLayout>(R.id.customDayLayout).getStartDate()
        endDate = view.findViewById<CustomDayLayout>(R.id.customDayLayout).getEndDate()

        // Reload the earnings whenever the selected date range changes
        view.findViewById<CustomDayLayout>(R.id.customDayLayout).initDatePicker(childFragmentManager) { startDate, endDate ->
            this.startDate = startDate
            this.endDate = endDate
            initData()
        }

        view.findViewById<XUILinearLayout>(R.id.layOrderEarningData).setOnClickListener {
            // The "type" extra tells EarningListAct which list to show; this screen always sends
            // "order".
            navigateToWithBundle(EarningListAct::class.java, Bundle().apply { putString("type", "order") })
        }

    }

    override fun initPresenter() {
        // The presenter gets an HttpModel built from the fragment's context.
        presenter = OrderEarningsPresenterImpl(HttpModel(context))
    }

    override fun initData() {
        super.initData()
        // The safe call skips the load while presenter is null, which leaves the previous figures
        // on screen. The callback copies the .value of four result fields.
        presenter?.loadOrderAnalysis(startDate,endDate){
            tvDirectOrderEarning.text = it.directOrderEarnings.value
            tvOrderEarningPresent.text = it.orderEarningsRatio.value
            tvIndirectOrderEarning.text = it.indirectOrderEarnings.value
            tvDistriOrderEarning.text = it.distributionOrderEarnings.value
        }
    }

    // Only defers to the base class; this fragment holds nothing of its own to release.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
