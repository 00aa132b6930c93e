/*
 * Builds and posts system notifications through the platform NotificationManager in two kinds: a
 * dismissible alert that opens either the main screen carrying a package name or the notification
 * centre, and an ongoing, silent, low-importance download notification. Both private builders make
 * the activity intent, wrap it in an immutable PendingIntent, and on Android O and later register
 * a notification channel before creating the NotificationCompat builder; older versions set sound,
 * vibration and priority on the builder itself. buildProgressNotification returns its builder so
 * the caller can update it and repost it under the same id, and the cancel methods remove posted
 * notifications by id or all at once.
 */
package app.ralretia.market.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ralretia.market.R
import app.ralretia.market.view.activity.MainActivity
import app.ralretia.market.view.activity.NotificationCenterActivity
import app.ralretia.market.view.activity.SplashActivity

class NotificationUtils(private val context: Context) {

    companion object {
        /**
         * Intent extra key under which the package name tied to the notification is passed to the
         * activity it opens.
         */
        const val notificationIntentPackageName = "notification_click_package_name"
    }

    /**
     * Posts right away under notificationId, so a repeated id replaces the notification already
     * shown; the default empty packageName makes the tap open the notification centre instead of
     * the main screen.
     */
    fun buildNormalNotification(
        title: String,
        bodyText: String,
        packageName: String = "",
        notificationId: Int
    ) {
        getNotificationManager().notify(
            notificationId,
            createNormalNotificationFun(title, bodyText, packageName).build()
        )
    }

    /**
     * The parameter order here (title, packageName, bodyText) differs from the private builder's
     * (title, bodyText, packageName). The notification is posted here only on O and later; below O
     * the builder is just returned and is shown only if the caller calls notify with it.
     */
    fun buildProgressNotification(
        title: String,
        packageName: String,
        bodyText: String,
        notificationId: Int
    ): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getNotificationManager()
            val notificationBuilderBuilder =
                createProgressNotificationFun(title, bodyText, packageName)
            notificationManager.notify(notificationId, notificationBuilderBuilder.build())
            notificationBuilderBuilder
        } else {
            createProgressNotificationFun(title, bodyText, packageName)
        }
    }

    fun getNotificationManager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun createNormalNotificationFun(
        title: String, bodyText: String, packageName: String
    ): NotificationCompat.Builder {
        // A non-empty package name opens MainActivity with that name as an extra; an empty one
        // opens NotificationCenterActivity with no extra.
        val resultIntent =
            if (packageName != "") {
                Intent(context, MainActivity::class.java)
                    .apply { putExtra(notificationIntentPackageName, packageName) }
            } else {
                Intent(context, NotificationCenterActivity::class.java)
            }
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target activity already in the task,
        // delivering the intent to it, rather than stacking a new copy on top.
        resultIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // The request code comes from the package name, so taps for different packages usually get
        // separate PendingIntents, while a repeated package name matches the existing one and
        // FLAG_UPDATE_CURRENT replaces its extras; FLAG_IMMUTABLE is the mutability flag that
        // Android 12 and later require.
        val resultPendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            packageName.hashCode(),
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()

                val name: CharSequence = context.getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                // Recreating a channel with an existing id changes only its name and description,
                // not its sound, vibration or importance, so the settings below take effect only
                // the first time; the description is replaced by the latest body text on every
                // call.
                val mChannel =
                    NotificationChannel("app.ralretia.market", name, importance)
                mChannel.enableVibration(true)
                mChannel.vibrationPattern = longArrayOf(1000, 1000, 1000)
                mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                mChannel.description = bodyText

                val notificationManager = context.getSystemService(NotificationManager::class.java)!!
                notificationManager.createNotificationChannel(mChannel)

                // The builder must name the same channel id that was registered above, or the
                // notification is not shown on O and later.
                NotificationCompat.Builder(context, "app.ralretia.market")
                    .apply {
                        setSmallIcon(R.drawable.ic_app_notification)
                        setTicker("ralretia")
                        setWhen(System.currentTimeMillis())
                        setContentTitle(title)
                        setContentText(bodyText)
                        setContentIntent(resultPendingIntent)
                        setOngoing(false)
                        setAutoCancel(true)
                        setColor(ContextCompat.getColor(context, R.color.green))
                        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    }
            } else {
                val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                // Before O there are no channels, so the sound, vibration and lights go on each
                // notification directly.
                NotificationCompat.Builder(context).apply {
                    setSmallIcon(R.drawable.ic_app_notification)
                    setColor(ContextCompat.getColor(context, R.color.green))
                    setTicker("ralretia")
                    setWhen(System.currentTimeMillis())
                    setContentTitle(title)
                    setContentText(bodyText)
                    setContentIntent(resultPendingIntent)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setOngoing(false)
                    setAutoCancel(true)
                    setVibrate(longArrayOf(1000, 1000, 1000))
                    setLights(Color.RED, 3000, 3000)
                    setSound(alarmSound)
                }
            }

        return builder
    }

    private fun createProgressNotificationFun(
        title: String, bodyText: String, packageName: String
    ): NotificationCompat.Builder {

        // Only the app's own package id opens SplashActivity; any other package, including an
        // empty one, opens MainActivity, and the extra is always set.
        val resultIntent =
            if (packageName == "app.ralretia.market")
                Intent(context, SplashActivity::class.java)
            else
                Intent(context, MainActivity::class.java)
        resultIntent.putExtra(
            notificationIntentPackageName,
            packageName
        )
        resultIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )

        // Request code 0 is shared by every progress notification, so they all map to one
        // PendingIntent whose extras FLAG_UPDATE_CURRENT rewrites to those of the latest call.
        val resultPendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val name: CharSequence = context.getString(R.string.app_name)
                // A separate channel with low importance, no sound and a zero vibration pattern
                // lets repeated progress updates appear without alerting the user.
                val importance = NotificationManager.IMPORTANCE_LOW
                val mChannel =
                    NotificationChannel("app.ralretia.market.download", name, importance)
                mChannel.description = bodyText
                mChannel.vibrationPattern = longArrayOf(0L)
                mChannel.setSound(null, null)

                val notificationManager = context.getSystemService(NotificationManager::class.java)!!
                notificationManager.createNotificationChannel(mChannel)

                NotificationCompat.Builder(
                    context,
                    "app.ralretia.market.download"
                ).apply {
                    setSmallIcon(R.drawable.ic_app_notification)
                    setColor(ContextCompat.getColor(context, R.color.green))
                    setTicker("ralretia start download")
                    setWhen(System.currentTimeMillis())
                    setContentTitle(title)
                    setContentText(bodyText)
                    setContentIntent(resultPendingIntent)
                    // Ongoing and not auto-cancelled, so the notification stays until it is
                    // removed through cancelNotification or cancelAllNotification.
                    setOngoing(true)
                    setAutoCancel(false)
                    setSound(null)
                    setPriority(NotificationCompat.PRIORITY_LOW)
                    // Zero clears the default sound, vibration and light flags.
                    setDefaults(0)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                }
            } else {
                NotificationCompat.Builder(context).apply {
                    setSmallIcon(R.drawable.ic_app_notification)
                    setColor(ContextCompat.getColor(context, R.color.green))
                    setTicker("ralretia start download")
                    setWhen(System.currentTimeMillis())
                    setContentTitle(title)
                    setContentText(bodyText)
                    setContentIntent(resultPendingIntent)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setPriority(NotificationCompat.PRIORITY_LOW)
                    setOngoing(true)
                    setSound(null)
                    setDefaults(0)
                    setVibrate(longArrayOf(0L))
                    setAutoCancel(false)
                }
            }

        return builder
    }

    fun cancelNotification(notificationId: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(notificationId)
    }

    /**
     * Uses the context passed in rather than the one held by this class.
     */
    fun cancelAllNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }

}
