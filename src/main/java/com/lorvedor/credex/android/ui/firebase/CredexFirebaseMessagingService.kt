/*
 * Receives Firebase Cloud Messaging data messages, stores each complete one as a Notification row
 * in the injected database and shows it as a system notification that opens MainActivity. onCreate
 * must inject db before any message arrives, since onMessageReceived writes to it directly. The
 * database row and the system notification share the id sent in the message payload. A token
 * refresh only sends a local broadcast with no payload.
 */
package com.lorvedor.credex.android.ui.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.db.AppDatabase
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.ui.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.threeten.bp.Instant

class CredexFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var db: AppDatabase

    /**
     * On Android O and later a notification is only shown on an existing channel, so the single
     * app channel is created before each post.
     */
    private fun showNotification(context: Context, title: String, message: String, intent: Intent, notificationId: Int) {
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val pendingIntent: PendingIntent
        val channelId = "credex_channel_id"
        val channelName = "credex_channel_name"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setAutoCancel(true)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the newest intent; Android 12 and later require a
        // mutability flag, hence FLAG_IMMUTABLE there.
        pendingIntent = stackBuilder.getPendingIntent(
            0,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.notification.flags = notificationBuilder.notification.flags or android.app.Notification.FLAG_AUTO_CANCEL
        notificationBuilder.setContentIntent(pendingIntent)
        // Posting again with an id already on screen replaces that notification instead of adding
        // a second one.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    override fun onCreate() {
        // Injection runs before super.onCreate so db is set before the service can receive
        // messages.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title = remoteMessage.data["title"]
        val shortMessage = remoteMessage.data["shortMessage"]
        val notificationId = remoteMessage.data["notificationId"]
        val intent = Intent(applicationContext, MainActivity::class.java)
        // A message that lacks any of the three keys is dropped: no row is stored and nothing is
        // shown.
        if (title != null && shortMessage != null && notificationId != null) {
            // notificationId.toInt() throws NumberFormatException for a non-numeric id such as
            // "abc", so neither the row nor the notification is produced.
            db.notificationsDao().insert(
                Notification(
                    notificationId.toInt(),
                    title,
                    shortMessage,
                    null,
                    Instant.now().toString(),
                    null,
                    null
                )
            )
            showNotification(applicationContext, title, shortMessage, intent, notificationId.toInt())
        }
    }

    /**
     * Called if the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The broadcast carries no token, so a receiver has to fetch the current token itself.
        val intent = Intent("fcm_new_token_event")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
