/*
 * A fragment that acts as KtView for the base MVP fragment, supplying a KtPresenter backed by an
 * HttpModel built from its own context.
 */
package com.mellaro.merchant.android.template.kt

import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.template.kt.KtContract.KtPresenterApi
import com.mellaro.merchant.android.template.kt.KtContract.KtView

class KtFrag : BaseMvpFragment<KtPresenterApi, KtView>(), KtView {
    override fun initPresenter() {
        presenter = KtPresenter(HttpModel(context))
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
