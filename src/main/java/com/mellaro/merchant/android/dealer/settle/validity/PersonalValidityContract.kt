/*
 * Defines what the personal validity screen needs from its presenter: loading the saved submission
 * and submitting an edited one, along with the card OCR and picture upload members it inherits.
 */
package com.mellaro.merchant.android.dealer.settle.validity

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.ValiditySubmitInfo
import com.mellaro.merchant.android.dealer.common.PicUploader

/**
 * Contract for the personal subject. Its presenter also takes on card OCR and picture upload.
 */
class PersonalValidityContract {

    interface ValidityPresenter : FragmentContract.Presenter<ValidityView>, CardOcrApi, PicUploader {
        /**
         * The loaded info only reaches block; this signature offers no failure callback.
         */
        fun fetchDetail(block: (ValiditySubmitInfo) -> Unit)
        /**
         * block takes no arguments and is only invoked when the submit succeeds.
         */
        fun submit(subjectInfo: ValiditySubmitInfo, block: () -> kotlin.Unit)
    }

    interface ValidityView : FragmentContract.View2
}
