/*
 * Shows a paged list of indirect merchants and turns the search box and three drop-down filters
 * into presenter reloads. The overrides here supply the layout, the presenter (built on an
 * HttpModel) and the row adapter to the base list activity. initView wires each control to loadBy.
 * The presenter keeps the chosen filter values and sends them with every page request, and
 * ShopIndirectListAdp draws the returned rows.
 */
package com.mellaro.merchant.android.dealer.shop.indirect

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopItemIndirect
import com.mellaro.merchant.android.dealer.shop.indirect.ShopIndirectListContract.ShopIndirectListPresenterApi
import com.mellaro.merchant.android.dealer.shop.indirect.ShopIndirectListContract.ShopIndirectListView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner

class ShopIndirectListAct:BaseMvpListActivity<ShopIndirectListPresenterApi, ShopIndirectListView, PageResult<ShopItemIndirect>, ShopItemIndirect>(),ShopIndirectListView{
    override fun initView() {
        super.initView()
        findViewById<SearchView>(R.id.searchView).setSearchViewCall(object :SearchView.SearchViewCall{
            override fun onSearch(query: String?) {
                // Submitting a search passes only the query. loadBy assigns all four filters on
                // every call, so the sort, promo and type choices fall back to the contract's
                // defaults.
                presenter?.loadBy(searchValue = query)
            }

            override fun onTextChange(query: String?) {
                // Every text edit reloads with no arguments, so all four filters take the
                // contract's defaults.
                presenter?.loadBy()
            }

        })
        // Spinner positions map to server column names: 0 sends null, 1 sorts by orderEarnings and
        // 2 by earnings. Any other position does nothing.
        findViewById<MaterialSpinner>(R.id.spSortType).setOnItemSelectedListener { spinner, position, id, item ->
            when(position){
                0-> {presenter.loadBy(orderByColumn=null)}
                1-> presenter.loadBy(orderByColumn = "orderEarnings")
                2-> presenter.loadBy(orderByColumn = "earnings")
            }
        }
        // Position 0 sends a null promoType, while 1 and 2 filter by employee or dealer. As with
        // every loadBy call, the filters not named here are replaced by their defaults.
        findViewById<MaterialSpinner>(R.id.spPromoType).setOnItemSelectedListener { spinner, position, id, item ->
            when(position){
                0-> {presenter.loadBy(promoType=null)}
                1-> presenter.loadBy(promoType = "employee")
                2-> presenter.loadBy(promoType = "dealer")
            }
        }
        findViewById<MaterialSpinner>(R.id.spType).setOnItemSelectedListener { spinner, position, id, item ->
            when(position){
                0-> {presenter.loadBy(type="")}
                1-> presenter.loadBy(type = "")
                2-> presenter.loadBy(type = "")
                3-> presenter.loadBy(type = "")
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_indirect_list
    }

    override fun initPresenter() {
        // The presenter gets an HttpModel bound to this activity as the loader for its network
        // requests.
        presenter = ShopIndirectListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): ShopIndirectListAdp {
        return ShopIndirectListAdp()
    }
}
