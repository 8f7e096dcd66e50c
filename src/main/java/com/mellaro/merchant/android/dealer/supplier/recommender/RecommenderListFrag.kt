/*
 * Shows a searchable, paged list of recommenders in a shared search layout. The fragment supplies
 * its presenter, built over an HTTP model, and an adapter, and the base list fragment drives page
 * loading. The search box only forwards its text to the presenter, which then reloads.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.RecommenderItem
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

/**
 * 推荐人列表
 */
class RecommenderListFrag : BaseMvpListFragment<RecommenderListContract.RecommenderListPresenterApi, RecommenderListContract.RecommenderListView, PageResult<RecommenderItem>, RecommenderItem>(), RecommenderListContract.RecommenderListView {

    private var status: Int = 1

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // Falls back to 1 both when no bundle is given and when the bundle lacks the status
            // key.
            status = it.getInt("status", 1)
        }
    }

    override fun initPresenter() {
        presenter = RecommenderListPresenter(HttpModel(context))
    }

    override fun getListAdapter(): RecommenderListAdp {
        return RecommenderListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        needReset = true
    }

    override fun getLayoutId(): Int = R.layout.activity_list_search

    override fun initView(view: View?) {
        super.initView(view)
        // requireView throws if the fragment has no view yet, so this lookup has to stay in
        // initView or later.
        requireView().findViewById<SearchView>(R.id.searchView).apply {
            setSearchViewCall(object : SearchView.SearchViewCall {
                override fun onSearch(key: String?) {
                    presenter?.loadBy(key)
                }

                override fun onClear(key: String?) {
                    // Clearing the box reloads with no search value, so the list goes back to all
                    // recommenders.
                    presenter?.loadBy()
                }
            })
        }
    }

}
