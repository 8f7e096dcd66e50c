/*
 * Gives any LifecycleOwner launch and async helpers backed by one coroutine scope per owner, kept
 * in a map keyed by the owner's toString(). installCoroutineScope must run first for an owner, and
 * the helpers then look up the scope by that key.
 */
package com.mellaro.merchant.android

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Owners with matching toString() values share one entry and therefore one scope. An entry is
 * removed only on ON_DESTROY.
 */
private val scopes = HashMap<String?, InternalCoroutineScope>()

fun <T> LifecycleOwner.async(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> T
): Deferred<T> =
        getCoroutineScope(this).async(context, start, block)

/**
 * The IO default applies only when no context is passed. For example, asyncOnIO(SupervisorJob())
 * replaces the default and no longer adds Dispatchers.IO. The same holds for launchOnIO.
 */
fun <T> LifecycleOwner.asyncOnIO(
        context: CoroutineContext = EmptyCoroutineContext + Dispatchers.IO,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> T
): Deferred<T> =
        async(context, start, block)

/**
 * The !! throws NullPointerException when no scope is installed for the key, for example before
 * installCoroutineScope or after the owner is destroyed.
 */
private fun getCoroutineScope(owner: LifecycleOwner): CoroutineScope =
        scopes[owner.toString()]!!

/**
 * Only the first call for a given toString() key creates the scope, registers it as a lifecycle
 * observer and invokes onCreate. Later calls return without calling onCreate. The scope is
 * dropped from the map when the owner is destroyed.
 */
fun LifecycleOwner.installCoroutineScope(
        bundle: Bundle?,
        onCreate: (savedInstanceState: Bundle?) -> Unit) {
    if (scopes[this.toString()] != null) {
        return
    }
    val scope = InternalCoroutineScope()
    scopes[this.toString()] = scope
    lifecycle.addObserver(scope)
    // This second observer removes the map entry on ON_DESTROY, so a later owner with the same key
    // can install a new scope.
    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) scopes.remove(this.toString()) })
    onCreate.invoke(bundle)
}

fun LifecycleOwner.launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
): Job =
        getCoroutineScope(this).launch(context, start, block)

fun LifecycleOwner.launchOnIO(
        context: CoroutineContext = EmptyCoroutineContext + Dispatchers.IO,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
): Job =
        launch(context, start, block)
