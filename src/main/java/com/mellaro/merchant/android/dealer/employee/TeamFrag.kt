/*
 * Shows the team tab: a toolbar with the team title and no back button, and three text entries
 * that pass navigateTo the activity class for the employee list, the cover share screen or the
 * audit tabs.
 */
package com.mellaro.merchant.android.dealer.employee

import android.view.View
import android.widget.TextView

import com.elmetec.live.common.fragment.BaseFragment
import com.elmetec.live.common.util.DimenUtils
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.employee.audit.EmployeeAuditTabAct
import com.mellaro.merchant.android.dealer.employee.list.EmployeeListAct
import com.mellaro.merchant.android.dealer.employee.share.EmployeeCoverShareAct

class TeamFrag : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_team
    }
    /**
     * The flags are set after the superclass call, so these values replace any it assigned.
     */
    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = true
        titleEnabled = true
        backEnabled = false
    }

    override fun initView(view: View?) {
        super.initView(view)
        titleView?.text = getString(R.string.act_main_team_title)
        // dp2px(16) sets only the left inset, so the title shifts right and keeps no top, right or
        // bottom padding.
        titleView?.setPadding(DimenUtils.dp2px(16), 0, 0, 0)
        rootView?.setBackgroundResource(R.color.white)

        // requireView throws IllegalStateException when the fragment has no view, so these lookups
        // rely on the layout being inflated before initView runs.
        requireView().findViewById<TextView>(R.id.tvEmployee).setOnClickListener {
            navigateTo(EmployeeListAct::class.java)
        }
        requireView().findViewById<TextView>(R.id.tvShare).setOnClickListener {
            navigateTo(EmployeeCoverShareAct::class.java)
        }
        requireView().findViewById<TextView>(R.id.tvManager).setOnClickListener {
            navigateTo(EmployeeAuditTabAct::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
