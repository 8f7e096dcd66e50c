/*
 * Forwards a click to onSafeClick only when isTriggerAllowed accepts it; null views and too-quick
 * repeat clicks are dropped.
 */
package com.mellaro.merchant.android.utils

import android.view.View

interface SafeClickListener : View.OnClickListener {
    fun onSafeClick(view: View)

    override fun onClick(v: View?) {
        v?.let { view -> if (view.isTriggerAllowed()) onSafeClick(view) }
    }
}
