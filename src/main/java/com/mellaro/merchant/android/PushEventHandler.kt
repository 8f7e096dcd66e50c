/*
 * Turns push events into in-app reactions by matching type, then action. Unmatched pairs,
 * including null values, do nothing. Order and sale notices are skipped until AppInitializer has
 * created its notifier.
 */
package com.mellaro.merchant.android

import android.content.Context
import com.mellaro.umeng.PushHelper
import org.simple.eventbus.EventBus

/**
 * 推送事件回调。
 *
 * modify / pass 时通过 EventBus 发出 TAG_MODIFY_PASS；
 * 订单与结算消息交给 [AppInitializer.notifier] 提示。
 */
internal object PushEventHandler : PushHelper.EventListener {
    override fun handleEvent(context: Context?, type: String?, action: String?, text: String?) {
        when (type) {
            "modify" -> when (action) {
                "pass" -> EventBus.getDefault().post("", "TAG_MODIFY_PASS")
            }
            "order" -> {
                // buy and buyReserve show a fixed new-order message, and settle shows the pushed
                // text, which may be null.
                if ((action == "buy" || action == "buyReserve") && AppInitializer.notifier != null) {
                    AppInitializer.notifier?.show("您有一笔新订单")
                }
                if (action == "settle" && AppInitializer.notifier != null) {
                    AppInitializer.notifier?.show(text)
                }
            }
            "sale" -> {
                if (action == "settle" && AppInitializer.notifier != null) {
                    AppInitializer.notifier?.show(text)
                }
            }
        }
    }
}
