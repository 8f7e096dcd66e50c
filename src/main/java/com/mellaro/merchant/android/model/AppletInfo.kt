/*
 * Holds one applet record as a serializable data class and turns its numeric name review status
 * into a display label.
 */
package com.mellaro.merchant.android.model

import java.io.Serializable

/**
 * Only status has a default (-1), so every other constructor argument must be passed, even if
 * null.
 */
data class AppletInfo(
    //小程序id
    var appId: String?,
    var appletBrief: String?,
    var appletLogo: String?,
    //小程序名
    var appletName: String?,
    //小程序审核名称
    var auditName: String?,
    //修改小程序名原因
    var nameReason: String?,
    //小程序名审核状态, 0 待提交, 1 审核中,2 失败,3成功
    var nameStatus: Int?,
    var createBy: String?,
    var createTime: String?,
    //商户Id
    var marchantId: Int?,
    var originalId: String?,
    var reason: String?,
    var remark: String?,
    var searchValue: String?,
    var status: Int = -1,
    var updateBy: String?,
    var updateTime: String?,
    //小程序二维码链接
    var qrCodeUrl: String?,
    //当前版本
    var currentVersion: String?,
) : Serializable {
    /**
     * Recomputed on each read: nameStatus 0 to 3 map to the four labels below.
     */
    val nameStatusStr: String
        get() {
            // Starting from the status-0 label means a null or unknown nameStatus, such as 7,
            // matches no branch and still reads as pending.
            var fromT = "待提交"
            when (nameStatus) {
                0 -> {
                    fromT = "待提交"
                }
                1 -> {
                    fromT = "审核中"
                }
                2 -> {
                    fromT = "失败"
                }
                3 -> {
                    fromT = "成功"
                }
            }
            return fromT
        }
}
