/*
 * Chooses the next settlement screen: real-name verification first, or bank submission once the
 * user is verified.
 */
package com.mellaro.merchant.android.dealer.settle.bank

import android.content.Context
import com.mellaro.merchant.android.dealer.settle.validity.ValidityPersonalAct
import com.mellaro.merchant.android.model.UserInfo
import com.mellaro.merchant.android.utils.startActivity

object BankNavigator {
    fun openNextStep(info: UserInfo, context: Context) {
        // Only the authentication flag is read, so every other UserInfo field has no effect on
        // where the user goes.
        if(!info.authentication) {
            //进行实名认证
            context.startActivity(ValidityPersonalAct::class.java)
        } else {
            context.startActivity(BankSubmitAct::class.java)
        }
    }
}
