/*
 * Each show call posts one notification with the app name as title and the given text as body, on
 * the CHANNEL channel.
 */
package com.mellaro.merchant.android.utils

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.im.mellaro.R

/**
 * Shows the app's messages (new orders, settlements) as system notifications.
 */
class Notifier(private val application: Application) {
    private var nextId = 1

    fun show(text: String?) {
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; the channel is created on every call, and creating
        // one that already exists keeps it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, application.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // nextId rises with each call, so notifications from one Notifier never replace each
        // other; a new Notifier starts again at 1.
        manager.notify(nextId++, NotificationCompat.Builder(application, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(application.getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(true)
            .build())
    }

    private companion object {
        const val CHANNEL = "messages"
    }
}
