package com.mellaro.merchant.android.dealer.dealer.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract

/**
 * 封面分享 Presenter，分享相关能力使用 CoverShareActions 的默认实现
 */
class SharePresenter(loader: FragmentContract.Loader?) :
    BasePresenter<ShareContracts.ShareTarget>(loader),
    ShareContracts.ShareActions {
    /**
     * Left empty, so this presenter does nothing on load.
     */
    override fun load() {}
}
