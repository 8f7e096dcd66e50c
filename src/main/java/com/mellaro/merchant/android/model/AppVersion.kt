/*
 * Update info; the string fields stay null and forceUpdate false until set.
 */
package com.mellaro.merchant.android.model

class AppVersion {
    var apkUrl: String? = null
    var newVersion: String? = null
    var minVersion: String? = null
    var forceUpdate: Boolean = false
    var updateDescription: String? = null
}
