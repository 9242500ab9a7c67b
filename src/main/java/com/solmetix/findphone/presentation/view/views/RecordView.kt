/*
 * Builds a compound view from a microphone image and a circular progress bar. A click on the
 * image, while the view is enabled, toggles recording through setState. Starting notifies the
 * listener, tints the icon and posts a tick every 500 ms that fills the bar until the set
 * recording time is reached. Stopping notifies the listener, cancels the tick, resets the bar and
 * restores the idle tint. The recording time can only change while idle.
 */
package com.solmetix.findphone.presentation.view.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solmetix.findphone.presentation.view.views.circleProgressBar.CircleProgressBar
import com.solmetix.findphoneclap.R

class RecordView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    interface RecordStateListener {
        fun onRecordStarted()
        fun onRecordStopped()
    }

    private lateinit var recordView: ImageView
    private lateinit var progressBar: CircleProgressBar
    private var stateListener: RecordStateListener? = null
    private var recording = false
    private var recordingTime: Long = 0
    private var progressTime: Long = 0
    private val progressStep = 500L
    private val handler: Handler = Handler()
    /**
     * One drawable instance whose colour filter updateTint swaps; it is created before init runs,
     * which updateTint relies on.
     */
    private val micDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.mic)

    private fun updateTint() {
        when {
            // Recording multiplies record_tint_color over the icon and idle multiplies
            // grey_50_dark.
            recording -> micDrawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.record_tint_color),
                PorterDuff.Mode.MULTIPLY
            )
            !recording -> micDrawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.grey_50_dark),
                PorterDuff.Mode.MULTIPLY
            )
        }
        // Sets the drawable again so the ImageView shows the new filter.
        recordView.setImageDrawable(micDrawable)
    }

    private fun toggleState() {
        // The flag is flipped first because setState's default argument reads it.
        recording = !recording
        setState()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_record, this)
        recordView = findViewById(R.id.record_image)
        recordView.setOnClickListener {
            if (isEnabled) {
                toggleState()
            }
        }
        progressBar = findViewById(R.id.progressBar)
        progressBar.setProgressColor(ContextCompat.getColor(context, R.color.record_tint_color))
    }

    private fun startRecording() {
        recording = true
        stateListener?.onRecordStarted()
        // The bar starts one step in, not at zero, so the first step shows at once.
        progressTime = progressStep
        progressBar.setProgress(progressTime)
        scheduleTick()
        updateTint()
    }

    private fun scheduleTick() {
        handler.postDelayed(progressRunnable, progressStep)
    }

    // Advances the progress one step per tick and stops once the recording time is reached
    private val progressRunnable = Runnable {
        // Once recording is false, a tick does nothing and does not reschedule itself.
        if (recording) {
            // With recordingTime 2000, progress goes 500, 1000, 1500, 2000, and the tick at 2000
            // finds it not greater, so recording stops about 2 s after start.
            if (recordingTime > progressTime) {
                progressTime += progressStep
                progressBar.setProgress(progressTime)
                scheduleTick()
            } else {
                stopRecording()
            }
        }
    }

    fun isRecording(): Boolean {
        return recording
    }

    fun stopRecording() {
        recording = false
        // The listener is notified even when the view was already idle.
        stateListener?.onRecordStopped()
        handler.removeCallbacks(progressRunnable)
        progressBar.resetProgress()
        updateTint()
    }

    fun setRecordStateListener(listener: RecordStateListener) {
        stateListener = listener
    }

    fun setRecordingTime(recordingTime: Long) {
        // Calls made during a recording are ignored, so the bar's max stays fixed while it fills.
        if (!recording) {
            this.recordingTime = recordingTime
            progressBar.setMax(recordingTime.toInt())
        }
    }

    /**
     * setState(true) starts and setState(false) stops; with no argument it reapplies the current
     * flag.
     */
    fun setState(state: Boolean = recording) =
        when (state) {
            true -> startRecording()
            false -> stopRecording()
        }


    init {
        // initViews must come first, because updateTint uses the lateinit recordView.
        initViews()
        updateTint()
    }
}
