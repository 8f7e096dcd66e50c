/*
 * Shows a paged list of suppliers that the user can narrow by keyword or by industry. The search
 * box and the industry spinner each pass their filter to the presenter's loadBy. The presenter is
 * built in initPresenter around an HttpModel tied to this activity. Spinner entries come from
 * RetailTagCache under the "supplier" key, with an all-industries entry put in front before
 * display, and rows are drawn by SupplierListAdp.
 */
package com.mellaro.merchant.android.dealer.supplier

import android.graphics.Color
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopIndustry
import com.mellaro.merchant.android.dealer.bean.SupplierItem
import com.mellaro.merchant.android.dealer.common.RetailTagCache
import com.mellaro.merchant.android.dealer.common.ShopIndustryPageListener
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import java.lang.reflect.Type

class SupplierListAct : BaseMvpListActivity<SupplierListContract.SupplierListPresenter, SupplierListContract.SupplierListView,
        PageResult<SupplierItem>, SupplierItem>(), SupplierListContract.SupplierListView {

    override fun getLayoutId(): Int = R.layout.activity_supplier_list

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions so this light grey replaces the base list's divider colour.
        dividerColor = Color.parseColor("#eeeeee")
    }

    override fun initView() {
        super.initView()
        findViewById<SearchView>(R.id.searchView).setSearchViewCall(object : SearchView.SearchViewCall {
            override fun onSearch(keyword: String?) {
                presenter?.loadBy(keyword)
            }

            override fun onClear(keyword: String?) {
                // Clearing calls loadBy with no arguments, so the old keyword is not passed on.
                presenter?.loadBy()
            }

        })
        findViewById<MaterialSpinner>(R.id.spType)
            .setOnItemSelectedListener { _, _, _, item ->
                if (item is ShopIndustry) {
                    // Only ShopIndustry items reload the list, filtered by that entry's
                    // industryId.
                    presenter.loadBy(industryId = item.industryId)
                }
            }
        RetailTagCache.load(null, "supplier", object : ShopIndustryPageListener() {
            override fun onLoadDataSuccess(data: PageResult<ShopIndustry>) {
                // Leading entry that stands for all industries
                data.listData?.add(0, ShopIndustry(null, "全部行业"))
                // The entry is inserted into the same list handed to the spinner, so it shows
                // first; if listData is null, nothing is inserted.
                findViewById<MaterialSpinner>(R.id.spType).setItems(data.listData)
            }

            override fun getClassType(): Type {
                return super.getClassType()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                super.onLoadDataFail(msg, code)
            }
        })
    }

    override fun getListAdapter(): SupplierListAdp {
        return SupplierListAdp()
    }

    override fun initPresenter() {
        presenter = SupplierListPresenterImpl(HttpModel(this))
    }

}
