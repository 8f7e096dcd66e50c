/*
 * Submits user feedback to the dealer server and drives the view's progress and result.
 * submitFeedback shows progress and posts the title and content through the presenter's loader. It
 * then hides progress and either signals success or shows the server's message.
 */
package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

class FeedbackPresenterImpl(loader: FragmentContract.Loader?) :
    BasePresenter<FeedbackContract.FeedbackView>(loader), FeedbackContract.FeedbackPresenter {

    /**
     * No input check is made: a null or blank title and content are still sent.
     */
    override fun submitFeedback(title: String?, content: String?) {
        view?.showProgress()
        // Unlike the other requests here, this one uses the FILE body type rather than JSON.
        val builder = RequestBuilderFactory
            .getInstance(context)
            .build(
                DealerServer().path("feedback")
                    .param("title", title)
                    .param("content", content),
                HttpMethod.POST,
                RequestBuilder.BodyType.FILE
            )
        loader.toLoadData(object : HttpDataListener<String?>() {
            // The returned string is not used; success is signalled without it.
            override fun onLoadDataSuccess(result: String?) {
                view?.hideProgress()
                view?.showFeedbackSuccess()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }

            override fun getClassType(): Type {
                return FeedbackTypeToken().type
            }
        }, builder)
    }

    override fun load() {}

}
