/*
 * Runs AppInitializer.init on the IntentService worker thread. start() sends the only intent it
 * acts on, and intents that are null or carry another action are ignored.
 */
package com.mellaro.merchant.android

import android.app.IntentService
import android.content.Context
import android.content.Intent

/**
 * 通过 Service 执行 Application 的初始化工作。
 */
class InitializeService : IntentService("InitializeService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null && ACTION_INIT == intent.action) AppInitializer.init(application)
    }

    companion object {
        const val ACTION_INIT = "com.mellaro.android.service.action.INIT"
        fun start(context: Context) {
            context.startService(Intent(context, InitializeService::class.java).apply { action = ACTION_INIT })
        }
    }
}
