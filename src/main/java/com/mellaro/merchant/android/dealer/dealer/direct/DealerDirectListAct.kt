/*
 * Lists directly recommended dealers with search and sort controls. Search and spinner events both
 * go to the presenter's loadBy. Each call passes only one criterion, so a new search drops the
 * chosen sort and a new sort drops the search text. After the base class shows each result, the
 * header count is refreshed from its total.
 */
package com.mellaro.merchant.android.dealer.dealer.direct

import android.widget.TextView

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.DealerItem
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner

class DealerDirectListAct : BaseMvpListActivity<DealerDirectContract.DealerDirectPresenter, DealerDirectContract.DealerDirectView,
        PageResult<DealerItem>, DealerItem>(), DealerDirectContract.DealerDirectView {

    override fun getLayoutId(): Int = R.layout.activity_dealer_direct_list

    override fun initPresenter() {
        presenter = DealerDirectPresenter(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        findViewById<SearchView>(R.id.searchView).setSearchViewCall(object : SearchView.SearchViewCall {
            override fun onSearch(content: String?) {
                // orderByColumn stays null here, so searching returns to the default order.
                presenter?.loadBy(content)
            }

            override fun onClear(content: String?) {
                // Clearing is the same as loadBy(null, null), the unfiltered default list.
                presenter?.loadBy()
            }

        })

        findViewById<MaterialSpinner>(R.id.spSortType).setOnItemSelectedListener(
            MaterialSpinner.OnItemSelectedListener<Any> { _, position, _, _ ->

                when (position) {
                    0 -> {
                        presenter!!.loadBy(null, null)
                    }
                    1 -> {
                        presenter!!.loadBy(null, "earnings")
                    }
                    2 -> {
                        presenter!!.loadBy(null, "getMerchantCount")
                    }
                    3 -> {
                        presenter!!.loadBy(null, "getDealerCount")
                    }
                }
            })
    }

    override fun showData(data: PageResult<DealerItem>, more: Boolean) {
        super.showData(data, more)
        // Set after super.showData, so the count follows each new result.
        findViewById<TextView>(R.id.tvDealerCount).text = "直推特约推荐官数量：${data.total}"
    }

    override fun getListAdapter(): DealerDirectListAdp {
        return DealerDirectListAdp()
    }
}
