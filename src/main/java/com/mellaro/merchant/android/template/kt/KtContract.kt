/*
 * Pairs the Kt presenter and view interfaces, binding the presenter to KtView.
 */
package com.mellaro.merchant.android.template.kt

import com.elmetec.live.common.fragment.FragmentContract

class KtContract {
    interface KtPresenterApi : FragmentContract.Presenter<KtView> {
    }
    interface KtView: FragmentContract.View2 {

    }
}
