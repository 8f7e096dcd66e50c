/*
 * Serializable account profile holding tokens, display data, account flags and dates. Several
 * getters reshape stored values at read time: the nickname falls back to the phone number, and
 * both timestamps are cut to their date part.
 */
package com.mellaro.merchant.android.model

import java.io.Serializable

class UserInfo : Serializable {

    var token: String? = null

    var jwt : String? = null
        get() {
            return field
        }


    var headImgUrl: String? = null

    var nickName: String? = null
        get() {
            // A null nickname returns phoneNumber instead, so the getter still yields null only
            // when both are null.
            return if (field == null) {
                phoneNumber
            } else {
                field
            }
        }
        set(value) {
            field = value
        }

    /***授权状态*/
    var authentication: Boolean = false

    /**
     * 绑定提现银行卡
     */
    var bindBankCard: Boolean = false

    var createTime: String? = null
        get() {
            // Keeps only the text before the first space, so a date-time string reads as its date.
            // A value with no space is returned whole, and null reads as an empty string.
            return if (field != null) {
                field!!.split(" ")[0]
            } else {
                ""
            }
        }
        set(value) {
            field = value
        }

    /**
     * 经销商账号
     */
    val dealerId: String? = null
        get() {
            return field
        }

    /**
     * 员工账号
     */
    val employeeId: String? = null

    var expirationDay: Int = 0

    var expirationTime: String? = null
        get() {
            // Trimmed the same way as createTime.
            return if (field != null) {
                field!!.split(" ")[0]
            } else {
                ""
            }
        }
        set(value) {
            field = value
        }


    /**
     * 是否是 经销商
     */
    val isDealer: Boolean
        get() = employeeId.isNullOrEmpty()

    var inviteCode: String? = null
        get() = field
        set(value) {
            field = value
        }

    var phoneNumber: String? = null

    var state: Int = 0

    var status: Int = 1


    /**
     * [business] 1-表示经销商 2-员工 3-组织机构
     */
    var business: Int = 1

}
