/*
 * Defines the view and presenter pair for the employee-opening screen. The presenter also extends
 * `SmsSender`, the source of the `sendSms` call the form uses.
 */
package com.mellaro.merchant.android.dealer.employee.open

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.SmsSender

class OpenEmployeeContract {
    interface OpenEmployeeView : FragmentContract.View2

    interface OpenEmployeePresenter : FragmentContract.Presenter<OpenEmployeeView>, SmsSender {

        fun saveEmployee(phoneNumber: String, nickName: String, code: String, commissionRate: String, commissionOpenRate: String, callback: () -> Unit)
    }
}
