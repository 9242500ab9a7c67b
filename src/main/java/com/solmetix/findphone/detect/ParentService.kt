package com.solmetix.findphone.detect

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import com.solmetix.findphone.R
import com.solmetix.findphone.presentation.view.activity.view.MainActivity

// The base of the listening service and the alert: their foreground notification.
abstract class ParentService : Service() {

    abstract fun createNotification(): Notification

    // Opens the app; one pending intent per service.
    fun createNotificationIntent(serviceClass: Class<out Service>): PendingIntent = PendingIntent.getActivity(
        this, serviceClass.name.hashCode(), Intent(this, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
    )

    // The alert (isAlert) uses the torch and plays sound; the listening service uses the microphone.
    fun startForegroundWithNotification(isAlert: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH
            )
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        val id = if (isAlert) ALERT_NOTIFICATION_ID else LISTENING_NOTIFICATION_ID
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            startForeground(id, createNotification())
        } else {
            startForeground(
                id, createNotification(),
                if (isAlert) ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                else ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        }
    }

    // Runs the vibration beside the melody and the torch. Those two end the alert themselves when they finish
    // (action.stop.playing); without them the alert ends with the vibration.
    suspend fun observeService(service: NotificationService) = with(service) {
        if (preferences.enableVibration) {
            vibrationManager.startVibration()
        }
        if (!audioPreferences.enableMusic && !preferences.enableFlashlight) {
            stopSelf()
        }
    }

    companion object {
        const val CHANNEL_ID = "WHISTLE_NOTIFICATION_service"
        private const val LISTENING_NOTIFICATION_ID = 1
        private const val ALERT_NOTIFICATION_ID = 2
    }
}
