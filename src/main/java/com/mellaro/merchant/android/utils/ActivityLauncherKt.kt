/*
 * Starts an Activity of the given class from any Context, either with a bare Intent or with the
 * given Bundle copied into the Intent's extras.
 */
package com.mellaro.merchant.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle


fun <T : Activity> Context.startActivity(clazz: Class<T>) {
    startActivity(Intent(this, clazz))
}

fun <T : Activity> Context.startActivity(clazz: Class<T>, bundle: Bundle) {
    startActivity(Intent(this, clazz).putExtras(bundle))
}
