/*
 * Activity that lists express companies and hands the tapped one back to its caller. JsonLoader
 * reads logilist.json into CheckableOption items using the type token, and the adapter displays
 * them. A tap writes the item's primaryText as the "logiName" extra, sets RESULT_OK and finishes.
 */
package com.mellaro.merchant.android.common

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.R
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.JsonLoader
import com.mellaro.merchant.android.model.CheckableOption as ExpressCompany

class ExpressCompanyListAct : BaseActivity() {
    private val adapter: ExpressCompanyListAdp = ExpressCompanyListAdp()

    override fun getLayoutId(): Int {
        return R.layout.activity_express_company
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // Tells the RecyclerView that its own size does not change with the adapter contents.
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<ExpressCompany> {
            override fun onItemClick(item: ExpressCompany, v: View?, position: Int, type: Int) {
                // The launching intent is reused as the result, so any extras the caller passed
                // come back alongside logiName.
                intent.putExtra("logiName", item.primaryText)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun initData() {
        super.initData()
        JsonLoader.getInstance().load(object : JsonLoader.Callback<List<ExpressCompany>> {
            override fun onSuccess(logilist: List<ExpressCompany>) {
                // Replaces the adapter's data with the parsed list once loading succeeds.
                adapter.setData(logilist)
            }
        }, ExpressCompanyListTypeToken().type, "logilist.json", "logilist")
    }
}
