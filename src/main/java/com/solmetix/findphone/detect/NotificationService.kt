/*
 * A foreground service that, once created, can raise the media volume and then runs audio
 * detection, a flashlight routine and service observation at the same time, each on an IO
 * coroutine tied to one Job. onDestroy stops the audio, cancels that Job, puts the saved volume
 * back and announces the service's start and end through LocalBroadcastManager. The notification
 * uses a custom view whose stop button sends a broadcast to StopPlayingReceiver. Binding returns a
 * binder that hands clients this service instance.
 */
package com.solmetix.findphone.detect

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioManager as SystemAudioManager
import android.os.Binder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.solmetix.findphone.AudioManager
import com.solmetix.findphone.R
import com.solmetix.findphone.StopPlayingReceiver
import com.solmetix.findphone.preferences.audioPreferences.AudioPreferences
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.findphone.utils.FlashlightManager
import com.solmetix.findphone.utils.VibrationManager

import org.koin.android.ext.android.inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationService : ParentService() {
    private val binder = NotificationBinder()

    internal val vibrationManager: VibrationManager by inject()
    internal val flashlightManager: FlashlightManager by inject()
    internal val audioManager: AudioManager by inject()
    internal val audioPreferences: AudioPreferences by inject()
    internal val preferences: Preferences by inject()
    private val settingsPreferences: SettingsPreferences by inject()

    /**
     * Parent of every coroutine launched from onCreate, so cancelling it in onDestroy ends all the
     * work started in startNotify.
     */
    private val job = Job()

    override fun onBind(intent: Intent?) = binder

    override fun createNotification(): Notification {
        val notificationIntent = createNotificationIntent(NotificationService::class.java)
        val pendingIntent = createStopPlayingIntent()

        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.arcade_icon)
            .setContentTitle("Find Phone")
            .setContentIntent(notificationIntent)
            .setContent(createView(packageName, pendingIntent))
            .setSilent(true)
            .setVibrate(longArrayOf(-1L))
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        sendServiceState("android.intent.action.SERVICE_STARTED")
        startForegroundWithNotification(true)
        // Auto volume: the media stream at its maximum while the alert plays, the user's volume kept.
        if (settingsPreferences.enableAutoVolume) with(getSystemService(AUDIO_SERVICE) as SystemAudioManager) {
            // The current volume is stored before it is overwritten so that onDestroy can restore
            // it.
            settingsPreferences.lastSystemVolume = getStreamVolume(SystemAudioManager.STREAM_MUSIC)
            setStreamVolume(SystemAudioManager.STREAM_MUSIC, getStreamMaxVolume(SystemAudioManager.STREAM_MUSIC), 0)
        }
        // The scope has only this Job and no dispatcher, so this launch runs on
        // Dispatchers.Default; startNotify moves each task onto IO.
        with(CoroutineScope(job)) {
            launch {
                startNotify()
            }
        }
    }

    override fun onDestroy() {
        audioManager.stopPlaying()
        // Audio is stopped first, and then this cancels the detection, flashlight and observer
        // coroutines.
        job.cancel()
        if (settingsPreferences.enableAutoVolume) (getSystemService(AUDIO_SERVICE) as SystemAudioManager)
            .setStreamVolume(SystemAudioManager.STREAM_MUSIC, settingsPreferences.lastSystemVolume, 0)
        sendServiceState("android.intent.action.SERVICE_DESTROYED")
        super.onDestroy()
    }

    /**
     * LocalBroadcastManager delivers this intent, which carries only an action, to receivers
     * registered within this app process.
     */
    private fun sendServiceState(action: String) {
        Intent().apply {
            setAction(action)
        }.also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
    }

    /**
     * withContext(job) makes the three launches children of job and suspends until all three have
     * finished.
     */
    private suspend fun startNotify() = withContext(job) {
        launch(Dispatchers.IO) {
            if (audioPreferences.enableMusic) {
                audioManager.detect(this@NotificationService)
            }
        }
        launch(Dispatchers.IO) {
            if (preferences.enableFlashlight) {
                // When flashlightManager calls this lambda, it sends a system-wide broadcast with
                // the same stop action that the notification button uses.
                flashlightManager.startFlashlight {
                    sendBroadcast(Intent().apply {
                        action = "action.stop.playing"
                    })
                }
            }
        }
        launch(Dispatchers.IO) {
            observeService(this@NotificationService)
        }
    }

    /**
     * The intent names StopPlayingReceiver explicitly, and FLAG_IMMUTABLE stops the notification
     * system from changing its action or extras.
     */
    private fun createStopPlayingIntent(): PendingIntent {
        val intent = Intent(this, StopPlayingReceiver::class.java).apply {
            action = "action.stop.playing"
            putExtra(
                "EXTRA_NOTIFICATION_ID", 0
            )
        }
        return PendingIntent.getBroadcast(
            this, 1170, intent, PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Builds the status_bar_view layout that createNotification passes to setContent, and links
     * btn_stop to the stop PendingIntent.
     */
    private fun createView(packageName: String, pendingIntent: PendingIntent) =
        RemoteViews(packageName, R.layout.status_bar_view).apply {
            setOnClickPendingIntent(
                R.id.btn_stop, pendingIntent
            )
        }

    /**
     * This is a local binder, so getService returns the live service object, and only clients in
     * the same process can use it.
     */
    inner class NotificationBinder : Binder() {
        fun getService(): NotificationService {
            return this@NotificationService
        }
    }
}
