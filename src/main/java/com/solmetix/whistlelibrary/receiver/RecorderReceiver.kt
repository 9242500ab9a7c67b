/*
 * Turns two custom broadcast actions into start and end recording callbacks on one optional
 * listener. setRecordingListener can replace the listener or clear it with null, and while none is
 * set, matching broadcasts are received and dropped.
 */
package com.solmetix.whistlelibrary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RecorderReceiver : BroadcastReceiver() {

    private val TAG = javaClass.simpleName

    private var listener: RecorderListener? = null

    fun setRecordingListener(listener: RecorderListener?) {
        this.listener = listener
    }

    /**
     * A null intent or any other action does nothing, and only the two exact action strings
     * trigger a callback.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.apply {
            when (action) {
                "com.merseyside.whistlelibrary.action.ACTION_START_RECORDING" -> {
                    listener?.onStartRecording()
                }

                "com.merseyside.whistlelibrary.action.ACTION_END_RECORDING" -> {
                    listener?.onEndRecording()
                }
            }
        }
    }

    /**
     * Listener interface for starting and stopping recording
     */
    interface RecorderListener {
        fun onStartRecording()
        fun onEndRecording()
    }

}
