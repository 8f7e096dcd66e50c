/*
 * Shows employee audits in three tabs: a pending list first, then two audited lists filtered by
 * status 2 and status 3.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

class EmployeeAuditTabAct : BaseTabPageActivity() {
    override fun createFragments(): List<Fragment> = listOf(
        AuditEmployeeListFrag(),
        AuditedEmployeeListFrag().apply { arguments = Bundle().apply { putInt("status", 2) } },
        AuditedEmployeeListFrag().apply { arguments = Bundle().apply { putInt("status", 3) } }
    )

    /**
     * Titles pair with createFragments by index, so both lists must keep the same order and
     * length.
     */
    override fun createTitles(): Array<CharSequence> = arrayOf("待审核", "已通过", "已拒绝")
}
