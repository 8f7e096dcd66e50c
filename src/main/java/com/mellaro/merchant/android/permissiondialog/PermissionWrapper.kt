/*
 * One permission with its text shown before asking and after denial.
 */
package com.mellaro.merchant.android.permissiondialog

class PermissionWrapper(val permission: String, val askText: String, val deniedText: String)
