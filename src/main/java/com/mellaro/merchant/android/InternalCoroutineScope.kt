/*
 * The scope must be added as an observer of a lifecycle to act on it, and coroutines launched in
 * it run on the main dispatcher. On ON_DESTROY it unregisters itself and cancels its job, which
 * cancels every child coroutine.
 */
package com.mellaro.merchant.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Main-thread scope of one lifecycle owner, cancelled when the owner is destroyed.
 */
class InternalCoroutineScope : CoroutineScope, LifecycleEventObserver {
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            cancel()
        }
    }
}
