/*
 * Lists shops with a search box and three spinners for sort order, entry way and industry, all
 * driving one presenter. Every control calls loadBy, which stores the four filters it receives and
 * reloads the list. A filter not passed in that call goes back to null, so picking one spinner
 * drops the others. Industries come from ShopIndustryCache and fill the industry spinner once
 * loaded.
 */
package com.mellaro.merchant.android.dealer.shop.direct

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopIndustry
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.dealer.common.ShopIndustryCache
import com.mellaro.merchant.android.dealer.common.ShopIndustryListener
import com.mellaro.merchant.android.dealer.shop.direct.ShopDirectListContract.ShopDirectListPresenter
import com.mellaro.merchant.android.dealer.shop.direct.ShopDirectListContract.ShopDirectListView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.DataList
import com.mellaro.merchant.android.model.PageResult
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import kotlinx.android.synthetic.main.activity_shop_direct_list.*

class ShopDirectListAct : BaseMvpListActivity<ShopDirectListPresenter,
        ShopDirectListView,
        PageResult<ShopItem>,
        ShopItem>(),
    ShopDirectListView {
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_direct_list
    }

    override fun getListAdapter(): ShopDirectListAdp {
        return ShopDirectListAdp()
    }

    override fun initPresenter() {
        presenter = ShopDirectListPresenterImpl(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        searchView.setSearchViewCall(object : SearchView.SearchViewCall {
            override fun onSearch(text: String?) {
                presenter?.loadBy(searchValue = text)
            }

            override fun onClear(text: String?) {
                // Clearing calls loadBy with no arguments, so every filter, not only the search
                // text, is reset.
                presenter?.loadBy()
            }

        })

        // Sort order, chosen by spinner position
        spSortType.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<Any> { _, position, _, _ ->
            when (position) {
                // Position 0 means unsorted; the others name the server column to order by, e.g.
                // position 2 sends expirationTime.
                0 -> presenter.loadBy(orderByColumn = null)
                1 -> presenter.loadBy(orderByColumn = "serviceChargeRate")
                2 -> presenter.loadBy(orderByColumn = "expirationTime")
                3 -> presenter.loadBy(orderByColumn = "earnings")
            }
        })

        spInWay.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<Any> { _, position, _, _ ->
            when (position) {
                // Position 0 sends no inWay; positions 1 and 2 send open_account and register.
                0 -> presenter.loadBy(inWay = null)
                1 -> presenter.loadBy(inWay = "open_account")
                2 -> presenter.loadBy(inWay = "register")
            }
        })

        //行业分类
        spType.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<Any> { _, _, _, item ->
            if (item is ShopIndustry) {
                // The prepended first entry has a null industryId, so choosing it loads with no
                // industry filter.
                presenter.loadBy(industryId = item.industryId)
            }
        })

        ShopIndustryCache.loadIndustries(null, "shop", object : ShopIndustryListener() {
            override fun onLoadDataSuccess(data: DataList<ShopIndustry>) {
                // A null-id entry at index 0 stands for no industry filter.
                data.add(0, ShopIndustry(null, "全部行业"))
                spType.setItems(data)
            }
        })
    }
}
