/*
 * Pairs a feedback view, which adds a success hook to View2, with a presenter that submits a title
 * and content.
 */
package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.fragment.FragmentContract

class FeedbackContract {

    interface FeedbackView : FragmentContract.View2 {
        fun showFeedbackSuccess()
    }

    interface FeedbackPresenter : FragmentContract.Presenter<FeedbackView> {
        fun submitFeedback(title: String?, content: String?)
    }
}
