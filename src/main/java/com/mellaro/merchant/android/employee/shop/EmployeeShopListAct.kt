/*
 * Shows the employee's paged shop list and turns user input into presenter queries. Search, clear,
 * the expiry sort toggle and the industry spinner each call loadBy with a single criterion, so any
 * criterion not passed falls back to its default and a new load starts. The industry list is
 * fetched at setup and prefixed with an all-industries entry. The toolbar's right text opens the
 * shop-opening screen.
 */
package com.mellaro.merchant.android.employee.shop

import android.view.View
import com.im.mellaro.R
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.dealer.bean.ShopIndustry
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.dealer.common.ShopIndustryCache
import com.mellaro.merchant.android.dealer.common.ShopIndustryListener
import com.mellaro.merchant.android.employee.shop.EmployeeShopContract.EmployeeShopPresenter
import com.mellaro.merchant.android.employee.shop.EmployeeShopContract.EmployeeShopView
import com.mellaro.merchant.android.employee.shop.open.EmployeeOpenShopAct
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.DataList
import com.mellaro.merchant.android.model.PageResult
import kotlinx.android.synthetic.main.activity_employee_shop_list.*

/**
 * 员工店铺列表
 */
class EmployeeShopListAct : BaseMvpListActivity<EmployeeShopPresenter, EmployeeShopView, PageResult<ShopItem>, ShopItem>(), EmployeeShopView {

    override fun initPresenter() {
        presenter = EmployeeShopPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_employee_shop_list

    override fun getListAdapter(): EmployeeShopListAdp = EmployeeShopListAdp()

    override fun initView() {
        super.initView()
        // Skipped when the layout provides no toolbar right text view.
        toolbarRightText?.also {
            it.text = getString(R.string.act_main_tool_open_shop)
            it.visibility = View.VISIBLE
            it.setOnClickListener { navigateTo(EmployeeOpenShopAct::class.java) }
        }
        searchView.setSearchViewCall(object : SearchView.SearchViewCall {
            override fun onSearch(s: String?) {
                presenter?.loadBy(searchValue = s)
            }

            override fun onClear(s: String?) {
                // Clearing reloads with all defaults: no search text, no industry, no sort column,
                // descending.
                presenter?.loadBy()
            }
        })

        tvExpirationDaySort.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.loadBy(orderByColumn = "expirationTime", sortOrder = "asc")
            } else {
                presenter.loadBy(orderByColumn = "expirationTime", sortOrder = "desc")
            }
        }

        spType.setOnItemSelectedListener { _, _, _, item ->
            if (item is ShopIndustry) {
                presenter.loadBy(industryId = item.industryId)
            }
        }
        ShopIndustryCache.loadIndustries(null, "employee", object : ShopIndustryListener() {
            override fun onLoadDataSuccess(data: DataList<ShopIndustry>) {
                // The entry goes at index 0 so it is listed first in the spinner.
                data.add(0, ShopIndustry(null, "全部行业"))
                spType.setItems(data)
            }
        })

    }
}
