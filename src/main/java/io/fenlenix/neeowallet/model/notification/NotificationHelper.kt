/*
 * Creates the app's notification channels and posts notifications. Each Channel's string resource
 * supplies the channel id, name and description. The resource id is also the pending intent
 * request code and the notification id, so a new notification on a channel replaces the previous
 * one. On Android O and later, createNotificationChannels must run before posting, since a
 * notification on a missing channel is not shown.
 */
package io.fenlenix.neeowallet.model.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.model.dao.PreferencesDao
import io.fenlenix.neeowallet.model.providers.getResString
import io.fenlenix.neeowallet.ui.base.MainActivity

fun showNotificationCondition(
    context: Context,
    channel: Channel,
    title: String,
    message: String,
    preferencesDao: PreferencesDao
) {
    // Posts only when the user preference allows notifications; otherwise the message is dropped.
    if (preferencesDao.isNotificationEnabled) {
        showNotification(context, channel, title, message)
    }
}

fun showNotification(context: Context, channel: Channel, title: String, message: String) {
    // Tapping opens MainActivity; an explicit mutability flag is required from Android 12.
    val intent = Intent(context, MainActivity::class.java)
    val pendingIntent =
        PendingIntent.getActivity(
            context,
            channel.value,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

    // The channel id is the channel's localized name
    val notificationBuilder = NotificationCompat.Builder(context, getResString(channel.value))
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setContentTitle(title)
        .setSmallIcon(R.drawable.ic_icon_foreground)
        .setAutoCancel(true)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setContentIntent(pendingIntent)

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    notificationManager.notify(channel.value, notificationBuilder.build())
}

fun createNotificationChannels(context: Context) {
    // Channels exist only from API 26; earlier versions post without them.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val notificationManager = context.getSystemService(NotificationManager::class.java)!!

    for (channel in Channel.values()) {
        createNotificationChannel(getResString(channel.value), notificationManager)
    }
}

private fun createNotificationChannel(
    channelName: String,
    notificationManager: NotificationManager
) {
    val importance = NotificationManager.IMPORTANCE_DEFAULT

    // The localized name is also the id, matching the id showNotification builds from the same
    // resource.
    val channel = NotificationChannel(channelName, channelName, importance)
    channel.description = channelName

    notificationManager.createNotificationChannel(channel)
}

fun cancelNotification(context: Context) {
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(0)
}
