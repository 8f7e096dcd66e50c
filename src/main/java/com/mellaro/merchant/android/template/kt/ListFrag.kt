/*
 * List fragment that serves as ListView, pairing a ListPresenter backed by an HttpModel with a
 * ListAdp adapter, while the base list fragment supplies the remaining behaviour.
 */
package com.mellaro.merchant.android.template.kt

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.BaseBean
import com.mellaro.merchant.android.model.PageResult
import com.mellaro.merchant.android.template.kt.ListContract.ListPresenterApi
import com.mellaro.merchant.android.template.kt.ListContract.ListView

class ListFrag : BaseMvpListFragment<ListPresenterApi, ListView, PageResult<BaseBean?>, BaseBean?>(),
    ListView {

    /**
     * initView, initData and initOptions only delegate to the base class, so they change nothing
     * until code is added after the super call.
     */
    override fun initView(view: View) {
        super.initView(view)
    }

    override fun initPresenter() {
        presenter = ListPresenter(HttpModel(context))
    }

    override fun initData() {
        super.initData()
    }

    override fun getListAdapter(): ListAdp {
        return ListAdp()
    }

    override fun initOptions() {
        super.initOptions()
    }
}
