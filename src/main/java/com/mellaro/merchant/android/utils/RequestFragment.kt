/*
 * Listeners are kept per request code until their result arrives; create reuses the fragment
 * already added under TAG, so one activity shares one instance and its map.
 */
package com.mellaro.merchant.android.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Headless fragment that starts an activity for a result and hands the result to a listener.
 */
class RequestFragment : Fragment() {
    private val listeners = HashMap<Int, (Int, Intent?) -> Unit>()

    fun startForResult(requestCode: Int, intent: Intent, listener: (Int, Intent?) -> Unit) {
        // A second start with the same code replaces the earlier listener.
        listeners[requestCode] = listener
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // remove makes each listener run at most once; a result whose code has no listener is
        // ignored.
        listeners.remove(requestCode)?.invoke(resultCode, data)
    }

    companion object {
        private const val TAG = "RequestFragment"

        fun create(activity: FragmentActivity): RequestFragment {
            val manager = activity.supportFragmentManager
            return manager.findFragmentByTag(TAG) as RequestFragment?
                ?: RequestFragment().also {
                    // Committed now so the fragment is attached before create returns and
                    // startForResult can be called at once.
                    manager.beginTransaction().add(it, TAG).commitNowAllowingStateLoss()
                }
        }
    }
}
