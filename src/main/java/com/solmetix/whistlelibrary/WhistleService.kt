package com.solmetix.whistlelibrary

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import core.Config
import core.JsonConverter
import core.NotificationChannelInfo
import core.PhoneState
import core.Player
import core.R
import detector.CheckCallback
import detector.RecorderThread
import detector.WhistleDetector
import feedback.FeedbackController
import notifier.Notifier
import preferences.PreferenceManager
import receiver.RecordingReceiver
import receiver.ScreenReceiver
import sound.SoundPlayer
import tone.TonePlayer

class WhistleService : Service() {

    private val tag = WhistleService::class.java.simpleName

    private val binder = LocalBinder()

    private var config: Config? = null
    private val configParser = JsonConverter()

    private val controller by lazy { FeedbackController(this) }
    private val notifier by lazy { Notifier(this) }
    private lateinit var preferenceManager: PreferenceManager

    private var detector: WhistleDetector? = null
    private var detectorThread: RecorderThread? = null

    private var screenReceiver: ScreenReceiver? = null
    private var recordingReceiver: RecordingReceiver? = null

    private var primaryController: SoundPlayer? = null
    private var secondaryController: TonePlayer? = null
    private var player: Player? = null

    // 1 while the screen is on, 0 after it has been turned off
    private var mode = 1

    private val checkCallback = CheckCallback {
        if (!PhoneState.isBusy(this)) {
            applyConfig()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()

        running = true
        preferenceManager = PreferenceManager.Builder().setContext(this)
            .setSharedPreferencesName(getString(R.string.sharedPrefName))
            .setDebug(false)
            .build()

        registerRecordingReceiver()

        loadConfigIfNeeded()

        if (!config!!.screenOffOnly){
            startDetection()
        }

        super.onStartCommand(intent, flags, startId)

        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.e(tag, "onBind:")

        startForegroundNotification()

        running = true
        preferenceManager = PreferenceManager.Builder().setContext(this)
            .setSharedPreferencesName(getString(R.string.sharedPrefName))
            .setDebug(false)
            .build()

        registerRecordingReceiver()

        loadConfigIfNeeded()

        if (!config!!.screenOffOnly){
            startDetection()
        }

        broadcastState()

        return binder
    }

    override fun onCreate() {
        startForegroundNotification()
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()

        shutdown()
    }

    fun setConfig(config: Config) {
        checkForModeChanges(config)
        this.config = config
    }

    fun shutdown() {
        releaseControllers()
        releaseDetectorThreads()

        running = false

        broadcastState()

        unregisterScreenReceiver()
        unregisterRecordingReceiver()
    }

    private fun loadConfigIfNeeded() {
        if (config == null) {
            readConfig()
        }
    }

    private fun readConfig() {
        if (preferenceManager.contains("config")) {
            val json = preferenceManager.getStringPreference("config", "")
            setConfig(configParser.fromJson(json, Config::class.java))
        }
    }

    private fun registerRecordingReceiver() {
        recordingReceiver = RecordingReceiver().apply {
            addListener(object : RecordingReceiver.Listener {
                override fun onRecordingStopped() {
                    if (config?.pauseWhileRecording == true) {
                        startDetection()
                    }
                }

                override fun onRecordingStarted() {
                    if (config?.pauseWhileRecording == true) {
                        releaseDetectorThreads()
                    }
                }
            })
        }

        val filter = IntentFilter().apply {
            addAction("com.merseyside.whistlelibrary.action.ACTION_START_RECORDING")
            addAction("com.merseyside.whistlelibrary.action.ACTION_END_RECORDING")
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(recordingReceiver!!, filter)
    }

    private fun applyConfig() {
        if (config != null) {
            releaseDetectorThreads()

            updatePlayback()
            applyPlayerConfig()
            applyDetectorConfig()

            incrementWhistleCounter()
        }
    }

    private fun updatePlayback() {
        // -1 marks a sound that is not set
        if (!(config?.primarySoundId == -1L &&
            config?.sound?.id == -1L) && primaryController == null) {

            primaryController = SoundPlayer(this).apply {
                addCallback(callback)
            }
        } else if (config?.secondarySoundId != -1L && secondaryController == null) {
            secondaryController = TonePlayer(this).apply {
                addCallback(callback)
            }
        }

        player = when {
            config?.primarySoundId != -1L -> primaryController.apply {
                this?.setSilentSounds(config!!.primarySoundId)
            }

            config?.sound?.id != -1L ->
                primaryController.apply {
                    this?.setSound(config!!.sound)
                }

            config?.secondarySoundId != -1L -> secondaryController.apply {
                this?.setSilentSounds(config!!.secondarySoundId)
            }

            else -> null
        }

        player?.apply {
            setVolume(config?.volume?.isEnabled ?: true,
                config?.volume?.level ?: 100)
        }
    }

    private fun registerScreenReceiver() {
        if (screenReceiver == null) {
            screenReceiver = ScreenReceiver().apply {
                addListener(object : ScreenReceiver.Listener {
                    override fun onScreenOff() {
                        mode = 0
                        startDetection()
                    }

                    override fun onScreenOn() {
                        mode = 1
                        releaseDetectorThreads()
                    }
                })
            }

            registerReceiver(
                screenReceiver,
                IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_ON)
                    addAction(Intent.ACTION_SCREEN_OFF)
                }
            )
        }
    }

    private fun startDetection(respectMode: Boolean = config?.screenOffOnly ?: true) {
        if (respectMode) {
            if (mode == 1) {
                return
            }
        }

        if (player?.isPlaying() == true) {
            return
        }

        detectorThread = RecorderThread()
        detector = WhistleDetector(detectorThread).apply {
            setCheckCallback(checkCallback)
        }

        detectorThread?.start()
        detector?.start()
    }

    private fun releaseDetectorThreads() {
        detectorThread?.shutdown()
        detector?.shutdown()

        detector?.setCheckCallback(null)

        detectorThread = null
        detector = null
    }

    private fun releaseControllers() {
        primaryController?.release()
        secondaryController?.release()

        controller.release()
        notifier.release()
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

    private fun checkForModeChanges(newConfig: Config) {
        if (config != null) {
            if (newConfig.screenOffOnly != config!!.screenOffOnly) {
                if (running) {
                    if (newConfig.screenOffOnly) {
                        releaseDetectorThreads()
                        registerScreenReceiver()
                    } else {
                        unregisterScreenReceiver()
                        startDetection(newConfig.screenOffOnly)
                    }
                }
            }
        }
    }

    private fun applyPlayerConfig() {
        config!!.controllerSettings.let { playerConfig ->
            if (playerConfig.isEnabled) {
                controller.start(playerConfig.value)
            }
        }
    }

    private fun applyDetectorConfig() {
        config!!.notifierSettings.let { config ->
            if (config.isEnabled) {
                notifier.start(config.value)
            }
        }
    }

    private fun broadcastState() {
        Intent("com.merseyside.whistlelibrary.action.ACTION_STATE").apply {
            putExtra("param_running", running)
        }.also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
    }

    private fun incrementWhistleCounter() {
        val value = preferenceManager
            .getIntPreference("whistleCounter", 0) + 1

        preferenceManager.setIntPreference("whistleCounter", value)
    }

    fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = NotificationChannelInfo.getName()
            val description = "Shows notifications whenever work starts"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("VERBOSE_NOTIFICATION", name, importance)
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = Color.GREEN

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, 0, Intent(this, WhistleService::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, "VERBOSE_NOTIFICATION")
            .setContentTitle("Find Phone")
            .setContentText(getString(R.string.notificationText))
            .setSmallIcon(R.drawable.notificationIcon)
            .setContentIntent(pendingIntent)
            .build()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            startForeground(1, notification)
        } else {
            startForeground(
                1, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        }
    }

    inner class LocalBinder: Binder() {
        fun getService(): WhistleService = this@WhistleService
    }

    // Restarts detection once playback has finished
    private val callback = object : Playback.Callback {
        override fun onComplete() {
            startDetection()
        }

        override fun onProgress(progress: Int) {
        }
    }

    companion object {
        var running = false
            private set
    }

}
