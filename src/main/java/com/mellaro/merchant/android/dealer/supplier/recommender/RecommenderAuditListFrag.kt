/*
 * List of recommender applications for one status, with pass and reject actions on each row; the
 * status taken from the arguments goes to both the presenter and the adapter, and each action
 * reloads the list once the presenter calls back.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.common.DataCallback
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.DialogInput
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.RecommenderApply
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class RecommenderAuditListFrag : BaseMvpListFragment<ApplyContract.ApplyPresenterApi, ApplyContract.ApplyView, PageResult<RecommenderApply>, RecommenderApply>(),
    ApplyContract.ApplyView {
    private var status = 0

    override fun initBundle(args: Bundle?) {
        super.initBundle(args)
        // A missing bundle or "status" key gives 0.
        status = args?.getInt("status", 0) ?: 0
    }

    override fun initPresenter() {
        presenter = ApplyPresenter(HttpModel(context), status)
    }

    override fun getListAdapter() = RecommenderAuditListAdp(status)

    override fun onItemChildClick(data: RecommenderApply?, view: View, position: Int, viewType: Int) {
        // Rows with no data or no id ignore clicks, and clicks on any other child view do nothing.
        val id = data?.id ?: return
        when (view.id) {
            R.id.tvPass -> presenter?.passApply(id) { presenter?.reload() }
            R.id.tvReject -> DialogInput(DialogConfig<String>().setTitle("拒绝原因").setCallback(object : DataCallback<String> {
                override fun onConfirm(reason: String?) {
                    // reason.toString() turns a null reason into the text "null", which is then
                    // sent as the reason.
                    presenter?.rejectApply(id, reason.toString()) { presenter?.reload() }
                }
            })).show(childFragmentManager, "reject")
        }
    }
}
