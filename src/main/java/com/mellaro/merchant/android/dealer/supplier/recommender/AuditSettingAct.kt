/*
 * Lets the user switch a configuration on or off and pick conditions, each with a count, then
 * saves it through the presenter. The base list activity fills the adapter with conditions, and
 * showData then loads the saved config and merges it into those rows. configDetail is the shared
 * state: the switch writes enable, rows hold selections and counts, and the save listener turns
 * them into confMap and the conf string before calling saveConfig.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.gson.GsonHelper
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.Config
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.DataList
import kotlinx.android.synthetic.main.activity_audit_setting.*

class AuditSettingAct : BaseMvpListActivity<ConfigContract.ConfigPresenterApi, ConfigContract.ConfigView, DataList<Config.ConfigCondition>, Config.ConfigCondition>(), ConfigContract.ConfigView {

    // Config being edited; showData replaces it with the loaded one, and the save listener fills
    // it and sends it to saveConfig.
    var configDetail = Config()

    override fun getLayoutId(): Int {
        return R.layout.activity_audit_setting
    }

    override fun initView() {
        super.initView()
        stvConfig.setSwitchCheckedChangeListener { _, isChecked ->
            configDetail.enable = isChecked
            recyclerView?.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        }

        btnSave.setOnClickListener(SaveClickListener())
    }

    override fun initPresenter() {
        presenter = ConfigPresenter(HttpModel(this))
    }

    override fun getListAdapter(): AuditSettingAdp {
        return AuditSettingAdp()
    }


    override fun showData(data: DataList<Config.ConfigCondition>?, more: Boolean) {
        super.showData(data, more)
        // Kept hidden until the config arrives, so rows are not shown before their saved
        // selections and counts are applied.
        recyclerView?.visibility = View.INVISIBLE

        // Runs after super.showData so adapter.data already holds the conditions to be marked.
        presenter?.loadConfig {
            configDetail = it

            stvConfig.setSwitchIsChecked(it.enable)
            val confMap = it.confMap

            // Only rows whose dictValue is a key in confMap are marked; for example, confMap {A=3}
            // selects row A with count 3 and leaves the other rows unchanged.
            if (it.enable && confMap != null) {
                adapter?.data?.forEach { condition ->
                    if (confMap.containsKey(condition.dictValue)) {
                        condition.dictValueNum = confMap[condition.dictValue] ?: 0
                        condition.isSelect = true
                    }
                }
                adapter?.notifyDataSetChanged()
            }
            recyclerView?.visibility = if (it.enable) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class SaveClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            if (configDetail.enable) {
                // Rebuilt from scratch so that rows no longer selected drop out of the saved map.
                configDetail.confMap = mutableMapOf()
                adapter.data?.forEach { condition ->
                    if (condition.isSelect) {
                        val num = condition.dictValueNum
                        if (num <= 0) {
                            showNotice("条件【${condition.dictLabel}】未设置数量，请设置数量")
                            // Leaves onClick, so nothing is saved while any selected row has a
                            // count of zero or less.
                            return
                        }
                        configDetail.confMap!![condition.dictValue] = num
                    }
                }
            } else {
                configDetail.conf = null
            }

            // Gson writes the map as JSON and every double quote is stripped, so {"A":2} becomes
            // {A:2}.
            if (configDetail.enable) configDetail.conf = GsonHelper.getGson().toJson(configDetail.confMap).replace("\"", "")
            presenter?.saveConfig(configDetail) {
                showNotice("保存配置成功")
                // The screen closes only from the success callback.
                finish()
            }
        }
    }
}
