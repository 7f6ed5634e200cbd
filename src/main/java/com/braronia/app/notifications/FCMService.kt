/*
 * Receives Firebase Cloud Messaging callbacks and turns them into system notifications and
 * app-wide EventBus events. A message's notification payload with both a title and a body is shown
 * with a tap intent to SplashActivity. The data map is then read for a sync kind, an
 * account-deleted flag, and its own title, body and order uuid, which open MainActivity. Event
 * posting and token saving run on scope, an IO coroutine scope whose SupervisorJob is cancelled in
 * onDestroy, so one failing launch does not cancel the others. showNotification builds each
 * notification and creates the channel on Android O and later.
 */
package com.braronia.app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.data.repository.SiteRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.braronia.app.R
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.core.eventbus.SyncCustomerEvent
import com.braronia.app.core.eventbus.SyncNotificationEvent
import com.braronia.app.core.eventbus.SyncSettingsEvent
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import app.api.BroadcastData as PushNotification
import org.greenrobot.eventbus.EventBus

class FCMService : FirebaseMessagingService() {
    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops any sync, token or account coroutine still running when the
        // service is destroyed.
        job.cancel()
    }

    override fun onNewToken(token: String) {
        AppLogger.info("Refreshed token: $token")
        // Saving the token is a suspend call, so it runs on scope rather than directly in this
        // callback.
        scope.launch {
            registerToken(token)
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.info("From: ${remoteMessage.from} sentTime ${remoteMessage.sentTime}")
        try {
            // Data-only messages skip this block. A message that has a notification payload and
            // also data title and body keys goes through both paths and shows two notifications.
            remoteMessage.notification?.let { notification ->
                AppLogger.info("Notification content ${Gson().toJson(notification)}")
                val sentTime = remoteMessage.sentTime
                val title = notification.title
                val content = notification.body
                val image = notification.imageUrl?.toString()
                // return@let leaves only this block, so a blank title or body still lets the data
                // checks below run.
                if (title.isNullOrEmpty() || content.isNullOrEmpty()) return@let
                val activityIntent = Intent(this, SplashActivity::class.java)
                activityIntent.putExtra("notification_title", title)
                activityIntent.putExtra("body", content)
                activityIntent.putExtra("image", image)
                activityIntent.putExtra("soo_notification", PushNotification().apply {
                    this.title = title
                    this.body = content
                    this.imageUrl = image
                    // sentTime is in milliseconds, and dividing by 1000 stores seconds:
                    // 1700000000123 becomes 1700000000.
                    this.timestamp = sentTime / 1000
                })
                showNotification(title, content, image, activityIntent)
                // The event is posted only when a notification was actually shown from this
                // payload.
                EventBus.getDefault().post(SyncNotificationEvent())
            }
            // check notification data
            val extras = remoteMessage.data
            AppLogger.info("Data content ${Gson().toJson(extras)}")
            val extraSync = extras["sync"]
            extraSync?.let {
                handleExtraSync(it)
            }
            val extraCustomer = extras["customer"]
            AppLogger.info("extraCustomer $extraCustomer")
            extraCustomer?.let {
                // Only the exact value account_deleted posts the event; any other value only
                // writes a log line.
                if (it == "account_deleted") {
                    scope.launch {
                        accountDeleted()
                    }
                } else {
                    AppLogger.info("received extraSync : $extraSync")
                }
            }
            // end check notification data
            val title = extras["notification_title"]
            val content = extras["notification_body"]
            val orderUuid = extras["order_uuid"]
            val extrasBundle = Bundle()
            val pushNotification = PushNotification().apply {
                this.title = title
                this.body = content
                this.orderUuid = orderUuid
                this.timestamp = remoteMessage.sentTime / 1000
            }
            // The bundle always carries the soo_notification parcel, even when the title or body
            // is missing and nothing is shown. order_uuid is added only when it is non-empty.
            extrasBundle.putParcelable("soo_notification", pushNotification)
            if (!orderUuid.isNullOrEmpty()) extrasBundle.putString("order_uuid", orderUuid)
            val intent = MainActivity.newIntent(this, extrasBundle)
            AppLogger.info("received notification title $title content $content")
            // A null image makes showNotification use the launcher icon as the large icon.
            if (!title.isNullOrEmpty() && !content.isNullOrEmpty()) showNotification(
                title,
                content,
                null,
                intent
            )
        } catch (e: Exception) {
            // An exception thrown in either path is logged and swallowed here, so it does not
            // propagate out of this callback.
            AppLogger.error(e)
        }
    }

    fun handleExtraSync(extraSync: String) {
        // Each known value posts its event from a coroutine on scope: gm posts SyncSettingsEvent
        // and customer posts SyncCustomerEvent. Unknown values are only logged.
        when (extraSync) {
            "gm" -> {
                scope.launch {
                    syncGm()
                }
            }
            "customer" -> {
                scope.launch {
                    syncCustomer()
                }
            }
            else -> AppLogger.info("received extraSync : $extraSync")
        }
    }

    private suspend fun syncGm() {
        EventBus.getDefault().post(SyncSettingsEvent())
    }

    private suspend fun syncCustomer() {
        EventBus.getDefault().post(SyncCustomerEvent())
    }

    private suspend fun registerToken(token: String) {
        // A new SiteRepository is created for each call, with the service as its context.
        SiteRepository(this).savePushToken(token)
    }

    private suspend fun accountDeleted() {
        EventBus.getDefault().post(AccountDeletedEvent())
    }

    fun showNotification(
        title: String,
        content: String,
        image: String?,
        intent: Intent
    ) {
        val builder =
            NotificationCompat.Builder(this, getString(R.string.system_name))
        builder.setSmallIcon(R.drawable.ic_stat_logo)
        var icon: Bitmap
        try {
            // With an image URL the bitmap is fetched over the network. A malformed URL
            // (MalformedURLException is an IOException) or a failed download falls back to the
            // launcher icon.
            icon = if (image == null) {
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            } else {
                val url = java.net.URL(image)
                BitmapFactory.decodeStream(url.openConnection().getInputStream())
            }
        } catch (e: IOException) {
            AppLogger.error(e)
            icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        }
        builder.setLargeIcon(icon)
        builder.setContentTitle(title)
        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder.setSound(defaultSound)
        builder.setAutoCancel(true)
        builder.setContentText(content)
        // NEW_TASK with CLEAR_TASK makes a tap start the target in a fresh task and clear any
        // existing one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
        // The target is added together with any parent activities declared for it, so Back from
        // the target goes to the parent.
        stackBuilder.addNextIntentWithParentStack(intent)
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there. Every call uses request code 0, so with FLAG_UPDATE_CURRENT the newest
        // extras replace those in the pending intent that earlier notifications with the same
        // target also hold.
        val resultPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE or
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        builder.setContentIntent(resultPendingIntent)
        // The current time is truncated to an Int, keeping its low 32 bits, so notifications
        // posted in different milliseconds get separate ids and don't replace each other.
        val id = System.currentTimeMillis().toInt()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.system_name),
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Creating a channel that already exists only updates its name, so repeating this for
            // every notification keeps the user's channel settings.
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(getString(R.string.system_name))
        }
        val notification = builder.build()
        notificationManager.notify(id, notification)
    }
}
