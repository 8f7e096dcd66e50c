/*
 * Declares the view and presenter pair for editing a dealer's nickname and avatar; the presenter
 * also inherits VersionChecker and PicUploader.
 */
package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.common.support.VersionChecker
import com.mellaro.merchant.android.dealer.common.PicUploader

class DealerEditContract {

    interface DealerEditView : FragmentContract.View2 {
    }

    interface DealerEditPresenter : FragmentContract.Presenter<DealerEditView>, VersionChecker,
        PicUploader {
        /**
         * Both fields default to null, so callers pass only the one that changed.
         */
        fun editDealerInfo(
            nickName: String? = null,
            headImgUrl: String? = null,
            callback: (nickName: String?, headImgUrl: String?) -> Unit
        )
    }
}
