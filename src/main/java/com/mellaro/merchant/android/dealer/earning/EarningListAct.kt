/*
 * Shows a paged list of earnings for one of three kinds, chosen by the "type" bundle extra:
 * "order", "shop" or "dealer". Any other value, or none, falls back to the order setup. initBundle
 * stores type, and initView, initPresenter, getListAdapter and showEarnings each switch on it to
 * pick the title, the list and total endpoints, the row adapter and the total label. The date
 * range and the promotion filter live in three fields that the pickers in initView update.
 * initData and every filter change call presenter.loadBy with all three, so the filters combine
 * rather than replace one another.
 */
package com.mellaro.merchant.android.dealer.earning

import android.os.Bundle
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EarningsItem
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import kotlinx.android.synthetic.main.activity_earning_list.*

/**
 * 收益列表
 */
class EarningListAct : BaseMvpListActivity<EarningListContract.EarningListPresenter, EarningListContract.EarningListView, PageResult<EarningsItem>, EarningsItem>(), EarningListContract.EarningListView {

    // Date range sent with every load, first taken from customDayLayout's defaults in initView and
    // then replaced by the picker callback.
    private var startDate: String? = null
    private var endDate: String? = null
    // Promotion filter: null means all, otherwise "DIRECT" or "INDIRECT" according to the spinner
    // position.
    private var promotionType: String? = null
    private var type: String? = null

    override fun getLayoutId() = R.layout.activity_earning_list

    // Puts a label for the current type in front of the total the presenter delivers; a null or
    // unknown type gets the order label, the same fallback the title uses.
    override fun showEarnings(data: String) {
        val text: String = when (type) {
            "order" -> {
                "订单收益：$data"
            }
            "shop" -> {
                "商家入驻收益：$data"
            }
            "dealer" -> {
                "特约推荐官入驻收益：$data"
            }
            else -> {
                "订单收益：$data"
            }
        }
        tvEarnings.text = text
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // Without the key, type stays null and every switch in this class takes its order
            // fallback.
            if (it.containsKey("type")) {
                type = it.getString("type")
            }
        }
    }

    override fun initView() {
        super.initView()
        val title = when (type) {
            "order" -> {
                "订单服务收益"
            }
            "shop" -> {
                "商家入驻收益"
            }
            "dealer" -> {
                "特约推荐官入驻收益"
            }
            else -> {
                "订单收益"
            }
        }
        setTitle(title)
        startDate = customDayLayout.startDate
        endDate = customDayLayout.endDate
        // Both ends are stored before reloading, so a later spinner reload reuses the newly picked
        // range.
        customDayLayout.initDatePicker(supportFragmentManager) { start, end ->
            this@EarningListAct.startDate = start
            this@EarningListAct.endDate = end
            presenter.loadBy(promotionType = promotionType, startDate = startDate, endDate = endDate)
        }
        spPromoType.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<Any> {
            override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: Any?) {
                // A position above 2 leaves promotionType unchanged but still triggers a reload.
                when (position) {
                    0 -> promotionType = null
                    1 -> promotionType = "DIRECT"
                    2 -> promotionType = "INDIRECT"
                }
                presenter.loadBy(promotionType = promotionType, startDate = startDate, endDate = endDate)
            }
        })
    }

    override fun initData() {
        presenter.loadBy(promotionType = promotionType, startDate = startDate, endDate = endDate)
    }

    // The presenter receives these strings when it is built, so reassigning them afterwards does
    // not change the endpoints it uses.
    var pathEarningList = "order/earnings/list"
    var pathEarningCount = "order/earnings/sumMoney"

    // Reads type, so it gives the intended endpoints only after initBundle has set it. A null or
    // other value keeps the order paths declared above, as the title, label and adapter do.
    override fun initPresenter() {
        when (type) {
            "order" -> {
                pathEarningList = "order/earnings/list"
                pathEarningCount = "order/earnings/sumMoney"
            }
            "shop" -> {
                pathEarningList = "promotion/earnings/merchant/list"
                pathEarningCount = "promotion/earnings/merchant/statistics"
            }
            "dealer" -> {
                pathEarningList = "promotion/earnings/dealer/list"
                pathEarningCount = "promotion/earnings/dealer/statistics"
            }
        }
        presenter = EarningListPresenterImpl(HttpModel(this), pathEarningList, pathEarningCount)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<EarningsItem> {
        // Same fallback as the title: an unknown or missing type shows order rows.
        return when (type) {
            "order" -> {
                EarningListOrderAdp()
            }
            "shop" -> {
                EarningListShopAdp()
            }
            "dealer" -> {
                EarningListDealerAdp()
            }
            else -> {
                EarningListOrderAdp()
            }
        }
    }

}
