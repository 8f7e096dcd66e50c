/*
 * Shows the indirect dealer list screen and wires a search box and two spinners to the presenter's
 * loadBy, so each user action starts a fresh filtered load. initPresenter builds
 * DealerIndirectPresenterImpl over an HttpModel bound to this activity, getListAdapter supplies
 * the row adapter and getLayoutId supplies the screen layout. Each listener passes a single filter
 * and leaves the rest at their null defaults, so filters never combine: picking a promo type drops
 * any search text or sort order chosen earlier.
 */
package com.mellaro.merchant.android.dealer.dealer.indirect

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.DealerItemIndirect
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner

class DealerIndirectListAct : BaseMvpListActivity<DealerIndirectContract.DealerIndirectPresenter, DealerIndirectContract.DealerIndirectView, PageResult<DealerItemIndirect>, DealerItemIndirect>(),
    DealerIndirectContract.DealerIndirectView {

    override fun initView() {
        super.initView()
        findViewById<SearchView>(R.id.searchView).setSearchViewCall(object : SearchView.SearchViewCall {
            override fun onSearch(value: String?) {
                // Only searchValue is sent, which also clears any sort or promo-type filter.
                presenter?.loadBy(searchValue = value)

            }

            override fun onTextChange(text: String?) {
                // Any text change reloads with no filters at all, so editing the box shows the
                // unfiltered list and the typed text is not sent.
                presenter?.loadBy()
            }
        })
        // Position 0 means no sort column and position 1 sorts by "earnings". Other positions
        // match no branch and trigger no load.
        findViewById<MaterialSpinner>(R.id.spSortType).setOnItemSelectedListener { _, position, _, _ ->
            when (position) {
                0 -> {
                    presenter.loadBy()
                }
                1 -> {
                    presenter.loadBy(orderByColumn = "earnings")
                }
            }
        }
        // Position 0 removes the source-type restriction, 1 limits results to "MERCHANT" and 2
        // limits them to "DEALER".
        findViewById<MaterialSpinner>(R.id.spPromoType).setOnItemSelectedListener { _, position, _, _ ->
            when (position) {
                0 -> {
                    presenter.loadBy()
                }
                1 -> {
                    presenter.loadBy(earningsSourceType = "MERCHANT")
                }
                2 -> {
                    presenter.loadBy(earningsSourceType = "DEALER")
                }
            }
        }
    }

    override fun initPresenter() {
        // The listeners call presenter.loadBy, so the presenter has to exist by the time a user
        // can search or pick a spinner item.
        presenter = DealerIndirectPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): DealerIndirectListAdp {
        return DealerIndirectListAdp()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dealer_indirect_list
    }
}
