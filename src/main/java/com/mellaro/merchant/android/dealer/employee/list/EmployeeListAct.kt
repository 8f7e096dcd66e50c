/*
 * Shows the dealer's paged employee list with a search box, per-row commission editing, enabling
 * and disabling, and links to the detail and add screens. The presenter, built on an HttpModel,
 * loads the pages. Search passes the keyword to loadBy, and clearing the search calls loadBy with
 * no argument. Row child clicks open XPopup dialogs whose callbacks call the presenter. On success
 * they update that row's data in place and redraw only that position instead of reloading the
 * list. initOptions turns on loadOnResume in the base activity.
 */
package com.mellaro.merchant.android.dealer.employee.list

import android.os.Bundle
import android.view.View
import com.im.mellaro.R
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.dealer.bean.EmployeeItem
import com.mellaro.merchant.android.dealer.employee.detail.EmployeeDetailAct
import com.mellaro.merchant.android.dealer.employee.list.EmployeeListContract.EmployeeListPresenter
import com.mellaro.merchant.android.dealer.employee.list.EmployeeListContract.EmployeeListView
import com.mellaro.merchant.android.dealer.employee.open.OpenEmployeeAct
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class EmployeeListAct : BaseMvpListActivity<EmployeeListPresenter, EmployeeListView, PageResult<EmployeeItem>, EmployeeItem>(),
    EmployeeListView {
    override fun getLayoutId(): Int {
        return com.mellaro.merchant.android.dealer.R.layout.activity_employee_list
    }

    override fun initPresenter() {
        presenter = EmployeeListPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): EmployeeListAdp {
        return EmployeeListAdp()
    }


    override fun onItemChildClick(data: EmployeeItem, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        // These item ids come from com.im.mellaro.R, while the layout and screen views use the
        // dealer module's R.
        when (view.id) {
            // The dialog starts with the row's two current rates. After a successful update, the
            // new strings are written into the row and updateItem redraws it at position.
            R.id.ivEdit -> {
                XPopup.Builder(this).asCustom(
                    DialogEditPopView(this, data.commissionRate, data.openAccountCommissionRate) { commissionRate: String, commissionOpenRate: String ->
                        presenter?.modifyCommissionRate(
                            commissionRate,
                            commissionOpenRate,
                            data.employeeId
                        ) {
                            showNotice("修改成功")
                            data.commissionRate = commissionRate
                            data.openAccountCommissionRate = commissionOpenRate
                            adapter.updateItem(data, position)
                        }
                    }
                ).show()
            }
            R.id.ivOpen -> {
                // Status 1 is treated as active, so the prompt offers to disable when status is 1
                // and to enable for any other value.
                val content = "是否${(if (data.status == 1) "停用" else "启用")} 特约小助手【${data.nickName}】"
                XPopup.Builder(this)
                    .asConfirm("提示", content
                    ) {
                        // The requested status is 2 when the current status is 1 and 1 otherwise.
                        // For example, 2 becomes 1, and any value other than 1 also becomes 1.
                        presenter?.setEmployeeActive(if (data.status == 1) 2 else 1, data.employeeId) {
                            showNotice("操作成功")
                            // The row is flipped locally by the same rule only inside the success
                            // callback, then redrawn with notifyItemChanged.
                            data.status = if (data.status == 1) 2 else 1
                            adapter.notifyItemChanged(position)
                        }
                    }
                    .show()
            }
        }
    }
    override fun onItemClick(data: EmployeeItem, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        val bundle = Bundle()
        // The id, avatar URL and nickname go into the bundle under string keys for
        // EmployeeDetailAct.
        bundle.putString("employeeId", data.employeeId)
        bundle.putString("headImgUrl", data.headImgUrl)
        bundle.putString("nickName", data.nickName)
        navigateToWithBundle(EmployeeDetailAct::class.java, bundle)
    }

    override fun initOptions() {
        super.initOptions()
        loadOnResume = true
    }

    override fun initView() {
        super.initView()
        findViewById<SearchView>(com.mellaro.merchant.android.dealer.R.id.searchView)
            .setSearchViewCall(object : SearchView.SearchViewCall {
                override fun onSearch(keyword: String?) {
                    presenter?.loadBy(keyword)
                }

                override fun onClear(keyword: String?) {
                    // Calling loadBy with no argument drops the keyword filter.
                    presenter?.loadBy()
                }

            })
        findViewById<SuperButton>(com.mellaro.merchant.android.dealer.R.id.btnAddEmployee).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // The add screen opens with no extras.
                navigateTo(OpenEmployeeAct::class.java)
            }
        })
    }

}
