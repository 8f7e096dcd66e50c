/*
 * Tab page of three EmployeeOpenShopListFrag lists built with status 1, 2 and 3; the titles are
 * listed in that same order, 申请中 for 1, 已通过 for 2 and 已拒绝 for 3.
 */
package com.mellaro.merchant.android.employee.shop.open

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

class EmployeeOpenShopTabAct : BaseTabPageActivity() {
    override fun createFragments(): List<Fragment> {
        return listOf(
            EmployeeOpenShopListFrag.newInstance(1),
            EmployeeOpenShopListFrag.newInstance(2),
            EmployeeOpenShopListFrag.newInstance(3)
        )
    }

    override fun createTitles(): Array<CharSequence> {
        return arrayOf("申请中", "已通过", "已拒绝")
    }
}
