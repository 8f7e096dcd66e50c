/*
 * Builds permission-request dialogs for a Fragment or a FragmentActivity. A permission is given
 * either as a ready PermissionWrapper or as an Android permission string, which is looked up in a
 * table that pairs it with Chinese request and denial messages. The table is filled once in the
 * init block, before any factory method can run, and is only read afterwards. Every factory method
 * creates a new RxPermissionsDialog and returns it after setPermissions, so callers finish setting
 * up and showing the dialog on what they get back.
 */
package com.mellaro.merchant.android.permissiondialog

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.HashMap

/**
 * 权限提示工具类
 */
object PermissionDialogs {

    //读日历
    private const val READ_CALENDAR_PERMISSION = Manifest.permission.READ_CALENDAR

    //写日历
    private const val WRITE_CALENDAR_PERMISSION = Manifest.permission.WRITE_CALENDAR

    //照相
    private const val CAMERA_PERMISSION = Manifest.permission.CAMERA

    //读联系人
    private const val READ_CONTACTS_PERMISSION = Manifest.permission.READ_CONTACTS

    //写联系人
    private const val WRITE_CONTACTS_PERMISSION = Manifest.permission.WRITE_CONTACTS

    //通讯录
    private const val GET_ACCOUNTS_PERMISSION = Manifest.permission.GET_ACCOUNTS

    //获取精确位置
    private const val ACCESS_FINE_LOCATION_PERMISSION =
        Manifest.permission.ACCESS_FINE_LOCATION

    //获取粗糙位置
    private const val ACCESS_COARSE_LOCATION_PERMISSION =
        Manifest.permission.ACCESS_COARSE_LOCATION

    //录音
    private const val RECORD_AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO

    //读取手机状态
    private const val READ_PHONE_STATE_PERMISSION = Manifest.permission.READ_PHONE_STATE

    //电话
    private const val CALL_PHONE_PERMISSION = Manifest.permission.CALL_PHONE

    //读取通话记录
    private const val READ_CALL_LOG_PERMISSION = Manifest.permission.READ_CALL_LOG

    //写通话记录
    private const val WRITE_CALL_LOG_PERMISSION = Manifest.permission.WRITE_CALL_LOG
    /**
     * Written as a literal string rather than a Manifest field; it is still a compile-time
     * constant, and its exact text is the key used in the table below.
     */
    private const val ADD_VOICEMAIL_PERMISSION = "com.android.voicemail.permission.ADD_VOICEMAIL"
    private const val USE_SIP_PERMISSION = Manifest.permission.USE_SIP

    //处理拨出电话
    private const val PROCESS_OUTGOING_CALLS_PERMISSION = Manifest.permission.PROCESS_OUTGOING_CALLS

    //传感器
    private const val BODY_SENSORS_PERMISSION = Manifest.permission.BODY_SENSORS

    //发送短信
    private const val SEND_SMS_PERMISSION = Manifest.permission.SEND_SMS

    //接收短信
    private const val RECEIVE_SMS_PERMISSION = Manifest.permission.RECEIVE_SMS

    //读取短信
    private const val READ_SMS_PERMISSION = Manifest.permission.READ_SMS

    //推送
    private const val RECEIVE_WAP_PUSH_PERMISSION = Manifest.permission.RECEIVE_WAP_PUSH

    //彩信
    private const val RECEIVE_MMS_PERMISSION = Manifest.permission.RECEIVE_MMS

    //读取内存卡
    private const val READ_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE

    //写内存卡
    private const val WRITE_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE

    //安装
    private const val REQUEST_INSTALL_PACKAGES_PERMISSION =
        Manifest.permission.REQUEST_INSTALL_PACKAGES

    //悬浮窗
    private const val SYSTEM_ALERT_WINDOW_PERMISSION = Manifest.permission.SYSTEM_ALERT_WINDOW
    /**
     * Keyed by the raw permission string, so a lookup only matches when the caller passes exactly
     * that string. In this object, entries are written only by init; each key is assigned once
     * there, so none is overwritten.
     */
    private val PERMISSION_WRAPPERS: MutableMap<String, PermissionWrapper> =
        HashMap<String, PermissionWrapper>()

    /**
     * Runs once, when the object is first initialized, which happens before the body of any member
     * call. The ByName methods therefore always see the finished table.
     */
    init {
        // Each wrapper repeats its key string and adds two messages: the first reads "the app
        // needs to obtain storage permission" and the second "you have already refused to grant
        // storage permission".
        PERMISSION_WRAPPERS[READ_EXTERNAL_STORAGE_PERMISSION] = PermissionWrapper(
            READ_EXTERNAL_STORAGE_PERMISSION,
            "应用需要获取存储权限",
            "您已经拒绝授予存储权限"
        )
        // Read and write storage carry identical texts, so a dialog listing both holds two
        // wrappers with the same wording.
        PERMISSION_WRAPPERS[WRITE_EXTERNAL_STORAGE_PERMISSION] = PermissionWrapper(
            WRITE_EXTERNAL_STORAGE_PERMISSION,
            "应用需要获取存储权限",
            "您已经拒绝授予存储权限"
        )
        // Coarse and fine location share one pair of texts, as the calendar pair, the contacts
        // group and the SMS entries do below.
        PERMISSION_WRAPPERS[ACCESS_COARSE_LOCATION_PERMISSION] = PermissionWrapper(
            ACCESS_COARSE_LOCATION_PERMISSION,
            "应用需要获取位置权限",
            "您已经拒绝授予位置权限"
        )
        PERMISSION_WRAPPERS[ACCESS_FINE_LOCATION_PERMISSION] = PermissionWrapper(
            ACCESS_FINE_LOCATION_PERMISSION,
            "应用需要获取位置权限",
            "您已经拒绝授予位置权限"
        )
        PERMISSION_WRAPPERS[CAMERA_PERMISSION] = PermissionWrapper(
            CAMERA_PERMISSION,
            "应用需要获取相机权限",
            "您已经拒绝授予相机权限"
        )
        PERMISSION_WRAPPERS[READ_CALENDAR_PERMISSION] = PermissionWrapper(
            READ_CALENDAR_PERMISSION,
            "应用需要获取的日历权限",
            "您已经拒绝授予日历权限"
        )
        PERMISSION_WRAPPERS[WRITE_CALENDAR_PERMISSION] = PermissionWrapper(
            WRITE_CALENDAR_PERMISSION,
            "应用需要获取的日历权限",
            "您已经拒绝授予日历权限"
        )
        PERMISSION_WRAPPERS[READ_CONTACTS_PERMISSION] = PermissionWrapper(
            READ_CONTACTS_PERMISSION,
            "应用需要获取通讯录权限",
            "您已经拒绝授予取通讯权限"
        )
        PERMISSION_WRAPPERS[WRITE_CONTACTS_PERMISSION] = PermissionWrapper(
            WRITE_CONTACTS_PERMISSION,
            "应用需要获取获取通讯录权限",
            "您已经拒绝授予取通讯权限"
        )
        PERMISSION_WRAPPERS[GET_ACCOUNTS_PERMISSION] = PermissionWrapper(
            GET_ACCOUNTS_PERMISSION,
            "应用需要获取获取通讯录权限",
            "您已经拒绝授予通讯录权限"
        )
        PERMISSION_WRAPPERS[RECORD_AUDIO_PERMISSION] = PermissionWrapper(
            RECORD_AUDIO_PERMISSION,
            "应用需要获取录音权限",
            "您已经拒绝授予录音权限"
        )
        PERMISSION_WRAPPERS[READ_PHONE_STATE_PERMISSION] = PermissionWrapper(
            READ_PHONE_STATE_PERMISSION,
            "应用需要获取手机状态权限",
            "您已经拒绝授予手机状态权限"
        )
        PERMISSION_WRAPPERS[CALL_PHONE_PERMISSION] = PermissionWrapper(
            CALL_PHONE_PERMISSION,
            "应用需要获取拨打电话权限",
            "您已经拒绝授予拨打电话权限"
        )
        PERMISSION_WRAPPERS[READ_CALL_LOG_PERMISSION] = PermissionWrapper(
            READ_CALL_LOG_PERMISSION,
            "应用需要获取手机状态权限",
            "您已经拒绝授予手机状态权限"
        )
        PERMISSION_WRAPPERS[WRITE_CALL_LOG_PERMISSION] = PermissionWrapper(
            WRITE_CALL_LOG_PERMISSION,
            "应用需要获取手机状态权限",
            "您已经拒绝授予手机状态权限"
        )
        // Each key's texts are taken from its own entry. The permission string alone does not
        // decide them, so changing the wording for one permission means editing that entry.
        PERMISSION_WRAPPERS[ADD_VOICEMAIL_PERMISSION] = PermissionWrapper(
            ADD_VOICEMAIL_PERMISSION,
            "应用需要获取录音权限",
            "您已经拒绝授予录音权限"
        )
        PERMISSION_WRAPPERS[USE_SIP_PERMISSION] = PermissionWrapper(
            USE_SIP_PERMISSION,
            "应用需要获取SIP权限",
            "您已经拒绝授予SIP权限"
        )
        PERMISSION_WRAPPERS[PROCESS_OUTGOING_CALLS_PERMISSION] = PermissionWrapper(
            PROCESS_OUTGOING_CALLS_PERMISSION,
            "应用需要获取电话权限",
            "您已经拒绝授予电话权限"
        )
        PERMISSION_WRAPPERS[BODY_SENSORS_PERMISSION] = PermissionWrapper(
            BODY_SENSORS_PERMISSION,
            "应用需要获取传感器权限",
            "您已经拒绝授予传感器权限"
        )
        PERMISSION_WRAPPERS[SEND_SMS_PERMISSION] = PermissionWrapper(
            SEND_SMS_PERMISSION,
            "应用需要获取短信权限",
            "您已经拒绝授予短信权限"
        )
        PERMISSION_WRAPPERS[RECEIVE_SMS_PERMISSION] = PermissionWrapper(
            RECEIVE_SMS_PERMISSION,
            "应用需要获取接收短信权限",
            "您已经拒绝授予短信权限"
        )
        PERMISSION_WRAPPERS[READ_SMS_PERMISSION] = PermissionWrapper(
            READ_SMS_PERMISSION,
            "应用需要获取短信权限",
            "您已经拒绝授予短信权限"
        )
        PERMISSION_WRAPPERS[RECEIVE_MMS_PERMISSION] = PermissionWrapper(
            RECEIVE_MMS_PERMISSION,
            "应用需要获取日历权限",
            "您已经拒绝授予日历权限"
        )
        PERMISSION_WRAPPERS[REQUEST_INSTALL_PACKAGES_PERMISSION] = PermissionWrapper(
            REQUEST_INSTALL_PACKAGES_PERMISSION,
            "应用需要获取安装应用权限",
            "您已经拒绝授予安装应用权限"
        )
        PERMISSION_WRAPPERS[SYSTEM_ALERT_WINDOW_PERMISSION] = PermissionWrapper(
            SYSTEM_ALERT_WINDOW_PERMISSION,
            "应用需要获取悬浮窗权限",
            "您已经拒绝授予悬浮窗权限"
        )
    }

    /**
     * Passes the caller's wrappers through unchanged and in order. The spread operator hands
     * setPermissions a copy of the vararg array.
     */
    fun fragmentDialog(fragment: Fragment, vararg permission: PermissionWrapper): RxPermissionsDialog {
        return RxPermissionsDialog(fragment).setPermissions(*permission)
    }

    /**
     * Turns permission strings into wrappers through the table, keeping argument order. For
     * example, (fragment, Manifest.permission.CAMERA, "x") gives a two-slot array: slot 0 holds
     * the camera wrapper and slot 1 stays null, because "x" has no entry.
     */
    fun fragmentDialogByName(
        fragment: Fragment,
        vararg permissionName: String
    ): RxPermissionsDialog {
        // arrayOfNulls makes an Array<PermissionWrapper?>, so nulls from unknown names are passed
        // to setPermissions as they are. No names gives an empty array.
        val wrapper = arrayOfNulls<PermissionWrapper>(permissionName.size)
        var i = 0
        for (s in permissionName) {
            // A name given twice fills two slots with the same wrapper instance from the table.
            wrapper[i] = PERMISSION_WRAPPERS[s]
            i++
        }
        // The resulting array is spread into setPermissions in the same order as the names.
        return RxPermissionsDialog(fragment).setPermissions(*wrapper)
    }

    /**
     * Same as fragmentDialog but tied to an activity. It passes the caller's wrappers in order,
     * without any table lookup.
     */
    fun activityDialog(
        activity: FragmentActivity,
        vararg permission: PermissionWrapper
    ): RxPermissionsDialog {
        return RxPermissionsDialog(activity).setPermissions(*permission)
    }

    fun activityDialogByName(
        activity: FragmentActivity,
        vararg permissionName: String
    ): RxPermissionsDialog {
        // The loop is the same as in fragmentDialogByName. Only the dialog constructor's argument
        // differs, so a change to the lookup has to be made in both places.
        val wrapper = arrayOfNulls<PermissionWrapper>(permissionName.size)
        var i = 0
        for (s in permissionName) {
            wrapper[i] = PERMISSION_WRAPPERS[s]
            i++
        }
        // As in the fragment version, slots for names without an entry reach setPermissions as
        // null.
        return RxPermissionsDialog(activity).setPermissions(*wrapper)
    }


}
