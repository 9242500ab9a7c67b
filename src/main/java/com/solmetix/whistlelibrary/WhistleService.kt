/*
 * Runs a foreground service that keeps one recorder thread and one detector thread alive while
 * listening is allowed, and starts NotificationService when the detector fires. Starting or
 * binding shows the notification, hooks the recording receiver and the alert-state listener, then
 * picks a mode. With smart mode on, a screen-state receiver starts detection on screen-off and
 * stops it on screen-on; otherwise detection starts at once. Detection pauses while recording or
 * the alert runs, resumes afterwards, and stops on shutdown, which also clears the running flag
 * and sends a local state broadcast.
 */
package com.solmetix.whistlelibrary

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solmetix.findphone.R
import com.solmetix.findphone.detect.NotificationService
import com.solmetix.findphone.detect.NotificationServiceStateReceiver
import com.solmetix.findphone.detect.ParentService
import com.solmetix.findphone.detect.RecorderThread
import com.solmetix.findphone.detect.detectorThreads.Detector
import com.solmetix.findphone.preferences.refactorPreferences.Preferences
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.findphone.receiverUtils.IntentFilters
import com.solmetix.whistlelibrary.receiver.RecorderReceiver
import com.solmetix.whistlelibrary.receiver.ScreenStateReceiver
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

// The listening service: hears a clap through the microphone and starts the alert (NotificationService).
class WhistleService : ParentService() {

    private val tag = WhistleService::class.java.simpleName

    private val binder = LocalBinder()

    private val settingsPreferences: SettingsPreferences by inject()
    private val preferences: Preferences by inject()

    private var detector: Detector? = null
    private var recorderThread: RecorderThread? = null

    private var screenReceiver: ScreenStateReceiver? = null
    private var recordingReceiver: RecorderReceiver? = null

    // Smart mode's reaction: listen only while the screen is off.
    private val screenOffOnly: Boolean
        get() = settingsPreferences.enableReactionSmartMode

    // 1 while the screen is on, 0 after it has been turned off
    private var mode = 1

    /**
     * The detector's callback. It checks the alert's running flag so that a detection arriving
     * while an alert is already playing does not start NotificationService a second time.
     */
    private val checkCallback = {
        if (!NotificationServiceStateReceiver.isRunning) {
            startAlert()
        }
    }

    /**
     * The receiver registration returns early if a receiver already exists, so repeated start
     * commands reuse it; the alert listener is simply replaced. START_STICKY asks the system to
     * recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundWithNotification()

        running = true

        registerRecordingReceiver()
        registerServiceStateListener()

        // Started again when smart mode's reaction changes.
        checkForModeChanges()

        super.onStartCommand(intent, flags, startId)

        return START_STICKY
    }

    /**
     * Does the same setup as a start command, and also broadcasts the state so that the binding
     * side learns the service is running.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Log.e(tag, "onBind:")

        startForegroundWithNotification()

        running = true

        registerRecordingReceiver()
        registerServiceStateListener()

        checkForModeChanges()

        broadcastState()

        return binder
    }

    override fun onDestroy() {
        super.onDestroy()

        shutdown()
    }

    /**
     * Threads are released before the listener and receivers go away. Clearing the alert listener
     * keeps a later alert-end event from calling startDetection on a stopped service.
     */
    fun shutdown() {
        releaseDetectorThreads()

        running = false

        broadcastState()

        NotificationServiceStateReceiver.listener = null
        unregisterScreenReceiver()
        unregisterRecordingReceiver()
    }

    override fun createNotification(): Notification =
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Find Phone")
            .setContentText(getString(R.string.active))
            .setSmallIcon(R.drawable.notification_icon)
            .setContentIntent(createNotificationIntent(WhistleService::class.java))
            .build()

    /**
     * Recording and detection do not overlap: detection is released when recording starts. When
     * recording ends, startDetection still applies the mode and alert checks, so detection may
     * stay off.
     */
    private fun registerRecordingReceiver() {
        if (recordingReceiver != null) return
        recordingReceiver = RecorderReceiver().apply {
            setRecordingListener(object : RecorderReceiver.RecorderListener {
                override fun onEndRecording() {
                    startDetection()
                }

                override fun onStartRecording() {
                    releaseDetectorThreads()
                }
            })
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(recordingReceiver!!, IntentFilters.recordingIntentFilter)
    }

    // Listening pauses while the alert runs and resumes when it ends.
    private fun registerServiceStateListener() {
        NotificationServiceStateReceiver.listener = { isAlertRunning ->
            if (isAlertRunning) releaseDetectorThreads() else startDetection()
        }
    }

    // A clap: the alert starts, and the FIND_PHONE task is done.
    private fun startAlert() {
        releaseDetectorThreads()
        preferences.isFindPhone = true
        ContextCompat.startForegroundService(this, Intent(this, NotificationService::class.java))
    }

    private fun registerScreenReceiver() {
        if (screenReceiver == null) {
            screenReceiver = ScreenStateReceiver().apply {
                setScreenStateListener(object : ScreenStateReceiver.ScreenStateListener {
                    override fun screenOff() {
                        mode = 0
                        startDetection()
                    }

                    override fun screenOn() {
                        mode = 1
                        releaseDetectorThreads()
                    }
                })
            }

            // The intent filter is built from the settings, and the receiver is registered as
            // exported.
            ContextCompat.registerReceiver(
                this, screenReceiver, IntentFilters.getFilterScreenState(settingsPreferences),
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    /**
     * The default is read when the method is called. With smart mode on and the screen on (mode
     * 1), it returns at once; with the screen off (mode 0), it goes on. Passing false skips this
     * check.
     */
    private fun startDetection(respectMode: Boolean = screenOffOnly) {
        if (respectMode) {
            if (mode == 1) {
                return
            }
        }

        // This allows at most one detector and recorder pair, and no detection at all while the
        // alert is running.
        if (NotificationServiceStateReceiver.isRunning || detector != null) {
            return
        }

        // Fresh threads come from Koin on each start. The detector receives this recorder thread
        // as its parameter, and the callback is set before either thread starts.
        recorderThread = get<RecorderThread>()
        detector = get<Detector> { parametersOf(recorderThread) }.apply {
            onDetected = checkCallback
        }

        recorderThread?.start()
        detector?.start()
    }

    /**
     * Calling this does nothing when no threads exist, so callers may use it freely. The callback
     * is cleared so that a detector that is still finishing cannot start the alert.
     */
    private fun releaseDetectorThreads() {
        recorderThread?.shutdown()
        detector?.shutdown()

        detector?.onDetected = null

        recorderThread = null
        detector = null
    }

    private fun unregisterScreenReceiver() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver)
            screenReceiver = null
        }
    }

    private fun unregisterRecordingReceiver() {
        if (recordingReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(recordingReceiver!!)
            recordingReceiver = null
        }
    }

    /**
     * In smart mode, any running threads are dropped, and listening begins only at the next
     * screen-off broadcast. Otherwise the screen receiver is removed and detection starts now;
     * false is passed here, so the mode check is skipped.
     */
    private fun checkForModeChanges() {
        if (screenOffOnly) {
            releaseDetectorThreads()
            registerScreenReceiver()
        } else {
            unregisterScreenReceiver()
            startDetection(screenOffOnly)
        }
    }

    /**
     * This is a local broadcast, so only receivers in the same process get the running flag.
     */
    private fun broadcastState() {
        Intent("com.merseyside.whistlelibrary.action.ACTION_STATE").apply {
            putExtra("param_running", running)
        }.also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
    }

    /**
     * Lets clients in the same process that bind to the service reach the instance directly, for
     * example to call shutdown.
     */
    inner class LocalBinder: Binder() {
        fun getService(): WhistleService = this@WhistleService
    }

    companion object {
        /**
         * Set to true by a start or a bind and to false by shutdown. It can be written only from
         * this class.
         */
        var running = false
            private set

        fun start(context: Context) =
            ContextCompat.startForegroundService(context, Intent(context, WhistleService::class.java))

        fun stop(context: Context) = context.stopService(Intent(context, WhistleService::class.java))
    }

}
