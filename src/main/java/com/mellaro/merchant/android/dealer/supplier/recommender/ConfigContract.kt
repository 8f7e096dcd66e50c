/*
 * Declares the contracts for the audit setting screen. The view receives a list of selectable
 * conditions, and the presenter also loads and saves a single Config through callbacks.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.Config
import com.mellaro.merchant.android.model.DataList

class ConfigContract {
    interface ConfigPresenterApi : ListContract.ListPresenter<ConfigView, DataList<Config.ConfigCondition>> {
        fun loadConfig(callback: (config: Config) -> Unit)
        fun saveConfig(config: Config, callback: () -> Unit)
    }

    interface ConfigView : ListContract.ListView<DataList<Config.ConfigCondition>> {
    }
}
