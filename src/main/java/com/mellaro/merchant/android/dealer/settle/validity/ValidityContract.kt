/*
 * Groups the presenter and view contracts for validity submission. Through inheritance the
 * presenter gains image uploading and the default OCR calls, and it adds submitValidity.
 */
package com.mellaro.merchant.android.dealer.settle.validity

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.ValiditySubmitInfo
import com.mellaro.merchant.android.dealer.common.PicUploader

class ValidityContract {

    interface ValiditySubmitPresenter : PicUploader, CardOcrApi, FragmentContract.Presenter<ValidityView> {
        fun submitValidity(
            subjectInfo: ValiditySubmitInfo,
            block: (() -> Unit)
        )
    }

    interface ValidityView : FragmentContract.View2

}
